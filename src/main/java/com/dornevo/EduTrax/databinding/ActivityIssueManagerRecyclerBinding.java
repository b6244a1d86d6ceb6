/*
 * Wraps the activity_issue_manager_recycler layout, whose LinearLayout root holds a button, five
 * text views and an ExpandableTextView from the at.blogc library, exposing each as a final field.
 * Both inflate overloads build the tree and route it through bind. bind finds the seven ids in
 * order and constructs an instance only when none is missing; otherwise it throws naming the first
 * absent id.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.blogc.android.views.ExpandableTextView;

import com.dornevo.EduTrax.R;

public final class ActivityIssueManagerRecyclerBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the sibling bindings here whose roots are RelativeLayouts; bind
   * casts to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final TextView completeDate;

  @NonNull
  public final TextView continuebtn;

  @NonNull
  public final TextView expand;

  @NonNull
  public final TextView issuedate;

  @NonNull
  public final TextView msgtype;

  @NonNull
  public final ExpandableTextView willstop;

  private ActivityIssueManagerRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull Button completeBtn, @NonNull TextView completeDate, @NonNull TextView continuebtn,
      @NonNull TextView expand, @NonNull TextView issuedate, @NonNull TextView msgtype,
      @NonNull ExpandableTextView willstop) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.completeDate = completeDate;
    this.continuebtn = continuebtn;
    this.expand = expand;
    this.issuedate = issuedate;
    this.msgtype = msgtype;
    this.willstop = willstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueManagerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueManagerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; a non-null parent supplies LayoutParams, and
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_issue_manager_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueManagerRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if completeBtn and completeDate are found but continuebtn is not, id ends as
    // R.id.continuebtn and the four later ids are skipped.
    missingId: {
      id = R.id.completeBtn;
      Button completeBtn = rootView.findViewById(id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.completeDate;
      TextView completeDate = rootView.findViewById(id);
      if (completeDate == null) {
        break missingId;
      }

      id = R.id.continuebtn;
      TextView continuebtn = rootView.findViewById(id);
      if (continuebtn == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.issuedate;
      TextView issuedate = rootView.findViewById(id);
      if (issuedate == null) {
        break missingId;
      }

      id = R.id.msgtype;
      TextView msgtype = rootView.findViewById(id);
      if (msgtype == null) {
        break missingId;
      }

      id = R.id.willstop;
      // The find is typed as ExpandableTextView, so a view of a different class under willstop
      // throws ClassCastException at this assignment.
      ExpandableTextView willstop = rootView.findViewById(id);
      if (willstop == null) {
        break missingId;
      }

      return new ActivityIssueManagerRecyclerBinding((LinearLayout) rootView, completeBtn,
          completeDate, continuebtn, expand, issuedate, msgtype, willstop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
