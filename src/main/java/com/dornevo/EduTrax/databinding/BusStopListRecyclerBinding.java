/*
 * Binds the bus_stop_list_recycler layout, a LinearLayout root with eight children: four images,
 * two RelativeLayouts, one text view and a CircleImageView. Either inflate overload builds the
 * tree and calls bind, which finds each child by id in a fixed order. A binding is returned only
 * when all eight are present. Otherwise the first missing id is reported through a
 * NullPointerException.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BusStopListRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkee;

  @NonNull
  public final RelativeLayout checkee2;

  @NonNull
  public final ImageView currentStop;

  /**
   * A plain ImageView here, unlike the CircleImageView named navigate.
   */
  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView msgtype;

  /**
   * A CircleImageView from the hdodenhof library, which extends ImageView.
   */
  @NonNull
  public final CircleImageView navigate;

  @NonNull
  public final TextView timeDate;

  private BusStopListRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkee,
      @NonNull RelativeLayout checkee2, @NonNull ImageView currentStop,
      @NonNull ImageView imageview1, @NonNull RelativeLayout layoutItem, @NonNull TextView msgtype,
      @NonNull CircleImageView navigate, @NonNull TextView timeDate) {
    this.rootView = rootView;
    this.checkee = checkee;
    this.checkee2 = checkee2;
    this.currentStop = currentStop;
    this.imageview1 = imageview1;
    this.layoutItem = layoutItem;
    this.msgtype = msgtype;
    this.navigate = navigate;
    this.timeDate = timeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusStopListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusStopListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always kept out of inflate and done through addView only when attachToParent is
    // true, so a null parent is allowed only when it is false.
    View root = inflater.inflate(R.layout.bus_stop_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusStopListRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkee, checkee2, currentStop, imageview1, layoutItem, msgtype, navigate,
    // timeDate. If checkee2 and timeDate are both absent, the message names checkee2, since the
    // block exits at the first null.
    missingId: {
      id = R.id.checkee;
      ImageView checkee = rootView.findViewById(id);
      if (checkee == null) {
        break missingId;
      }

      id = R.id.checkee2;
      // findViewById infers the RelativeLayout type from the variable, so a view with this id but
      // another type throws ClassCastException rather than returning null.
      RelativeLayout checkee2 = rootView.findViewById(id);
      if (checkee2 == null) {
        break missingId;
      }

      id = R.id.currentStop;
      ImageView currentStop = rootView.findViewById(id);
      if (currentStop == null) {
        break missingId;
      }

      id = R.id.imageview1;
      ImageView imageview1 = rootView.findViewById(id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      RelativeLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.msgtype;
      TextView msgtype = rootView.findViewById(id);
      if (msgtype == null) {
        break missingId;
      }

      id = R.id.navigate;
      CircleImageView navigate = rootView.findViewById(id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.timeDate;
      TextView timeDate = rootView.findViewById(id);
      if (timeDate == null) {
        break missingId;
      }

      // All eight children are non-null at this point; the LinearLayout cast is the one step left
      // that can fail.
      return new BusStopListRecyclerBinding((LinearLayout) rootView, checkee, checkee2, currentStop,
          imageview1, layoutItem, msgtype, navigate, timeDate);
    }
    // The numeric id that caused the break becomes its full resource name, so the error identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
