/*
 * Binds a list of notification records to rows showing title, description and creation time. Each
 * bind greys out all three texts for records already received and paints them black otherwise. It
 * then turns createdDate from US-style UTC text into a readable date through DateHelper. A date
 * that fails to parse is shown as raw text, and an empty date leaves the field blank.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetNotificationListModelclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private List<GetNotificationListModelclass.Record> recordList;
    private final Context mContext;


    public NotificationAdapter(Context mContext,List<GetNotificationListModelclass.Record> recordList) {
        this.mContext=mContext;
        this.recordList = recordList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetNotificationListModelclass.Record record = recordList.get(position);
        holder.msgtype.setText(record.notificationTitle);
        holder.willstop.setText(record.notificationDesc);

        Log.d("TAG", "onBindViewHolder:isReceived "+record.isReceived);
        // Both branches set all three colours because rows are reused; without the else, a row
        // that once showed a received record would stay grey.
        if (record.isReceived) {
            holder.msgtype.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            holder.willstop.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            holder.date.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));

        }
        else {
            holder.msgtype.setTextColor(Color.BLACK);
            holder.willstop.setTextColor(Color.BLACK);
            holder.date.setTextColor(Color.BLACK);

        }
        if (!TextUtils.isEmpty(record.createdDate)) {
            // Expects month/day/year, a 12-hour clock with seconds and an AM/PM marker in English.
            // The text is read as UTC before DateHelper formats the resulting Date.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date adate = format.parse(record.createdDate);
                holder.date.setText(DateHelper.getReadableDate(adate));
            } catch (ParseException e) {
                holder.date.setText(record.createdDate);
            }
        } else {
            // Cleared explicitly so a reused row does not keep a previous record's date.
            holder.date.setText("");
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is given.
        return recordList == null ? 0 : recordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView willstop, msgtype, time,date;

        public MyViewHolder(View view) {
            super(view);
            willstop = (TextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            time = (TextView) view.findViewById(R.id.time);
            date = (TextView) view.findViewById(R.id.date);


        }
    }
}
