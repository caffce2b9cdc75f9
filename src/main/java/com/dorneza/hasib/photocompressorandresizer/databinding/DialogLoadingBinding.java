/*
 * Inflates or wraps the dialog_loading layout and keeps only its ConstraintLayout root, reachable
 * through getRoot. Both inflate forms end in bind, which checks the root for null and casts it.
 * There are no child lookups, so no missing-id error can arise.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorneza.hasib.photocompressorandresizer.R;

/**
 * The dialog_loading layout (a spinner) exposes no child views with ids, so only the root is kept.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and cast in bind.
    // Attaching requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Casting null to ConstraintLayout does not throw, and no child lookup would dereference it.
    // Without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogLoadingBinding((ConstraintLayout) rootView);
  }
}
