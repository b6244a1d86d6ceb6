/*
 * Binds custom_notification_count into an object holding a TextView, an ImageView and the root
 * RelativeLayout. bind searches for count and then counterBackground, and throws a
 * NullPointerException with the resource name of the first absent one. counterValuePanel is not
 * looked up at all; it is the root itself, so getRoot and counterValuePanel return one and the
 * same view.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class CustomNotificationCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView counterBackground;

  /**
   * Same instance as rootView, so changing its visibility or layout affects the whole inflated
   * tree.
   */
  @NonNull
  public final RelativeLayout counterValuePanel;

  private CustomNotificationCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull ImageView counterBackground, @NonNull RelativeLayout counterValuePanel) {
    this.rootView = rootView;
    this.count = count;
    this.counterBackground = counterBackground;
    this.counterValuePanel = counterValuePanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root; parent, when given, only
    // shapes its layout params, and addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_notification_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationCountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.counterBackground;
      ImageView counterBackground = rootView.findViewById(id);
      if (counterBackground == null) {
        break missingId;
      }

      // Nothing guards this cast: it throws ClassCastException if the layout's top element is not
      // a RelativeLayout.
      RelativeLayout counterValuePanel = (RelativeLayout) rootView;

      return new CustomNotificationCountBinding((RelativeLayout) rootView, count, counterBackground,
          counterValuePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
