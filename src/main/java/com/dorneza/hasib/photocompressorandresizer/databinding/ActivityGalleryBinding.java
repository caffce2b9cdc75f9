/*
 * Finds every view of the activity_gallery layout once and keeps typed, non-null references to
 * them. inflate always inflates without attaching and adds the root to the parent itself when
 * asked; bind then looks up each id in turn and fails on the first one that is absent. The root
 * view must be a ConstraintLayout, since bind casts it.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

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
 * Holds the views of the activity_gallery layout: the big-files screen's views plus the folder
 * spinner in the toolbar.
 */
public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * The layout's top view, handed out by getRoot and not among the looked-up children.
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
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final MaterialTextView tvTotal;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnClear, @NonNull MaterialButton btnNext,
      @NonNull AppCompatImageView btnOption, @NonNull MaterialCheckBox cbCheckAll,
      @NonNull FrameLayout flAdMobBanner, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinner,
      @NonNull MaterialTextView tvTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.btnOption = btnOption;
    this.cbCheckAll = cbCheckAll;
    this.flAdMobBanner = flAdMobBanner;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, because inflate with attachment returns the parent,
    // while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the absent view.
    int id;
    // Any break skips the return and lands on the throw below.
    missingId: {
      id = R.id.btn_back;
      // Searched among rootView's descendants; the order of these checks decides which absent view
      // is reported first.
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

      id = R.id.spinner;
      // Like every other view, the spinner is required, so a layout without it fails here.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here instead of the missing-view error.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, btnBack, btnClear, btnNext,
          btnOption, cbCheckAll, flAdMobBanner, progressBar, recyclerView, spinner, tvTotal);
    }
    // getResourceName gives the full package:id/name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees an absent view as a NullPointerException that carries the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
