/*
 * Inflates or wraps the activity_fuel layout and resolves six child views by id: an ImageView, an
 * ExtendedFloatingActionButton, a RecyclerView and three LinearLayouts. The static methods chain
 * the one-argument inflate to the three-argument one, and that one to bind. Only bind builds
 * instances through the private constructor, so a returned binding always has every field
 * non-null. Nothing here sets adapters, visibility or listeners; callers work with the raw views.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornevo.EduTrax.R;

public final class ActivityFuelBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that narrower type instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView fuelRecycler;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final LinearLayout pbar;

  private ActivityFuelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView fuelRecycler,
      @NonNull LinearLayout loading, @NonNull LinearLayout nodata, @NonNull LinearLayout pbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.fab = fab;
    this.fuelRecycler = fuelRecycler;
    this.loading = loading;
    this.nodata = nodata;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When requested, it is done by addView below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on failure id names exactly the view that
      // came back null. For example, if fab is missing, banner has already passed and id equals
      // R.id.fab at the break.
      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fuelRecycler;
      RecyclerView fuelRecycler = (RecyclerView) rootView.findViewById(id);
      if (fuelRecycler == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = (LinearLayout) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pbar;
      LinearLayout pbar = (LinearLayout) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters, which follow the lookup order.
      return new ActivityFuelBinding((RelativeLayout) rootView, banner, fab, fuelRecycler, loading,
          nodata, pbar);
    }
    // The exception type is NullPointerException even though no null is dereferenced; its message
    // carries the resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
