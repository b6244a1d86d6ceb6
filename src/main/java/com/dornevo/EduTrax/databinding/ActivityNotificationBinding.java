/*
 * Binds the activity_notification layout, rooted at a LinearLayout, to a banner image, a
 * RecyclerView and three LinearLayout containers named loading, nodata and pbar. inflate creates
 * the tree, and bind looks up the five ids in order. It leaves the labelled block at the first
 * null and otherwise builds the holder with the cast root. Since every field is final and
 * non-null, a holder is either complete or never returned.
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

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * loading, nodata and pbar share the LinearLayout type, so swapping their ids in the layout
   * would still bind without error. Only the id chosen for each lookup tells them apart.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView notifiRecycler;

  @NonNull
  public final LinearLayout pbar;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull LinearLayout loading, @NonNull LinearLayout nodata,
      @NonNull RecyclerView notifiRecycler, @NonNull LinearLayout pbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.loading = loading;
    this.nodata = nodata;
    this.notifiRecycler = notifiRecycler;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination that never touches parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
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

      id = R.id.notifiRecycler;
      RecyclerView notifiRecycler = rootView.findViewById(id);
      if (notifiRecycler == null) {
        break missingId;
      }

      id = R.id.pbar;
      LinearLayout pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((LinearLayout) rootView, banner, loading, nodata,
          notifiRecycler, pbar);
    }
    // Runs only after a break, because the normal path returns from inside the block. id here is
    // therefore always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
