/*
 * Binds the trip_history_recycler layout, a LinearLayout root with nine TextViews exposed as final
 * fields. inflate builds the tree and passes its root to bind. bind resolves each TextView by id
 * and either builds the instance through the private constructor or throws a NullPointerException
 * naming the first id not found. Nothing else is stored.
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

public final class TripHistoryRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carbattery;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fromtime;

  @NonNull
  public final TextView gal;

  @NonNull
  public final TextView miles;

  @NonNull
  public final TextView mpg;

  @NonNull
  public final TextView numberof;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totime;

  /**
   * Private so that instances exist only after bind's null checks; because all nine arguments are
   * TextViews, swapping two still compiles but stores each in the wrong field.
   */
  private TripHistoryRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView carbattery,
      @NonNull TextView date, @NonNull TextView fromtime, @NonNull TextView gal,
      @NonNull TextView miles, @NonNull TextView mpg, @NonNull TextView numberof,
      @NonNull TextView time, @NonNull TextView totime) {
    this.rootView = rootView;
    this.carbattery = carbattery;
    this.date = date;
    this.fromtime = fromtime;
    this.gal = gal;
    this.miles = miles;
    this.mpg = mpg;
    this.numberof = numberof;
    this.time = time;
    this.totime = totime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without container layout parameters; the caller must attach
   * getRoot() where needed.
   */
  @NonNull
  public static TripHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static TripHistoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attachToRoot makes inflate return the layout root,
    // with layout parameters that parent would create, instead of parent itself.
    View root = inflater.inflate(R.layout.trip_history_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order from carbattery to totime; if both date and mpg are absent, id
   * stops at R.id.date and the message names date.
   */
  @NonNull
  public static TripHistoryRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Each step assigns id before its lookup, so after any break id names exactly the view that
    // failed.
    missingId: {
      id = R.id.carbattery;
      TextView carbattery = (TextView) rootView.findViewById(id);
      if (carbattery == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fromtime;
      TextView fromtime = (TextView) rootView.findViewById(id);
      if (fromtime == null) {
        break missingId;
      }

      id = R.id.gal;
      TextView gal = (TextView) rootView.findViewById(id);
      if (gal == null) {
        break missingId;
      }

      id = R.id.miles;
      TextView miles = (TextView) rootView.findViewById(id);
      if (miles == null) {
        break missingId;
      }

      id = R.id.mpg;
      TextView mpg = (TextView) rootView.findViewById(id);
      if (mpg == null) {
        break missingId;
      }

      id = R.id.numberof;
      TextView numberof = (TextView) rootView.findViewById(id);
      if (numberof == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.totime;
      TextView totime = (TextView) rootView.findViewById(id);
      if (totime == null) {
        break missingId;
      }

      // Every view here has the same type, so the argument order alone decides which field
      // receives which TextView.
      return new TripHistoryRecyclerBinding((LinearLayout) rootView, carbattery, date, fromtime,
          gal, miles, mpg, numberof, time, totime);
    }
    // The id is resolved back to its resource name for the exception text; only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
