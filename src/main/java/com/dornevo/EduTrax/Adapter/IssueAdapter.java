/*
 * Lists issues with a title, an expandable description, the issue date and a status line.
 * Completed issues also show a completion date and hide the complete button. Open issues show the
 * button, tagged with the issue ID, and wire it to the shared listener, which reads that tag to
 * know which issue to complete. Server date strings are parsed by DateHelper and shown in
 * month/day/four-digit-year form.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.dornevo.EduTrax.Helper.DateHelper;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.Retrofit.GetIssueListModelclass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.MyViewHolder> {

    private List<GetIssueListModelclass.Record> recordList;
    private final View.OnClickListener onClickListener;
    Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ExpandableTextView willstop;
        public TextView msgtype, expand, continuebtn, issuedate, completeDate;
        Button completeBtn;

        public MyViewHolder(View view) {
            super(view);
            willstop = (ExpandableTextView) view.findViewById(R.id.willstop);
            msgtype = (TextView) view.findViewById(R.id.msgtype);
            expand = (TextView) view.findViewById(R.id.expand);
            continuebtn = (TextView) view.findViewById(R.id.continuebtn);
            issuedate = (TextView) view.findViewById(R.id.issuedate);
            completeDate = (TextView) view.findViewById(R.id.completeDate);
            completeBtn = (Button) view.findViewById(R.id.completeBtn);

            // Expanding or collapsing the description animates over 750 ms, and the overshoot
            // interpolator makes it go slightly past the final height before settling.
            willstop.setAnimationDuration(750L);
            willstop.setInterpolator(new OvershootInterpolator());
        }
    }

    public IssueAdapter(final List<GetIssueListModelclass.Record> recordList,
                        View.OnClickListener onClickListener, Context context) {
        this.recordList = recordList;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    boolean isTextViewClicked = false;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_issue_manager_recycler, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        GetIssueListModelclass.Record record = recordList.get(position);
        // Null text fields are replaced with an empty title or the no_desc string resource.
        // Setting a value in every case also clears what a reused holder showed before.
        if (null != record.issueTitle) {
            holder.msgtype.setText(record.issueTitle);
        } else
            holder.msgtype.setText("");

        if (null != record.issueDesc) {
            holder.willstop.setText(record.issueDesc.toString());
        } else
            holder.willstop.setText(R.string.no_desc);

        Date date = DateHelper.dateFromServerStr(record.issueDate);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("MM/dd/yyyy");

        // Only the null check on issueDate decides whether a date is printed. When it is null,
        // "Date Not Available" is shown instead.
        if (null != record.issueDate) {
            String dateText = simpleDateFormat.format(date);

            holder.issuedate.setText("Issue Date: " + dateText);
        } else {
            holder.issuedate.setText("Date Not Available");
        }

        // Each branch sets the visibility of both the completion date and the button, because a
        // reused holder keeps whichever state the previous issue left.
        if (record.completed) {
            holder.continuebtn.setText("Complete");
            holder.continuebtn.setTextColor(ContextCompat.getColor(context, R.color.green));

            Date date1 = DateHelper.dateFromServerStr(record.completedOn);
            holder.completeDate.setVisibility(View.VISIBLE);
            String dateText = simpleDateFormat.format(date1);
            holder.completeDate.setText("Complete Date: " + dateText);
            holder.completeBtn.setVisibility(View.GONE);
        } else {
            holder.completeBtn.setVisibility(View.VISIBLE);
            // The issue ID tag is how the shared click listener knows which issue's button was
            // pressed. The button has no other link to its record.
            holder.completeBtn.setTag(record.issueID);
            holder.completeDate.setVisibility(View.GONE);
            holder.continuebtn.setText("InProgress");
            holder.continuebtn.setTag(record.issueID);
            holder.continuebtn.setTextColor(ContextCompat.getColor(context, R.color.primarycolor));
        }

        // A new listener is attached on each bind so that it refers to this holder. The label is
        // chosen from the state before toggle(): an expanded description collapses and the label
        // becomes "expand", while a collapsed one expands and the label becomes "collapse".
        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.expand.setText(holder.willstop.isExpanded() ? "expand" : "collapse");
                holder.willstop.toggle();
            }
        });

        // Every row's complete button gets the same listener, so the row can be identified only
        // through the tag set on the button above.
        holder.completeBtn.setOnClickListener(onClickListener);
    }


    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }
}
