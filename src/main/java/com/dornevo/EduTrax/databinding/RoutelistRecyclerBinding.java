/*
 * Gives typed access to the nine child views of the routelist_recycler layout under a LinearLayout
 * root, among them a CheckBox, an ImageView and a RelativeLayout named layoutItem. Each inflate
 * overload inflates the layout and passes the root to bind. bind looks up the children in a fixed
 * order and builds the object only when all nine are present.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class RoutelistRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeTv;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView msgtype;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView willstop;

  private RoutelistRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView activeTv,
      @NonNull CheckBox checkBox, @NonNull TextView date, @NonNull ImageView imageview1,
      @NonNull RelativeLayout layoutItem, @NonNull TextView msgtype, @NonNull TextView time,
      @NonNull TextView type, @NonNull TextView willstop) {
    this.rootView = rootView;
    this.activeTv = activeTv;
    this.checkBox = checkBox;
    this.date = date;
    this.imageview1 = imageview1;
    this.layoutItem = layoutItem;
    this.msgtype = msgtype;
    this.time = time;
    this.type = type;
    this.willstop = willstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutelistRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container layout parameters; getRoot() must then be added to a
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutelistRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout parameters for parent but returns the
    // inflated root, which bind requires; attachment, if asked for, happens next.
    View root = inflater.inflate(R.layout.routelist_recycler, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true leads straight to this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutelistRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView activeTv = rootView.findViewById(R.id.activeTv);
      if (activeTv == null) {
        id = R.id.activeTv;
        break missingId;
      }

      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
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

      // findViewById's result is cast to the declared type at assignment. A view carrying this ID
      // that is not a RelativeLayout therefore throws ClassCastException instead of being reported
      // as missing.
      RelativeLayout layoutItem = rootView.findViewById(R.id.layoutItem);
      if (layoutItem == null) {
        id = R.id.layoutItem;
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

      TextView type = rootView.findViewById(R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      TextView willstop = rootView.findViewById(R.id.willstop);
      if (willstop == null) {
        id = R.id.willstop;
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new RoutelistRecyclerBinding((LinearLayout) rootView, activeTv, checkBox, date,
          imageview1, layoutItem, msgtype, time, type, willstop);
    }
    // id always holds the ID from the last assignment before a break. With only type and willstop
    // missing, type is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
