/*
 * Gives the compress-options screen typed, non-null references to its views, so callers skip their
 * own id lookups. An instance comes from inflate, which inflates R.layout.activity_compress_option
 * and passes the root to bind, or from calling bind directly on a tree that is already inflated.
 * bind resolves all 38 required ids in a fixed order and calls the private constructor only once
 * every lookup has succeeded, so no returned binding holds a null field. If any id is absent, no
 * binding is made and a NullPointerException naming that id is thrown. getRoot returns the same
 * root view that bind received, cast to ConstraintLayout.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the one view
 * tree it was bound to. A freshly inflated layout needs a new binding rather than reusing old
 * references.
 */
public final class ActivityCompressOptionBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type; it is kept private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * A ConstraintLayout Group is a helper rather than a container: setting its visibility or
   * elevation applies to the views it references in the layout.
   */
  @NonNull
  public final Group compressGroup;

  @NonNull
  public final TextInputEditText etHeight;

  @NonNull
  public final TextInputEditText etWidth;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout llFormat;

  /**
   * Typed as FrameLayout, while the progress_bar field of ActivityCropBinding is a ProgressBar, so
   * code shared between the two screens cannot treat both fields the same way.
   */
  @NonNull
  public final FrameLayout progressBar;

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
   * Each RadioGroup keeps at most one of its RadioButton children checked; which buttons belong to
   * which group is fixed by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup rgCompressFormat;

  @NonNull
  public final RadioGroup rgCompression;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Slider reports a float value; its range and step come from the layout, not from this class.
   */
  @NonNull
  public final Slider sliderQuality;

  @NonNull
  public final LinearLayout sliderQualityLayout;

  @NonNull
  public final HorizontalScrollView svFormat;

  @NonNull
  public final SwitchCompat switchMaintain;

  @NonNull
  public final MaterialTextView tvCompression;

  @NonNull
  public final MaterialTextView tvFormat;

  @NonNull
  public final MaterialTextView tvHeight;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  @NonNull
  public final MaterialTextView txtMaxQuality;

  @NonNull
  public final MaterialTextView txtMinimumQuality;

  @NonNull
  public final MaterialTextView txtQuality;

  @NonNull
  public final MaterialTextView txtTotalQuality;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Many
   * parameters share a type, so a swapped argument in bind would still compile and silently bind
   * the wrong view; the order here and in bind must match.
   */
  private ActivityCompressOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout clToolbar, @NonNull Group compressGroup,
      @NonNull TextInputEditText etHeight, @NonNull TextInputEditText etWidth,
      @NonNull FrameLayout flAdMobBanner, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout llFormat, @NonNull FrameLayout progressBar,
      @NonNull MaterialRadioButton rbCustomResolution, @NonNull MaterialRadioButton rbDefault,
      @NonNull MaterialRadioButton rbHigh, @NonNull MaterialRadioButton rbJpeg,
      @NonNull MaterialRadioButton rbJpg, @NonNull MaterialRadioButton rbLow,
      @NonNull MaterialRadioButton rbMedium, @NonNull MaterialRadioButton rbOriginalResolution,
      @NonNull MaterialRadioButton rbPng, @NonNull MaterialRadioButton rbWebp,
      @NonNull RadioGroup rgCompressFormat, @NonNull RadioGroup rgCompression,
      @NonNull RadioGroup rgResolution, @NonNull ScrollView scrollView,
      @NonNull Slider sliderQuality, @NonNull LinearLayout sliderQualityLayout,
      @NonNull HorizontalScrollView svFormat, @NonNull SwitchCompat switchMaintain,
      @NonNull MaterialTextView tvCompression, @NonNull MaterialTextView tvFormat,
      @NonNull MaterialTextView tvHeight, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvResolution, @NonNull MaterialTextView tvToolbarTitle,
      @NonNull MaterialTextView txtMaxQuality, @NonNull MaterialTextView txtMinimumQuality,
      @NonNull MaterialTextView txtQuality, @NonNull MaterialTextView txtTotalQuality) {
    // Plain assignments: nothing here reads or changes the views themselves.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.clToolbar = clToolbar;
    this.compressGroup = compressGroup;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.flAdMobBanner = flAdMobBanner;
    this.llContainer = llContainer;
    this.llFormat = llFormat;
    this.progressBar = progressBar;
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
    this.scrollView = scrollView;
    this.sliderQuality = sliderQuality;
    this.sliderQualityLayout = sliderQualityLayout;
    this.svFormat = svFormat;
    this.switchMaintain = switchMaintain;
    this.tvCompression = tvCompression;
    this.tvFormat = tvFormat;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvResolution = tvResolution;
    this.tvToolbarTitle = tvToolbarTitle;
    this.txtMaxQuality = txtMaxQuality;
    this.txtMinimumQuality = txtMinimumQuality;
    this.txtQuality = txtQuality;
    this.txtTotalQuality = txtTotalQuality;
  }

  /**
   * Returns the stored root unchanged; this is the whole inflated layout, so it is the view to
   * hand to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against any parent, and the view
   * is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityCompressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params, then adds the
   * root by hand when asked. Inflating with true would return parent instead, and bind would then
   * run on the wrong view. A true attachToParent requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCompressOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compress_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids, not only one from inflate. However, rootView
   * itself must be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCompressOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id;
    // control reaches the return inside only when all 38 lookups have succeeded.
    missingId: {
      // id is set before each lookup so that the error path reports exactly this id. A new lookup
      // added without first updating id would report the previous one.
      id = R.id.btn_back;
      // findChildViewById is generic, and the result is cast to the declared type on assignment,
      // so a view of the wrong class under this id throws ClassCastException rather than the
      // missing-view error.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.compress_group;
      Group compressGroup = ViewBindings.findChildViewById(rootView, id);
      if (compressGroup == null) {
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

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_format;
      ConstraintLayout llFormat = ViewBindings.findChildViewById(rootView, id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // These ids are camelCase while most are snake_case. Each R.id name must match the XML id
      // exactly, so renaming an id in the layout stops this from compiling until the name here
      // changes too.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sliderQuality;
      Slider sliderQuality = ViewBindings.findChildViewById(rootView, id);
      if (sliderQuality == null) {
        break missingId;
      }

      id = R.id.sliderQualityLayout;
      LinearLayout sliderQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderQualityLayout == null) {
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

      id = R.id.tv_format;
      MaterialTextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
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

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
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

      // The root is cast here, only after all lookups, so a non-ConstraintLayout root is caught
      // only once every id has been found. Arguments follow the constructor's parameter order one
      // for one.
      return new ActivityCompressOptionBinding((ConstraintLayout) rootView, btnBack, btnNext,
          clToolbar, compressGroup, etHeight, etWidth, flAdMobBanner, llContainer, llFormat,
          progressBar, rbCustomResolution, rbDefault, rbHigh, rbJpeg, rbJpg, rbLow, rbMedium,
          rbOriginalResolution, rbPng, rbWebp, rgCompressFormat, rgCompression, rgResolution,
          scrollView, sliderQuality, sliderQualityLayout, svFormat, switchMaintain,
          tvCompression, tvFormat, tvHeight, tvName, tvResolution, tvToolbarTitle, txtMaxQuality,
          txtMinimumQuality, txtQuality, txtTotalQuality);
    }
    // getResourceName gives the package:type/entry form. For example, a layout without rb_jpg
    // passes 14 lookups, breaks on the 15th with id set to R.id.rb_jpg, and reports a name ending
    // in id/rb_jpg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and inflate, so
    // callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
