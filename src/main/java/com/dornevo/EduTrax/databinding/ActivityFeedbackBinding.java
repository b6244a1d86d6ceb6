/*
 * Inflates or wraps the activity_feedback layout and resolves eight child views by id into final
 * public fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which is the only path to the private constructor. bind either returns an instance with
 * every field set or throws, so a returned binding never holds a null view. The one-argument
 * inflate passes no parent and no attachment, leaving the caller to place the root obtained from
 * getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type from View
   * to RelativeLayout.
   */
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
  public final EditText desc;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView screenshotTV;

  @NonNull
  public final Button send;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton add,
      @NonNull ImageView banner, @NonNull Button cancel, @NonNull ImageButton cross,
      @NonNull EditText desc, @NonNull ImageView imageview, @NonNull TextView screenshotTV,
      @NonNull Button send) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.cancel = cancel;
    this.cross = cross;
    this.desc = desc;
    this.imageview = imageview;
    this.screenshotTV = screenshotTV;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params
    // here. Attachment, when requested, is a separate addView step, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. A view found with the wrong class
      // fails its cast with ClassCastException and never reaches the missing-id branch.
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
      EditText desc = (EditText) rootView.findViewById(id);
      if (desc == null) {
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

      // Reached only when all eight lookups succeeded. The cast requires rootView itself to be a
      // RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, add, banner, cancel, cross,
          desc, imageview, screenshotTV, send);
    }
    // id still holds the last value assigned before the break. For example, if add is present but
    // banner is absent, id equals R.id.banner and the message names banner's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
