/*
 * View binding for the navigation header layout. It inflates the layout, finds its one required
 * ImageView by iv_nav_cast and exposes it together with the ConstraintLayout root. inflate
 * inflates without attaching and adds the root to the parent itself when asked, so bind receives
 * the layout's own root.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fails when this view is absent, so the field is never null.
   */
  @NonNull
  public final ImageView ivNavCast;

  private NavHeaderHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavCast) {
    this.rootView = rootView;
    this.ivNavCast = ivNavCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given as a numeric resource id. It must contain iv_nav_cast and have a
    // ConstraintLayout root, or bind throws or fails its cast.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // On a missing child view, throws with the resource name of its id.
    int id;
    missingId: {
      id = R.id.iv_nav_cast;
      ImageView ivNavCast = ViewBindings.findChildViewById(rootView, id);
      if (ivNavCast == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new NavHeaderHomeBinding((ConstraintLayout) rootView, ivNavCast);
    }
    // getResourceName turns the missing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
