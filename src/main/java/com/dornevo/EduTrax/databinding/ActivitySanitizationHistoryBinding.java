/*
 * Binds the sanitization history layout: a RelativeLayout root holding a banner image, an extended
 * floating action button, loading and no-data panels and a RecyclerView. The inflate overloads
 * load the layout and delegate to bind, and bind can also be called on a root inflated elsewhere;
 * it resolves the five children by id and constructs the binding only when none is missing.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornevo.EduTrax.R;

public final class ActivitySanitizationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * Material Components button; the lookup assigns the found view to this type, so the layout must
   * declare a compatible class under this id.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabbb;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView notifiRecycler;

  private ActivitySanitizationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull ExtendedFloatingActionButton fabbb,
      @NonNull LinearLayout loading, @NonNull LinearLayout nodata,
      @NonNull RecyclerView notifiRecycler) {
    this.rootView = rootView;
    this.banner = banner;
    this.fabbb = fabbb;
    this.loading = loading;
    this.nodata = nodata;
    this.notifiRecycler = notifiRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySanitizationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySanitizationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sanitization_history, parent, false);
    // The flag only controls this addView call; parent must be non-null whenever it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySanitizationHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run banner, fabbb, loading, nodata, notifiRecycler; the first null leaves the block
    // with id naming that view, so a missing fabbb reports the fabbb id even if later views are
    // missing too.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fabbb;
      ExtendedFloatingActionButton fabbb = rootView.findViewById(id);
      if (fabbb == null) {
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

      return new ActivitySanitizationHistoryBinding((RelativeLayout) rootView, banner, fabbb,
          loading, nodata, notifiRecycler);
    }
    // getResourceName gives the package-qualified name, so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
