/*
 * Binds the activity_profile layout, rooted at a LinearLayout, to typed references for its
 * buttons, text inputs, two nested layouts, a ProfileImageCropper and two CircleImageView
 * instances. inflate builds the tree and passes its root to bind. bind resolves thirteen ids in a
 * fixed order, then casts the root as the first constructor argument. The first absent id ends the
 * lookups and is reported by resource name in a NullPointerException, so no partly filled holder
 * is returned. Views from the image-cropping and circle-image libraries are found the same way as
 * platform widgets, as ordinary View subclasses.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mxp.profileimagecropper.ProfileImageCropper;
import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button SendUpdateProfile;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancel;

  /**
   * A CircleImageView like userImage; the two fields come from different ids, changeProfileImage
   * and user_image.
   */
  @NonNull
  public final CircleImageView changeProfileImage;

  @NonNull
  public final Button cropDone;

  @NonNull
  public final EditText emailid;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Distinct from mainLayout: it has a different id and is a RelativeLayout rather than a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout mainlayout2;

  @NonNull
  public final EditText mobileNumberEt;

  @NonNull
  public final ProfileImageCropper profileImage;

  /**
   * Bound from the id user_image; the field name is its camel-cased form.
   */
  @NonNull
  public final CircleImageView userImage;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button SendUpdateProfile, @NonNull ImageView banner, @NonNull Button cancel,
      @NonNull CircleImageView changeProfileImage, @NonNull Button cropDone,
      @NonNull EditText emailid, @NonNull EditText firstNameEt, @NonNull EditText lastNameEt,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout mainlayout2,
      @NonNull EditText mobileNumberEt, @NonNull ProfileImageCropper profileImage,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.SendUpdateProfile = SendUpdateProfile;
    this.banner = banner;
    this.cancel = cancel;
    this.changeProfileImage = changeProfileImage;
    this.cropDone = cropDone;
    this.emailid = emailid;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.mainLayout = mainLayout;
    this.mainlayout2 = mainlayout2;
    this.mobileNumberEt = mobileNumberEt;
    this.profileImage = profileImage;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's LinearLayout root even when
    // a parent is given; bind casts that root later.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.SendUpdateProfile;
      Button SendUpdateProfile = rootView.findViewById(id);
      if (SendUpdateProfile == null) {
        break missingId;
      }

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

      id = R.id.changeProfileImage;
      CircleImageView changeProfileImage = rootView.findViewById(id);
      if (changeProfileImage == null) {
        break missingId;
      }

      id = R.id.cropDone;
      Button cropDone = rootView.findViewById(id);
      if (cropDone == null) {
        break missingId;
      }

      id = R.id.emailid;
      EditText emailid = rootView.findViewById(id);
      if (emailid == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = rootView.findViewById(id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainlayout2;
      RelativeLayout mainlayout2 = rootView.findViewById(id);
      if (mainlayout2 == null) {
        break missingId;
      }

      id = R.id.mobileNumberEt;
      EditText mobileNumberEt = rootView.findViewById(id);
      if (mobileNumberEt == null) {
        break missingId;
      }

      // The ProfileImageCropper is looked up like any other view; a view with this id but of
      // another type fails with ClassCastException on assignment.
      id = R.id.profileImage;
      ProfileImageCropper profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      // The only lookup here whose id differs from its variable name, so a missing view is
      // reported as user_image, not userImage.
      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // Fourteen arguments in constructor order; the root is cast here, after all thirteen lookups
      // succeed.
      return new ActivityProfileBinding((LinearLayout) rootView, SendUpdateProfile, banner, cancel,
          changeProfileImage, cropDone, emailid, firstNameEt, lastNameEt, mainLayout, mainlayout2,
          mobileNumberEt, profileImage, userImage);
    }
    // For example, with cancel absent but SendUpdateProfile and banner present, id holds cancel's
    // id and the message ends in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
