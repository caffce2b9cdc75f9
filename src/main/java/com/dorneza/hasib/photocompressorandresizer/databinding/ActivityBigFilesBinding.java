/*
 * Binds the big-files screen layout to typed fields so callers can reach its views without
 * repeated lookups. A caller gets an instance from one of the two inflate methods, which build the
 * layout and pass it to bind, or by calling bind directly on a view that was inflated elsewhere.
 * bind resolves eleven child views by id. Only when all of them are found does the private
 * constructor store them together with the root, which getRoot then returns for use as the
 * screen's content.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class ActivityBigFilesBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and is reachable only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatImageView btnOption;

  @NonNull
  public final MaterialCheckBox cbCheckAll;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvNoFiles;

  @NonNull
  public final MaterialTextView tvTotal;

  /**
   * Only bind calls this constructor, and it does so after checking that every argument was found,
   * so no field here is ever null.
   */
  private ActivityBigFilesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnClear, @NonNull MaterialButton btnNext,
      @NonNull AppCompatImageView btnOption, @NonNull MaterialCheckBox cbCheckAll,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flAdMobBanner,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvNoFiles, @NonNull MaterialTextView tvTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.btnOption = btnOption;
    this.cbCheckAll = cbCheckAll;
    this.clToolbar = clToolbar;
    this.flAdMobBanner = flAdMobBanner;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNoFiles = tvNoFiles;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; this form suits setContentView.
   */
  @NonNull
  public static ActivityBigFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params that fit
    // parent. Attaching separately below means bind gets the layout's own root rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_big_files, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root ConstraintLayout, because the constructor call below casts
   * it; a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public static ActivityBigFilesBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and is reported.
    int id;
    // The labeled block lets a single break skip the return and fall through to the error path,
    // with id still holding the id whose lookup failed.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_option;
      AppCompatImageView btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.cb_check_all;
      MaterialCheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      MaterialTextView tvNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFiles == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view.
      return new ActivityBigFilesBinding((ConstraintLayout) rootView, btnBack, btnClear, btnNext,
          btnOption, cbCheckAll, clToolbar, flAdMobBanner, progressBar, recyclerView, tvNoFiles,
          tvTotal);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the layout entry instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
