/*
 * Wraps the spinner_value layout, whose root is a TextView reachable only through getRoot(), since
 * no child fields are defined.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class SpinnerValueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerValueBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; getRoot() must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_value, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because attachToParent true calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerValueBinding bind(@NonNull View rootView) {
    // The annotation alone does not block null, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown unless rootView is a TextView.
    return new SpinnerValueBinding((TextView) rootView);
  }
}
