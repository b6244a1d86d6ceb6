/*
 * Turns the activity_broadcast layout into an object with final fields for its eight required
 * child views: an image, two buttons, an edit text, a spinner and three text views. The inflate
 * overloads build the tree from R.layout.activity_broadcast and pass its root to bind. bind looks
 * up each child by ID in declaration order and returns an instance only when all eight exist;
 * otherwise it throws naming the first missing ID. The RelativeLayout root is held privately and
 * reached through getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityBroadcastBinding implements ViewBinding {
  /**
   * Same object bind received; the cast there rejects a root that is not a RelativeLayout with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final Spinner routelist;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView stoplist;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private, so instances only come from bind, where each argument was checked non-null.
   */
  private ActivityBroadcastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull Button cancel, @NonNull EditText descriptionEt, @NonNull Spinner routelist,
      @NonNull Button send, @NonNull TextView stoplist, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.banner = banner;
    this.cancel = cancel;
    this.descriptionEt = descriptionEt;
    this.routelist = routelist;
    this.send = send;
    this.stoplist = stoplist;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always handed false; the parent only supplies layout parameters, and
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_broadcast, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. With descriptionEt and tv2 both absent, id holds
   * R.id.descriptionEt when the block is left, so only that ID is reported and routelist through
   * tv2 are never searched.
   */
  @NonNull
  public static ActivityBroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      EditText descriptionEt = rootView.findViewById(id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.routelist;
      Spinner routelist = rootView.findViewById(id);
      if (routelist == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.stoplist;
      TextView stoplist = rootView.findViewById(id);
      if (stoplist == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ActivityBroadcastBinding((RelativeLayout) rootView, banner, cancel, descriptionEt,
          routelist, send, stoplist, tv1, tv2);
    }
    // The int ID is turned into its resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
