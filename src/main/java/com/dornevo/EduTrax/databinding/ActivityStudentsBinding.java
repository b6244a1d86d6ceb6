/*
 * Binds R.layout.activity_students, a LinearLayout root with a banner ImageView and a RecyclerView
 * field named studentid. inflate builds the tree, and bind looks up banner and then studentid. It
 * builds the instance only when both exist, and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityStudentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView studentid;

  /**
   * Private; only bind creates instances, so both fields are non-null views from one tree.
   */
  private ActivityStudentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView studentid) {
    this.rootView = rootView;
    this.banner = banner;
    this.studentid = studentid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. addView attaches it when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // After a break, id holds the failing id; banner is checked before studentid.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.studentid;
      RecyclerView studentid = rootView.findViewById(id);
      if (studentid == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a root of another class
      // throws ClassCastException here.
      return new ActivityStudentsBinding((LinearLayout) rootView, banner, studentid);
    }
    // getResourceName gives the id's full name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
