/*
 * Turns the activity_emergency_settings layout into an object whose final fields hold its nine
 * required child views: an image plus four CheckBox and RelativeLayout pairs. The inflate
 * overloads build the tree from R.layout.activity_emergency_settings and pass the root to bind.
 * bind looks up each child by ID in a fixed order and either returns a filled instance or throws
 * naming the first missing ID. Field names match the IDs letter for letter, including the
 * lower-case Rl in childLocationambulanceRl against RL in the others, so renaming an ID in the
 * layout needs the matching field and lookup changed here. The LinearLayout root stays private
 * behind getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityEmergencySettingsBinding implements ViewBinding {
  /**
   * The root bind received; the cast there rejects any root that is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * Each CheckBox sits beside a RelativeLayout with the same prefix, but bind finds them as
   * separate IDs. One can exist without the other, and the missing one alone triggers the
   * exception.
   */
  @NonNull
  public final CheckBox childLocationFireCb;

  @NonNull
  public final RelativeLayout childLocationFireRL;

  @NonNull
  public final CheckBox childLocationPoliceCb;

  @NonNull
  public final RelativeLayout childLocationPoliceRL;

  @NonNull
  public final CheckBox childLocationambulanceCb;

  @NonNull
  public final RelativeLayout childLocationambulanceRl;

  @NonNull
  public final CheckBox myLocationCb;

  @NonNull
  public final RelativeLayout myLocationRL;

  /**
   * Private, so every instance comes from bind with all nine children non-null.
   */
  private ActivityEmergencySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView banner, @NonNull CheckBox childLocationFireCb,
      @NonNull RelativeLayout childLocationFireRL, @NonNull CheckBox childLocationPoliceCb,
      @NonNull RelativeLayout childLocationPoliceRL, @NonNull CheckBox childLocationambulanceCb,
      @NonNull RelativeLayout childLocationambulanceRl, @NonNull CheckBox myLocationCb,
      @NonNull RelativeLayout myLocationRL) {
    this.rootView = rootView;
    this.banner = banner;
    this.childLocationFireCb = childLocationFireCb;
    this.childLocationFireRL = childLocationFireRL;
    this.childLocationPoliceCb = childLocationPoliceCb;
    this.childLocationPoliceRL = childLocationPoliceRL;
    this.childLocationambulanceCb = childLocationambulanceCb;
    this.childLocationambulanceRl = childLocationambulanceRl;
    this.myLocationCb = myLocationCb;
    this.myLocationRL = myLocationRL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityEmergencySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_emergency_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in declaration order and stop at the first null. With myLocationCb and
   * myLocationRL both absent, id holds R.id.myLocationCb when the block is left, so only that ID
   * appears in the message.
   */
  @NonNull
  public static ActivityEmergencySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.childLocationFireCb;
      CheckBox childLocationFireCb = rootView.findViewById(id);
      if (childLocationFireCb == null) {
        break missingId;
      }

      id = R.id.childLocationFireRL;
      RelativeLayout childLocationFireRL = rootView.findViewById(id);
      if (childLocationFireRL == null) {
        break missingId;
      }

      id = R.id.childLocationPoliceCb;
      CheckBox childLocationPoliceCb = rootView.findViewById(id);
      if (childLocationPoliceCb == null) {
        break missingId;
      }

      id = R.id.childLocationPoliceRL;
      RelativeLayout childLocationPoliceRL = rootView.findViewById(id);
      if (childLocationPoliceRL == null) {
        break missingId;
      }

      id = R.id.childLocationambulanceCb;
      CheckBox childLocationambulanceCb = rootView.findViewById(id);
      if (childLocationambulanceCb == null) {
        break missingId;
      }

      id = R.id.childLocationambulanceRl;
      RelativeLayout childLocationambulanceRl = rootView.findViewById(id);
      if (childLocationambulanceRl == null) {
        break missingId;
      }

      id = R.id.myLocationCb;
      CheckBox myLocationCb = rootView.findViewById(id);
      if (myLocationCb == null) {
        break missingId;
      }

      id = R.id.myLocationRL;
      RelativeLayout myLocationRL = rootView.findViewById(id);
      if (myLocationRL == null) {
        break missingId;
      }

      return new ActivityEmergencySettingsBinding((LinearLayout) rootView, banner,
          childLocationFireCb, childLocationFireRL, childLocationPoliceCb, childLocationPoliceRL,
          childLocationambulanceCb, childLocationambulanceRl, myLocationCb, myLocationRL);
    }
    // getResourceName turns the int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
