/*
 * Shows help categories in a RecyclerView, one row per record, with the category description as
 * the row text. Every row's text view shares the single click listener passed in. Each one carries
 * the description and the category ID under two tag keys, so the listener can tell which category
 * was tapped.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetHelpMessageCategoryListModelclass;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.MyViewHolder> {
   private List<GetHelpMessageCategoryListModelclass.Record> recordList;
    Context context;
    View.OnClickListener onclickListner;
    /**
     * The listener must read the tags back with these same two keys. The tags are set through
     * setTag(int, Object), which Android accepts only for keys in the resource ID range.
     */
    int tagKey1=-462643401,tagKey2=-462643400;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public MyViewHolder(View view) {
            super(view);
            message = (TextView) view.findViewById(R.id.message);
        }
    }


    public HelpListAdapter(List<GetHelpMessageCategoryListModelclass.Record> recordList, Context context, View.OnClickListener onClickListener) {
        this.recordList = recordList;
        this.context=context;
        this.onclickListner=onClickListener;
       }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_recycler, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetHelpMessageCategoryListModelclass.Record record = recordList.get(position);
        holder.message.setText(record.helpCategoryDesc);
        // The listener and both tags are set again on every bind, because a recycled holder would
        // otherwise still carry the previous row's description and ID.
        holder.message.setOnClickListener(onclickListner);
        holder.message.setTag(tagKey1,record.helpCategoryDesc);
        holder.message.setTag(tagKey2,record.pKHelpCategoryID);

    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return recordList==null?0:recordList.size();

    }
}
