/*
 * Builds the home menu, where each string in the list becomes a tile with that label, a fixed
 * height, and an icon and optional badge chosen by matching the label. All tiles share one click
 * listener. Each tile's clickable view stores its label under tagKey1 and its position under
 * tagKey2, so the listener can tell which tile was tapped. The Notifications and Reminder badges
 * are read from the default PowerPreference file at bind time, so a new count appears only after
 * the tile is bound again.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.preference.PowerPreference;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

import ru.nikartm.support.ImageBadgeView;

public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.MyViewHolder> {
    private List<String> recordList;
    Context context;
    /**
     * These are the same key values as in HelpListAdapter. Here tagKey1 holds the label String and
     * tagKey2 holds the position as an Integer.
     */
    int tagKey1=-462643401,tagKey2=-462643400;
    View.OnClickListener onClickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public LinearLayout  ViewItem;
        FontTextView icon, icon1;
        ImageBadgeView ibv_icon2;
        LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            ViewItem = view.findViewById(R.id.ViewItem);
            icon = view.findViewById(R.id.icon);
            icon1 = view.findViewById(R.id.icon1);
            ibv_icon2 = view.findViewById(R.id.ibv_icon2);
            layout=view.findViewById(R.id.layout);
        }
    }

    /**
     * This is the height given to every tile's layout. The constructor sets it to a third of the
     * height it receives, using integer division, so 900 gives 300 and 1000 gives 333.
     */
    int height=0;

    public HomepageAdapter(List<String> recordList, View.OnClickListener onclickListener, Context context, int height) {
        this.recordList = recordList;
        this.onClickListener=onclickListener;
        this.context=context;
        this.height=height/3;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homepage_recycler, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The height is written into the layout params on every bind, not only at creation, so
        // each reused holder ends up with the same tile size.
        ViewGroup.LayoutParams params =holder.layout.getLayoutParams();
        params.height = height;
        holder.layout.setLayoutParams(params);
        try {
            holder.name.setText(recordList.get(position));
            holder.ViewItem.setOnClickListener(onClickListener);
            holder.ViewItem.setTag(tagKey1,recordList.get(position));
            holder.ViewItem.setTag(tagKey2, position);
            // The badge and both icon views are reset before matching, because a reused holder
            // still shows the previous tile's glyph and count. Without the reset, a tile with an
            // unlisted label would inherit them.
            holder.ibv_icon2.setBadgeValue(0);
            holder.icon.setText("");
            holder.icon1.setText("");
            // The first matching label wins. A label not listed here leaves both icon views
            // blank.
            if (recordList.get(position).equalsIgnoreCase("Route")) {
                holder.icon.setText(R.string.fa_route_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Map Trax")) {
                holder.icon.setText(R.string.fa_map_marked_alt_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Students")) {
                holder.icon.setText(R.string.fa_users_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Notifications")) {
                // The badge shows the stored "notificationcount", or 0 when no value has been
                // saved.
                holder.ibv_icon2.setBadgeValue(PowerPreference.getDefaultFile().getInt("notificationcount",0));
                holder.icon.setText(R.string.fa_bell);
            } else if (recordList.get(position).equalsIgnoreCase("Settings")) {
                holder.icon.setText(R.string.fa_cog_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Help")) {
                holder.icon.setText(R.string.fa_life_ring);
            } else if (recordList.get(position).equalsIgnoreCase("About")) {
                // About, Messaging and Messages put their glyph in icon1 rather than icon, and
                // BOLO fills both views. The layout therefore shows either view.
                holder.icon1.setText(R.string.fa_buromobelexperte);
            } else if (recordList.get(position).equalsIgnoreCase("Messaging")) {
                holder.icon1.setText(R.string.fa_facebook_messenger);
            } else if (recordList.get(position).equalsIgnoreCase("BOLO")) {
                holder.icon1.setText(R.string.fa_bold_solid);
                holder.icon.setText(R.string.fa_bold_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Emergency")) {
                holder.icon.setText(R.string.fa_book_medical_solid);
            } else if (recordList.get(position).equalsIgnoreCase("SendHelp")) {
                holder.icon.setText(R.string.fa_hands_helping_solid);
            } else if (recordList.get(position).equalsIgnoreCase("SendEmail")) {
                holder.icon.setText(R.string.fa_mail_bulk_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Break")) {
                holder.icon.setText(R.string.fa_coffee_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Fuel")) {
                holder.icon.setText(R.string.fa_gas_pump_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Messages")) {
                holder.icon1.setText(R.string.fa_facebook_messenger);
            } else if (recordList.get(position).equalsIgnoreCase("Issues")) {
                holder.icon.setText(R.string.fa_boxes_solid);
            }  else if (recordList.get(position).equalsIgnoreCase("Student List")) {
                holder.icon.setText(R.string.fa_users_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Reminder")) {
                // The Reminder badge works like the Notifications one, using the "remindercount"
                // key with a default of 0.
                holder.ibv_icon2.setBadgeValue(PowerPreference.getDefaultFile().getInt("remindercount",0));
                holder.icon.setText(R.string.fa_clock_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Report")) {
                holder.icon.setText(R.string.fa_chart_bar);
            } else if (recordList.get(position).equalsIgnoreCase("Classroom")) {
                holder.icon.setText(R.string.fa_chalkboard_solid);
            } else if (recordList.get(position).equalsIgnoreCase("Records Manager")) {
                holder.icon.setText(R.string.fa_chalkboard_solid);
            } else if (recordList.get(position).equalsIgnoreCase("History")) {
                holder.icon.setText(R.string.fa_history_solid);
            }
        }
        catch (NullPointerException e){
            // A null label throws at the first equalsIgnoreCase call. The exception is caught here
            // and its message shown as a short toast. Any text and tags set before the failure
            // remain on the tile.
            Toast.makeText(context,""+e.getMessage().toString(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {

        // A null list gives zero tiles.
        return recordList==null?0:recordList.size();

    }
}
