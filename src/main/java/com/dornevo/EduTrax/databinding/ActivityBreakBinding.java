/*
 * Turns the activity_break layout into an object whose final fields hold its six required child
 * views, so callers skip repeated ID lookups. Both inflate overloads build the view tree from
 * R.layout.activity_break and pass its root to bind. bind finds each child by ID in a fixed order
 * and either returns a fully filled instance or throws naming the first ID it could not find. The
 * root is kept privately and reached through getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityBreakBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout there, so a root of any other type fails
   * with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText desc;

  @NonNull
  public final Button send;

  @NonNull
  public final Chronometer simpleChronometer;

  @NonNull
  public final TextView tvBreak;

  /**
   * Private, so every instance comes from bind after all six children were found non-null.
   */
  private ActivityBreakBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull Button cancel, @NonNull EditText desc, @NonNull Button send,
      @NonNull Chronometer simpleChronometer, @NonNull TextView tvBreak) {
    this.rootView = rootView;
    this.banner = banner;
    this.cancel = cancel;
    this.desc = desc;
    this.send = send;
    this.simpleChronometer = simpleChronometer;
    this.tvBreak = tvBreak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout parameters from it, while attaching
    // waits for the explicit addView below.
    View root = inflater.inflate(R.layout.activity_break, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent works only together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. If banner is found but cancel is not,
   * id still holds R.id.cancel when the block is left, so the message names cancel and desc, send
   * and the rest are never looked up.
   */
  @NonNull
  public static ActivityBreakBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.simpleChronometer;
      Chronometer simpleChronometer = rootView.findViewById(id);
      if (simpleChronometer == null) {
        break missingId;
      }

      id = R.id.tvBreak;
      TextView tvBreak = rootView.findViewById(id);
      if (tvBreak == null) {
        break missingId;
      }

      return new ActivityBreakBinding((LinearLayout) rootView, banner, cancel, desc, send,
          simpleChronometer, tvBreak);
    }
    // getResourceName turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
