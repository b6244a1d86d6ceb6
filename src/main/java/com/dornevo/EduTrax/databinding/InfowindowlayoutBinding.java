/*
 * Wraps the infowindowlayout layout, keeping its root as a LinearLayout. Its two TextViews, tv_lat
 * and tv_lng, are found by id in bind after inflate creates the tree. Lookup stops at the first
 * absent id and throws a NullPointerException naming it.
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

public final class InfowindowlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  private InfowindowlayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLat,
      @NonNull TextView tvLng) {
    this.rootView = rootView;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout parameters, unless attachToParent is true; then addView is
   * called on it, so it must be non-null.
   */
  @NonNull
  public static InfowindowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infowindowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    // If tv_lat is missing, id still holds R.id.tv_lat when the block is left and tv_lng is never
    // searched for; if only tv_lng is missing, the message names tv_lng.
    missingId: {
      id = R.id.tv_lat;
      TextView tvLat = rootView.findViewById(id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_lng;
      TextView tvLng = rootView.findViewById(id);
      if (tvLng == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type gives
      // ClassCastException rather than the missing-view message.
      return new InfowindowlayoutBinding((LinearLayout) rootView, tvLat, tvLng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
