/*
 * Binds the settings screen's layout, R.layout.activity_setting, to typed references for its
 * LinearLayout root and fourteen child views. inflate builds the view tree and passes it to bind,
 * which finds each child and hands them all to the private constructor. Because bind is the only
 * way to build an instance, every public field holds a non-null view from one tree. An incomplete
 * tree ends in a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the bound view to LinearLayout
   * before it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout about;

  @NonNull
  public final RelativeLayout automaticFeature;

  @NonNull
  public final SwitchCompat automaticFeatureSwitch;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RelativeLayout changePassword;

  @NonNull
  public final RelativeLayout connectionActivity;

  @NonNull
  public final RelativeLayout dashcam;

  @NonNull
  public final RelativeLayout emergencySettings;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final CircleImageView imageview5;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout opportunity;

  @NonNull
  public final RelativeLayout profile;

  @NonNull
  public final TextView signout;

  /**
   * Private, so bind is the only caller; the constructor checks nothing and relies on bind having
   * already rejected nulls.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout about,
      @NonNull RelativeLayout automaticFeature, @NonNull SwitchCompat automaticFeatureSwitch,
      @NonNull ImageView banner, @NonNull RelativeLayout changePassword,
      @NonNull RelativeLayout connectionActivity, @NonNull RelativeLayout dashcam,
      @NonNull RelativeLayout emergencySettings, @NonNull RelativeLayout feedback,
      @NonNull CircleImageView imageview5, @NonNull TextView name,
      @NonNull RelativeLayout opportunity, @NonNull RelativeLayout profile,
      @NonNull TextView signout) {
    this.rootView = rootView;
    this.about = about;
    this.automaticFeature = automaticFeature;
    this.automaticFeatureSwitch = automaticFeatureSwitch;
    this.banner = banner;
    this.changePassword = changePassword;
    this.connectionActivity = connectionActivity;
    this.dashcam = dashcam;
    this.emergencySettings = emergencySettings;
    this.feedback = feedback;
    this.imageview5 = imageview5;
    this.name = name;
    this.opportunity = opportunity;
    this.profile = profile;
    this.signout = signout;
  }

  /**
   * Returns the view bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams and the
   * root stays unattached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true inflate would
    // return the parent and bind would search and cast the wrong view. The parent here only
    // supplies LayoutParams; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent is @Nullable but is not checked, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and its generic result is cast to each
   * local's type on assignment. A view with the right id but another class therefore throws
   * ClassCastException instead of taking the break.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path on the first missing view.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed; the check
    // order decides which id is reported when several are missing.
    missingId: {
      id = R.id.about;
      RelativeLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.automaticFeature;
      RelativeLayout automaticFeature = rootView.findViewById(id);
      if (automaticFeature == null) {
        break missingId;
      }

      id = R.id.automaticFeatureSwitch;
      SwitchCompat automaticFeatureSwitch = rootView.findViewById(id);
      if (automaticFeatureSwitch == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.changePassword;
      RelativeLayout changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.connectionActivity;
      RelativeLayout connectionActivity = rootView.findViewById(id);
      if (connectionActivity == null) {
        break missingId;
      }

      id = R.id.dashcam;
      RelativeLayout dashcam = rootView.findViewById(id);
      if (dashcam == null) {
        break missingId;
      }

      id = R.id.emergencySettings;
      RelativeLayout emergencySettings = rootView.findViewById(id);
      if (emergencySettings == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.imageview5;
      CircleImageView imageview5 = rootView.findViewById(id);
      if (imageview5 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opportunity;
      RelativeLayout opportunity = rootView.findViewById(id);
      if (opportunity == null) {
        break missingId;
      }

      id = R.id.profile;
      RelativeLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.signout;
      TextView signout = rootView.findViewById(id);
      if (signout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups pass, so a root of another
      // class fails here with ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, about, automaticFeature,
          automaticFeatureSwitch, banner, changePassword, connectionActivity, dashcam,
          emergencySettings, feedback, imageview5, name, opportunity, profile, signout);
    }
    // getResourceName yields the "package:type/entry" form, e.g.
    // "com.dornevo.EduTrax:id/about". It throws Resources.NotFoundException for an unknown
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing signout view, for example, reports "Missing required view with ID:
    // com.dornevo.EduTrax:id/signout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
