/*
 * Binds the single ImageView with id iv_add from the item_ad_viewpager layout, either after
 * inflate builds the tree or on a root given to bind directly.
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

public final class ItemAdViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  private ItemAdViewpagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; otherwise
   * it only shapes the root's layout parameters.
   */
  @NonNull
  public static ItemAdViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No labelled block is needed for one view: R.id.iv_add serves both the lookup and, when the
   * view is absent, the resource name in the NullPointerException. The root must be a
   * LinearLayout, which the cast checks only on success.
   */
  @NonNull
  public static ItemAdViewpagerBinding bind(@NonNull View rootView) {
    ImageView ivAdd = rootView.findViewById(R.id.iv_add);
    if (ivAdd != null) {
      return new ItemAdViewpagerBinding((LinearLayout) rootView, ivAdd);
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(R.id.iv_add);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
