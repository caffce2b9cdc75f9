/*
 * Exposes the ten required children of activity_setting: a back button, a native ad frame, two
 * RadioGroups and six MaterialRadioButtons named low, medium and high for images and for videos.
 * Inflation always goes through bind, which checks the ids in a fixed order with the radio buttons
 * before the groups. It constructs the binding only after all ten are present. Nothing about which
 * button is checked is read or set here: the binding only holds references.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds activity_setting: the back button, the two compression-level groups and the native ad frame.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FrameLayout flAdMobNative;

  /**
   * The six radio-button fields are each located individually by id. The binding keeps no link
   * between these buttons and the two RadioGroup fields.
   */
  @NonNull
  public final MaterialRadioButton rbHighImage;

  @NonNull
  public final MaterialRadioButton rbHighVideo;

  @NonNull
  public final MaterialRadioButton rbLowImage;

  @NonNull
  public final MaterialRadioButton rbLowVideo;

  @NonNull
  public final MaterialRadioButton rbMediumImage;

  @NonNull
  public final MaterialRadioButton rbMediumVideo;

  @NonNull
  public final RadioGroup rgCompressionImage;

  @NonNull
  public final RadioGroup rgCompressionVideo;

  /**
   * Private, so a binding always comes from bind. It assigns each reference exactly as given.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack, @NonNull FrameLayout flAdMobNative, @NonNull MaterialRadioButton rbHighImage, @NonNull MaterialRadioButton rbHighVideo, @NonNull MaterialRadioButton rbLowImage, @NonNull MaterialRadioButton rbLowVideo, @NonNull MaterialRadioButton rbMediumImage, @NonNull MaterialRadioButton rbMediumVideo, @NonNull RadioGroup rgCompressionImage, @NonNull RadioGroup rgCompressionVideo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flAdMobNative = flAdMobNative;
    this.rbHighImage = rbHighImage;
    this.rbHighVideo = rbHighVideo;
    this.rbLowImage = rbLowImage;
    this.rbLowVideo = rbLowVideo;
    this.rbMediumImage = rbMediumImage;
    this.rbMediumVideo = rbMediumVideo;
    this.rgCompressionImage = rgCompressionImage;
    this.rgCompressionVideo = rgCompressionVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, which suits passing getRoot to setContentView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root. With true it would
    // return the parent, and bind would then inspect the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A null parent together with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, on a break, it is the id that failed. If
    // rg_compression_video is absent, nine lookups pass and the message names
    // rg_compression_video.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_native;
      FrameLayout flAdMobNative = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobNative == null) {
        break missingId;
      }

      id = R.id.rb_high_image;
      MaterialRadioButton rbHighImage = ViewBindings.findChildViewById(rootView, id);
      if (rbHighImage == null) {
        break missingId;
      }

      id = R.id.rb_high_video;
      MaterialRadioButton rbHighVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbHighVideo == null) {
        break missingId;
      }

      id = R.id.rb_low_image;
      MaterialRadioButton rbLowImage = ViewBindings.findChildViewById(rootView, id);
      if (rbLowImage == null) {
        break missingId;
      }

      id = R.id.rb_low_video;
      MaterialRadioButton rbLowVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbLowVideo == null) {
        break missingId;
      }

      id = R.id.rb_medium_image;
      MaterialRadioButton rbMediumImage = ViewBindings.findChildViewById(rootView, id);
      if (rbMediumImage == null) {
        break missingId;
      }

      id = R.id.rb_medium_video;
      MaterialRadioButton rbMediumVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbMediumVideo == null) {
        break missingId;
      }

      id = R.id.rg_compression_image;
      RadioGroup rgCompressionImage = ViewBindings.findChildViewById(rootView, id);
      if (rgCompressionImage == null) {
        break missingId;
      }

      id = R.id.rg_compression_video;
      RadioGroup rgCompressionVideo = ViewBindings.findChildViewById(rootView, id);
      if (rgCompressionVideo == null) {
        break missingId;
      }

      // Even when all ten children exist, this cast throws ClassCastException if the root of
      // activity_setting is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnBack, flAdMobNative, rbHighImage, rbHighVideo, rbLowImage, rbLowVideo, rbMediumImage, rbMediumVideo, rgCompressionImage, rgCompressionVideo);
    }
    // getResourceName gives the full name for the message, since the numeric id alone would be
    // hard to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
