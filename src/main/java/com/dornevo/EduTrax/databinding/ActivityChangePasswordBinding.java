/*
 * Turns the activity_change_password layout into an object whose final fields hold its six
 * required child views: an image, three edit texts and two buttons. The inflate overloads build
 * the tree from R.layout.activity_change_password and hand the root to bind. bind finds each child
 * by ID in a fixed order and either returns a filled instance or throws for the first ID it cannot
 * find. The LinearLayout root stays private behind getRoot.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The root passed to bind; a root that is not a LinearLayout fails the cast there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText newPassEt;

  @NonNull
  public final EditText oldPassEt;

  @NonNull
  public final EditText repeatPassEt;

  @NonNull
  public final Button updateBtn;

  /**
   * Only bind calls this, after checking all six views non-null.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull Button cancelBtn, @NonNull EditText newPassEt, @NonNull EditText oldPassEt,
      @NonNull EditText repeatPassEt, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.banner = banner;
    this.cancelBtn = cancelBtn;
    this.newPassEt = newPassEt;
    this.oldPassEt = oldPassEt;
    this.repeatPassEt = repeatPassEt;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root is detached.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups sets which ID is reported. If oldPassEt and updateBtn are both absent,
   * the search stops at oldPassEt and the message names it alone.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.newPassEt;
      EditText newPassEt = rootView.findViewById(id);
      if (newPassEt == null) {
        break missingId;
      }

      id = R.id.oldPassEt;
      EditText oldPassEt = rootView.findViewById(id);
      if (oldPassEt == null) {
        break missingId;
      }

      id = R.id.repeatPassEt;
      EditText repeatPassEt = rootView.findViewById(id);
      if (repeatPassEt == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      // Each field gets the view found under the ID of the same name.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, banner, cancelBtn,
          newPassEt, oldPassEt, repeatPassEt, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives "package:type/entry", e.g. "Missing required view with ID:
    // com.dornevo.EduTrax:id/oldPassEt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
