/*
 * Gives typed access to nine views of the studenlist_recyclerview layout under a RelativeLayout
 * root. They are a CircleImageView from the de.hdodenhof.circleimageview library, two Buttons, two
 * TextViews, three LinearLayouts and a nested RelativeLayout. Both inflate overloads send the
 * inflated root to bind, which looks the children up in a fixed order and creates the object only
 * if all nine exist. Every field of an instance is therefore set and, being final, never changes.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StudenlistRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageview;

  @NonNull
  public final LinearLayout infected;

  @NonNull
  public final Button markinbtn;

  @NonNull
  public final Button markoutbtn;

  @NonNull
  public final TextView mrnNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout querenteened;

  @NonNull
  public final RelativeLayout viwww;

  private StudenlistRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageview, @NonNull LinearLayout infected, @NonNull Button markinbtn,
      @NonNull Button markoutbtn, @NonNull TextView mrnNumber, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout querenteened,
      @NonNull RelativeLayout viwww) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.infected = infected;
    this.markinbtn = markinbtn;
    this.markoutbtn = markoutbtn;
    this.mrnNumber = mrnNumber;
    this.name = name;
    this.nameLayout = nameLayout;
    this.querenteened = querenteened;
    this.viwww = viwww;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudenlistRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and receives no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudenlistRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root, not parent, is returned to bind; parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.studenlist_recyclerview, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudenlistRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup result is cast to CircleImageView at assignment. A view with this ID of another
      // type therefore throws ClassCastException rather than being reported missing.
      CircleImageView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
        break missingId;
      }

      LinearLayout infected = rootView.findViewById(R.id.infected);
      if (infected == null) {
        id = R.id.infected;
        break missingId;
      }

      Button markinbtn = rootView.findViewById(R.id.markinbtn);
      if (markinbtn == null) {
        id = R.id.markinbtn;
        break missingId;
      }

      Button markoutbtn = rootView.findViewById(R.id.markoutbtn);
      if (markoutbtn == null) {
        id = R.id.markoutbtn;
        break missingId;
      }

      TextView mrnNumber = rootView.findViewById(R.id.mrnNumber);
      if (mrnNumber == null) {
        id = R.id.mrnNumber;
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      LinearLayout nameLayout = rootView.findViewById(R.id.nameLayout);
      if (nameLayout == null) {
        id = R.id.nameLayout;
        break missingId;
      }

      LinearLayout querenteened = rootView.findViewById(R.id.querenteened);
      if (querenteened == null) {
        id = R.id.querenteened;
        break missingId;
      }

      RelativeLayout viwww = rootView.findViewById(R.id.viwww);
      if (viwww == null) {
        id = R.id.viwww;
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout or this cast throws ClassCastException.
      return new StudenlistRecyclerviewBinding((RelativeLayout) rootView, imageview, infected,
          markinbtn, markoutbtn, mrnNumber, name, nameLayout, querenteened, viwww);
    }
    // id holds the ID of the first failed lookup. A root missing markoutbtn and name reports
    // markoutbtn, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
