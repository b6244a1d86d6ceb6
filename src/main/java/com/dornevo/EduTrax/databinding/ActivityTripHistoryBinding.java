/*
 * Binds the activity_trip_history layout, a FrameLayout root with eight required children.
 * Inflation and binding follow one path: either inflate overload builds the tree and passes it to
 * bind, which checks the children one at a time in declaration order. If all are present, a
 * binding with final references is returned. Otherwise the id of the first absent child is
 * reported through a NullPointerException.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind.
 */
public final class ActivityTripHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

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

  private ActivityTripHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull Button find, @NonNull TextView from, @NonNull LinearLayout loading,
      @NonNull LinearLayout nodata, @NonNull LinearLayout pbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.banner = banner;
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
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and honoured by hand below, so a non-null
    // parent only supplies layout params unless attachment is requested.
    View root = inflater.inflate(R.layout.activity_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor call and falls through to the
    // error path with id still naming the failed lookup. If banner, find and from are found but
    // loading is not, the message names loading.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTripHistoryBinding((FrameLayout) rootView, banner, find, from, loading,
          nodata, pbar, recyclerView, to);
    }
    // Only reachable through a break, so id is always a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
