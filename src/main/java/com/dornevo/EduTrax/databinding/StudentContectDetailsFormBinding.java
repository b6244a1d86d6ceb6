/*
 * Holds direct references to the fourteen views of the student_contect_details_form layout, whose
 * root is a LinearLayout, so callers can use fields instead of repeated findViewById calls.
 * Callers get an instance only through inflate or bind. inflate builds the view tree and hands its
 * root to bind. bind looks up every view by id, then either passes them all to the private
 * constructor or throws a NullPointerException naming the first id it could not find. The fields
 * are final, so one instance stays tied to one view tree.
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

public final class StudentContectDetailsFormBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText addressEt;

  @NonNull
  public final TextInputEditText busStopEt;

  @NonNull
  public final Spinner busStopSp;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final TextInputEditText contectnoEt;

  @NonNull
  public final TextInputEditText countryEt;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputEditText ltAddressEt;

  @NonNull
  public final TextInputEditText stateEt;

  @NonNull
  public final TextInputEditText studentShiftDropEt;

  @NonNull
  public final Spinner studentShiftDropSp;

  @NonNull
  public final TextInputEditText studentShiftPickupEt;

  @NonNull
  public final Spinner studentShiftPickupSp;

  @NonNull
  public final TextInputEditText zipEt;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * non-null; the constructor only stores its arguments.
   */
  private StudentContectDetailsFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText addressEt, @NonNull TextInputEditText busStopEt,
      @NonNull Spinner busStopSp, @NonNull TextInputEditText cityEt,
      @NonNull TextInputEditText contectnoEt, @NonNull TextInputEditText countryEt,
      @NonNull TextInputEditText emailEt, @NonNull TextInputEditText ltAddressEt,
      @NonNull TextInputEditText stateEt, @NonNull TextInputEditText studentShiftDropEt,
      @NonNull Spinner studentShiftDropSp, @NonNull TextInputEditText studentShiftPickupEt,
      @NonNull Spinner studentShiftPickupSp, @NonNull TextInputEditText zipEt) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.busStopEt = busStopEt;
    this.busStopSp = busStopSp;
    this.cityEt = cityEt;
    this.contectnoEt = contectnoEt;
    this.countryEt = countryEt;
    this.emailEt = emailEt;
    this.ltAddressEt = ltAddressEt;
    this.stateEt = stateEt;
    this.studentShiftDropEt = studentShiftDropEt;
    this.studentShiftDropSp = studentShiftDropSp;
    this.studentShiftPickupEt = studentShiftPickupEt;
    this.studentShiftPickupSp = studentShiftPickupSp;
    this.zipEt = zipEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static StudentContectDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static StudentContectDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout parameters suited
    // to parent while leaving attachment to the next step; inflate then returns the layout root
    // rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.student_contect_details_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the cast in the return throws
   * ClassCastException; each lookup searches rootView and its descendants.
   */
  @NonNull
  public static StudentContectDetailsFormBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported.
    int id;
    // Every lookup first stores its id, so after a break id names the view that was not found; for
    // example, if addressEt and busStopEt resolve but busStopSp does not, id is R.id.busStopSp
    // when control leaves the block.
    missingId: {
      id = R.id.addressEt;
      TextInputEditText addressEt = (TextInputEditText) rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.busStopEt;
      TextInputEditText busStopEt = (TextInputEditText) rootView.findViewById(id);
      if (busStopEt == null) {
        break missingId;
      }

      id = R.id.busStopSp;
      Spinner busStopSp = (Spinner) rootView.findViewById(id);
      if (busStopSp == null) {
        break missingId;
      }

      id = R.id.cityEt;
      TextInputEditText cityEt = (TextInputEditText) rootView.findViewById(id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.contectnoEt;
      TextInputEditText contectnoEt = (TextInputEditText) rootView.findViewById(id);
      if (contectnoEt == null) {
        break missingId;
      }

      id = R.id.countryEt;
      TextInputEditText countryEt = (TextInputEditText) rootView.findViewById(id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.emailEt;
      TextInputEditText emailEt = (TextInputEditText) rootView.findViewById(id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.ltAddressEt;
      TextInputEditText ltAddressEt = (TextInputEditText) rootView.findViewById(id);
      if (ltAddressEt == null) {
        break missingId;
      }

      id = R.id.stateEt;
      TextInputEditText stateEt = (TextInputEditText) rootView.findViewById(id);
      if (stateEt == null) {
        break missingId;
      }

      id = R.id.studentShiftDropEt;
      TextInputEditText studentShiftDropEt = (TextInputEditText) rootView.findViewById(id);
      if (studentShiftDropEt == null) {
        break missingId;
      }

      id = R.id.studentShiftDropSp;
      Spinner studentShiftDropSp = (Spinner) rootView.findViewById(id);
      if (studentShiftDropSp == null) {
        break missingId;
      }

      id = R.id.studentShiftPickupEt;
      TextInputEditText studentShiftPickupEt = (TextInputEditText) rootView.findViewById(id);
      if (studentShiftPickupEt == null) {
        break missingId;
      }

      id = R.id.studentShiftPickupSp;
      Spinner studentShiftPickupSp = (Spinner) rootView.findViewById(id);
      if (studentShiftPickupSp == null) {
        break missingId;
      }

      id = R.id.zipEt;
      TextInputEditText zipEt = (TextInputEditText) rootView.findViewById(id);
      if (zipEt == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, which is what allows the fields
      // to be declared @NonNull.
      return new StudentContectDetailsFormBinding((LinearLayout) rootView, addressEt, busStopEt,
          busStopSp, cityEt, contectnoEt, countryEt, emailEt, ltAddressEt, stateEt,
          studentShiftDropEt, studentShiftDropSp, studentShiftPickupEt, studentShiftPickupSp, zipEt);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the absent view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
