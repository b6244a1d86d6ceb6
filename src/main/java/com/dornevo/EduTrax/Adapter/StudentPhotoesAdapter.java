/*
 * Shows a list of photo paths in which the first entry may instead be an "add photo" tile. The
 * caller's click listener is attached only to that tile, so ordinary photo rows take no clicks.
 * Each bind sets the visibility of both the tile and the image view, because a recycled row may
 * have held the other kind.
 */
package com.dornevo.EduTrax.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentPhotoesAdapter extends RecyclerView.Adapter<StudentPhotoesAdapter.MyViewHolder>  {
    View.OnClickListener onClickListener;

    private List<String> recordList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView src;
        LinearLayout addpics;


        public MyViewHolder(View view) {
            super(view);
            src = (ImageView) view.findViewById(R.id.src);
            addpics = view.findViewById(R.id.addpics);

        }
    }
    public StudentPhotoesAdapter(List<String> recordList,View.OnClickListener onClickListener) {
        this.recordList = recordList;
        this.onClickListener=onClickListener;
    }
    @Override
    public StudentPhotoesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_photos_recycler, parent, false);

        return new StudentPhotoesAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(StudentPhotoesAdapter.MyViewHolder holder, final int position) {
        // Each entry is a photo path or URL string, not a record object.
        String student = recordList.get(position);
            // "ONE" in the first slot marks the "add photo" tile
            if (position==0 && student.equals("ONE")) {
                holder.addpics.setVisibility(View.VISIBLE);
                holder.addpics.setOnClickListener(onClickListener);
                // Hiding the image view matters because a holder that showed a photo may be reused
                // as the tile.
                holder.src.setVisibility(View.GONE);
            } else {
                  holder.src.setVisibility(View.VISIBLE);
                holder.addpics.setVisibility(View.GONE);
                // Picasso throws on an empty path, so a blank entry loads nothing.
                Picasso.get().load(student == null || student.trim().isEmpty() ? null : student).into(holder.src);

            }
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (recordList == null) {
            return 0;
        }
        return recordList.size();
    }
}
