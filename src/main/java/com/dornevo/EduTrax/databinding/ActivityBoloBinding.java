/*
 * Binds activity_bolo to typed fields under a RelativeLayout root: the same twelve view ids that
 * ActivityAddPhotosBinding uses, plus a Spinner. inflate builds the layout, attaches it by hand
 * when asked, and passes the root to bind. bind checks all thirteen ids in field order, storing
 * each in id before its lookup. It leaves the labelled block on the first null result, so the
 * exception names that view. Only a fully populated binding is ever returned.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornevo.EduTrax.R;

public final class ActivityBoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton add;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageButton cross;

  @NonNull
  public final TextInputEditText desc;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView screenshotTV;

  @NonNull
  public final Button send;

  @NonNull
  public final TextInputLayout spinnerLayout;

  @NonNull
  public final TextInputEditText spinnerValET;

  /**
   * spinnerstudent is a platform Spinner, while spinnerValET is a text field; they are separate
   * views with separate ids.
   */
  @NonNull
  public final Spinner spinnerstudent;

  /**
   * Private; bind supplies all thirteen views after confirming each exists.
   */
  private ActivityBoloBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton add,
      @NonNull ImageView banner, @NonNull Button cancel, @NonNull ImageButton cross,
      @NonNull TextInputEditText desc, @NonNull TextView descriptionTV,
      @NonNull TextInputLayout filledTextField, @NonNull ImageView imageview,
      @NonNull TextView screenshotTV, @NonNull Button send,
      @NonNull TextInputLayout spinnerLayout, @NonNull TextInputEditText spinnerValET,
      @NonNull Spinner spinnerstudent) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.cancel = cancel;
    this.cross = cross;
    this.desc = desc;
    this.descriptionTV = descriptionTV;
    this.filledTextField = filledTextField;
    this.imageview = imageview;
    this.screenshotTV = screenshotTV;
    this.send = send;
    this.spinnerLayout = spinnerLayout;
    this.spinnerValET = spinnerValET;
    this.spinnerstudent = spinnerstudent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, for example for setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the layout root rather than parent, which is what
    // bind needs; parent still sizes the root's layout params.
    View root = inflater.inflate(R.layout.activity_bolo, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoloBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.add;
      // findViewById searches rootView and all its descendants, so a nested control is found; with
      // duplicate ids, whichever view the search meets first is bound.
      ImageButton add = rootView.findViewById(id);
      if (add == null) {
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

      id = R.id.cross;
      ImageButton cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.desc;
      TextInputEditText desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = rootView.findViewById(id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = rootView.findViewById(id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.screenshotTV;
      TextView screenshotTV = rootView.findViewById(id);
      if (screenshotTV == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      TextInputLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerValET;
      TextInputEditText spinnerValET = rootView.findViewById(id);
      if (spinnerValET == null) {
        break missingId;
      }

      // Checked last, after spinnerValET, so if both are missing the message names spinnerValET.
      id = R.id.spinnerstudent;
      Spinner spinnerstudent = rootView.findViewById(id);
      if (spinnerstudent == null) {
        break missingId;
      }

      // Throws ClassCastException if the top-level view of activity_bolo is not a RelativeLayout.
      return new ActivityBoloBinding((RelativeLayout) rootView, add, banner, cancel, cross, desc,
          descriptionTV, filledTextField, imageview, screenshotTV, send, spinnerLayout,
          spinnerValET, spinnerstudent);
    }
    // For example, a missing cancel button leaves id at R.id.cancel, and its full resource name
    // then follows the fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
