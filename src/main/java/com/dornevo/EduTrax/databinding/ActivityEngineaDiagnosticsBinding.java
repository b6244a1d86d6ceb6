/*
 * Turns the activity_enginea_diagnostics layout into an object whose final fields hold its sixteen
 * required child views: an image, twelve text views and three LinearLayouts. The inflate overloads
 * build the tree from R.layout.activity_enginea_diagnostics and pass the root to bind. bind runs
 * one findViewById per ID in declaration order and either returns a filled instance or throws
 * naming the first ID it cannot find. Nothing here sets text or visibility; callers change the
 * views through these fields, and the LinearLayout root stays private behind getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityEngineaDiagnosticsBinding implements ViewBinding {
  /**
   * The root bind received; the cast there fails with ClassCastException for any root that is not
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * Several IDs differ only by case or a trailing digit, such as carbatteryTv and carbatterytxt,
   * or fuelUsedTv and fuelUsedTv1. Each field holds the view found under the ID spelled exactly as
   * its name.
   */
  @NonNull
  public final TextView carbatteryTv;

  @NonNull
  public final TextView carbatterytxt;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView fuelConsumptionTv;

  @NonNull
  public final TextView fuelConsumptionTxt;

  @NonNull
  public final TextView fuelUsedTv;

  @NonNull
  public final TextView fuelUsedTv1;

  @NonNull
  public final TextView fueltxt;

  /**
   * layout1, layout2 and nodata are looked up as LinearLayout, so the view under each of those IDs
   * must be a LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final TextView totalDistancetv;

  @NonNull
  public final TextView totalDistancetv1;

  @NonNull
  public final TextView totalDistancetxt;

  @NonNull
  public final TextView totalTimeTv;

  /**
   * Private, so every instance comes from bind with all sixteen children checked non-null.
   */
  private ActivityEngineaDiagnosticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner, @NonNull TextView carbatteryTv, @NonNull TextView carbatterytxt,
      @NonNull TextView dateTv, @NonNull TextView fuelConsumptionTv,
      @NonNull TextView fuelConsumptionTxt, @NonNull TextView fuelUsedTv,
      @NonNull TextView fuelUsedTv1, @NonNull TextView fueltxt, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout nodata,
      @NonNull TextView totalDistancetv, @NonNull TextView totalDistancetv1,
      @NonNull TextView totalDistancetxt, @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.carbatteryTv = carbatteryTv;
    this.carbatterytxt = carbatterytxt;
    this.dateTv = dateTv;
    this.fuelConsumptionTv = fuelConsumptionTv;
    this.fuelConsumptionTxt = fuelConsumptionTxt;
    this.fuelUsedTv = fuelUsedTv;
    this.fuelUsedTv1 = fuelUsedTv1;
    this.fueltxt = fueltxt;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.nodata = nodata;
    this.totalDistancetv = totalDistancetv;
    this.totalDistancetv1 = totalDistancetv1;
    this.totalDistancetxt = totalDistancetxt;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * root is detached.
   */
  @NonNull
  public static ActivityEngineaDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngineaDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the inflater never attaches here,
    // leaving that to the addView below.
    View root = inflater.inflate(R.layout.activity_enginea_diagnostics, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With sixteen checks in a row, the first null decides the message. If fueltxt and nodata are
   * both absent, id holds R.id.fueltxt when the block is left, and layout1 onward are never
   * searched.
   */
  @NonNull
  public static ActivityEngineaDiagnosticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.carbatteryTv;
      TextView carbatteryTv = rootView.findViewById(id);
      if (carbatteryTv == null) {
        break missingId;
      }

      id = R.id.carbatterytxt;
      TextView carbatterytxt = rootView.findViewById(id);
      if (carbatterytxt == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.fuelConsumptionTv;
      TextView fuelConsumptionTv = rootView.findViewById(id);
      if (fuelConsumptionTv == null) {
        break missingId;
      }

      id = R.id.fuelConsumptionTxt;
      TextView fuelConsumptionTxt = rootView.findViewById(id);
      if (fuelConsumptionTxt == null) {
        break missingId;
      }

      id = R.id.fuelUsedTv;
      TextView fuelUsedTv = rootView.findViewById(id);
      if (fuelUsedTv == null) {
        break missingId;
      }

      id = R.id.fuelUsedTv1;
      TextView fuelUsedTv1 = rootView.findViewById(id);
      if (fuelUsedTv1 == null) {
        break missingId;
      }

      id = R.id.fueltxt;
      TextView fueltxt = rootView.findViewById(id);
      if (fueltxt == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.totalDistancetv;
      TextView totalDistancetv = rootView.findViewById(id);
      if (totalDistancetv == null) {
        break missingId;
      }

      id = R.id.totalDistancetv1;
      TextView totalDistancetv1 = rootView.findViewById(id);
      if (totalDistancetv1 == null) {
        break missingId;
      }

      id = R.id.totalDistancetxt;
      TextView totalDistancetxt = rootView.findViewById(id);
      if (totalDistancetxt == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      TextView totalTimeTv = rootView.findViewById(id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // Argument order must follow the private constructor's parameter list. Many neighbouring
      // parameters are all TextView, so swapping two would still compile but put the wrong views
      // in the fields.
      return new ActivityEngineaDiagnosticsBinding((LinearLayout) rootView, banner, carbatteryTv,
          carbatterytxt, dateTv, fuelConsumptionTv, fuelConsumptionTxt, fuelUsedTv, fuelUsedTv1,
          fueltxt, layout1, layout2, nodata, totalDistancetv, totalDistancetv1, totalDistancetxt,
          totalTimeTv);
    }
    // getResourceName gives "package:id/entry", e.g. "com.dornevo.EduTrax:id/nodata".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes to the caller of bind or inflate, so no partly filled instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
