/*
 * Wraps an inflated option_seek layout whose ConstraintLayout root holds cancel and done buttons,
 * a seek bar and a title. Callers get an instance in one of two ways: inflate builds the layout
 * and hands its root to bind, or bind is called directly on a view that already exists. bind looks
 * up each child by id in a fixed order and throws on the first id it cannot find. As a result,
 * every field of a returned instance refers to a live view in that tree.
 */
package com.renrenex.freecollagemaker.photocollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renrenex.freecollagemaker.photocollage.R;

public final class OptionSeekBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, and getRoot returns it so callers can add or
   * remove the whole panel at once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * This is not found by a child lookup: bind sets it to the root view itself, so clTop and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null.
   */
  private OptionSeekBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDone, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatSeekBar seekBar, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.clTop = clTop;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static OptionSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params for the root, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.option_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSeekBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this line throws ClassCastException instead of the
      // missing-id error.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OptionSeekBinding((ConstraintLayout) rootView, btnCancel, btnDone, clTop, seekBar,
          tvTitle);
    }
    // For example, with btn_done absent the lookup breaks out while id still holds R.id.btn_done,
    // so the message ends with that resource's name in package:id/btn_done form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
