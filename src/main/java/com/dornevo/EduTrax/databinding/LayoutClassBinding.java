/*
 * Gives typed access to the views of layout_class, whose root is a ConstraintLayout. Bind, called
 * directly or through inflate, looks up ivCheck, name and time by id in that order and stores them
 * together with the root. The root is stored a second time as llMain. The first missing id ends
 * the lookup with a NullPointerException naming it.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class LayoutClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * The same object as rootView, since bind takes it from the root rather than by a lookup;
   * getRoot() and llMain always return one view.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private LayoutClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout llMain, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llMain = llMain;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true. The inflater itself never attaches, so
   * bind receives the layout's root.
   */
  @NonNull
  public static LayoutClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // This cast comes before name and time are looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException even when those views are missing.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new LayoutClassBinding((ConstraintLayout) rootView, ivCheck, llMain, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
