/*
 * Holds typed references to the views of the fragment_today_report layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * Bind finds each of the twenty-four child views by id in a fixed order and passes them, with the
 * root cast to LinearLayout, to the private constructor. Every field is final and set once, so a
 * binding reflects only the tree it was built from; a new tree needs a new bind call. Lookup stops
 * at the first absent id and throws, so no partial binding is ever returned.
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

public final class FragmentTodayReportBinding implements ViewBinding {
  /**
   * The top view of the bound tree; getRoot hands it back typed as LinearLayout, the type bind
   * casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a child found by its id in bind. None can be null once the
   * constructor has run, because bind throws before reaching the constructor if any lookup fails.
   */
  @NonNull
  public final TextView carbatteryTv;

  @NonNull
  public final TextView carbatteryTv1;

  @NonNull
  public final TextView carbatterytxt;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dateTv1;

  @NonNull
  public final TextView fuelConsumptionTv;

  @NonNull
  public final TextView fuelConsumptionTv1;

  @NonNull
  public final TextView fuelConsumptionTxt;

  @NonNull
  public final TextView fuelUsedTv;

  @NonNull
  public final TextView fuelUsedTv1;

  @NonNull
  public final TextView fueltxt;

  /**
   * These five fields and loading, loadingDone and nodata are read into LinearLayout variables in
   * bind. A view of another class under one of those ids throws ClassCastException at the
   * assignment instead of taking the missing-view branch.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout loadingDone;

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

  @NonNull
  public final TextView totalTimeTv1;

  /**
   * Private, so bind is the only route to an instance. It stores the references as given and
   * checks nothing itself, relying on bind to have rejected nulls. The argument order must match
   * the call in bind exactly, since many parameters share the TextView type and a swap would still
   * compile.
   */
  private FragmentTodayReportBinding(@NonNull LinearLayout rootView, @NonNull TextView carbatteryTv,
      @NonNull TextView carbatteryTv1, @NonNull TextView carbatterytxt, @NonNull TextView dateTv,
      @NonNull TextView dateTv1, @NonNull TextView fuelConsumptionTv,
      @NonNull TextView fuelConsumptionTv1, @NonNull TextView fuelConsumptionTxt,
      @NonNull TextView fuelUsedTv, @NonNull TextView fuelUsedTv1, @NonNull TextView fueltxt,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull LinearLayout loading,
      @NonNull LinearLayout loadingDone, @NonNull LinearLayout nodata,
      @NonNull TextView totalDistancetv, @NonNull TextView totalDistancetv1,
      @NonNull TextView totalDistancetxt, @NonNull TextView totalTimeTv,
      @NonNull TextView totalTimeTv1) {
    this.rootView = rootView;
    this.carbatteryTv = carbatteryTv;
    this.carbatteryTv1 = carbatteryTv1;
    this.carbatterytxt = carbatterytxt;
    this.dateTv = dateTv;
    this.dateTv1 = dateTv1;
    this.fuelConsumptionTv = fuelConsumptionTv;
    this.fuelConsumptionTv1 = fuelConsumptionTv1;
    this.fuelConsumptionTxt = fuelConsumptionTxt;
    this.fuelUsedTv = fuelUsedTv;
    this.fuelUsedTv1 = fuelUsedTv1;
    this.fueltxt = fueltxt;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.loading = loading;
    this.loadingDone = loadingDone;
    this.nodata = nodata;
    this.totalDistancetv = totalDistancetv;
    this.totalDistancetv1 = totalDistancetv1;
    this.totalDistancetxt = totalDistancetxt;
    this.totalTimeTv = totalTimeTv;
    this.totalTimeTv1 = totalTimeTv1;
  }

  /**
   * Returns the same root object on every call; after inflate with attachToParent false it is not
   * yet in any hierarchy, so the caller adds it where needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentTodayReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become layout parameters
   * suited to that parent. Attaching is always left off there and done here by addView, so bind
   * receives the layout's own root rather than the parent. When attachToParent is true the parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentTodayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_today_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere, as long as its root is a LinearLayout
   * holding all twenty-four ids. findViewById searches the root and its descendants, and where an
   * id occurs twice the first match found is used.
   */
  @NonNull
  public static FragmentTodayReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    // Lookups run in field order. For example, if dateTv is present but dateTv1 is absent, id
    // holds R.id.dateTv1 when the break happens, and the nineteen ids after it are never searched
    // for.
    missingId: {
      id = R.id.carbatteryTv;
      TextView carbatteryTv = rootView.findViewById(id);
      if (carbatteryTv == null) {
        break missingId;
      }

      id = R.id.carbatteryTv1;
      TextView carbatteryTv1 = rootView.findViewById(id);
      if (carbatteryTv1 == null) {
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

      id = R.id.dateTv1;
      TextView dateTv1 = rootView.findViewById(id);
      if (dateTv1 == null) {
        break missingId;
      }

      id = R.id.fuelConsumptionTv;
      TextView fuelConsumptionTv = rootView.findViewById(id);
      if (fuelConsumptionTv == null) {
        break missingId;
      }

      id = R.id.fuelConsumptionTv1;
      TextView fuelConsumptionTv1 = rootView.findViewById(id);
      if (fuelConsumptionTv1 == null) {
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

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingDone;
      LinearLayout loadingDone = rootView.findViewById(id);
      if (loadingDone == null) {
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

      id = R.id.totalTimeTv1;
      TextView totalTimeTv1 = rootView.findViewById(id);
      if (totalTimeTv1 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast of rootView to LinearLayout
      // throws ClassCastException for a root of another type, even if every child was found.
      return new FragmentTodayReportBinding((LinearLayout) rootView, carbatteryTv, carbatteryTv1,
          carbatterytxt, dateTv, dateTv1, fuelConsumptionTv, fuelConsumptionTv1,
          fuelConsumptionTxt, fuelUsedTv, fuelUsedTv1, fueltxt, layout1, layout2, layout3, layout4,
          layout5, loading, loadingDone, nodata, totalDistancetv, totalDistancetv1,
          totalDistancetxt, totalTimeTv, totalTimeTv1);
    }
    // Gives the full resource name, for example "com.dornevo.EduTrax:id/dateTv", rather than
    // the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; later absent ones stay unnamed, so making one id
    // present may expose the next failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
