/*
 * Collects typed references to the views of the homepage_recycler layout, including an
 * ImageBadgeView and two FontTextView widgets from outside libraries. Inflate builds the tree and
 * hands its root to bind. Bind looks up seven children by id in field order, takes layout straight
 * from the root, and passes all eight with the root to the private constructor. A missing id ends
 * the lookup with a NullPointerException naming it.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import info.androidhive.fontawesome.FontTextView;

import ru.nikartm.support.ImageBadgeView;

public final class HomepageRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ViewItem;

  @NonNull
  public final ImageBadgeView ibvIcon2;

  @NonNull
  public final FontTextView icon;

  @NonNull
  public final FontTextView icon1;

  @NonNull
  public final FrameLayout imageButton;

  /**
   * The same object as rootView, so layout and getRoot() return one view, and changes made through
   * either act on the root itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout one;

  private HomepageRecyclerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ViewItem,
      @NonNull ImageBadgeView ibvIcon2, @NonNull FontTextView icon, @NonNull FontTextView icon1,
      @NonNull FrameLayout imageButton, @NonNull LinearLayout layout, @NonNull TextView name,
      @NonNull RelativeLayout one) {
    this.rootView = rootView;
    this.ViewItem = ViewItem;
    this.ibvIcon2 = ibvIcon2;
    this.icon = icon;
    this.icon1 = icon1;
    this.imageButton = imageButton;
    this.layout = layout;
    this.name = name;
    this.one = one;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homepage_recycler, parent, false);
    // Parent must be non-null when attachToParent is true, since addView is called on it.
    // Attaching is never left to the inflater, so bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error message.
    int id;
    missingId: {
      id = R.id.ViewItem;
      LinearLayout ViewItem = rootView.findViewById(id);
      if (ViewItem == null) {
        break missingId;
      }

      id = R.id.ibv_icon2;
      // The result is assigned to ImageBadgeView, so a view of another class under ibv_icon2
      // throws ClassCastException rather than ending in the missing-id branch.
      ImageBadgeView ibvIcon2 = rootView.findViewById(id);
      if (ibvIcon2 == null) {
        break missingId;
      }

      id = R.id.icon;
      FontTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      FontTextView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.imageButton;
      FrameLayout imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      // Not looked up: the root itself is this view, so the value cannot be null and needs no
      // check, though the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one;
      RelativeLayout one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      // The root is cast again here for the root field; it is the same object already held in
      // layout.
      return new HomepageRecyclerBinding((LinearLayout) rootView, ViewItem, ibvIcon2, icon, icon1,
          imageButton, layout, name, one);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
