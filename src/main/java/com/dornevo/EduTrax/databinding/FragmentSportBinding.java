/*
 * Binds fragment_sport into one object holding its FrameLayout root and four required children:
 * loading, nodata and pbar as LinearLayouts, and notifiRecycler as a RecyclerView. Callers go
 * through inflate or bind. bind resolves each id under the root in that order and either returns a
 * fully populated binding or throws a NullPointerException naming the first absent id, so no
 * binding with a null field is ever built.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView notifiRecycler;

  @NonNull
  public final LinearLayout pbar;

  private FragmentSportBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loading,
      @NonNull LinearLayout nodata, @NonNull RecyclerView notifiRecycler,
      @NonNull LinearLayout pbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.nodata = nodata;
    this.notifiRecycler = notifiRecycler;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches the root returned by
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root. The manual
    // addView is skipped when attachToParent is false and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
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

      // The root cast is unguarded: a top element other than FrameLayout throws ClassCastException
      // after all four lookups pass.
      return new FragmentSportBinding((FrameLayout) rootView, loading, nodata, notifiRecycler,
          pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
