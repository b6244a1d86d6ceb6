/*
 * Binds the admin_st_list_recycler layout, a LinearLayout root with six children found by id. It
 * also exposes holderrrr, which is the root itself rather than a looked-up child. Both inflate
 * overloads build the tree and pass it to bind. bind checks the six ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdminStListRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Refers to the same object as rootView, so changes made through holderrrr act on the whole
   * root.
   */
  @NonNull
  public final LinearLayout holderrrr;

  @NonNull
  public final CircleImageView imageview1;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final TextView msgtype;

  @NonNull
  public final TextView studentID;

  @NonNull
  public final TextView willstop;

  private AdminStListRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout holderrrr, @NonNull CircleImageView imageview1,
      @NonNull RelativeLayout layoutItem, @NonNull TextView mobileNo, @NonNull TextView msgtype,
      @NonNull TextView studentID, @NonNull TextView willstop) {
    this.rootView = rootView;
    this.date = date;
    this.holderrrr = holderrrr;
    this.imageview1 = imageview1;
    this.layoutItem = layoutItem;
    this.mobileNo = mobileNo;
    this.msgtype = msgtype;
    this.studentID = studentID;
    this.willstop = willstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminStListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminStListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is attached by the explicit addView when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.admin_st_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminStListRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports exactly the view that was not
    // found, e.g. R.id.mobileNo when date, imageview1 and layoutItem exist.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The root layout itself is the holder view
      LinearLayout holderrrr = (LinearLayout) rootView;

      // holderrrr never changed id, so if date is missing the error still names date, not the
      // root.
      id = R.id.imageview1;
      CircleImageView imageview1 = rootView.findViewById(id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      RelativeLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = rootView.findViewById(id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.msgtype;
      TextView msgtype = rootView.findViewById(id);
      if (msgtype == null) {
        break missingId;
      }

      id = R.id.studentID;
      TextView studentID = rootView.findViewById(id);
      if (studentID == null) {
        break missingId;
      }

      id = R.id.willstop;
      TextView willstop = rootView.findViewById(id);
      if (willstop == null) {
        break missingId;
      }

      // The same root object fills both the rootView and holderrrr slots.
      return new AdminStListRecyclerBinding((LinearLayout) rootView, date, holderrrr, imageview1,
          layoutItem, mobileNo, msgtype, studentID, willstop);
    }
    // Reached only from a break, turning the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
