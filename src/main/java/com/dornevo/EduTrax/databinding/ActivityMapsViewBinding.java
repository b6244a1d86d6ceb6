/*
 * Binds the activity_maps_view layout, rooted at a RelativeLayout, to typed references for its end
 * button, bottom bar, image and text views. bind finds each of seven ids under the root and only
 * then casts the root inside the constructor call, so a missing view is reported before a wrong
 * root type would be. The private constructor keeps every field final, so a holder's views never
 * change after bind returns. The one-argument inflate delegates with no parent and no attaching.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivityMapsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button EndBtn;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView isddddd;

  @NonNull
  public final TextView nextStationTv;

  @NonNull
  public final TextView statusSynThesys;

  @NonNull
  public final TextView subtitle;

  private ActivityMapsViewBinding(@NonNull RelativeLayout rootView, @NonNull Button EndBtn,
      @NonNull RelativeLayout bottomBar, @NonNull TextView heading, @NonNull ImageView isddddd,
      @NonNull TextView nextStationTv, @NonNull TextView statusSynThesys,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.EndBtn = EndBtn;
    this.bottomBar = bottomBar;
    this.heading = heading;
    this.isddddd = isddddd;
    this.nextStationTv = nextStationTv;
    this.statusSynThesys = statusSynThesys;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root. The
    // attach is therefore done separately, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_maps_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsViewBinding bind(@NonNull View rootView) {
    // Generated binding code: each required view is looked up and a missing one ends the block.
    int id;
    missingId: {
      id = R.id.EndBtn;
      // findViewById searches the root and all its descendants, and its generic result is cast to
      // Button on assignment. A view with this id but of another type throws ClassCastException
      // here rather than breaking out of the block.
      Button EndBtn = rootView.findViewById(id);
      if (EndBtn == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.isddddd;
      ImageView isddddd = rootView.findViewById(id);
      if (isddddd == null) {
        break missingId;
      }

      id = R.id.nextStationTv;
      TextView nextStationTv = rootView.findViewById(id);
      if (nextStationTv == null) {
        break missingId;
      }

      id = R.id.statusSynThesys;
      TextView statusSynThesys = rootView.findViewById(id);
      if (statusSynThesys == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all seven lookups succeed.
      return new ActivityMapsViewBinding((RelativeLayout) rootView, EndBtn, bottomBar, heading,
          isddddd, nextStationTv, statusSynThesys, subtitle);
    }
    // getResourceName gives the package-qualified name, so when the button is absent the message
    // ends in id/EndBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
