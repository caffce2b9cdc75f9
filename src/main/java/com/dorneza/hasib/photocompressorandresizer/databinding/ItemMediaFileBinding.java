/*
 * Binds the five child views of the item_media_file layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the layout and passes its root to bind. bind looks up each id in a
 * fixed order and returns a populated instance, or throws naming the first id it could not find.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMediaFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnFullScreen;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ShapeableImageView ivFile;

  @NonNull
  public final MaterialTextView tvDuration;

  @NonNull
  public final MaterialTextView tvSize;

  private ItemMediaFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnFullScreen, @NonNull AppCompatCheckBox checkbox,
      @NonNull ShapeableImageView ivFile, @NonNull MaterialTextView tvDuration,
      @NonNull MaterialTextView tvSize) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.checkbox = checkbox;
    this.ivFile = ivFile;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, so root stays
    // the inflated layout, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.item_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btnFullScreen, checkbox, iv_file, tv_duration, tv_size decides which id the
    // error reports when several are missing.
    missingId: {
      id = R.id.btnFullScreen;
      ShapeableImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ShapeableImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MaterialTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_size;
      MaterialTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException after all five lookups have passed.
      return new ItemMediaFileBinding((ConstraintLayout) rootView, btnFullScreen, checkbox, ivFile,
          tvDuration, tvSize);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // missing id. For example, it ends in ":id/checkbox" when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
