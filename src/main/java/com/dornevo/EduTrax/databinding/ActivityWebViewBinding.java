/*
 * Binds the activity_web_view layout, a RelativeLayout root with a banner image, a WebView named
 * desc and a ProgressBar named pbar. Either inflate overload builds the tree and delegates to
 * bind. bind resolves the three views in order and throws on the first one missing.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * A full WebView, so any page loading and its settings are left to the caller through this
   * reference.
   */
  @NonNull
  public final WebView desc;

  @NonNull
  public final ProgressBar pbar;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull WebView desc, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.desc = desc;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three null checks exits with id set to that view, which the code
    // after the block turns into the exception message.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.desc;
      WebView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // Only constructed once banner, desc and pbar are all non-null; a non-RelativeLayout root
      // fails at the cast.
      return new ActivityWebViewBinding((RelativeLayout) rootView, banner, desc, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
