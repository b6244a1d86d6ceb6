/*
 * Lists a teacher's class schedules, with each row showing the class name and creation date, the
 * student count, and a check icon once attendance has been submitted. Tapping a row opens
 * ActivitySubClass and passes the schedule id, class name and submission flag as extras. An
 * AESCrypt instance is built once in the constructor and is used while binding the place field.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.Helper.AESCrypt;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.activity.ActivitySubClass;
import com.dornevo.EduTrax.model.ModelClass;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.MyViewHolder> {
    private List<ModelClass.RecordDTO> recordList;
    private final Context mContext;

    AESCrypt aesCrypt;

    public ClassAdapter(Context mContext, List<ModelClass.RecordDTO> recordList) {
        // A failure here is only logged and leaves aesCrypt null. The decrypt call during binding
        // then throws inside its own try block, and that error is also only logged.
        try {
            aesCrypt = new AESCrypt("AES_PASSWORD_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public ClassAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_class, parent, false);
        return new ClassAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassAdapter.MyViewHolder holder, int position) {
        // For example, classX "Math" with createDate "Mon" is shown as "Math (Mon )".
        holder.name.setText(recordList.get(position).classX + " (" + recordList.get(position).createDate + " )");
        holder.time.setText("(" + recordList.get(position).students + " Students)");
        try {
            aesCrypt.decrypt(recordList.get(position).place);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras under the keys id, name and isSubmitted are what the opened screen
                // receives. name is always passed as a String, so a null class arrives as the text
                // null.
                Intent intent = new Intent(mContext, ActivitySubClass.class);
                intent.putExtra("id", recordList.get(position).pkTeacherclassscheduleid);
                intent.putExtra("name", "" + recordList.get(position).classX);
                intent.putExtra("isSubmitted", recordList.get(position).attendanceSubmit);
                mContext.startActivity(intent);
            }
        });


        // Both branches set visibility because holders are recycled between submitted and
        // unsubmitted classes.
        if (recordList.get(position).attendanceSubmit) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        return recordList == null ? 0 : recordList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, time;
        public ConstraintLayout llMain;
        private ImageView ivCheck;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            llMain = view.findViewById(R.id.llMain);
            time = view.findViewById(R.id.time);
            ivCheck = view.findViewById(R.id.ivCheck);
        }
    }
}
