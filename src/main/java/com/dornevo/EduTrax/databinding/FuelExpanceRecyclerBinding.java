/*
 * Gives direct, typed access to the five TextViews of the fuel_expance_recycler layout. Inflate
 * creates the tree and passes its root to bind. Bind looks up date, price, quantity, total and
 * vendor in that order and stores them with the root in a new instance. The first id not found
 * ends the lookup with a NullPointerException naming it.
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

public final class FuelExpanceRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView vendor;

  private FuelExpanceRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView price, @NonNull TextView quantity, @NonNull TextView total,
      @NonNull TextView vendor) {
    this.rootView = rootView;
    this.date = date;
    this.price = price;
    this.quantity = quantity;
    this.total = total;
    this.vendor = vendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelExpanceRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, never by the inflater, so bind always gets the
   * layout's own root; with attachToParent true, parent must be non-null. Passing a container with
   * false still fits the root's layout parameters to that container while leaving the attaching to
   * the caller.
   */
  @NonNull
  public static FuelExpanceRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_expance_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelExpanceRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    // For example, a root holding date and price but no quantity leaves id at R.id.quantity when
    // the block is left, so total and vendor are not searched for.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vendor;
      TextView vendor = rootView.findViewById(id);
      if (vendor == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here, after all
      // five lookups have succeeded.
      return new FuelExpanceRecyclerBinding((LinearLayout) rootView, date, price, quantity, total,
          vendor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
