/*
 * Binds the ack_dialog_layout views to typed final fields: a button, two text views and an edit
 * field. Both inflate overloads build the layout and pass its root to bind, which looks up every
 * child by id and returns a binding only when all four are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class AckDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ackButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final EditText msg;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private AckDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button ackButton,
      @NonNull TextView messageTextView, @NonNull EditText msg, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.ackButton = ackButton;
    this.messageTextView = messageTextView;
    this.msg = msg;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the parent only shapes the root's layout params, and any
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.ack_dialog_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AckDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ackButton;
      Button ackButton = rootView.findViewById(id);
      if (ackButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AckDialogLayoutBinding((LinearLayout) rootView, ackButton, messageTextView, msg,
          titleTextView);
    }
    // If msg alone is missing, id still holds R.id.msg, so the message ends with its full resource
    // name in the package:id/msg form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
