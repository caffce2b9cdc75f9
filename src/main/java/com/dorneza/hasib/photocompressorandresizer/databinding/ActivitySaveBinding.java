/*
 * Maps the thirteen required children of activity_save into final fields: ten buttons, including
 * btnPath, btnSave, btnReplace and a set of share targets, plus a native ad frame, a progress
 * indicator and the tvPath label. The inflate overloads produce a root and pass it to bind. bind
 * looks up each id in a fixed order, from btn_back through tv_path, and builds the binding only
 * when all thirteen are found. A missing view stops the walk and surfaces as a
 * NullPointerException carrying its resource name.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds activity_save: the save folder, save, replace and the share buttons.
 */
public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * btnFacebook through btnWhatsapp, together with btnShare, are plain MaterialButton references.
   * The binding attaches no listeners, so any click behavior is set by whoever holds the binding.
   */
  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnMessenger;

  @NonNull
  public final MaterialButton btnPath;

  @NonNull
  public final MaterialButton btnReplace;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnTwitter;

  @NonNull
  public final MaterialButton btnWhatsapp;

  /**
   * The binding only locates this FrameLayout and adds no children to it.
   */
  @NonNull
  public final FrameLayout flAdMobNative;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView tvPath;

  /**
   * Takes fourteen references, one per field, and relies on bind having already ensured that none
   * is null.
   */
  private ActivitySaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnFacebook,
      @NonNull MaterialButton btnInstagram,
      @NonNull MaterialButton btnMessenger,
      @NonNull MaterialButton btnPath,
      @NonNull MaterialButton btnReplace,
      @NonNull MaterialButton btnSave,
      @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnTwitter,
      @NonNull MaterialButton btnWhatsapp,
      @NonNull FrameLayout flAdMobNative,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull MaterialTextView tvPath) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnMessenger = btnMessenger;
    this.btnPath = btnPath;
    this.btnReplace = btnReplace;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnTwitter = btnTwitter;
    this.btnWhatsapp = btnWhatsapp;
    this.flAdMobNative = flAdMobNative;
    this.progressBar = progressBar;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), giving a root with no parent.
   */
  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. attachToRoot is false so this returns the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    // If this is true the parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Tracks the id being tried. If only btn_share is missing, the first seven lookups succeed,
    // the eighth breaks out with id equal to R.id.btn_share, and the message names btn_share.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      MaterialButton btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_messenger;
      MaterialButton btnMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnMessenger == null) {
        break missingId;
      }

      id = R.id.btn_path;
      MaterialButton btnPath = ViewBindings.findChildViewById(rootView, id);
      if (btnPath == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      MaterialButton btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      MaterialButton btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      MaterialButton btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_native;
      FrameLayout flAdMobNative = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobNative == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_path;
      MaterialTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // All thirteen lookups must succeed to get here, so the cast of the root is the only
      // remaining failure point.
      return new ActivitySaveBinding((ConstraintLayout) rootView, btnBack, btnFacebook, btnInstagram, btnMessenger, btnPath, btnReplace, btnSave, btnShare, btnTwitter, btnWhatsapp, flAdMobNative, progressBar, tvPath);
    }
    // Resolves the numeric id to its resource name so the exception text is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
