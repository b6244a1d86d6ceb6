/*
 * Binds activity_admin_student_list to typed fields: a RelativeLayout with a banner image, an
 * extended floating action button and a RecyclerView. inflate creates the layout and forwards the
 * root to bind. bind checks banner, fabccc and recyclerVieww in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornevo.EduTrax.R;

public final class ActivityAdminStudentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ExtendedFloatingActionButton fabccc;

  @NonNull
  public final RecyclerView recyclerVieww;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ActivityAdminStudentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView banner, @NonNull ExtendedFloatingActionButton fabccc,
      @NonNull RecyclerView recyclerVieww) {
    this.rootView = rootView;
    this.banner = banner;
    this.fabccc = fabccc;
    this.recyclerVieww = recyclerVieww;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attaching is requested, the next step adds the root to
    // parent, so the returned binding still wraps the layout root.
    View root = inflater.inflate(R.layout.activity_admin_student_list, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminStudentListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fabccc;
      ExtendedFloatingActionButton fabccc = rootView.findViewById(id);
      if (fabccc == null) {
        break missingId;
      }

      id = R.id.recyclerVieww;
      RecyclerView recyclerVieww = rootView.findViewById(id);
      if (recyclerVieww == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new ActivityAdminStudentListBinding((RelativeLayout) rootView, banner, fabccc,
          recyclerVieww);
    }
    // The message carries the resource name of the failing id, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
