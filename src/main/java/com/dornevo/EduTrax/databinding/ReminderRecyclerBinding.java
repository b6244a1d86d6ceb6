/*
 * Gives typed access to the Button, ImageView and four TextViews of the reminder_recycler layout
 * under a LinearLayout root. Instances come only from bind, reached directly or through either
 * inflate overload, and bind checks each of the six children before building the object.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ReminderRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView msgtype;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView willstop;

  private ReminderRecyclerBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView date, @NonNull ImageView imageview1, @NonNull TextView msgtype,
      @NonNull TextView time, @NonNull TextView willstop) {
    this.rootView = rootView;
    this.close = close;
    this.date = date;
    this.imageview1 = imageview1;
    this.msgtype = msgtype;
    this.time = time;
    this.willstop = willstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout parameters; the
    // caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned to bind; parent is
    // still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.reminder_recycler, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches rootView and every descendant, so a child is found at any nesting
      // depth.
      Button close = rootView.findViewById(R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        id = R.id.date;
        break missingId;
      }

      ImageView imageview1 = rootView.findViewById(R.id.imageview1);
      if (imageview1 == null) {
        id = R.id.imageview1;
        break missingId;
      }

      TextView msgtype = rootView.findViewById(R.id.msgtype);
      if (msgtype == null) {
        id = R.id.msgtype;
        break missingId;
      }

      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      TextView willstop = rootView.findViewById(R.id.willstop);
      if (willstop == null) {
        id = R.id.willstop;
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout; another type throws ClassCastException
      // even when all six children exist.
      return new ReminderRecyclerBinding((LinearLayout) rootView, close, date, imageview1, msgtype,
          time, willstop);
    }
    // id is set just before each break, so it names the first missing child. A root lacking both
    // date and time reports date, since date is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
