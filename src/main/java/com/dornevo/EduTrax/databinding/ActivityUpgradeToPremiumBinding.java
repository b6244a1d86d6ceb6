/*
 * Wraps the activity_upgrade_to_premium layout, a RelativeLayout root holding banner, imageView
 * and tv1. The inflate overloads create the tree and hand it to bind, which resolves the three
 * views in order. bind fails fast on the first one it cannot find, reporting that view's resource
 * name.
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

public final class ActivityUpgradeToPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tv1;

  private ActivityUpgradeToPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull ImageView imageView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageView = imageView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeToPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeToPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without immediate attachment; the parent, if any, only shapes layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.activity_upgrade_to_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeToPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Checks run banner, imageView, tv1; if both banner and tv1 are missing, only banner is
    // reported because the block exits at the first null.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // All three views were found, so the RelativeLayout cast is the last step that can fail.
      return new ActivityUpgradeToPremiumBinding((RelativeLayout) rootView, banner, imageView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
