/*
 * Holds typed references to the views of layout_sub_class under a RelativeLayout root, among them
 * a CircleImageView from an outside library, a Button and a ProgressBar. Inflate builds the tree
 * and passes the root to bind. Bind finds six children by id in field order and hands them with
 * the root to the private constructor. The first id not found stops the search and is reported in
 * a NullPointerException.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutSubClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageview;

  @NonNull
  public final Button markinbtn;

  @NonNull
  public final TextView mrnNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Looked up in bind under the id progress_bar, not progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private LayoutSubClassBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageview, @NonNull Button markinbtn, @NonNull TextView mrnNumber,
      @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.markinbtn = markinbtn;
    this.mrnNumber = mrnNumber;
    this.name = name;
    this.nameLayout = nameLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since addView is called on it. The
   * inflater is always told not to attach, so bind gets the layout's root view.
   */
  @NonNull
  public static LayoutSubClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sub_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    // Searches run imageview, markinbtn, mrnNumber, name, nameLayout, progress_bar. For example, a
    // tree lacking both markinbtn and progress_bar reports only markinbtn, because the block is
    // left at the second lookup.
    missingId: {
      id = R.id.imageview;
      // The result is assigned to CircleImageView, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-view branch.
      CircleImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.markinbtn;
      Button markinbtn = rootView.findViewById(id);
      if (markinbtn == null) {
        break missingId;
      }

      id = R.id.mrnNumber;
      TextView mrnNumber = rootView.findViewById(id);
      if (mrnNumber == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast here throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new LayoutSubClassBinding((RelativeLayout) rootView, imageview, markinbtn, mrnNumber,
          name, nameLayout, progressBar);
    }
    // The message carries the full name, for example "com.dornevo.EduTrax:id/markinbtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
