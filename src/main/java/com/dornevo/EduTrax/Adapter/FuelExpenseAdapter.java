/*
 * Shows fuel expense records in a RecyclerView, one row each, with total cost, price per gallon,
 * quantity, vendor and expense date. Each optional field shows "--" when it is missing, and the
 * date is parsed and formatted through DateHelper.
 */
package com.dornevo.EduTrax.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetFuelExpenseModelClass;

import java.util.Date;
import java.util.List;

public class FuelExpenseAdapter extends RecyclerView.Adapter<FuelExpenseAdapter.MyViewHolder> {
    private List<GetFuelExpenseModelClass.Record> recordList;
    Date adate;

    public FuelExpenseAdapter(List<GetFuelExpenseModelClass.Record> recordList) {
        this.recordList = recordList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fuel_expance_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetFuelExpenseModelClass.Record record = recordList.get(position);
        // Every field sets text in both branches, so a recycled row never keeps a previous
        // record's values.
        if (record.total != null) {
            // The total gets a dollar prefix and is not rounded, so 12.5 is shown as "$12.5".
            holder.total.setText("$" + record.total);
        } else {
            holder.total.setText("--");
        }

        if (record.pricePerUnit != null) {
            // For example, pricePerUnit 3.49 reads "3.49/Gallon".
            holder.price.setText(record.pricePerUnit + "/Gallon");
        } else {
            holder.price.setText("--");
        }

        if (record.unitQuantity != null) {
            holder.quantity.setText("" + record.unitQuantity);
        } else {
            holder.quantity.setText("--");
        }

        if (record.vendor != null) {
            holder.vendor.setText(record.vendor);
        } else {
            holder.vendor.setText("--");
        }

        // The server string is parsed by dateFromServerStr and then formatted by getReadableDate
        // for display.
        holder.date.setText(DateHelper.getReadableDate(DateHelper.dateFromServerStr(record.expenseDate)));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return recordList == null ? 0 : recordList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView total, price, date, vendor, quantity, unitQuantity;

        public MyViewHolder(View view) {
            super(view);
            total = (TextView) view.findViewById(R.id.total);
            price = (TextView) view.findViewById(R.id.price);
            date = (TextView) view.findViewById(R.id.date);
            vendor = (TextView) view.findViewById(R.id.vendor);
            quantity = (TextView) view.findViewById(R.id.quantity);
        }
    }
}
