/*
 * Binds a class's student list for taking attendance, with each row showing the name, an optional
 * MRN and a Present or Absent button coloured green or red. It extends
 * LoadingFooterBaseRecyclerViewAdapter, hands it the context, list and listener, and overrides
 * onCreateItemViewHolder to inflate student rows. A button tap goes to the caller's listener along
 * with the button, the student record and the row's progress bar, unless attendance was already
 * submitted, in which case taps do nothing. alertAttendanceDone shows a dialog saying attendance
 * is already done.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.model.ModelStudent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DispatchRecyclerViewAdapter extends LoadingFooterBaseRecyclerViewAdapter<ModelStudent.RecordDTO> {

    /**
     * This is fixed at construction; when it is true, attendance buttons ignore taps.
     */
    private boolean isSubmitted;
    private Context mActivity;
    List<ModelStudent.RecordDTO> list;
    /**
     * The listener is kept here with the narrower type, so the three-argument onItemClick can be
     * called without a cast.
     */
    private final OnItemClickListener onItemClickListener;

    /**
     * This adds an overload that carries the tapped button and the row's progress bar, which lets
     * the caller update them while it records attendance.
     */
    public interface OnItemClickListener extends LoadingFooterBaseRecyclerViewAdapter.OnItemClickListener {
        void onItemClick(Button attendence, ModelStudent.RecordDTO item, ProgressBar progress_bar);
    }

    public DispatchRecyclerViewAdapter(Context context, List<ModelStudent.RecordDTO> contacts, OnItemClickListener onItemClickListener, boolean isSubmitted) {
        super(context, contacts, onItemClickListener);
        this.mActivity = context;
        this.list = contacts;
        this.onItemClickListener = onItemClickListener;
        this.isSubmitted = isSubmitted;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sub_class, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, mrnNumber;
        public Button btnAttendance;
        ImageView image;
        public CircleImageView imageview;
        View itemView;
        public ProgressBar progress_bar;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            name = (TextView) view.findViewById(R.id.name);
            mrnNumber = (TextView) view.findViewById(R.id.mrnNumber);
            btnAttendance = (Button) view.findViewById(R.id.markinbtn);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Binding is skipped entirely when the inherited context is null.
        if (mContext == null) {
            return;
        }

        // Only student rows are bound here; holders of any other type are left untouched.
        if (holder1 instanceof MyViewHolder) {

            final MyViewHolder holder = (MyViewHolder) holder1;

            ModelStudent.RecordDTO item = getItem(position);
            holder.name.setText("" + item.studentName);

            // The text is cleared when there is no MRN, so a recycled row does not keep another
            // student's number.
            if (item.mrn != null) {
                holder.mrnNumber.setText("#" + item.mrn);
            } else {
                holder.mrnNumber.setText("");
            }


            // Both text and colour are set in each branch, so a recycled button always matches its
            // own student's isPresent.
            if (item.isPresent) {
                holder.btnAttendance.setText("Present");
                holder.btnAttendance.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.green));
            } else {
                holder.btnAttendance.setText("Absent");
                holder.btnAttendance.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.red));
            }

            holder.btnAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!isSubmitted) {
                        // The position is read at tap time rather than taken from the bind,
                        // because rows can shift after binding. NO_POSITION means the row is being
                        // removed or laid out, so the tap is dropped.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(holder.btnAttendance, list.get(adapterPosition), holder.progress_bar);
                        }
                    }

                }
            });
        }
    }

    /**
     * The dialog is built on the context given to the constructor, which must be able to host a
     * dialog, such as an Activity.
     */
    public void alertAttendanceDone() {

        new AlertDialog.Builder(mActivity).setTitle("Alert!")
                .setMessage("Attendance already done")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }
}
