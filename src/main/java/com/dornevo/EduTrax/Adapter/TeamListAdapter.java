/*
 * Shows teams as rows of a name and an image, using records of a bus-tracking model. The caller's
 * one click listener is set on every row's container, and the row's position is stored as the
 * container's tag so the listener can find which record was tapped. A null list shows no rows.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetMapTraxBusModelclass;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.MyViewHolder> {
    public Context context;
    public View.OnClickListener onClickListener;
    private List<GetMapTraxBusModelclass.Record2> recordList;

    public TeamListAdapter(List<GetMapTraxBusModelclass.Record2> recordList, View.OnClickListener onClickListener, Context context) {
        this.recordList = recordList;
        this.onClickListener=onClickListener;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teamlist_recyclerview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null or blank imagePath is passed to Picasso as null, so nothing is loaded instead of
        // an exception for an empty path.
        Picasso.get().load(recordList.get(position).imagePath == null || recordList.get(position).imagePath.trim().isEmpty() ? null : recordList.get(position).imagePath).into(holder.imageBus);
        holder.name.setText(recordList.get(position).teamName);
        holder.busListItem.setOnClickListener(onClickListener);
        // The tag is the position at bind time, for example 2 for the third team, which a listener
        // can use as an index into the same list.
        holder.busListItem.setTag(position);
    }
    @Override
    public int getItemCount() {
        if (recordList == null) {
            return 0;
        }
        return recordList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView imageBus;
        public LinearLayout busListItem;

        /**
         * Each view is found once per holder and then reused for every record bound to it.
         */
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            imageBus = (ImageView) view.findViewById(R.id.imageBus);
            busListItem = (LinearLayout) view.findViewById(R.id.busListItem);
        }
    }
}
