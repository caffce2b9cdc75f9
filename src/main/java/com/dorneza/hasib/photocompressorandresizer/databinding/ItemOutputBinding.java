/*
 * Binds the five child views of the item_output layout, rooted in a FrameLayout, to typed fields.
 * Instances are created only through bind, either directly or via inflate. bind either returns
 * every view found or throws a NullPointerException for the first missing id.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOutputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivMedia;

  @NonNull
  public final ShapeableImageView ivMore;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final MaterialTextView tvSize;

  /**
   * Private, and the argument order must match the call in bind. ivMedia and ivMore share a type,
   * as do the three text views, so a swap would still compile.
   */
  private ItemOutputBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView ivMedia,
      @NonNull ShapeableImageView ivMore, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvResolution, @NonNull MaterialTextView tvSize) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.ivMore = ivMore;
    this.tvName = tvName;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; with true,
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutputBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when a break leaves this block, the throw below reports
    // exactly the view that was not found.
    missingId: {
      id = R.id.iv_media;
      ShapeableImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ShapeableImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.tv_size;
      MaterialTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root must be a FrameLayout for
      // this cast to succeed.
      return new ItemOutputBinding((FrameLayout) rootView, ivMedia, ivMore, tvName, tvResolution,
          tvSize);
    }
    // The message uses the full resource name, for example
    // "com.dorneza.hasib.photocompressorandresizer:id/iv_more" when ivMore is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout whose ids no longer match these fields is caught
    // before any caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
