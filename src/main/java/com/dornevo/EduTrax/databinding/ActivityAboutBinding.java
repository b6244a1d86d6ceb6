/*
 * Gives typed access to the activity_about layout: a banner image, three RelativeLayout rows and a
 * text view. inflate creates the layout and forwards the root to bind, and bind can also wrap a
 * root inflated elsewhere. bind checks the five ids in field order and stops at the first one
 * absent, so a layout missing both privacyPolicy and versiontxt reports privacyPolicy.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final RelativeLayout termsConditiontv;

  @NonNull
  public final RelativeLayout version;

  @NonNull
  public final TextView versiontxt;

  /**
   * Reached only through bind, so every field is non-null once a binding exists.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RelativeLayout privacyPolicy, @NonNull RelativeLayout termsConditiontv,
      @NonNull RelativeLayout version, @NonNull TextView versiontxt) {
    this.rootView = rootView;
    this.banner = banner;
    this.privacyPolicy = privacyPolicy;
    this.termsConditiontv = termsConditiontv;
    this.version = version;
    this.versiontxt = versiontxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing parent here only lets the root take layout
    // params that match it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      RelativeLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsConditiontv;
      RelativeLayout termsConditiontv = rootView.findViewById(id);
      if (termsConditiontv == null) {
        break missingId;
      }

      id = R.id.version;
      RelativeLayout version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // versiontxt is the last check, so reaching the constructor means all five lookups
      // succeeded.
      id = R.id.versiontxt;
      TextView versiontxt = rootView.findViewById(id);
      if (versiontxt == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, banner, privacyPolicy,
          termsConditiontv, version, versiontxt);
    }
    // The failed id is turned into its resource name to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
