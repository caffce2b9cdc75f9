/*
 * Binds the custom_button layout into a container supplied by the caller instead of giving it its
 * own root. inflate attaches the layout content to that parent and then binds against the parent.
 * As a result, getRoot returns the parent, typed only as View.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class CustomButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cvIcon;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvTitle;

  private CustomButtonBinding(@NonNull View rootView, @NonNull ConstraintLayout cvIcon,
      @NonNull ShapeableImageView ivIcon, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check fails early with the name
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, which is why this binding has no
    // attachToParent flag.
    inflater.inflate(R.layout.custom_button, parent);
    // Binding against parent means the ids are searched among everything inside it, not only among
    // the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static CustomButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_icon;
      ConstraintLayout cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No root cast is needed, since the root may be any View, so this bind never fails because
      // of the root's type.
      return new CustomButtonBinding(rootView, cvIcon, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
