/*
 * Inflates or wraps the activity_fleet_management layout and resolves three child views, an
 * ImageView, a ViewPager and a TabLayout, into final public fields. Both inflate overloads funnel
 * into bind, the only caller of the private constructor. bind either returns an instance with
 * every field set or throws NullPointerException naming the first absent id.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevo.EduTrax.R;

public final class ActivityFleetManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tab;

  private ActivityFleetManagementBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull ViewPager pager, @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.banner = banner;
    this.pager = pager;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFleetManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFleetManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fleet_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFleetManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order banner, pager, tab, so with both pager and tab absent the message
      // names pager.
      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = (TabLayout) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityFleetManagementBinding((LinearLayout) rootView, banner, pager, tab);
    }
    // getResourceName converts the int id back to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
