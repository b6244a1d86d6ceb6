/*
 * Lists bus routes for a driver, showing name, type, scheduled start and an active badge, and can
 * let one route be picked. Each bind works out whether the route has already started and stores
 * that as a Boolean tag on the row's layoutItem. When selection is on, it also highlights the
 * chosen row. A tap records the position and hands layoutItem to the caller's listener. It then
 * rebinds every row, so only the new choice stays highlighted, and getSelectedPosition reads that
 * choice back.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetBusRouteListForDriverModelclass;

import java.util.Date;
import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.MyViewHolder> {
    private List<GetBusRouteListForDriverModelclass.Record> recordList;
    Context context;
    String date;
    String datetime;
    String time;
    Date adate;
    /**
     * -1 means no route has been picked yet; it changes only through a row tap.
     */
    int selectedPosition =-1;
    View.OnClickListener onClickListener;
    /**
     * isalreadyActive is one value shared by all binds; only the tag written from it onto each row
     * keeps a per-row result.
     */
    Boolean Selectablw,isalreadyActive=false;
            public RouteListAdapter(View.OnClickListener onClickListener,
                                    Context context,
                                    List<GetBusRouteListForDriverModelclass.Record> recordList,
                                    Boolean selectablw) {
        this.recordList = recordList;
        this.context = context;
        this.onClickListener = onClickListener;
        this.Selectablw = selectablw;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.routelist_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetBusRouteListForDriverModelclass.Record record = recordList.get(position);
        holder.msgtype.setText(record.routeName);
        // A dash is appended, so a routeType of "Morning" shows as "Morning-".
        holder.type.setText(record.routeType+"-");
        // A missing start time blanks the field, so a reused row does not show an old time.
        if (record.startTime != null) {
            holder.willstop.setText(DateHelper.getReadableDate(DateHelper.dateFromServerStr(record.startTime)));
        } else {
            holder.willstop.setText("");
        }
        try {
        // Any non-null actualStartTime, including an empty string, shows the badge. A null value
        // ends in the catch block, which hides the badge and marks the row as not active.
        if (record.actualStartTime != null) {
            holder.activeTv.setVisibility(View.VISIBLE);
            isalreadyActive=true;
        }
        else if(record.actualStartTime.equals("")){
            holder.activeTv.setVisibility(View.VISIBLE);
            isalreadyActive=true;
        }
        else {
            holder.activeTv.setVisibility(View.GONE);
            isalreadyActive=false;
        }}catch (NullPointerException e){
            holder.activeTv.setVisibility(View.GONE);
            isalreadyActive=false;
        }
        // The listener receives layoutItem, so it reads this Boolean from getTag() to learn
        // whether the chosen route has already started.
        holder.layoutItem.setTag(isalreadyActive);
        // With selection off, no click listener or background is set, and rows keep the layout's
        // own look.
        if(Selectablw) {

            if(selectedPosition == position) {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whitebackground_with_primary_border));
            }else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listener runs, so the listener can already read it through
                    // getSelectedPosition. notifyDataSetChanged then rebinds every row, which
                    // clears the old highlight and renews the positions each click handler
                    // captured.
                    selectedPosition = position;
                    onClickListener.onClick(holder.layoutItem);
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView willstop, msgtype, time, date, activeTv, type;
        public RelativeLayout layoutItem;

        public MyViewHolder(View view) {
            super(view);
            willstop = (TextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            time = (TextView) view.findViewById(R.id.time);
            date = (TextView) view.findViewById(R.id.date);
            type = (TextView) view.findViewById(R.id.type);
            layoutItem = (RelativeLayout) view.findViewById(R.id.layoutItem);
            activeTv = (TextView) view.findViewById(R.id.activeTv);


        }
    }
    public int getSelectedPosition()
    {
        return selectedPosition;
    }
}
