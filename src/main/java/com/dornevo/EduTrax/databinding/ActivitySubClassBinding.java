/*
 * Holds typed references to the ten child views of the activity_sub_class layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and an existing view tree can also go straight
 * to bind. bind looks up every required view by id and builds the binding only when all ten are
 * found. The first missing view stops the search and raises a NullPointerException that names it.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevo.EduTrax.R;

public final class ActivitySubClassBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot so that callers cannot replace it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LinearLayout pbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView txtMissing;

  @NonNull
  public final TextView txtPresnt;

  private ActivitySubClassBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull ImageView ivBack, @NonNull LinearLayout loading, @NonNull LinearLayout pbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewClass,
      @NonNull TextView title, @NonNull TextView tvComplete, @NonNull TextView txtMissing,
      @NonNull TextView txtPresnt) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.loading = loading;
    this.pbar = pbar;
    this.progressBar = progressBar;
    this.recyclerViewClass = recyclerViewClass;
    this.title = title;
    this.tvComplete = tvComplete;
    this.txtMissing = txtMissing;
    this.txtPresnt = txtPresnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are resolved against it, but
    // attachment is always deferred to the addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubClassBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the first id that was not
    // found. For example, if btnSubmit is found but ivBack is not, id ends as R.id.ivBack and the
    // eight later lookups never run.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pbar;
      LinearLayout pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewClass;
      RecyclerView recyclerViewClass = rootView.findViewById(id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.txtMissing;
      TextView txtMissing = rootView.findViewById(id);
      if (txtMissing == null) {
        break missingId;
      }

      id = R.id.txtPresnt;
      TextView txtPresnt = rootView.findViewById(id);
      if (txtPresnt == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new ActivitySubClassBinding((RelativeLayout) rootView, btnSubmit, ivBack, loading,
          pbar, progressBar, recyclerViewClass, title, tvComplete, txtMissing, txtPresnt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
