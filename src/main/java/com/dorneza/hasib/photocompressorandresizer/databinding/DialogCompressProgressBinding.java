/*
 * Exposes the views of the dialog_compress_progress layout: a FrameLayout named for a native ad, a
 * linear progress indicator and four text views. inflate builds the tree, and bind fetches the six
 * children by id in a fixed order. bind stops at the first missing child and throws with its
 * resource name. Only a complete set produces a binding, so every public field is non-null for the
 * binding's lifetime.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCompressProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain FrameLayout; the binding only references it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout flAdMobNative;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView tvCompressing;

  @NonNull
  public final MaterialTextView tvFileCount;

  @NonNull
  public final MaterialTextView tvPercent;

  @NonNull
  public final MaterialTextView tvSize;

  private DialogCompressProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdMobNative, @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialTextView tvCompressing, @NonNull MaterialTextView tvFileCount,
      @NonNull MaterialTextView tvPercent, @NonNull MaterialTextView tvSize) {
    this.rootView = rootView;
    this.flAdMobNative = flAdMobNative;
    this.progressBar = progressBar;
    this.tvCompressing = tvCompressing;
    this.tvFileCount = tvFileCount;
    this.tvPercent = tvPercent;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompressProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching, if wanted, is done by the addView
    // step.
    View root = inflater.inflate(R.layout.dialog_compress_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompressProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With six lookups, a failure at the fourth, tv_file_count, discards the three views already
      // found, and nothing is returned.
      id = R.id.fl_ad_mob_native;
      FrameLayout flAdMobNative = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobNative == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed as LinearProgressIndicator; a view with this id but of another class fails with
      // ClassCastException at this assignment.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_compressing;
      MaterialTextView tvCompressing = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressing == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      MaterialTextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      MaterialTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a mismatched root type is detected
      // last.
      return new DialogCompressProgressBinding((ConstraintLayout) rootView, flAdMobNative,
          progressBar, tvCompressing, tvFileCount, tvPercent, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing tv_percent gives a message ending in id/tv_percent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
