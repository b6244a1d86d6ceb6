/*
 * Binds the fleetmanagement_recycler layout, a LinearLayout root holding nine TextViews and three
 * FontTextViews, into final public fields of one object. inflate builds the tree and passes its
 * root to bind. bind looks up the twelve ids in alphabetical field order, from carb to totime, and
 * throws a NullPointerException naming the first absent one. Each call to bind repeats all twelve
 * searches, so holding on to the returned object avoids redoing them.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import info.androidhive.fontawesome.FontTextView;

public final class FleetmanagementRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FontTextView, so findViewById returns it without an explicit cast. If the layout
   * declares a different class under this id, the assignment in bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final FontTextView carb;

  @NonNull
  public final TextView carbattery;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fromtime;

  @NonNull
  public final FontTextView fuelicon;

  @NonNull
  public final TextView gal;

  @NonNull
  public final TextView miles;

  @NonNull
  public final TextView mpg;

  @NonNull
  public final TextView numberof;

  @NonNull
  public final FontTextView routeicon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totime;

  private FleetmanagementRecyclerBinding(@NonNull LinearLayout rootView, @NonNull FontTextView carb,
      @NonNull TextView carbattery, @NonNull TextView date, @NonNull TextView fromtime,
      @NonNull FontTextView fuelicon, @NonNull TextView gal, @NonNull TextView miles,
      @NonNull TextView mpg, @NonNull TextView numberof, @NonNull FontTextView routeicon,
      @NonNull TextView time, @NonNull TextView totime) {
    this.rootView = rootView;
    this.carb = carb;
    this.carbattery = carbattery;
    this.date = date;
    this.fromtime = fromtime;
    this.fuelicon = fuelicon;
    this.gal = gal;
    this.miles = miles;
    this.mpg = mpg;
    this.numberof = numberof;
    this.routeicon = routeicon;
    this.time = time;
    this.totime = totime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FleetmanagementRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FleetmanagementRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done by addView, so the returned view is the
    // inflated LinearLayout rather than the parent, and a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.fleetmanagement_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FleetmanagementRecyclerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.carb;
      // Lookups search the root and all its descendants, so nesting a view deeper in the layout
      // does not break binding. If an id is used twice, the first match in the search order is
      // returned.
      FontTextView carb = rootView.findViewById(id);
      if (carb == null) {
        break missingId;
      }

      id = R.id.carbattery;
      TextView carbattery = rootView.findViewById(id);
      if (carbattery == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fromtime;
      TextView fromtime = rootView.findViewById(id);
      if (fromtime == null) {
        break missingId;
      }

      id = R.id.fuelicon;
      FontTextView fuelicon = rootView.findViewById(id);
      if (fuelicon == null) {
        break missingId;
      }

      id = R.id.gal;
      TextView gal = rootView.findViewById(id);
      if (gal == null) {
        break missingId;
      }

      id = R.id.miles;
      TextView miles = rootView.findViewById(id);
      if (miles == null) {
        break missingId;
      }

      id = R.id.mpg;
      TextView mpg = rootView.findViewById(id);
      if (mpg == null) {
        break missingId;
      }

      id = R.id.numberof;
      TextView numberof = rootView.findViewById(id);
      if (numberof == null) {
        break missingId;
      }

      id = R.id.routeicon;
      FontTextView routeicon = rootView.findViewById(id);
      if (routeicon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.totime;
      TextView totime = rootView.findViewById(id);
      if (totime == null) {
        break missingId;
      }

      // The root cast runs only after all twelve views are found; a root of another type throws
      // ClassCastException here.
      return new FleetmanagementRecyclerBinding((LinearLayout) rootView, carb, carbattery, date,
          fromtime, fuelicon, gal, miles, mpg, numberof, routeicon, time, totime);
    }
    // The resource name, such as com.dornevo.EduTrax:id/carb, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
