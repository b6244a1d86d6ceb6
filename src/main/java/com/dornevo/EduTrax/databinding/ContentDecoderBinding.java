/*
 * Wraps the content_decoder layout in one object holding typed, non-null references to its views,
 * so callers reach each widget through a field instead of repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id, throws
 * a NullPointerException at the first absent one, and otherwise calls the private constructor.
 * Every field is final and set once there, so a binding never changes which views it points to,
 * and getRoot gives the top RelativeLayout to show or add to a container.
 */
package com.dornevo.EduTrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.dornevo.EduTrax.R;
import com.dornevo.EduTrax.activity.PointsOverlayView;

public final class ContentDecoderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CheckBox enableDecodingCheckbox;

  @NonNull
  public final ImageView flashlightCheckbox;

  /**
   * Holds the same object as rootView: bind casts the root itself rather than searching for a
   * child, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final PointsOverlayView pointsOverlayView;

  @NonNull
  public final QRCodeReaderView qrdecoderview;

  @NonNull
  public final TextView resultTextView;

  private ContentDecoderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner,
      @NonNull CheckBox enableDecodingCheckbox, @NonNull ImageView flashlightCheckbox,
      @NonNull RelativeLayout mainLayout, @NonNull PointsOverlayView pointsOverlayView,
      @NonNull QRCodeReaderView qrdecoderview, @NonNull TextView resultTextView) {
    this.rootView = rootView;
    this.banner = banner;
    this.enableDecodingCheckbox = enableDecodingCheckbox;
    this.flashlightCheckbox = flashlightCheckbox;
    this.mainLayout = mainLayout;
    this.pointsOverlayView = pointsOverlayView;
    this.qrdecoderview = qrdecoderview;
    this.resultTextView = resultTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it or pass it to setContentView.
   */
  @NonNull
  public static ContentDecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left
    // false here and done by addView below, so the inflated root, not the parent, is what bind
    // receives. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDecoderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.enable_decoding_checkbox;
      CheckBox enableDecodingCheckbox = rootView.findViewById(id);
      if (enableDecodingCheckbox == null) {
        break missingId;
      }

      id = R.id.flashlight_checkbox;
      ImageView flashlightCheckbox = rootView.findViewById(id);
      if (flashlightCheckbox == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.points_overlay_view;
      PointsOverlayView pointsOverlayView = rootView.findViewById(id);
      if (pointsOverlayView == null) {
        break missingId;
      }

      id = R.id.qrdecoderview;
      QRCodeReaderView qrdecoderview = rootView.findViewById(id);
      if (qrdecoderview == null) {
        break missingId;
      }

      id = R.id.result_text_view;
      TextView resultTextView = rootView.findViewById(id);
      if (resultTextView == null) {
        break missingId;
      }

      return new ContentDecoderBinding((RelativeLayout) rootView, banner, enableDecodingCheckbox,
          flashlightCheckbox, mainLayout, pointsOverlayView, qrdecoderview, resultTextView);
    }
    // The numeric id becomes its resource name, such as com.dornevo.EduTrax:id/banner, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
