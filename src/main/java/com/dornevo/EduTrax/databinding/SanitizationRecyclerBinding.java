/*
 * Gives typed access to the ImageView and two TextViews of the sanitization_recycler layout under
 * a LinearLayout root. Both inflate overloads hand the inflated root to bind, which builds the
 * object only after finding all three children.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class SanitizationRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final TextView msgtype;

  @NonNull
  public final TextView willstop;

  private SanitizationRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageview1, @NonNull TextView msgtype, @NonNull TextView willstop) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.msgtype = msgtype;
    this.willstop = willstop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SanitizationRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SanitizationRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached, so the
    // inflated view itself reaches bind.
    View root = inflater.inflate(R.layout.sanitization_recycler, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SanitizationRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView imageview1 = rootView.findViewById(R.id.imageview1);
      if (imageview1 == null) {
        id = R.id.imageview1;
        break missingId;
      }

      TextView msgtype = rootView.findViewById(R.id.msgtype);
      if (msgtype == null) {
        id = R.id.msgtype;
        break missingId;
      }

      TextView willstop = rootView.findViewById(R.id.willstop);
      if (willstop == null) {
        id = R.id.willstop;
        break missingId;
      }

      // The cast demands a LinearLayout root; another type throws ClassCastException.
      return new SanitizationRecyclerBinding((LinearLayout) rootView, imageview1, msgtype,
          willstop);
    }
    // id names the first child whose lookup returned null, for instance msgtype when both msgtype
    // and willstop are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
