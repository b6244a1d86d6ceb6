/*
 * Lists students with a Present/Absent button per row, whose label and colour come from each
 * record's isPresent flag. A tap does not change the record here; it passes the row's button, its
 * current record and its progress bar to the OnItemClickListener supplied by the activity. The
 * list is held by reference and never copied.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.activity.ActivitySubClass;
import com.dornevo.EduTrax.model.ModelStudent;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SubClassAdapter extends RecyclerView.Adapter<SubClassAdapter.MyViewHolder> {
    ArrayList<ModelStudent.RecordDTO> list;
    private final Context mContext;
    /**
     * Because this field has the same name as the interface, a simple-name use such as
     * OnItemClickListener.onPost resolves to this field, since Java prefers a variable over a
     * type.
     */
    private OnItemClickListener OnItemClickListener;

    public SubClassAdapter(ActivitySubClass mContext, OnItemClickListener listener, ArrayList<ModelStudent.RecordDTO> list) {
        this.mContext = mContext;
        this.OnItemClickListener = listener;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sub_class, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * onPost receives the tapped button and the row's progress bar, so the implementer can show
     * progress and relabel that row.
     */
    public interface OnItemClickListener {
        void onPost(Button view, ModelStudent.RecordDTO data, ProgressBar progress_bar);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The "" + prefix turns a null studentName into the text "null".
        holder.name.setText("" + list.get(position).studentName);
        holder.mrnNumber.setText("#" + list.get(position).mrn);
        // fit() scales the loaded image to the view's size, with the default drawable shown until
        // loading finishes.
        Picasso.get().load(list.get(position).image).fit().placeholder(R.drawable.user_image).into(holder.imageview);
        // For example, isPresent true gives a green "Present" button and false a red "Absent" one;
        // both branches set text and colour because holders are reused.
        if (list.get(position).isPresent) {
            holder.llMain.setText("Present");
            holder.llMain.setBackgroundColor(Color.GREEN);
        } else {
            holder.llMain.setText("Absent");
            holder.llMain.setBackgroundColor(Color.RED);
        }
        // A new listener is set on each bind and reads the position at tap time through
        // getAdapterPosition, so a row that moved since binding still reports its current record.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemClickListener.onPost(holder.llMain, list.get(holder.getAdapterPosition()), holder.progress_bar);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * llMain is the button with id markinbtn, not a layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, mrnNumber;
        public Button llMain;
        public ProgressBar progress_bar;

        public CircleImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            mrnNumber = view.findViewById(R.id.mrnNumber);
            llMain = view.findViewById(R.id.markinbtn);
            progress_bar = view.findViewById(R.id.progress_bar);

            imageview = view.findViewById(R.id.imageview);
        }
    }
}
