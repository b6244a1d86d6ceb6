/*
 * Holds typed references to the reminder screen's banner image, loading and no-data panels,
 * notification RecyclerView and progress panel. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only when all five views were found.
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

public final class ActivityReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView notifiRecycler;

  @NonNull
  public final LinearLayout pbar;

  /**
   * Private so the only path to an instance is bind, after every lookup has returned non-null.
   */
  private ActivityReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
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
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is left
    // to the next step; with attachToParent true, parent must not be null since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out here with id still set to that view's id; if banner is found but
    // loading is not, the message names loading and the later ids are never searched.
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReminderBinding((LinearLayout) rootView, banner, loading, nodata,
          notifiRecycler, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
