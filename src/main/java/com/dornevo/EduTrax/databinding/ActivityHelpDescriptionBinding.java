/*
 * Inflates or wraps the activity_help_description layout and resolves fifteen child views by id
 * into final public fields. These are text inputs with their TextInputLayout containers, a
 * Spinner, buttons, image views and text views. The static inflate overloads feed the root into
 * bind, which performs every lookup before calling the private constructor. An instance therefore
 * exists only when all fifteen views are present with the expected classes. Any absent id aborts
 * binding with a NullPointerException whose message carries that id's resource name.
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

public final class ActivityHelpDescriptionBinding implements ViewBinding {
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

  /**
   * filledTextFiel2d and filledTextField resolve different ids into separate fields, and both must
   * exist in the layout.
   */
  @NonNull
  public final TextInputLayout filledTextFiel2d;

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

  /**
   * spinnerLayout, spinnerValET and spinnerstudent are three separate required views of three
   * different classes, so all three ids must be present.
   */
  @NonNull
  public final TextInputEditText spinnerValET;

  @NonNull
  public final Spinner spinnerstudent;

  @NonNull
  public final TextInputEditText titleEdittext;

  /**
   * Private, so bind is the only way to build an instance. The sixteen parameters are the root
   * plus the fifteen views in lookup order.
   */
  private ActivityHelpDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton add, @NonNull ImageView banner, @NonNull Button cancel,
      @NonNull ImageButton cross, @NonNull TextInputEditText desc,
      @NonNull TextView descriptionTV, @NonNull TextInputLayout filledTextFiel2d,
      @NonNull TextInputLayout filledTextField, @NonNull ImageView imageview,
      @NonNull TextView screenshotTV, @NonNull Button send,
      @NonNull TextInputLayout spinnerLayout, @NonNull TextInputEditText spinnerValET,
      @NonNull Spinner spinnerstudent, @NonNull TextInputEditText titleEdittext) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.cancel = cancel;
    this.cross = cross;
    this.desc = desc;
    this.descriptionTV = descriptionTV;
    this.filledTextFiel2d = filledTextFiel2d;
    this.filledTextField = filledTextField;
    this.imageview = imageview;
    this.screenshotTV = screenshotTV;
    this.send = send;
    this.spinnerLayout = spinnerLayout;
    this.spinnerValET = spinnerValET;
    this.spinnerstudent = spinnerstudent;
    this.titleEdittext = titleEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the later addView call needs a
    // non-null parent, and any bind failure happens after the root is already attached.
    View root = inflater.inflate(R.layout.activity_help_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the listed order from add to titleEdittext. For example, if both desc and
      // send are missing, desc is reached first and is the one named in the exception.
      id = R.id.add;
      ImageButton add = (ImageButton) rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageButton cross = (ImageButton) rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.desc;
      // A view with id desc that is not a TextInputEditText throws ClassCastException here, not
      // the missing-view exception.
      TextInputEditText desc = (TextInputEditText) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = (TextView) rootView.findViewById(id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.filledTextFiel2d;
      TextInputLayout filledTextFiel2d = (TextInputLayout) rootView.findViewById(id);
      if (filledTextFiel2d == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = (TextInputLayout) rootView.findViewById(id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.screenshotTV;
      TextView screenshotTV = (TextView) rootView.findViewById(id);
      if (screenshotTV == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = (Button) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      TextInputLayout spinnerLayout = (TextInputLayout) rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerValET;
      TextInputEditText spinnerValET = (TextInputEditText) rootView.findViewById(id);
      if (spinnerValET == null) {
        break missingId;
      }

      id = R.id.spinnerstudent;
      Spinner spinnerstudent = (Spinner) rootView.findViewById(id);
      if (spinnerstudent == null) {
        break missingId;
      }

      id = R.id.titleEdittext;
      TextInputEditText titleEdittext = (TextInputEditText) rootView.findViewById(id);
      if (titleEdittext == null) {
        break missingId;
      }

      // All fifteen views were found. The cast requires rootView itself to be a RelativeLayout;
      // otherwise ClassCastException is thrown instead of NullPointerException.
      return new ActivityHelpDescriptionBinding((RelativeLayout) rootView, add, banner, cancel,
          cross, desc, descriptionTV, filledTextFiel2d, filledTextField, imageview, screenshotTV,
          send, spinnerLayout, spinnerValET, spinnerstudent, titleEdittext);
    }
    // id still holds the value assigned just before the failing lookup, and that value identifies
    // the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
