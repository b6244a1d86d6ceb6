/*
 * Binds R.layout.activity_single_stop_select, whose RelativeLayout root holds a banner ImageView,
 * a done Button and a RecyclerView. inflate creates the tree, and bind checks the three ids in
 * that order before building the instance, so an instance always has all three fields set.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivitySingleStopSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button done;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; instances come only from bind, which has already rejected null views.
   */
  private ActivitySingleStopSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull Button done, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.done = done;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleStopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleStopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent. addView below
    // attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_single_stop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleStopSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // After a break, id holds the failing id; banner is checked first, so if both banner and done
    // are missing, only banner is reported.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after every lookup, so a root of another class throws
      // ClassCastException here.
      return new ActivitySingleStopSelectBinding((RelativeLayout) rootView, banner, done,
          recyclerView);
    }
    // getResourceName turns the failing id into its full name for the message, and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
