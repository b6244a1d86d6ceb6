/*
 * Wraps the activity_issue_manager layout, handing out its banner, extended floating action
 * button, ViewPager and TabLayout as final fields. inflate builds the tree from that resource and
 * passes the root to bind. bind checks the four ids in order and builds an instance only when all
 * are found; otherwise it throws with the first missing id's name.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dornevo.EduTrax.R;

public final class ActivityIssueManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ExtendedFloatingActionButton extFab;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tab;

  private ActivityIssueManagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull ExtendedFloatingActionButton extFab, @NonNull ViewPager pager,
      @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.banner = banner;
    this.extFab = extFab;
    this.pager = pager;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; parent only lends LayoutParams,
    // and must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_issue_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Example: if banner and extFab exist but pager does not, id ends as R.id.pager and tab is
    // never looked up.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.extFab;
      ExtendedFloatingActionButton extFab = rootView.findViewById(id);
      if (extFab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root handed to bind is not a RelativeLayout.
      return new ActivityIssueManagerBinding((RelativeLayout) rootView, banner, extFab, pager, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
