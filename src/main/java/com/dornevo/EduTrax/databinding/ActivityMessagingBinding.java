/*
 * Binds the activity_messaging layout, a LinearLayout root holding a banner image and a
 * RecyclerView, to typed fields. inflate hands the new root to bind, which resolves both ids and
 * builds the holder. An absent view yields a NullPointerException naming it, and a root of another
 * type yields a ClassCastException at the constructor call.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView homePageRecycler;

  private ActivityMessagingBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView homePageRecycler) {
    this.rootView = rootView;
    this.banner = banner;
    this.homePageRecycler = homePageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that bind received, fixed for the holder's life.
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Whether the root joins it depends on attachToParent
    // below, and inflate returns the layout root either way.
    View root = inflater.inflate(R.layout.activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Checked after banner, so a layout missing both views reports banner.
      id = R.id.homePageRecycler;
      RecyclerView homePageRecycler = rootView.findViewById(id);
      if (homePageRecycler == null) {
        break missingId;
      }

      return new ActivityMessagingBinding((LinearLayout) rootView, banner, homePageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
