/*
 * Binds the route list layout, whose RelativeLayout root contains a done button, a banner image,
 * loading and no-data panels and a RecyclerView for routes. Inflating through either overload and
 * binding an existing root both end in bind, which checks the five children in declaration order
 * and stops at the first one absent, reporting its resource name in a NullPointerException.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityRouteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button DoneBtn;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView routelist;

  private ActivityRouteListBinding(@NonNull RelativeLayout rootView, @NonNull Button DoneBtn,
      @NonNull ImageView banner, @NonNull LinearLayout loading, @NonNull LinearLayout nodata,
      @NonNull RecyclerView routelist) {
    this.rootView = rootView;
    this.DoneBtn = DoneBtn;
    this.banner = banner;
    this.loading = loading;
    this.nodata = nodata;
    this.routelist = routelist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // DoneBtn is checked first, so a layout lacking both it and routelist reports only the DoneBtn
    // id.
    missingId: {
      id = R.id.DoneBtn;
      Button DoneBtn = rootView.findViewById(id);
      if (DoneBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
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

      id = R.id.routelist;
      RecyclerView routelist = rootView.findViewById(id);
      if (routelist == null) {
        break missingId;
      }

      // Casting to RelativeLayout means the layout root must be that type; another root type
      // raises ClassCastException here.
      return new ActivityRouteListBinding((RelativeLayout) rootView, DoneBtn, banner, loading,
          nodata, routelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
