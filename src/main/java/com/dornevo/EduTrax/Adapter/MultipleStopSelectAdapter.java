/*
 * Shows a list of stop names, each with a checkbox, and keeps the checked rows in the selected
 * list as position strings, so checking the fourth row adds "3". The constructor seeds selected
 * from the given list. onBindViewHolder fills each reused row and wires its checkbox to add or
 * remove that row's position, and getSelectedItemsPosition hands the same list to the caller.
 * Tapping anywhere on the row toggles the checkbox, which goes through the same listener.
 */
package com.dornevo.EduTrax.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleStopSelectAdapter extends RecyclerView.Adapter<MultipleStopSelectAdapter.MyViewHolder> {
    private List<String> recordList;
    List<String> PreSelectedList;
    /**
     * Holds row positions as strings, with duplicates blocked on add. It starts with every entry
     * of the preselected list, and those entries match a row only if they equal String.valueOf of
     * its position.
     */
    ArrayList<String> selected = new ArrayList<>();



    public MultipleStopSelectAdapter(List<String> recordList, List<String> obj) {
        this.recordList = recordList;
        this.PreSelectedList = obj;
        if (obj != null) {
            selected.addAll(obj);
        }
    }



    @Override
    public MultipleStopSelectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiselect_recycler, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String stopName = recordList.get(position);
        holder.stopname.setText(stopName);
         /*
        Keep track of the checked positions.
         */
        holder.chkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selected.contains(String.valueOf(position))) {
                    selected.add(String.valueOf(position));
                }
            } else {
                selected.remove(String.valueOf(position));
            }
        });

         /*
        If the value of the current position exists in selected, mark the checkbox as such.
         */
        if (selected.contains(String.valueOf(position))) {
            holder.chkbox.setChecked(true);
        } else {

            holder.chkbox.setChecked(false);

        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle() fires the checkbox listener, so a row tap updates selected the same way
                // a direct checkbox tap does.
                holder.chkbox.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so later checks and unchecks show up in it too.
     */
    public ArrayList<String> getSelectedItemsPosition() {
        return selected;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView stopname;
        CheckBox chkbox;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            stopname = (TextView) view.findViewById(R.id.stopname);
            chkbox = (CheckBox) view.findViewById(R.id.chkbox);
            mainLayout = view.findViewById(R.id.mainLayout);


        }
    }
}
