/*
 * Binds activity_add_screen, a RelativeLayout holding a ProgressBar and a ViewPager, to typed
 * fields. inflate builds the layout and hands its root to bind, which finds progressbar and then
 * viewPagerMain. If either is absent, bind throws a NullPointerException naming that id, so no
 * binding is made with a null field.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dornevo.EduTrax.R;

public final class ActivityAddScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ViewPager viewPagerMain;

  private ActivityAddScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull ViewPager viewPagerMain) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_screen, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddScreenBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the message names progressbar.
      id = R.id.viewPagerMain;
      ViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAddScreenBinding((RelativeLayout) rootView, progressbar, viewPagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
