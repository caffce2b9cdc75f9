/*
 * Binds the result-item layout, whose root is a MaterialCardView holding two parallel view sets,
 * one named with "compress" and one without, plus six share buttons and a horizontal scroll view.
 * The inflate overloads build the view tree from R.layout.item_result and pass it to bind. bind
 * looks up all 27 required children by id, in a fixed order, and creates an instance only when
 * every one is found; otherwise it throws. Callers then reach each child through a final field
 * instead of repeating the lookups.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.ui.CustomVideoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances exist only through bind, so every public field is set once and is non-null for the
 * binding's whole life.
 */
public final class ItemResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as the card.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier that other views in the layout can be constrained against; it is
   * bound like any other child, so the layout must declare it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The six share buttons follow here; the binding only holds them, and any click handling is
   * attached by callers.
   */
  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnInstagram;

  @NonNull
  public final MaterialButton btnMessenger;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnTwitter;

  @NonNull
  public final MaterialButton btnWhatsapp;

  @NonNull
  public final Barrier compressBarrier;

  /**
   * CustomVideoView is a project class; the binding requires both instances to exist but does not
   * set them up.
   */
  @NonNull
  public final CustomVideoView customCompressVideoView;

  @NonNull
  public final CustomVideoView customVideoView;

  /**
   * A nested card, separate from the root card held in rootView.
   */
  @NonNull
  public final MaterialCardView cvCompressContent;

  @NonNull
  public final MaterialCardView cvContent;

  @NonNull
  public final ShapeableImageView ivCompressMedia;

  @NonNull
  public final ShapeableImageView ivMedia;

  @NonNull
  public final HorizontalScrollView scrollShare;

  @NonNull
  public final MaterialTextView tvAlreadyCompressed;

  @NonNull
  public final MaterialTextView tvCompressFileSize;

  @NonNull
  public final MaterialTextView tvCompressResolution;

  @NonNull
  public final MaterialTextView tvCompressTitle;

  @NonNull
  public final MaterialTextView tvFileSize;

  @NonNull
  public final MaterialTextView tvResolution;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView txtCompressFileSize;

  @NonNull
  public final MaterialTextView txtCompressImageName;

  @NonNull
  public final MaterialTextView txtFileSize;

  @NonNull
  public final MaterialTextView txtImageName;

  /**
   * A plain View with no narrower type, so only View methods are reachable through this field.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so bind is the only way in, and it passes views only after confirming none is null.
   */
  private ItemResultBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnInstagram,
      @NonNull MaterialButton btnMessenger, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnTwitter, @NonNull MaterialButton btnWhatsapp,
      @NonNull Barrier compressBarrier, @NonNull CustomVideoView customCompressVideoView,
      @NonNull CustomVideoView customVideoView, @NonNull MaterialCardView cvCompressContent,
      @NonNull MaterialCardView cvContent, @NonNull ShapeableImageView ivCompressMedia,
      @NonNull ShapeableImageView ivMedia, @NonNull HorizontalScrollView scrollShare,
      @NonNull MaterialTextView tvAlreadyCompressed, @NonNull MaterialTextView tvCompressFileSize,
      @NonNull MaterialTextView tvCompressResolution, @NonNull MaterialTextView tvCompressTitle,
      @NonNull MaterialTextView tvFileSize, @NonNull MaterialTextView tvResolution,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView txtCompressFileSize,
      @NonNull MaterialTextView txtCompressImageName, @NonNull MaterialTextView txtFileSize,
      @NonNull MaterialTextView txtImageName, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnMessenger = btnMessenger;
    this.btnShare = btnShare;
    this.btnTwitter = btnTwitter;
    this.btnWhatsapp = btnWhatsapp;
    this.compressBarrier = compressBarrier;
    this.customCompressVideoView = customCompressVideoView;
    this.customVideoView = customVideoView;
    this.cvCompressContent = cvCompressContent;
    this.cvContent = cvContent;
    this.ivCompressMedia = ivCompressMedia;
    this.ivMedia = ivMedia;
    this.scrollShare = scrollShare;
    this.tvAlreadyCompressed = tvAlreadyCompressed;
    this.tvCompressFileSize = tvCompressFileSize;
    this.tvCompressResolution = tvCompressResolution;
    this.tvCompressTitle = tvCompressTitle;
    this.tvFileSize = tvFileSize;
    this.tvResolution = tvResolution;
    this.tvTitle = tvTitle;
    this.txtCompressFileSize = txtCompressFileSize;
    this.txtCompressImageName = txtCompressImageName;
    this.txtFileSize = txtFileSize;
    this.txtImageName = txtImageName;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would make inflate return
    // the parent instead of the layout's root; the parent is still passed so the root gets layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found,
    // which the code after the block reports.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both btn_share and
      // tv_title were absent, btn_share would be the one reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.compress_barrier;
      Barrier compressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (compressBarrier == null) {
        break missingId;
      }

      id = R.id.custom_compress_video_view;
      CustomVideoView customCompressVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customCompressVideoView == null) {
        break missingId;
      }

      id = R.id.custom_video_view;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      id = R.id.cvCompressContent;
      MaterialCardView cvCompressContent = ViewBindings.findChildViewById(rootView, id);
      if (cvCompressContent == null) {
        break missingId;
      }

      id = R.id.cvContent;
      MaterialCardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_compress_media;
      ShapeableImageView ivCompressMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivCompressMedia == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ShapeableImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      // The scroll view is bound separately from the buttons, so a layout that drops it fails here
      // even if all six buttons exist.
      id = R.id.scroll_share;
      HorizontalScrollView scrollShare = ViewBindings.findChildViewById(rootView, id);
      if (scrollShare == null) {
        break missingId;
      }

      id = R.id.tv_already_compressed;
      MaterialTextView tvAlreadyCompressed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyCompressed == null) {
        break missingId;
      }

      id = R.id.tvCompressFileSize;
      MaterialTextView tvCompressFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressFileSize == null) {
        break missingId;
      }

      id = R.id.tv_compress_resolution;
      MaterialTextView tvCompressResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressResolution == null) {
        break missingId;
      }

      id = R.id.tv_compress_title;
      MaterialTextView tvCompressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompressTitle == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      MaterialTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      MaterialTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtCompressFileSize;
      MaterialTextView txtCompressFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressFileSize == null) {
        break missingId;
      }

      id = R.id.txtCompressImageName;
      MaterialTextView txtCompressImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressImageName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      MaterialTextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtImageName;
      MaterialTextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast runs only after all 27 lookups succeed; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new ItemResultBinding((MaterialCardView) rootView, barrier, btnFacebook, btnInstagram,
          btnMessenger, btnShare, btnTwitter, btnWhatsapp, compressBarrier,
          customCompressVideoView, customVideoView, cvCompressContent, cvContent,
          ivCompressMedia, ivMedia, scrollShare, tvAlreadyCompressed, tvCompressFileSize,
          tvCompressResolution, tvCompressTitle, tvFileSize, tvResolution, tvTitle,
          txtCompressFileSize, txtCompressImageName, txtFileSize, txtImageName, viewSpace);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // ends in a readable form such as id/view_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required view fail at bind
    // time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
