/*
 * Binds the activity_maps_drawer_view layout, rooted at a NavigationView, to typed references for
 * its progress bar, hint and no-data layouts, loading screen, list and text views. inflate builds
 * the layout and hands its root to bind. bind checks eight ids in a fixed order, casts the root
 * and fills every final field through the private constructor. Callers get either a holder whose
 * fields are all non-null or an exception and no holder at all.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.dornevo.EduTrax.R;

public final class ActivityMapsDrawerViewBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ProgressBar barr;

  @NonNull
  public final LinearLayout drawerListHintView;

  @NonNull
  public final LinearLayout drawerListHintView1;

  @NonNull
  public final RelativeLayout loadingScr;

  @NonNull
  public final RecyclerView navList;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView noAvailabletxt;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final TextView title;

  private ActivityMapsDrawerViewBinding(@NonNull NavigationView rootView, @NonNull ProgressBar barr,
      @NonNull LinearLayout drawerListHintView, @NonNull LinearLayout drawerListHintView1,
      @NonNull RelativeLayout loadingScr, @NonNull RecyclerView navList,
      @NonNull NavigationView navigationView, @NonNull TextView noAvailabletxt,
      @NonNull LinearLayout nodata, @NonNull TextView title) {
    this.rootView = rootView;
    this.barr = barr;
    this.drawerListHintView = drawerListHintView;
    this.drawerListHintView1 = drawerListHintView1;
    this.loadingScr = loadingScr;
    this.navList = navList;
    this.navigationView = navigationView;
    this.noAvailabletxt = noAvailabletxt;
    this.nodata = nodata;
    this.title = title;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsDrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsDrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maps_drawer_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsDrawerViewBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.barr;
      ProgressBar barr = rootView.findViewById(id);
      if (barr == null) {
        break missingId;
      }

      id = R.id.drawerListHintView;
      LinearLayout drawerListHintView = rootView.findViewById(id);
      if (drawerListHintView == null) {
        break missingId;
      }

      id = R.id.drawerListHintView1;
      LinearLayout drawerListHintView1 = rootView.findViewById(id);
      if (drawerListHintView1 == null) {
        break missingId;
      }

      id = R.id.loadingScr;
      RelativeLayout loadingScr = rootView.findViewById(id);
      if (loadingScr == null) {
        break missingId;
      }

      id = R.id.nav_list;
      RecyclerView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      // The root cast sits between the nav_list and noAvailabletxt checks. A root that is not a
      // NavigationView therefore throws ClassCastException only after the first five views are
      // found, so a missing barr, for example, is still reported as a missing view first.
      NavigationView navigationView = (NavigationView) rootView;

      id = R.id.noAvailabletxt;
      TextView noAvailabletxt = rootView.findViewById(id);
      if (noAvailabletxt == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMapsDrawerViewBinding((NavigationView) rootView, barr, drawerListHintView,
          drawerListHintView1, loadingScr, navList, navigationView, noAvailabletxt, nodata, title);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. With both barr and title absent, only barr is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
