/*
 * Binds the activity_vehicle_sanitization layout, a LinearLayout root with a button, a banner
 * image, two text views and a material TextInputEditText. Inflation goes through bind, which
 * resolves the five children in a fixed order. The binding is created only when every child
 * exists. Otherwise bind throws a NullPointerException carrying the resource name of the first one
 * missing.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevo.EduTrax.R;

public final class ActivityVehicleSanitizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView date;

  /**
   * A material-components text input field; its text is reached through the usual EditText
   * getText.
   */
  @NonNull
  public final TextInputEditText sanitization;

  @NonNull
  public final TextView time;

  private ActivityVehicleSanitizationBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull ImageView banner, @NonNull TextView date,
      @NonNull TextInputEditText sanitization, @NonNull TextView time) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.banner = banner;
    this.date = date;
    this.sanitization = sanitization;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSanitizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSanitizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but not attached; attachment happens only
    // when asked for, and then the parent must not be null.
    View root = inflater.inflate(R.layout.activity_vehicle_sanitization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSanitizationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up; after a break it identifies the missing one, e.g.
    // R.id.date when addButton and banner exist but date does not.
    missingId: {
      id = R.id.addButton;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.sanitization;
      // findViewById is generic here, so a view with this id but another type would fail with
      // ClassCastException rather than a null result.
      TextInputEditText sanitization = rootView.findViewById(id);
      if (sanitization == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only with all five children present; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityVehicleSanitizationBinding((LinearLayout) rootView, addButton, banner, date,
          sanitization, time);
    }
    // Converts the numeric id into a readable name so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
