/*
 * Binds the send-email layout: a LinearLayout root with four images, a cancel button, a send
 * button, a description EditText and two TextViews. Both inflate overloads finish in bind, which
 * looks up the nine children in declaration order; an absent one stops the lookup and raises a
 * NullPointerException carrying its resource name, so every public field of a returned instance is
 * non-null.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivitySendEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView banner;

  /**
   * cancel is typed as AppCompatButton and send as plain Button, so the layout must provide views
   * assignable to these types under their ids.
   */
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final EditText desc;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView screenshotTV;

  @NonNull
  public final Button send;

  /**
   * Private; instances come only from bind, once all nine lookups have succeeded.
   */
  private ActivitySendEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView banner, @NonNull AppCompatButton cancel, @NonNull ImageView cross,
      @NonNull EditText desc, @NonNull TextView descriptionTV, @NonNull ImageView imageview,
      @NonNull TextView screenshotTV, @NonNull Button send) {
    this.rootView = rootView;
    this.add = add;
    this.banner = banner;
    this.cancel = cancel;
    this.cross = cross;
    this.desc = desc;
    this.descriptionTV = descriptionTV;
    this.imageview = imageview;
    this.screenshotTV = screenshotTV;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params; attachment happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Checks run add, banner, cancel, cross, desc, descriptionTV, imageview, screenshotTV, send;
    // if only screenshotTV is missing, the seven views before it are found and discarded before
    // the throw.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.desc;
      EditText desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = rootView.findViewById(id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.screenshotTV;
      TextView screenshotTV = rootView.findViewById(id);
      if (screenshotTV == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivitySendEmailBinding((LinearLayout) rootView, add, banner, cancel, cross, desc,
          descriptionTV, imageview, screenshotTV, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
