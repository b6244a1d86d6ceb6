/*
 * Binds the single TextView with id message inside the help_recycler layout, reached either by
 * inflating that layout or by passing an existing root to bind.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class HelpRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private HelpRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; when attachToParent is true it
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.help_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view to find there is no labelled block: the message id is used directly, both for
   * the lookup and for the resource name in the NullPointerException when the view is absent. The
   * root is cast to LinearLayout only on success.
   */
  @NonNull
  public static HelpRecyclerBinding bind(@NonNull View rootView) {
    TextView message = rootView.findViewById(R.id.message);
    if (message != null) {
      return new HelpRecyclerBinding((LinearLayout) rootView, message);
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(R.id.message);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
