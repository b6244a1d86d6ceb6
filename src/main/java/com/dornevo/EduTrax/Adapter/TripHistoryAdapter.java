/*
 * Shows a bus's past trips, one row per record, with vehicle number, start and end times, route
 * name and a running counter. Each server date string goes through DateHelper.dateFromServerStr
 * and then one of its formatters. The list arrives only through the constructor, and a null list
 * yields no rows. Each bound record is also written to the debug log as JSON.
 */
package com.dornevo.EduTrax.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetBusTripHistoryModelclass;

import java.util.List;

public class TripHistoryAdapter extends RecyclerView.Adapter<TripHistoryAdapter.MyViewHolder> {
    private List<GetBusTripHistoryModelclass.Record> recordList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are bound by id and their names do not describe their content: date and gal both
         * show the vehicle number, and carbattery shows the start date and time.
         */
        public TextView date,mpg,gal,carbattery,miles,fromtime,totime,time,numberof;

        public MyViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            fromtime = (TextView) view.findViewById(R.id.fromtime);
            totime = (TextView) view.findViewById(R.id.totime);
            time = (TextView) view.findViewById(R.id.time);
            miles = (TextView) view.findViewById(R.id.miles);
            gal = (TextView) view.findViewById(R.id.gal);
            mpg = (TextView) view.findViewById(R.id.mpg);
            carbattery = (TextView) view.findViewById(R.id.carbattery);
            numberof=(TextView)view.findViewById( R.id.numberof);

        }
    }


    public TripHistoryAdapter(List<GetBusTripHistoryModelclass.Record> recordList) {
        this.recordList = recordList;
    }


    @Override
    public TripHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_history_recycler, parent, false);

        return new TripHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TripHistoryAdapter.MyViewHolder holder, final int position) {
        GetBusTripHistoryModelclass.Record trip=recordList.get(position);
        Log.d("TAG", "onBindViewHhhjolder: " + new Gson().toJson(trip));

         holder.date.setText(trip.vehicleNumber);
        // Each time is parsed from the server string and then formatted as a time only; carbattery
        // below formats the same start value as a date and time, followed by a space.
        holder.fromtime.setText(DateHelper.getTimeString(DateHelper.dateFromServerStr(trip.tripStartDate)));
        holder.totime.setText(DateHelper.getTimeString(DateHelper.dateFromServerStr(trip.tripEndDate)));
        holder.time.setText(trip.busRouteName.toString());
        holder.gal.setText(trip.vehicleNumber);
        holder.carbattery.setText(DateHelper.getDateTimeString(DateHelper.dateFromServerStr(trip.tripStartDate)) + " ");

        // Integer addition runs before concatenation, so position 0 in a list of 5 reads "1 of 5",
        // not "01 of 5".
        holder.numberof.setText(position+1+" of "+recordList.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (recordList == null) {
            return 0;
        }
        return recordList.size();
    }

}
