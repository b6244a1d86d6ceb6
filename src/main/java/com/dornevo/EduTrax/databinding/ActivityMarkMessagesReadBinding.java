/*
 * Binds the activity_mark_messages_read layout, rooted at a LinearLayout, to typed references for
 * a banner image, four TextInputEditText fields and two TextInputLayout wrappers. inflate produces
 * the view tree, bind resolves the seven ids in declaration order, and the private constructor
 * stores them with the cast root. Every binding method returns a fully populated holder or throws,
 * so callers never need to test fields for null.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dornevo.EduTrax.R;

public final class ActivityMarkMessagesReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputEditText desc;

  /**
   * A TextInputLayout container, unlike date, desc, from and title, which are the
   * TextInputEditText fields themselves.
   */
  @NonNull
  public final TextInputLayout filledTextFiel2d;

  @NonNull
  public final TextInputEditText from;

  /**
   * Also a TextInputLayout container, distinct from the from edit field despite the shared stem.
   */
  @NonNull
  public final TextInputLayout from1;

  @NonNull
  public final TextInputEditText title;

  private ActivityMarkMessagesReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull TextInputEditText date, @NonNull TextInputEditText desc,
      @NonNull TextInputLayout filledTextFiel2d, @NonNull TextInputEditText from,
      @NonNull TextInputLayout from1, @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.banner = banner;
    this.date = date;
    this.desc = desc;
    this.filledTextFiel2d = filledTextFiel2d;
    this.from = from;
    this.from1 = from1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkMessagesReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkMessagesReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mark_messages_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkMessagesReadBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextInputEditText desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.filledTextFiel2d;
      TextInputLayout filledTextFiel2d = rootView.findViewById(id);
      if (filledTextFiel2d == null) {
        break missingId;
      }

      id = R.id.from;
      // Only the lookup order decides which error is reported. If from and title were both absent,
      // the message would name from, since the block is left at the first null.
      TextInputEditText from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from1;
      TextInputLayout from1 = rootView.findViewById(id);
      if (from1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind was given a view of another
      // type, but only after all seven lookups pass.
      return new ActivityMarkMessagesReadBinding((LinearLayout) rootView, banner, date, desc,
          filledTextFiel2d, from, from1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
