/*
 * Binds student records to rows showing a name, number, photo, health badges and one mark button.
 * The constructor builds an AESCrypt that onBindViewHolder uses to decrypt each name. The caller's
 * single click listener is attached to whichever button the row's status shows, and the values a
 * listener needs are stored on that button as keyed tags. setData swaps the list and redraws every
 * row, and getItemCount treats a null list as empty.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.StudentListModelclass;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.MyViewHolder> {
    Context context;
    AESCrypt aesCrypt;
    /**
     * One listener shared by every row's mark-in and mark-out buttons; it can tell rows apart only
     * through the tags set in onBindViewHolder.
     */
    View.OnClickListener onClickListener;
    /**
     * Keys for View.setTag(int, Object); code reading these tags back with getTag must use the
     * same key values.
     */
    int tagKey1, tagKey2, tagKey3, tagKey4, tagKey5;
    private List<StudentListModelclass.Record> recordList;

    public StudentAdapter(List<StudentListModelclass.Record> recordList, Context context, View.OnClickListener onClickListener) {
        // If construction throws, the stack trace is printed and aesCrypt stays null, so each
        // later decrypt call throws and the catch in onBindViewHolder shows the name as stored.
        try {
            aesCrypt = new AESCrypt("YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tagKey1 = -462643401;
        tagKey2 = -462643400;
        tagKey3 = -462643399;
        tagKey4 = -462643398;
        tagKey5 = -462643397;

        this.recordList = recordList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null shows an empty list because
     * getItemCount then returns 0.
     */
    public void setData(List<StudentListModelclass.Record> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public StudentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.studenlist_recyclerview, parent, false);

        return new StudentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StudentAdapter.MyViewHolder holder, final int position) {

        StudentListModelclass.Record student = recordList.get(position);
        Log.d("TAG", "onBindViewHolder:student.status " + student.status);
        // Any failure in decrypt, including a name that is not ciphertext, falls back to showing
        // assetName unchanged.
        try {
            holder.name.setText(aesCrypt.decrypt(student.assetName));
        } catch (Exception e) {
            holder.name.setText(student.assetName);
        }
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so colourCode
        // must be a form such as "#RRGGBB".
        holder.name.setTextColor(Color.parseColor(student.colourCode));
        // For example an mrn of 1024 shows as "#1024".
        holder.mrnNumber.setText(String.format("#%s", student.mrn));

        // Status "-1" shows only the mark-in button and "1" only the mark-out button; any other
        // value changes neither button.
        if (student.status.equals("-1")) {

            holder.markinbtn.setVisibility(View.VISIBLE);
            holder.markinbtn.setOnClickListener(onClickListener);
            holder.markinbtn.setTag(tagKey2, student.gender);
            holder.markinbtn.setTag(tagKey3, student.assetName);
            // tagKey1 normally carries the record ID, but an infected student gets -11 and a
            // quarantined one -12 in its place, with infection checked first.
            if (student.infected) {
                holder.markinbtn.setTag(tagKey1, -11);
            } else if (student.quarantine) {
                holder.markinbtn.setTag(tagKey1, -12);
            } else {
                holder.markinbtn.setTag(tagKey1, student.recordID);
            }
            holder.markoutbtn.setVisibility(View.GONE);
        } else if (student.status.equals("1")) {

            holder.markoutbtn.setVisibility(View.VISIBLE);
            holder.markoutbtn.setOnClickListener(onClickListener);
            Log.d("TAG", "onBindViewHolder: " + student.recordID);
            // Only the record ID is tagged here; the gender and name tags are set on the mark-in
            // button alone.
            holder.markoutbtn.setTag(tagKey1, student.recordID);
            holder.markinbtn.setVisibility(View.GONE);
        }
        // An empty or null image URL uses the default drawable directly; otherwise Picasso loads
        // it, scaled to fit, with the same drawable as placeholder.
        if (TextUtils.isEmpty(student.image)) {
            holder.imageview.setImageResource(R.drawable.user_image);
        } else
            Picasso.get().load(student.image).fit().placeholder(R.drawable.user_image).into(holder.imageview);


        // At most one badge shows, and infection wins over quarantine, the same order used for the
        // mark-in tag.
        if (student.infected) {
            holder.infected.setVisibility(View.VISIBLE);
            holder.querenteened.setVisibility(View.GONE);
        } else if (student.quarantine) {
            holder.infected.setVisibility(View.GONE);
            holder.querenteened.setVisibility(View.VISIBLE);
        } else {
            holder.infected.setVisibility(View.GONE);
            holder.querenteened.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        if (recordList == null) {
            return 0;
        }


        return recordList.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, mrnNumber;
        CircleImageView imageview;
        LinearLayout querenteened, infected;
        Button markinbtn, markoutbtn;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            mrnNumber = view.findViewById(R.id.mrnNumber);
            imageview = view.findViewById(R.id.imageview);
            markinbtn = view.findViewById(R.id.markinbtn);
            markoutbtn = view.findViewById(R.id.markoutbtn);
            infected = view.findViewById(R.id.infected);
            querenteened = view.findViewById(R.id.querenteened);
        }
    }

}
