/*
 * Binds the student_photos_recycler layout, which has a LinearLayout root, a LinearLayout found by
 * the addpics id and an ImageView found by the src id, and exposes them as final fields. Instances
 * come from inflate or bind, and bind throws a NullPointerException naming the first of the two
 * ids it cannot find.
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

import com.dornevo.EduTrax.R;

public final class StudentPhotosRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addpics;

  @NonNull
  public final ImageView src;

  private StudentPhotosRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addpics, @NonNull ImageView src) {
    this.rootView = rootView;
    this.addpics = addpics;
    this.src = src;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentPhotosRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; in either case, parent supplies the
   * layout parameters for the inflated root.
   */
  @NonNull
  public static StudentPhotosRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_photos_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * addpics is looked up before src, so when both are absent the error names addpics.
   */
  @NonNull
  public static StudentPhotosRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.addpics;
      LinearLayout addpics = (LinearLayout) rootView.findViewById(id);
      if (addpics == null) {
        break missingId;
      }

      id = R.id.src;
      ImageView src = (ImageView) rootView.findViewById(id);
      if (src == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new StudentPhotosRecyclerBinding((LinearLayout) rootView, addpics, src);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
