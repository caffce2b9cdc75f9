/*
 * Ties the views of the dialog_notification_details layout to typed fields. Either inflate
 * overload creates the layout and hands the root to bind. bind looks up each required child by id
 * in a fixed order and stops at the first one that is absent. The binding keeps the root and four
 * child views for the life of the view tree, and callers reach the whole dialog through getRoot.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds dialog_notification_details: the large-file figures and the Compress and Cancel buttons.
 */
public final class DialogNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCompress;

  @NonNull
  public final MaterialTextView tvFileCount;

  @NonNull
  public final MaterialTextView tvFileSize;

  private DialogNotificationDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCompress, @NonNull MaterialTextView tvFileCount, @NonNull MaterialTextView tvFileSize) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCompress = btnCompress;
    this.tvFileCount = tvFileCount;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still passes parent, so the root gets layout params from
    // it. Attaching is then done here, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the first missing view
    // for the error message below.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_compress;
      MaterialButton btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      MaterialTextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      MaterialTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogNotificationDetailsBinding((ConstraintLayout) rootView, btnCancel, btnCompress, tvFileCount, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
