/*
 * Lists students with name, home campus, an ID prefixed by "#", phone number and profile photo.
 * Every row's container shares one click listener from the caller. Each bind writes the student's
 * person ID and photo path onto that container under two tag keys, so the listener can tell which
 * student was tapped. Photos load through Picasso with a placeholder image.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.AdminStudentListModelclass;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StListAdapter extends RecyclerView.Adapter<StListAdapter.MyViewHolder> {
    private List<AdminStudentListModelclass.Record> recordList;
    Context context;
    View.OnClickListener onClickListener;
    /**
     * Keys for setTag and getTag on the row container; the click listener must read with these
     * same values to get the person ID and photo.
     */
    int tagKey1 = -462643401, tagKey2 = -462643400;
    Boolean Selectablw;


    public StListAdapter(View.OnClickListener onClickListener,
                         Context context,
                         List<AdminStudentListModelclass.Record> recordList,
                         Boolean selectablw) {
        this.recordList = recordList;
        this.context = context;
        this.onClickListener = onClickListener;
        this.Selectablw = selectablw;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.admin_st_list_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AdminStudentListModelclass.Record record = recordList.get(position);
        // Logs the whole record as JSON on every bind.
        Log.d("TAG", "onBindViewHolder: "+new Gson().toJson(record));
        holder.msgtype.setText(record.fullName);
        holder.willstop.setText(record.homeCampus);
        // The ID shows as "#" followed by mrn, so mrn 1042 gives "#1042".
        holder.studentID.setText("#" + record.mrn);
        holder.mobileNo.setText(record.contactNumber);
        // A null or whitespace-only photo path becomes null, which Picasso treats as no request
        // and shows the placeholder. Passing a blank string would make Picasso throw, which this
        // check avoids.
        Picasso.get().load(record.profilePhoto == null || record.profilePhoto.trim().isEmpty() ? null : record.profilePhoto).placeholder(R.drawable.user_image).into(holder.imageview1);
        holder.holderrrr.setOnClickListener(onClickListener);
        // Rewritten on every bind because the container is reused; without it, a tap could report
        // the previous student's ID and photo.
        holder.holderrrr.setTag(tagKey1, record.fkPersonID);
        holder.holderrrr.setTag(tagKey2, record.profilePhoto);

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return recordList == null ? 0 : recordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView willstop, msgtype, studentID, mobileNo;
        public RelativeLayout layoutItem;
        CircleImageView imageview1;
        LinearLayout holderrrr;


        public MyViewHolder(View view) {
            super(view);
            studentID = (TextView) view.findViewById(R.id.studentID);
            mobileNo = (TextView) view.findViewById(R.id.mobileNo);
            willstop = (TextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            layoutItem = (RelativeLayout) view.findViewById(R.id.layoutItem);
            imageview1 = (CircleImageView) view.findViewById(R.id.imageview1);
            holderrrr = (LinearLayout) view.findViewById(R.id.holderrrr);

        }
    }
}
