/*
 * Lists messages with their type and text, and shows a Font Awesome glyph chosen by matching the
 * message type. Each row's container shares the one click listener passed in and carries its whole
 * record as the view's single tag. A listener can cast getTag() back to a Record to reach every
 * field of the tapped message.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetMessageListModelclass;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private List<GetMessageListModelclass.Record> recordList;
    Context context;
    View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView msgText, msgType;
        /**
         * These are FontTextViews, so setting a fa_ string resource as their text draws the
         * matching icon glyph.
         */
        FontTextView icon, icon1;
        LinearLayout linear_layout;

        public MyViewHolder(View view) {
            super(view);
            msgText = (TextView) view.findViewById(R.id.msgText);
            msgType = (TextView) view.findViewById(R.id.msgType);
            icon = view.findViewById(R.id.imageview);
            icon1 = view.findViewById(R.id.imageview1);
            linear_layout = view.findViewById(R.id.linear_layout);
        }
    }

    public MessageAdapter(List<GetMessageListModelclass.Record> recordList, View.OnClickListener onClickListener, Context context) {
        this.recordList = recordList;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_recycler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GetMessageListModelclass.Record record = recordList.get(position);
        holder.msgType.setText(record.msgType);
        holder.msgText.setText(record.msgText);
        holder.linear_layout.setOnClickListener(onClickListener);
        // The tag is set on every bind, so a reused row always points at the record now shown. The
        // plain setTag is used here, unlike the keyed tags in the help and home adapters.
        holder.linear_layout.setTag(record);


        // msgType must not be null, because it is compared directly. Matching ignores case and the
        // first match wins. A type not listed leaves both icon views empty.
        holder.icon.setText("");
        holder.icon1.setText("");
        // The test reads the type from the list again, which gives the same record as the local
        // variable above.
        if (recordList.get(position).msgType.equalsIgnoreCase("Route")) {
            // Route and Map Trax both map to the marked-map glyph here, whereas the home menu
            // gives Route its own icon.
            holder.icon.setText(R.string.fa_map_marked_alt_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Map Trax")) {
            holder.icon.setText(R.string.fa_map_marked_alt_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Students")) {
            holder.icon.setText(R.string.fa_users_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Notifications")) {
            holder.icon.setText(R.string.fa_bell);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Settings")) {
            holder.icon.setText(R.string.fa_cog_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Help")) {
            holder.icon.setText(R.string.fa_life_ring);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("About")) {
            // About, Messaging and Messages fill only icon1, BOLO fills both views, and every
            // other listed type fills only icon.
            holder.icon1.setText(R.string.fa_buromobelexperte);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Messaging")) {
            holder.icon1.setText(R.string.fa_facebook_messenger);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("BOLO")) {
            holder.icon1.setText(R.string.fa_bold_solid);
            holder.icon.setText(R.string.fa_bold_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Emergency")) {
            holder.icon.setText(R.string.fa_book_medical_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("SendHelp")) {
            holder.icon.setText(R.string.fa_hands_helping_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("SendEmail")) {
            holder.icon.setText(R.string.fa_mail_bulk_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Break")) {
            holder.icon.setText(R.string.fa_coffee_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Fuel")) {
            holder.icon.setText(R.string.fa_gas_pump_solid);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Messages")) {
            holder.icon1.setText(R.string.fa_facebook_messenger);
        } else if (recordList.get(position).msgType.equalsIgnoreCase("Alert")) {
            // Alert uses the solid bell string, while Notifications uses the plain bell string.
            holder.icon.setText(R.string.fa_bell_solid);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return recordList == null ? 0 : recordList.size();
    }
}
