/*
 * Binds fragment_day_wisee_report, a FrameLayout root with a Button, two TextViews, three
 * LinearLayouts and a RecyclerView, into final fields of one object. Both inflate overloads end in
 * bind, which looks up the seven ids in field order and throws a NullPointerException naming the
 * first one absent. On success every field is non-null and fixed for the object's life, and
 * getRoot returns the FrameLayout to place on screen.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class FragmentDayWiseeReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button find;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final LinearLayout pbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView to;

  private FragmentDayWiseeReportBinding(@NonNull FrameLayout rootView, @NonNull Button find,
      @NonNull TextView from, @NonNull LinearLayout loading, @NonNull LinearLayout nodata,
      @NonNull LinearLayout pbar, @NonNull RecyclerView recyclerView, @NonNull TextView to) {
    this.rootView = rootView;
    this.find = find;
    this.from = from;
    this.loading = loading;
    this.nodata = nodata;
    this.pbar = pbar;
    this.recyclerView = recyclerView;
    this.to = to;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayWiseeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater does not apply the root's XML layout
    // params, so the container that later adds it decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayWiseeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's XML layout params valid for that
    // parent while returning the inflated FrameLayout itself. addView then attaches it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_day_wisee_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayWiseeReportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.find;
      Button find = rootView.findViewById(id);
      if (find == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pbar;
      LinearLayout pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // If the layout holds a view of another class under this id, this assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without any prior type check.
      return new FragmentDayWiseeReportBinding((FrameLayout) rootView, find, from, loading, nodata,
          pbar, recyclerView, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
