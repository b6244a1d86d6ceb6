/*
 * Shows engine diagnostics trips in a RecyclerView, one row per record, with the event date, start
 * and end times, engine minutes, miles, gallons, fuel economy, battery reading and a counter of
 * the form "n of total". Server date strings are parsed with DateHelper.dateFromServerStr and then
 * formatted for display by other DateHelper methods.
 */
package com.dornevo.EduTrax.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.EngineDiagnosticsModelclass;

import java.util.Date;
import java.util.List;

public class FleetAdapter extends RecyclerView.Adapter<FleetAdapter.MyViewHolder> {
    private List<EngineDiagnosticsModelclass.Record> recordList;

    public FleetAdapter(List<EngineDiagnosticsModelclass.Record> recordList) {
        this.recordList = recordList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fleetmanagement_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        EngineDiagnosticsModelclass.Record record = recordList.get(position);

        // The event time is parsed first and then turned into a readable date; trip start and end
        // go through the same parsing but are shown as times only.
        Date adate = DateHelper.dateFromServerStr(record.eventTime);
        holder.date.setText(DateHelper.getReadableDate(adate));


        holder.fromtime.setText(DateHelper.getTimeString(DateHelper.dateFromServerStr(record.tripStart)));
        holder.totime.setText(DateHelper.getTimeString(DateHelper.dateFromServerStr(record.tripEnd)));
        // The boxed numeric fields are converted with toString, so enginTime, distance, fuelUsed
        // and batteryOnEnd must each be non-null or binding throws.
        holder.time.setText(record.enginTime.toString()+" Min");
        holder.miles.setText(record.distance.toString()+" Miles");
        holder.gal.setText(record.fuelUsed.toString()+" Gal ");
        // fuelConsumption is rounded to two decimals using the device's default locale, so 23.456
        // becomes "23.46 MPG".
        holder.mpg.setText(String.format("%.2f",record.fuelConsumption)+" MPG");
        holder.carbattery.setText(record.batteryOnEnd.toString());
        // The counter is one-based: position 0 in a list of 5 reads "1 of 5".
        holder.numberof.setText((position+1)+" of "+recordList.size());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return recordList == null ? 0 : recordList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView date, fromtime, totime, time, miles, gal, mpg, carbattery,numberof;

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
            numberof=(TextView) view.findViewById(R.id.numberof);
        }
    }
}
