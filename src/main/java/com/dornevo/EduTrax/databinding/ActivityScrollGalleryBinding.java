/*
 * Binds the scroll gallery layout, whose ConstraintLayout root holds one ScrollGalleryView.
 * inflate loads the layout and hands the root to bind, which fails with a NullPointerException
 * naming the gallery id if that view is absent.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public final class ActivityScrollGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollGalleryView scrollGalleryView;

  private ActivityScrollGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollGalleryView scrollGalleryView) {
    this.rootView = rootView;
    this.scrollGalleryView = scrollGalleryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScrollGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, since the root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityScrollGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scroll_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScrollGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The id constant is scroll_gallery_view while the field is scrollGalleryView; renaming the
      // id in the layout changes this lookup.
      id = R.id.scroll_gallery_view;
      ScrollGalleryView scrollGalleryView = rootView.findViewById(id);
      if (scrollGalleryView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityScrollGalleryBinding((ConstraintLayout) rootView, scrollGalleryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
