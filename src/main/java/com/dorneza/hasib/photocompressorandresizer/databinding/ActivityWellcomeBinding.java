/*
 * Binds the activity_wellcome layout. inflate builds the view tree from the layout resource, and
 * bind collects seven required children into final public fields, three of them ConstraintLayout
 * Guidelines. Lookups run in a fixed order, and the constructor is reached only after every one
 * succeeds, so a binding never holds a null view. The root is kept as a ConstraintLayout and
 * returned by getRoot.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityWellcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * Guidelines are bound like any other view even though they only position siblings; if one is
   * absent, bind fails just as it would for a missing button.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final MaterialTextView tvWelcomeDesc;

  @NonNull
  public final MaterialTextView tvWelcomeTitle;

  private ActivityWellcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ShapeableImageView ivAppIcon, @NonNull MaterialTextView tvWelcomeDesc,
      @NonNull MaterialTextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivAppIcon = ivAppIcon;
    this.tvWelcomeDesc = tvWelcomeDesc;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWellcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWellcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent generate layout params for the
    // root without adding it; the addView below adds it only when asked.
    View root = inflater.inflate(R.layout.activity_wellcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWellcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. If both btn_start and tvWelcomeTitle are missing, id
      // still holds btn_start when the block breaks, so that one is reported.
      id = R.id.btn_start;
      // The generic lookup infers MaterialButton from the variable; a view with this id but
      // another type fails here with ClassCastException rather than yielding null.
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvWelcomeDesc;
      MaterialTextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      MaterialTextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The root cast comes last here, so a wrong root type is only detected after all seven
      // lookups succeed.
      return new ActivityWellcomeBinding((ConstraintLayout) rootView, btnStart, guidelineEnd,
          guidelineStart, guidelineTop, ivAppIcon, tvWelcomeDesc, tvWelcomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name, for instance one ending in
    // id/guidelineTop, rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
