/*
 * Turns the activity_class layout into an object whose final fields hold its three required child
 * views: an image, a RecyclerView and a text view. The inflate overloads build the tree from
 * R.layout.activity_class and pass the root to bind. bind looks up each child by ID in that order
 * and returns an instance only if all three exist; otherwise it throws naming the first missing
 * ID.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityClassBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it to RelativeLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final TextView txtNoData;

  private ActivityClassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView recyclerViewClass, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerViewClass = recyclerViewClass;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_class, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If recyclerViewClass is missing, id holds R.id.recyclerViewClass when the block is left, and
   * txtNoData is never looked up.
   */
  @NonNull
  public static ActivityClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recyclerViewClass;
      RecyclerView recyclerViewClass = rootView.findViewById(id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(id);
      if (txtNoData == null) {
        break missingId;
      }

      return new ActivityClassBinding((RelativeLayout) rootView, banner, recyclerViewClass,
          txtNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
