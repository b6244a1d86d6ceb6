/*
 * Gives typed access to the four TextInputEditText fields and the Spinner of the
 * primery_contect_person_form layout under its LinearLayout root. Both inflate overloads end in
 * bind, which resolves every child by ID and throws if one is absent. So any instance holds all
 * five references, and because they are final they never change.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevo.EduTrax.R;

public final class PrimeryContectPersonFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText contectpersonEmailET;

  @NonNull
  public final TextInputEditText contectpersonNameET;

  @NonNull
  public final TextInputEditText contectpersonnoEt;

  @NonNull
  public final TextInputEditText relationEt;

  @NonNull
  public final Spinner relationSp;

  private PrimeryContectPersonFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText contectpersonEmailET, @NonNull TextInputEditText contectpersonNameET,
      @NonNull TextInputEditText contectpersonnoEt, @NonNull TextInputEditText relationEt,
      @NonNull Spinner relationSp) {
    this.rootView = rootView;
    this.contectpersonEmailET = contectpersonEmailET;
    this.contectpersonNameET = contectpersonNameET;
    this.contectpersonnoEt = contectpersonnoEt;
    this.relationEt = relationEt;
    this.relationSp = relationSp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimeryContectPersonFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimeryContectPersonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout parameters
    // that suit parent. It still returns the inflated root rather than parent, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.primery_contect_person_form, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimeryContectPersonFormBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextInputEditText contectpersonEmailET = rootView.findViewById(R.id.contectpersonEmailET);
      if (contectpersonEmailET == null) {
        id = R.id.contectpersonEmailET;
        break missingId;
      }

      TextInputEditText contectpersonNameET = rootView.findViewById(R.id.contectpersonNameET);
      if (contectpersonNameET == null) {
        id = R.id.contectpersonNameET;
        break missingId;
      }

      TextInputEditText contectpersonnoEt = rootView.findViewById(R.id.contectpersonnoEt);
      if (contectpersonnoEt == null) {
        id = R.id.contectpersonnoEt;
        break missingId;
      }

      TextInputEditText relationEt = rootView.findViewById(R.id.relationEt);
      if (relationEt == null) {
        id = R.id.relationEt;
        break missingId;
      }

      Spinner relationSp = rootView.findViewById(R.id.relationSp);
      if (relationSp == null) {
        id = R.id.relationSp;
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new PrimeryContectPersonFormBinding((LinearLayout) rootView, contectpersonEmailET,
          contectpersonNameET, contectpersonnoEt, relationEt, relationSp);
    }
    // Reached only through a break, so id holds the ID of the first null lookup. For example, a
    // root holding the four text fields but no relationSp reports relationSp's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
