/*
 * Holds typed references to the 35 child views of the item_compress_option layout so callers can
 * reach them as fields instead of searching by id. Instances come only from bind, either called
 * directly on an existing view or through the inflate overloads, which inflate the layout and then
 * hand its root to bind. bind looks up each id in a fixed order and either returns a fully
 * populated object or throws, so no instance ever holds a null field. The fields are final and set
 * once in the private constructor, and the object keeps no other state.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.ui.CustomExoPlayer;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding means code that only needs the root view can ask for it through getRoot
 * without knowing this concrete type.
 */
public final class ItemCompressOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed FrameLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers that draw nothing, yet bind still requires both
   * ids, so removing either from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group compressGroup;

  @NonNull
  public final CustomExoPlayer customVideoView;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final TextInputEditText etHeight;

  @NonNull
  public final TextInputEditText etWidth;

  @NonNull
  public final ShapeableImageView ivMedia;

  @NonNull
  public final MaterialRadioButton rbCustomResolution;

  @NonNull
  public final MaterialRadioButton rbDefault;

  @NonNull
  public final MaterialRadioButton rbHigh;

  @NonNull
  public final MaterialRadioButton rbJpeg;

  @NonNull
  public final MaterialRadioButton rbJpg;

  @NonNull
  public final MaterialRadioButton rbLow;

  @NonNull
  public final MaterialRadioButton rbMedium;

  @NonNull
  public final MaterialRadioButton rbOriginalResolution;

  @NonNull
  public final MaterialRadioButton rbPng;

  @NonNull
  public final MaterialRadioButton rbWebp;

  /**
   * Groups and buttons are bound separately, so a caller can read a selection either from a
   * group's checked id or from one button's checked state.
   */
  @NonNull
  public final RadioGroup rgCompressFormat;

  @NonNull
  public final RadioGroup rgCompression;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final Slider sliderQuality;

  @NonNull
  public final HorizontalScrollView svFormat;

  @NonNull
  public final SwitchCompat switchMaintain;

  @NonNull
  public final MaterialTextView tvCompression;

  @NonNull
  public final MaterialTextView tvFileSize;

  @NonNull
  public final MaterialTextView tvFormats;

  @NonNull
  public final MaterialTextView tvHeight;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final MaterialTextView txtImageName;

  @NonNull
  public final MaterialTextView txtMaxQuality;

  @NonNull
  public final MaterialTextView txtMinimumQuality;

  @NonNull
  public final MaterialTextView txtOriginalDimen;

  @NonNull
  public final MaterialTextView txtQuality;

  @NonNull
  public final MaterialTextView txtTotalQuality;

  /**
   * Private, so instances can only be made by bind or the inflate methods that call it. The
   * argument order must match the call in bind exactly, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private ItemCompressOptionBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull Group compressGroup, @NonNull CustomExoPlayer customVideoView,
      @NonNull MaterialCardView cvContent, @NonNull TextInputEditText etHeight,
      @NonNull TextInputEditText etWidth, @NonNull ShapeableImageView ivMedia,
      @NonNull MaterialRadioButton rbCustomResolution, @NonNull MaterialRadioButton rbDefault,
      @NonNull MaterialRadioButton rbHigh, @NonNull MaterialRadioButton rbJpeg,
      @NonNull MaterialRadioButton rbJpg, @NonNull MaterialRadioButton rbLow,
      @NonNull MaterialRadioButton rbMedium, @NonNull MaterialRadioButton rbOriginalResolution,
      @NonNull MaterialRadioButton rbPng, @NonNull MaterialRadioButton rbWebp,
      @NonNull RadioGroup rgCompressFormat, @NonNull RadioGroup rgCompression,
      @NonNull RadioGroup rgResolution, @NonNull Slider sliderQuality,
      @NonNull HorizontalScrollView svFormat, @NonNull SwitchCompat switchMaintain,
      @NonNull MaterialTextView tvCompression, @NonNull MaterialTextView tvFileSize,
      @NonNull MaterialTextView tvFormats, @NonNull MaterialTextView tvHeight,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvResolution,
      @NonNull MaterialTextView txtImageName, @NonNull MaterialTextView txtMaxQuality,
      @NonNull MaterialTextView txtMinimumQuality, @NonNull MaterialTextView txtOriginalDimen,
      @NonNull MaterialTextView txtQuality, @NonNull MaterialTextView txtTotalQuality) {
    // Plain assignments with no checks; bind has already made sure every argument is non-null
    // before this runs.
    this.rootView = rootView;
    this.barrier = barrier;
    this.compressGroup = compressGroup;
    this.customVideoView = customVideoView;
    this.cvContent = cvContent;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.ivMedia = ivMedia;
    this.rbCustomResolution = rbCustomResolution;
    this.rbDefault = rbDefault;
    this.rbHigh = rbHigh;
    this.rbJpeg = rbJpeg;
    this.rbJpg = rbJpg;
    this.rbLow = rbLow;
    this.rbMedium = rbMedium;
    this.rbOriginalResolution = rbOriginalResolution;
    this.rbPng = rbPng;
    this.rbWebp = rbWebp;
    this.rgCompressFormat = rgCompressFormat;
    this.rgCompression = rgCompression;
    this.rgResolution = rgResolution;
    this.sliderQuality = sliderQuality;
    this.svFormat = svFormat;
    this.switchMaintain = switchMaintain;
    this.tvCompression = tvCompression;
    this.tvFileSize = tvFileSize;
    this.tvFormats = tvFormats;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvResolution = tvResolution;
    this.txtImageName = txtImageName;
    this.txtMaxQuality = txtMaxQuality;
    this.txtMinimumQuality = txtMinimumQuality;
    this.txtOriginalDimen = txtOriginalDimen;
    this.txtQuality = txtQuality;
    this.txtTotalQuality = txtTotalQuality;
  }

  /**
   * Returns the FrameLayout given to the constructor, which is the inflated or bound view itself,
   * not any parent it was added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached. Without a parent the inflater creates no
   * layout params from the root element's layout_ attributes, so the container it is later added
   * to supplies them.
   */
  @NonNull
  public static ItemCompressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to build layout params for the inflated root;
   * attachToParent separately decides whether the root is added to it. A null parent is accepted
   * only when attachToParent is false.
   */
  @NonNull
  public static ItemCompressOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; passing true would make it
    // return parent instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.item_compress_option, parent, false);
    // Adding the view after inflation gives the same attached result while root still points at
    // the inflated layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout whose descendants contain all 35 ids, each with a
   * view of the declared type. The first missing id in lookup order is the one reported. For
   * example, if both et_height and et_width are absent, the error names et_height because it is
   * looked up first.
   */
  @NonNull
  public static ItemCompressOptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the error path still sees the id
    // of the lookup that failed.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the return at the
    // end of the block and falls through to the throw below, so there is one throw instead of 35.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches. Its result type is inferred from the variable, so a view of another
      // class fails here with a ClassCastException rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.compress_group;
      Group compressGroup = ViewBindings.findChildViewById(rootView, id);
      if (compressGroup == null) {
        break missingId;
      }

      id = R.id.custom_video_view;
      CustomExoPlayer customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      // Each step sets id first and then looks it up, which keeps id correct for the error
      // message. A newly added view must follow the same order of those two statements.
      id = R.id.cvContent;
      MaterialCardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.et_height;
      TextInputEditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      TextInputEditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ShapeableImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.rb_custom_resolution;
      MaterialRadioButton rbCustomResolution = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomResolution == null) {
        break missingId;
      }

      id = R.id.rb_default;
      MaterialRadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rb_high;
      MaterialRadioButton rbHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbHigh == null) {
        break missingId;
      }

      id = R.id.rb_jpeg;
      MaterialRadioButton rbJpeg = ViewBindings.findChildViewById(rootView, id);
      if (rbJpeg == null) {
        break missingId;
      }

      id = R.id.rb_jpg;
      MaterialRadioButton rbJpg = ViewBindings.findChildViewById(rootView, id);
      if (rbJpg == null) {
        break missingId;
      }

      id = R.id.rb_low;
      MaterialRadioButton rbLow = ViewBindings.findChildViewById(rootView, id);
      if (rbLow == null) {
        break missingId;
      }

      id = R.id.rb_medium;
      MaterialRadioButton rbMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = R.id.rb_original_resolution;
      MaterialRadioButton rbOriginalResolution = ViewBindings.findChildViewById(rootView, id);
      if (rbOriginalResolution == null) {
        break missingId;
      }

      id = R.id.rb_png;
      MaterialRadioButton rbPng = ViewBindings.findChildViewById(rootView, id);
      if (rbPng == null) {
        break missingId;
      }

      id = R.id.rb_webp;
      MaterialRadioButton rbWebp = ViewBindings.findChildViewById(rootView, id);
      if (rbWebp == null) {
        break missingId;
      }

      id = R.id.rg_compress_format;
      RadioGroup rgCompressFormat = ViewBindings.findChildViewById(rootView, id);
      if (rgCompressFormat == null) {
        break missingId;
      }

      id = R.id.rg_compression;
      RadioGroup rgCompression = ViewBindings.findChildViewById(rootView, id);
      if (rgCompression == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.sliderQuality;
      Slider sliderQuality = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuality == null) {
        break missingId;
      }

      id = R.id.sv_format;
      HorizontalScrollView svFormat = ViewBindings.findChildViewById(rootView, id);
      if (svFormat == null) {
        break missingId;
      }

      id = R.id.switch_maintain;
      SwitchCompat switchMaintain = ViewBindings.findChildViewById(rootView, id);
      if (switchMaintain == null) {
        break missingId;
      }

      id = R.id.tv_compression;
      MaterialTextView tvCompression = ViewBindings.findChildViewById(rootView, id);
      if (tvCompression == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      MaterialTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_formats;
      MaterialTextView tvFormats = ViewBindings.findChildViewById(rootView, id);
      if (tvFormats == null) {
        break missingId;
      }

      id = R.id.tv_height;
      MaterialTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      MaterialTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.txtImageName;
      MaterialTextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      id = R.id.txtMaxQuality;
      MaterialTextView txtMaxQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxQuality == null) {
        break missingId;
      }

      id = R.id.txtMinimumQuality;
      MaterialTextView txtMinimumQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumQuality == null) {
        break missingId;
      }

      id = R.id.txtOriginalDimen;
      MaterialTextView txtOriginalDimen = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginalDimen == null) {
        break missingId;
      }

      id = R.id.txtQuality;
      MaterialTextView txtQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtQuality == null) {
        break missingId;
      }

      id = R.id.txtTotalQuality;
      MaterialTextView txtTotalQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQuality == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. This cast is where a root that is not a
      // FrameLayout fails, with a ClassCastException.
      return new ItemCompressOptionBinding((FrameLayout) rootView, barrier, compressGroup,
          customVideoView, cvContent, etHeight, etWidth, ivMedia, rbCustomResolution, rbDefault,
          rbHigh, rbJpeg, rbJpg, rbLow, rbMedium, rbOriginalResolution, rbPng, rbWebp,
          rgCompressFormat, rgCompression, rgResolution, sliderQuality, svFormat, switchMaintain,
          tvCompression, tvFileSize, tvFormats, tvHeight, tvName, tvResolution, txtImageName,
          txtMaxQuality, txtMinimumQuality, txtOriginalDimen, txtQuality, txtTotalQuality);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.dorneza.hasib.photocompressorandresizer:id/barrier" when the barrier is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree on ids; it surfaces at
    // bind time rather than later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
