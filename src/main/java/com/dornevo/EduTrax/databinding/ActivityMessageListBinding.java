/*
 * Binds the activity_message_list layout, rooted at a RelativeLayout, to a banner image, an
 * extended floating action button and a RecyclerView. inflate produces the view tree, and bind
 * looks up the three ids in turn. It stops at the first absent one and throws a
 * NullPointerException that names it; otherwise the private constructor stores the views with the
 * cast root.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ExtendedFloatingActionButton extFab;

  @NonNull
  public final RecyclerView msgRecycler;

  private ActivityMessageListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull ExtendedFloatingActionButton extFab, @NonNull RecyclerView msgRecycler) {
    this.rootView = rootView;
    this.banner = banner;
    this.extFab = extFab;
    this.msgRecycler = msgRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is accepted when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.extFab;
      ExtendedFloatingActionButton extFab = rootView.findViewById(id);
      if (extFab == null) {
        break missingId;
      }

      id = R.id.msgRecycler;
      // If banner and extFab are present but msgRecycler is not, id is left at msgRecycler and the
      // thrown message names that resource.
      RecyclerView msgRecycler = rootView.findViewById(id);
      if (msgRecycler == null) {
        break missingId;
      }

      // rootView itself is never looked up by id; it only has to be a RelativeLayout.
      return new ActivityMessageListBinding((RelativeLayout) rootView, banner, extFab, msgRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
