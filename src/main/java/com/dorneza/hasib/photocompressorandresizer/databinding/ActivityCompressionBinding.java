/*
 * Binds the views of the activity_compression layout to typed fields, so callers reach each
 * button, text field, radio group, seek bar and switch without doing their own lookups. Callers
 * either call inflate, which inflates the layout and passes its root to bind, or call bind
 * directly on a root that is already inflated. bind looks up every child id in a fixed order and
 * builds an instance only when all of them are found. The first id that finds nothing is reported
 * in a NullPointerException. Every field is final and is assigned once by the private constructor,
 * so a binding never changes after it is built.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCompressionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view object handed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child found under its matching R.id in bind, and it is
   * non-null in any built instance because bind returns nothing while a lookup is null.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnPath;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ConstraintLayout clCompress;

  @NonNull
  public final ConstraintLayout clFileOption;

  @NonNull
  public final ConstraintLayout clFormat;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final TextInputEditText etHeight;

  @NonNull
  public final TextInputEditText etWidth;

  /**
   * Typed as plain View, so callers get only View methods on these two without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MaterialRadioButton rbCustomResolution;

  @NonNull
  public final MaterialRadioButton rbJpg;

  @NonNull
  public final MaterialRadioButton rbOriginalResolution;

  @NonNull
  public final MaterialRadioButton rbPdf;

  @NonNull
  public final MaterialRadioButton rbPng;

  @NonNull
  public final MaterialRadioButton rbWebp;

  @NonNull
  public final RadioGroup rgCompress;

  @NonNull
  public final RadioGroup rgFormat;

  @NonNull
  public final AppCompatSeekBar sbQuality;

  @NonNull
  public final SwitchMaterial switchReplace;

  @NonNull
  public final MaterialTextView tvCompressionQuality;

  @NonNull
  public final MaterialTextView tvFileOption;

  @NonNull
  public final MaterialTextView tvFormat;

  @NonNull
  public final MaterialTextView tvHeight;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPath;

  @NonNull
  public final MaterialTextView tvQuality;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final MaterialTextView tvSelected;

  @NonNull
  public final MaterialTextView tvStorage;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * has returned a non-null view.
   */
  private ActivityCompressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnPath,
      @NonNull MaterialButton btnStart, @NonNull ConstraintLayout clCompress,
      @NonNull ConstraintLayout clFileOption, @NonNull ConstraintLayout clFormat,
      @NonNull ConstraintLayout clToolbar, @NonNull TextInputEditText etHeight,
      @NonNull TextInputEditText etWidth, @NonNull View line1, @NonNull View line2,
      @NonNull MaterialRadioButton rbCustomResolution, @NonNull MaterialRadioButton rbJpg,
      @NonNull MaterialRadioButton rbOriginalResolution, @NonNull MaterialRadioButton rbPdf,
      @NonNull MaterialRadioButton rbPng, @NonNull MaterialRadioButton rbWebp,
      @NonNull RadioGroup rgCompress, @NonNull RadioGroup rgFormat,
      @NonNull AppCompatSeekBar sbQuality, @NonNull SwitchMaterial switchReplace,
      @NonNull MaterialTextView tvCompressionQuality, @NonNull MaterialTextView tvFileOption,
      @NonNull MaterialTextView tvFormat, @NonNull MaterialTextView tvHeight,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPath,
      @NonNull MaterialTextView tvQuality, @NonNull MaterialTextView tvResolution,
      @NonNull MaterialTextView tvSelected, @NonNull MaterialTextView tvStorage,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPath = btnPath;
    this.btnStart = btnStart;
    this.clCompress = clCompress;
    this.clFileOption = clFileOption;
    this.clFormat = clFormat;
    this.clToolbar = clToolbar;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.line1 = line1;
    this.line2 = line2;
    this.rbCustomResolution = rbCustomResolution;
    this.rbJpg = rbJpg;
    this.rbOriginalResolution = rbOriginalResolution;
    this.rbPdf = rbPdf;
    this.rbPng = rbPng;
    this.rbWebp = rbWebp;
    this.rgCompress = rgCompress;
    this.rgFormat = rgFormat;
    this.sbQuality = sbQuality;
    this.switchReplace = switchReplace;
    this.tvCompressionQuality = tvCompressionQuality;
    this.tvFileOption = tvFileOption;
    this.tvFormat = tvFormat;
    this.tvHeight = tvHeight;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvQuality = tvQuality;
    this.tvResolution = tvResolution;
    this.tvSelected = tvSelected;
    this.tvStorage = tvStorage;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the view passed to bind, now typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a root with no parent: nothing is attached, and the inflater gets no parent to build
   * layout params from.
   */
  @NonNull
  public static ActivityCompressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit the parent's
    // type. attachToRoot stays false so the inflater never adds the view itself, and the attach
    // step below is done by hand instead.
    View root = inflater.inflate(R.layout.activity_compression, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing, the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated, not only one from inflate. rootView must be a
   * ConstraintLayout, or the cast at the return throws ClassCastException after all the lookups
   * have succeeded.
   */
  @NonNull
  public static ActivityCompressionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: each null lookup breaks out of it with id
    // still holding the id just tried, and only a full pass reaches the return inside it. Because
    // the lookups run in a fixed order, a layout missing both btn_path and tv_name reports
    // btn_path.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks rootView itself and then all of its descendants, so a child may sit at
      // any depth below the root.
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_path;
      MaterialButton btnPath = rootView.findViewById(id);
      if (btnPath == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_compress;
      ConstraintLayout clCompress = rootView.findViewById(id);
      if (clCompress == null) {
        break missingId;
      }

      id = R.id.cl_file_option;
      ConstraintLayout clFileOption = rootView.findViewById(id);
      if (clFileOption == null) {
        break missingId;
      }

      id = R.id.cl_format;
      ConstraintLayout clFormat = rootView.findViewById(id);
      if (clFormat == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.et_height;
      TextInputEditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      TextInputEditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rb_custom_resolution;
      MaterialRadioButton rbCustomResolution = rootView.findViewById(id);
      if (rbCustomResolution == null) {
        break missingId;
      }

      id = R.id.rb_jpg;
      MaterialRadioButton rbJpg = rootView.findViewById(id);
      if (rbJpg == null) {
        break missingId;
      }

      id = R.id.rb_original_resolution;
      MaterialRadioButton rbOriginalResolution = rootView.findViewById(id);
      if (rbOriginalResolution == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      MaterialRadioButton rbPdf = rootView.findViewById(id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rb_png;
      MaterialRadioButton rbPng = rootView.findViewById(id);
      if (rbPng == null) {
        break missingId;
      }

      id = R.id.rb_webp;
      MaterialRadioButton rbWebp = rootView.findViewById(id);
      if (rbWebp == null) {
        break missingId;
      }

      id = R.id.rg_compress;
      RadioGroup rgCompress = rootView.findViewById(id);
      if (rgCompress == null) {
        break missingId;
      }

      id = R.id.rg_format;
      RadioGroup rgFormat = rootView.findViewById(id);
      if (rgFormat == null) {
        break missingId;
      }

      id = R.id.sb_quality;
      AppCompatSeekBar sbQuality = rootView.findViewById(id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.switch_replace;
      SwitchMaterial switchReplace = rootView.findViewById(id);
      if (switchReplace == null) {
        break missingId;
      }

      id = R.id.tv_compression_quality;
      MaterialTextView tvCompressionQuality = rootView.findViewById(id);
      if (tvCompressionQuality == null) {
        break missingId;
      }

      id = R.id.tv_file_option;
      MaterialTextView tvFileOption = rootView.findViewById(id);
      if (tvFileOption == null) {
        break missingId;
      }

      id = R.id.tv_format;
      MaterialTextView tvFormat = rootView.findViewById(id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_height;
      MaterialTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      MaterialTextView tvPath = rootView.findViewById(id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      MaterialTextView tvQuality = rootView.findViewById(id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      MaterialTextView tvResolution = rootView.findViewById(id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      MaterialTextView tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      MaterialTextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ActivityCompressionBinding((ConstraintLayout) rootView, btnBack, btnPath, btnStart,
          clCompress, clFileOption, clFormat, clToolbar, etHeight, etWidth, line1, line2,
          rbCustomResolution, rbJpg, rbOriginalResolution, rbPdf, rbPng, rbWebp, rgCompress,
          rgFormat, sbQuality, switchReplace, tvCompressionQuality, tvFileOption, tvFormat,
          tvHeight, tvName, tvPath, tvQuality, tvResolution, tvSelected, tvStorage, tvToolbarTitle);
    }
    // Reached only through a break, so id names the lookup that failed; getResourceName turns it
    // into the package:type/entry form. The local variable shares its name with the label, which
    // Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
