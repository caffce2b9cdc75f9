/*
 * Binds the exit layout: a ConstraintLayout root that holds one FrameLayout. inflate builds the
 * tree from R.layout.layout_exit and bind requires that FrameLayout to be present before wrapping
 * the root.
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

public final class LayoutExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flNativeAd;

  private LayoutExitBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNativeAd) {
    this.rootView = rootView;
    // An empty FrameLayout container; the binding holds it and leaves its contents to callers.
    this.flNativeAd = flNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by a manual addView, so the returned root is always the layout's
    // own root, never the parent.
    View root = inflater.inflate(R.layout.layout_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_native_ad;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      // Reached only when fl_native_ad was found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutExitBinding((ConstraintLayout) rootView, flNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing id so a wrong layout can be identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
