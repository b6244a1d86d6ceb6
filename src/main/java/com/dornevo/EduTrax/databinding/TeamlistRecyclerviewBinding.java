/*
 * Binds the teamlist_recyclerview layout, whose LinearLayout root carries an ImageView found by
 * the imageBus id and a TextView found by the name id. busListItem is not searched for, because
 * bind uses the root itself for it, so busListItem and getRoot() return the same object. Instances
 * come only from inflate or bind, and bind throws a NullPointerException naming the first missing
 * id.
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

public final class TeamlistRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout busListItem;

  @NonNull
  public final ImageView imageBus;

  @NonNull
  public final TextView name;

  private TeamlistRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout busListItem, @NonNull ImageView imageBus, @NonNull TextView name) {
    this.rootView = rootView;
    this.busListItem = busListItem;
    this.imageBus = imageBus;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamlistRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since the true branch calls
   * addView on parent.
   */
  @NonNull
  public static TeamlistRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teamlist_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamlistRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    missingId: {
      // This step has no lookup and assigns no id, so it can never break out; a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view message.
      LinearLayout busListItem = (LinearLayout) rootView;

      // id is first assigned here, before any break can reach the message below, which Java's
      // definite-assignment rule requires for the read of id after the block.
      id = R.id.imageBus;
      ImageView imageBus = (ImageView) rootView.findViewById(id);
      if (imageBus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new TeamlistRecyclerviewBinding((LinearLayout) rootView, busListItem, imageBus, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
