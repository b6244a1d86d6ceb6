/*
 * Inflates or wraps the activity_fuel_entry layout and resolves eleven child views into final
 * public fields: seven TextInputEditText fields, a Spinner, two Buttons and an ImageView. Either
 * inflate overload ends in bind, which looks up each id in a fixed order. bind hands the results
 * to the private constructor only after every lookup succeeds. A failed lookup stops the search at
 * once and throws NullPointerException carrying that id's resource name, so later ids are never
 * checked.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevo.EduTrax.R;

public final class ActivityFuelEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextInputEditText date;

  /**
   * fuelType is a Spinner and fueltypetxt is a separate TextInputEditText. Both are required, so
   * the layout must contain both ids.
   */
  @NonNull
  public final Spinner fuelType;

  @NonNull
  public final TextInputEditText fueltypetxt;

  @NonNull
  public final TextInputEditText gallons;

  @NonNull
  public final TextInputEditText odoMeter;

  @NonNull
  public final TextInputEditText priceper;

  @NonNull
  public final Button send;

  @NonNull
  public final TextInputEditText total;

  @NonNull
  public final TextInputEditText vendor;

  private ActivityFuelEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull Button cancel, @NonNull TextInputEditText date, @NonNull Spinner fuelType,
      @NonNull TextInputEditText fueltypetxt, @NonNull TextInputEditText gallons,
      @NonNull TextInputEditText odoMeter, @NonNull TextInputEditText priceper,
      @NonNull Button send, @NonNull TextInputEditText total, @NonNull TextInputEditText vendor) {
    this.rootView = rootView;
    this.banner = banner;
    this.cancel = cancel;
    this.date = date;
    this.fuelType = fuelType;
    this.fueltypetxt = fueltypetxt;
    this.gallons = gallons;
    this.odoMeter = odoMeter;
    this.priceper = priceper;
    this.send = send;
    this.total = total;
    this.vendor = vendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent-derived layout params. The caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_fuel_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of their ids, and the first null one ends the search.
      // For example, if both gallons and vendor are absent, the exception names gallons.
      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = (TextInputEditText) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fuelType;
      Spinner fuelType = (Spinner) rootView.findViewById(id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.fueltypetxt;
      TextInputEditText fueltypetxt = (TextInputEditText) rootView.findViewById(id);
      if (fueltypetxt == null) {
        break missingId;
      }

      id = R.id.gallons;
      TextInputEditText gallons = (TextInputEditText) rootView.findViewById(id);
      if (gallons == null) {
        break missingId;
      }

      id = R.id.odoMeter;
      TextInputEditText odoMeter = (TextInputEditText) rootView.findViewById(id);
      if (odoMeter == null) {
        break missingId;
      }

      id = R.id.priceper;
      TextInputEditText priceper = (TextInputEditText) rootView.findViewById(id);
      if (priceper == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = (Button) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.total;
      TextInputEditText total = (TextInputEditText) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vendor;
      TextInputEditText vendor = (TextInputEditText) rootView.findViewById(id);
      if (vendor == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. rootView must itself be a LinearLayout for
      // this cast to succeed.
      return new ActivityFuelEntryBinding((LinearLayout) rootView, banner, cancel, date, fuelType,
          fueltypetxt, gallons, odoMeter, priceper, send, total, vendor);
    }
    // Resources are touched only on this failure path, to turn the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
