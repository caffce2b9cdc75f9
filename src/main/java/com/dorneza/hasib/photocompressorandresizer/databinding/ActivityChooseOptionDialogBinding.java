/*
 * Binds seven child views of the choose-option dialog layout to typed fields, which a caller uses
 * to wire up the back, bulk-edit and single-edit actions and to show progress. An instance comes
 * either from inflate, which builds activity_choose_option_dialog and forwards it to bind, or from
 * bind called on an existing view. bind checks the ids in a fixed order and builds the binding
 * only if every one resolves; otherwise it throws, naming the first id that is absent.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and assigned once, so each binding belongs to exactly one inflated view
 * tree.
 */
public final class ActivityChooseOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnBulkEdit;

  @NonNull
  public final MaterialButton btnSingleEdit;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout cvOption;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  /**
   * This constructor is private and is called only from bind, after all seven views have been
   * found non-null.
   */
  private ActivityChooseOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnBulkEdit,
      @NonNull MaterialButton btnSingleEdit, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout cvOption, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBulkEdit = btnBulkEdit;
    this.btnSingleEdit = btnSingleEdit;
    this.clToolbar = clToolbar;
    this.cvOption = cvOption;
    this.progressBar = progressBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout params and is left detached.
   */
  @NonNull
  public static ActivityChooseOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout params; attaching is
    // left to the branch below, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_choose_option_dialog, parent, false);
    // This branch calls addView on parent directly, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the layout's root ConstraintLayout, since the final constructor call casts
   * it.
   */
  @NonNull
  public static ActivityChooseOptionDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and is reported.
    int id;
    // A break from any failed lookup jumps past the return, and id keeps the value that was not
    // found.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBulkEdit;
      MaterialButton btnBulkEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnBulkEdit == null) {
        break missingId;
      }

      id = R.id.btnSingleEdit;
      MaterialButton btnSingleEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleEdit == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cvOption;
      ConstraintLayout cvOption = ViewBindings.findChildViewById(rootView, id);
      if (cvOption == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The lookup is generic, so the view stored under progress_bar must be a ProgressBar or a
      // subclass of it, or the assignment fails with a ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed.
      return new ActivityChooseOptionDialogBinding((ConstraintLayout) rootView, btnBack, btnBulkEdit,
          btnSingleEdit, clToolbar, cvOption, progressBar, tvToolbarTitle);
    }
    // The numeric id is converted to its resource name so the exception message points at the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
