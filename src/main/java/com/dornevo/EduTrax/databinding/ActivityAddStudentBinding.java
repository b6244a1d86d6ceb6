/*
 * Binds activity_add_student to typed fields under a LinearLayout root: a banner image, five
 * ExpandableCardView sections and a submit button. Callers either inflate it or wrap a root they
 * already have with bind, then reach every section through these final fields. bind checks the
 * seven ids in a fixed order and builds the binding only when all are present. The first missing
 * one becomes a NullPointerException whose message is that id's resource name.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alespero.expandablecardview.ExpandableCardView;
import com.dornevo.EduTrax.R;

public final class ActivityAddStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ExpandableCardView contectDetails;

  @NonNull
  public final ExpandableCardView demographics;

  @NonNull
  public final ExpandableCardView locationcard;

  @NonNull
  public final ExpandableCardView personalAttributes;

  @NonNull
  public final ExpandableCardView primaryContext;

  @NonNull
  public final Button submitBtn;

  /**
   * Private and fed only by bind, so none of the seven fields is ever null.
   */
  private ActivityAddStudentBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull ExpandableCardView contectDetails, @NonNull ExpandableCardView demographics,
      @NonNull ExpandableCardView locationcard, @NonNull ExpandableCardView personalAttributes,
      @NonNull ExpandableCardView primaryContext, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.banner = banner;
    this.contectDetails = contectDetails;
    this.demographics = demographics;
    this.locationcard = locationcard;
    this.personalAttributes = personalAttributes;
    this.primaryContext = primaryContext;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout_ attributes be applied against that
    // parent, while bind still receives the root itself.
    View root = inflater.inflate(R.layout.activity_add_student, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStudentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.contectDetails;
      ExpandableCardView contectDetails = rootView.findViewById(id);
      if (contectDetails == null) {
        break missingId;
      }

      id = R.id.demographics;
      ExpandableCardView demographics = rootView.findViewById(id);
      if (demographics == null) {
        break missingId;
      }

      id = R.id.locationcard;
      ExpandableCardView locationcard = rootView.findViewById(id);
      if (locationcard == null) {
        break missingId;
      }

      // The field is personalAttributes but the id looked up is R.id.personal_attributes, so the
      // layout must use that underscored id.
      id = R.id.personal_attributes;
      ExpandableCardView personalAttributes = rootView.findViewById(id);
      if (personalAttributes == null) {
        break missingId;
      }

      id = R.id.primaryContext;
      ExpandableCardView primaryContext = rootView.findViewById(id);
      if (primaryContext == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top-level view is a LinearLayout.
      return new ActivityAddStudentBinding((LinearLayout) rootView, banner, contectDetails,
          demographics, locationcard, personalAttributes, primaryContext, submitBtn);
    }
    // For example, with contectDetails absent the block stops before demographics, so id stays
    // R.id.contectDetails and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
