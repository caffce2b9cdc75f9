/*
 * Looks up the home screen's views once and keeps typed references to them. The root is a
 * DrawerLayout, and drawerLayout is that same root object rather than a looked-up child. Both
 * inflate forms go through bind, which checks twelve ids in a fixed order and throws on the first
 * one absent, so a layout lacking any of them cannot be bound.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.ui.CustomButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_main: the home buttons, the home native ad, and the drawer with its footer.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to DrawerLayout to fill it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CustomButton btnBigFiles;

  @NonNull
  public final CustomButton btnCamera;

  @NonNull
  public final CustomButton btnImages;

  @NonNull
  public final CustomButton btnOutput;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final CustomButton btnSettings;

  @NonNull
  public final CustomButton btnVideos;

  @NonNull
  public final ConstraintLayout clFooter;

  /**
   * The same object as rootView, since bind passes the root twice instead of searching for a
   * drawer id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flNativeAd;

  /**
   * A second native-ad container, found by a descendant search, so it may sit inside the drawer's
   * navigation view.
   */
  @NonNull
  public final FrameLayout flNativeAdNav;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller, and it passes the arguments in field order.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull CustomButton btnBigFiles, @NonNull CustomButton btnCamera, @NonNull CustomButton btnImages, @NonNull CustomButton btnOutput, @NonNull MaterialButton btnPremium, @NonNull CustomButton btnSettings, @NonNull CustomButton btnVideos, @NonNull ConstraintLayout clFooter, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flNativeAd, @NonNull FrameLayout flNativeAdNav, @NonNull NavigationView navigationView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnBigFiles = btnBigFiles;
    this.btnCamera = btnCamera;
    this.btnImages = btnImages;
    this.btnOutput = btnOutput;
    this.btnPremium = btnPremium;
    this.btnSettings = btnSettings;
    this.btnVideos = btnVideos;
    this.clFooter = clFooter;
    this.drawerLayout = drawerLayout;
    this.flNativeAd = flNativeAd;
    this.flNativeAdNav = flNativeAdNav;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so the root is left unattached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Adding here needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the id under test so the error after the block can name it.
    int id;
    // A break from any check jumps straight to the exception after this block.
    missingId: {
      id = R.id.btn_big_files;
      // Each lookup searches below rootView, not rootView itself, and the first null ends binding.
      CustomButton btnBigFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnBigFiles == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      CustomButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_images;
      CustomButton btnImages = ViewBindings.findChildViewById(rootView, id);
      if (btnImages == null) {
        break missingId;
      }

      id = R.id.btn_output;
      CustomButton btnOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnOutput == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      CustomButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_videos;
      CustomButton btnVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.fl_native_ad;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_nav;
      FrameLayout flNativeAdNav = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdNav == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root fills both rootView and drawerLayout; a root that is not a DrawerLayout fails
      // here with ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, btnBigFiles, btnCamera, btnImages, btnOutput, btnPremium, btnSettings, btnVideos, clFooter, (DrawerLayout) rootView, flNativeAd, flNativeAdNav, navigationView, toolbar);
    }
    // Turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException that names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
