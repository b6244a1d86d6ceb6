/*
 * Binds the set-radius layout: a RelativeLayout root holding a save button, a SeekBar, two
 * Spinners, three TextViews and an AppCompat Toolbar. Either inflate overload loads the layout and
 * calls bind, which checks the eight children by id in declaration order and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivitySetRadiusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnsave;

  @NonNull
  public final SeekBar seekDistanceBar;

  @NonNull
  public final Spinner spinnerstop;

  @NonNull
  public final Spinner spinnerstudent;

  @NonNull
  public final TextView textft;

  @NonNull
  public final TextView textmi;

  @NonNull
  public final TextView textviewSpinner;

  /**
   * AppCompat Toolbar rather than the platform android.widget.Toolbar; the view under this id must
   * be assignable to the AppCompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so bind is the only way to build an instance, after all eight lookups succeed.
   */
  private ActivitySetRadiusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnsave,
      @NonNull SeekBar seekDistanceBar, @NonNull Spinner spinnerstop,
      @NonNull Spinner spinnerstudent, @NonNull TextView textft, @NonNull TextView textmi,
      @NonNull TextView textviewSpinner, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnsave = btnsave;
    this.seekDistanceBar = seekDistanceBar;
    this.spinnerstop = spinnerstop;
    this.spinnerstudent = spinnerstudent;
    this.textft = textft;
    this.textmi = textmi;
    this.textviewSpinner = textviewSpinner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetRadiusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params matching that container; the explicit addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_radius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetRadiusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id still naming it; if spinnerstudent is missing,
    // btnsave, seekDistanceBar and spinnerstop were already found and the message names
    // spinnerstudent.
    missingId: {
      id = R.id.btnsave;
      Button btnsave = rootView.findViewById(id);
      if (btnsave == null) {
        break missingId;
      }

      id = R.id.seekDistanceBar;
      SeekBar seekDistanceBar = rootView.findViewById(id);
      if (seekDistanceBar == null) {
        break missingId;
      }

      id = R.id.spinnerstop;
      Spinner spinnerstop = rootView.findViewById(id);
      if (spinnerstop == null) {
        break missingId;
      }

      id = R.id.spinnerstudent;
      Spinner spinnerstudent = rootView.findViewById(id);
      if (spinnerstudent == null) {
        break missingId;
      }

      id = R.id.textft;
      TextView textft = rootView.findViewById(id);
      if (textft == null) {
        break missingId;
      }

      id = R.id.textmi;
      TextView textmi = rootView.findViewById(id);
      if (textmi == null) {
        break missingId;
      }

      id = R.id.textviewSpinner;
      TextView textviewSpinner = rootView.findViewById(id);
      if (textviewSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySetRadiusBinding((RelativeLayout) rootView, btnsave, seekDistanceBar,
          spinnerstop, spinnerstudent, textft, textmi, textviewSpinner, toolbar);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
