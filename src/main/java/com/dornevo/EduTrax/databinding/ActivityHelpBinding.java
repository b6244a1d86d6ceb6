/*
 * Inflates or wraps the activity_help layout and resolves three child views, an ImageView, a
 * RecyclerView and a LinearLayout, into final public fields. bind is the single place instances
 * are made. It checks banner, helprecycler and nodata in that order and throws
 * NullPointerException naming the first one not found. A returned binding therefore never has a
 * null field.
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

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView helprecycler;

  @NonNull
  public final LinearLayout nodata;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView helprecycler, @NonNull LinearLayout nodata) {
    this.rootView = rootView;
    this.banner = banner;
    this.helprecycler = helprecycler;
    this.nodata = nodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // If banner was found but this lookup fails, id holds R.id.helprecycler and the message
      // names helprecycler.
      id = R.id.helprecycler;
      RecyclerView helprecycler = (RecyclerView) rootView.findViewById(id);
      if (helprecycler == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = (LinearLayout) rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. A root of another class throws ClassCastException
      // here, after all three lookups have passed.
      return new ActivityHelpBinding((LinearLayout) rootView, banner, helprecycler, nodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
