/*
 * Shows a vehicle's sanitization history, one row per record in list order, with the date it was
 * done and who did it.
 */
package com.dornevo.EduTrax.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetVehicleSanitizationHistoryModelclass;

import java.util.Date;
import java.util.List;

public class SanitizationHistoryAdapter extends RecyclerView.Adapter<SanitizationHistoryAdapter.MyViewHolder> {
    private List<GetVehicleSanitizationHistoryModelclass.Record> recordList;

    String date;
    String datetime;
    String time;
    Date adate;
    public SanitizationHistoryAdapter(List<GetVehicleSanitizationHistoryModelclass.Record> recordList) {
        this.recordList = recordList;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sanitization_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetVehicleSanitizationHistoryModelclass.Record record = recordList.get(position);
        // The date string is converted by DateHelper.dateFromServerStr and shown through
        // getReadableDate, so its format is set entirely by those two helpers.
        holder.willstop.setText(DateHelper.getReadableDate(DateHelper.dateFromServerStr(record.dateOfSanitization)));
        holder.msgtype.setText(record.sanitizationBy);

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return recordList == null ? 0 : recordList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView willstop, msgtype;

        public MyViewHolder(View view) {
            super(view);
            willstop = (TextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);


        }
    }
}
