/*
 * Shows a driver's bus stops in a RecyclerView, marking the trip's current stop, the visited stops
 * and each stop's visit time. The current stop is fetched from TripUpdateHelper on every bind, so
 * setData or any notify call refreshes the markers. When selection is enabled, tapping a row
 * stores its index in selectedPosition and rebinds all rows, so only that row gets the bordered
 * background; callers read the index back with getSelectedPosition. Every row's navigate button
 * shares one click listener from the caller, which tells rows apart through the tags set on the
 * button.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.Helper.TripUpdateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetBusStopListForDriverModelclass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BusStoplistListAdapter extends RecyclerView.Adapter<BusStoplistListAdapter.MyViewHolder> {
    private List<GetBusStopListForDriverModelclass.BusStop> recordList;
    Context context;
    View.OnClickListener onClickListener;
    /**
     * -1 means no row has been chosen yet; setData does not reset it.
     */
    int selectedPosition = -1;
    Boolean Selectablw;
/**
 * These are the keys under which each navigate button stores its stop name and list position, so
 * the shared listener can read them back.
 */
int tagKey1=-462643401;
int tagKey2=-462643400;
    /**
     * click turns row selection on; it is unboxed on every bind, so it must not be null.
     */
    public BusStoplistListAdapter(View.OnClickListener onClickListener,Context context, List<GetBusStopListForDriverModelclass.BusStop> recordList, Boolean click) {
        this.recordList = recordList;
        this.context=context;
        this.onClickListener=onClickListener;
        this.Selectablw=click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_stop_list_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GetBusStopListForDriverModelclass.BusStop busStop= recordList.get(position);
        holder.msgtype.setText(busStop.stopName);
        GetBusStopListForDriverModelclass.BusStop currenstop = TripUpdateHelper.getInstance(context).getCurrentStop();
        // Stops are matched to the current stop by stopID; once the trip is complete there is none.
        // The current stop hides both the check mark and the navigate button.
        if(currenstop != null && busStop.stopID.equals(currenstop.stopID)) {
            holder.currentStop.setVisibility(View.VISIBLE);
                holder.checkee.setVisibility(View.GONE);
                holder.navigate.setVisibility(View.GONE);

        }
        else {
            holder.currentStop.setVisibility(View.GONE);
            // A stop that is not current shows the check mark if visited and the navigate button
            // otherwise, never both.
            holder.checkee.setVisibility(busStop.visited ? View.VISIBLE : View.GONE);
            holder.navigate.setVisibility(busStop.visited ? View.GONE : View.VISIBLE);
        }
        if(busStop.timeOfVisit!=null) {
            String timeOfVisit = DateHelper.getReadableDate(busStop.timeOfVisit);
            holder.timeDate.setText(timeOfVisit);
        } else {
            // The text is cleared explicitly because a recycled holder may still show an earlier
            // stop's time.
            holder.timeDate.setText("");
        }

        if(Selectablw) {
            if (selectedPosition == position) {
                // With selection on, every bound row repaints its own background, so the old row
                // loses its border when the selection moves. For example, if row 3 is tapped while
                // row 1 is selected, selectedPosition becomes 3 and the full rebind draws row 1
                // white and row 3 bordered.
                holder.itemView.setBackgroundDrawable(context.getResources().
                        getDrawable(R.drawable.whitebackground_with_primary_border));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPosition = position;
                    notifyDataSetChanged();


                }
            });
        }
        // The tags are set again on every bind, so a recycled button never reports an older stop's
        // name or position.
        holder.navigate.setOnClickListener(onClickListener);
        holder.navigate.setTag(tagKey1,busStop.stopName);
        holder.navigate.setTag(tagKey2,position);

    }

    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeDate, msgtype;
        ImageView checkee,currentStop;
        public RelativeLayout layoutItem;
        CircleImageView navigate;
        public MyViewHolder(View view) {
            super(view);
            timeDate = (TextView) view.findViewById(R.id.timeDate);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            checkee = (ImageView) view.findViewById(R.id.checkee);
            layoutItem = (RelativeLayout) view.findViewById(R.id.layoutItem);
            navigate=(CircleImageView) view.findViewById(R.id.navigate);
            currentStop=(ImageView) view.findViewById(R.id.currentStop);
        }
    }
    public void setData(List<GetBusStopListForDriverModelclass.BusStop> list)
    {
        recordList=list;
        notifyDataSetChanged();
    }
}
