/*
 * Binds reminder records, which use the notification model, to rows with title, description,
 * creation date and a close button. Unreceived records show black text and a visible close button;
 * received ones show grey text and hide it. All close buttons share the single listener passed in,
 * and each button carries its row position as a tag so that listener can tell which record was
 * pressed. The creation date is parsed from US-style UTC text into a readable date, falling back
 * to the raw text.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.MyViewHolder> {
    Date adate;
    private List<GetNotificationListModelclass.Record> recordList;
    Context context;
    View.OnClickListener onClickListener;

    public ReminderAdapter(List<GetNotificationListModelclass.Record> recordList,
                           Context context,
                           View.OnClickListener onClickListener) {
        this.recordList = recordList;
        this.context= context;
        this.onClickListener= onClickListener;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reminder_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetNotificationListModelclass.Record record = recordList.get(position);
        holder.msgtype.setText(record.notificationTitle);
        holder.willstop.setText(record.notificationDesc);
        // Colours and visibility are set in both branches because holders are reused across
        // records; otherwise a hidden button or grey text would carry over to the next record.
        if(!record.isReceived) {
            holder.msgtype.setTextColor(Color.parseColor("#FF000000"));
            holder.willstop.setTextColor(Color.parseColor("#FF000000"));
            holder.date.setTextColor(Color.parseColor("#FF000000"));
            holder.close.setVisibility(View.VISIBLE);
        }else {
            holder.msgtype.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            holder.willstop.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            holder.date.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
            holder.close.setVisibility(View.GONE);
        }
        // The listener is the same object for every row, so the position tag set next is its only
        // way to know which reminder was closed.
        holder.close.setOnClickListener(onClickListener);
        // Stored as an Integer, so the listener must read getTag() as one. It is rewritten on
        // every bind so a reused button points at the row it now shows.
        holder.close.setTag(position);

        if (!TextUtils.isEmpty(record.createdDate)) {
            // Parses month/day/year with a 12-hour time, seconds and an AM/PM marker, in English
            // and in UTC.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                Date adate = format.parse(record.createdDate);

                holder.date.setText(DateHelper.getReadableDate(adate));
            } catch (ParseException e) {
                // Dates that do not parse are shown verbatim; an empty or null date blanks the
                // field in the else branch below.
                holder.date.setText(record.createdDate);
            }
        } else {
            holder.date.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return recordList == null ? 0 : recordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView willstop, msgtype, time;
        public TextView date;
        Button close;

        public MyViewHolder(View view) {
            super(view);
            willstop = (TextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            time = (TextView) view.findViewById( R.id.time);
            date = (TextView) view.findViewById( R.id.date);
            close = view.findViewById( R.id.close);


        }
    }
}
