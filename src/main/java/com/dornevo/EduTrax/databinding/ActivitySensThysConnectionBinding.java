/*
 * Binds the connection screen layout: a RelativeLayout root with an auto-connect SwitchCompat, a
 * banner image, a connect button, an inventory label and Material switch, and the TextViews jj,
 * status, statusTextView, tagTextView and vehicleID. Each inflate overload loads the layout and
 * calls bind; bind resolves the ten children by id in declaration order and, at the first one not
 * found, throws a NullPointerException with that resource name, so no partly filled binding is
 * returned.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dornevo.EduTrax.R;

public final class ActivitySensThysConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat while inventorySwitch is a Material SwitchMaterial; each
   * lookup assigns to its declared type, so the layout must use compatible classes for these ids.
   */
  @NonNull
  public final SwitchCompat autoconnect;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final TextView inventoryLabel;

  @NonNull
  public final SwitchMaterial inventorySwitch;

  @NonNull
  public final TextView jj;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView vehicleID;

  /**
   * Private; only bind calls it, after all ten views were found.
   */
  private ActivitySensThysConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat autoconnect, @NonNull ImageView banner,
      @NonNull Button connectButton, @NonNull TextView inventoryLabel,
      @NonNull SwitchMaterial inventorySwitch, @NonNull TextView jj, @NonNull TextView status,
      @NonNull TextView statusTextView, @NonNull TextView tagTextView,
      @NonNull TextView vehicleID) {
    this.rootView = rootView;
    this.autoconnect = autoconnect;
    this.banner = banner;
    this.connectButton = connectButton;
    this.inventoryLabel = inventoryLabel;
    this.inventorySwitch = inventorySwitch;
    this.jj = jj;
    this.status = status;
    this.statusTextView = statusTextView;
    this.tagTextView = tagTextView;
    this.vehicleID = vehicleID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensThysConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached: no parent, and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensThysConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is done separately below, so a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sens_thys_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensThysConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order is autoconnect, banner, connectButton, inventoryLabel, inventorySwitch, jj, status,
    // statusTextView, tagTextView, vehicleID; if both inventorySwitch and vehicleID are absent,
    // only the inventorySwitch id is reported.
    missingId: {
      id = R.id.autoconnect;
      SwitchCompat autoconnect = rootView.findViewById(id);
      if (autoconnect == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.connectButton;
      Button connectButton = rootView.findViewById(id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.inventoryLabel;
      TextView inventoryLabel = rootView.findViewById(id);
      if (inventoryLabel == null) {
        break missingId;
      }

      id = R.id.inventorySwitch;
      SwitchMaterial inventorySwitch = rootView.findViewById(id);
      if (inventorySwitch == null) {
        break missingId;
      }

      id = R.id.jj;
      TextView jj = rootView.findViewById(id);
      if (jj == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = rootView.findViewById(id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.vehicleID;
      TextView vehicleID = rootView.findViewById(id);
      if (vehicleID == null) {
        break missingId;
      }

      // A root other than RelativeLayout makes this cast throw ClassCastException.
      return new ActivitySensThysConnectionBinding((RelativeLayout) rootView, autoconnect, banner,
          connectButton, inventoryLabel, inventorySwitch, jj, status, statusTextView, tagTextView,
          vehicleID);
    }
    // Reached only through a break, with id holding the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
