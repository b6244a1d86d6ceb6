/*
 * Gives typed access to the twelve views of the student_details layout, whose root is a
 * LinearLayout: four ImageViews, six TextInputEditTexts, a Spinner and a TextView. inflate creates
 * the tree and passes its root to bind. bind resolves each view by id and either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id it
 * could not find. The fields are final, so one instance stays tied to one view tree.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dornevo.EduTrax.R;

public final class StudentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextInputEditText dobEt;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputEditText genderEt;

  @NonNull
  public final Spinner genderSp;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextInputEditText lastNameEt;

  @NonNull
  public final TextInputEditText middlenameEt;

  @NonNull
  public final TextInputEditText roleNoEt;

  @NonNull
  public final TextView screenshotTV;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private StudentDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView banner, @NonNull ImageView cross, @NonNull TextInputEditText dobEt,
      @NonNull TextInputEditText firstNameEt, @NonNull TextInputEditText genderEt,
      @NonNull Spinner genderSp, @NonNull ImageView imageview, @NonNull TextInputEditText lastNameEt,
      @NonNull TextInputEditText middlenameEt, @NonNull TextInputEditText roleNoEt,
      @NonNull TextView screenshotTV) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.cross = cross;
    this.dobEt = dobEt;
    this.firstNameEt = firstNameEt;
    this.genderEt = genderEt;
    this.genderSp = genderSp;
    this.imageview = imageview;
    this.lastNameEt = lastNameEt;
    this.middlenameEt = middlenameEt;
    this.roleNoEt = roleNoEt;
    this.screenshotTV = screenshotTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static StudentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static StudentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false returns the layout's own root, with layout
    // parameters made for parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.student_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from add through banner and cross down to screenshotTV, so if both
   * add and cross are absent, the message names add.
   */
  @NonNull
  public static StudentDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // After any break, id holds the value assigned just before the failed lookup, which is why
    // every lookup stores its id there first.
    missingId: {
      id = R.id.add;
      ImageView add = (ImageView) rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = (ImageView) rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.dobEt;
      TextInputEditText dobEt = (TextInputEditText) rootView.findViewById(id);
      if (dobEt == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      TextInputEditText firstNameEt = (TextInputEditText) rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.genderEt;
      TextInputEditText genderEt = (TextInputEditText) rootView.findViewById(id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.genderSp;
      Spinner genderSp = (Spinner) rootView.findViewById(id);
      if (genderSp == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = (ImageView) rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      TextInputEditText lastNameEt = (TextInputEditText) rootView.findViewById(id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.middlenameEt;
      TextInputEditText middlenameEt = (TextInputEditText) rootView.findViewById(id);
      if (middlenameEt == null) {
        break missingId;
      }

      id = R.id.roleNoEt;
      TextInputEditText roleNoEt = (TextInputEditText) rootView.findViewById(id);
      if (roleNoEt == null) {
        break missingId;
      }

      id = R.id.screenshotTV;
      TextView screenshotTV = (TextView) rootView.findViewById(id);
      if (screenshotTV == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException
      // here even when every child was found.
      return new StudentDetailsBinding((LinearLayout) rootView, add, banner, cross, dobEt,
          firstNameEt, genderEt, genderSp, imageview, lastNameEt, middlenameEt, roleNoEt,
          screenshotTV);
    }
    // Converting the id to its resource name puts a readable identifier into the exception message
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
