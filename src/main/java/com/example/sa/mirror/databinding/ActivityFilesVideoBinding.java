/*
 * Declares the views of the activity_files_video layout that code can reach, plus a FilesVideoVM
 * slot. It provides static factories: inflate builds the views from R.layout.activity_files_video,
 * and bind wraps a view already built from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityFilesVideoBindingImpl supplies the views through
 * the constructor and implements setViewModel.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.activities.files_video.FilesVideoVM;

public abstract class ActivityFilesVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Holds the view model last given to setViewModel and stays null until one is given.
   * getViewModel returns it as is.
   */
  @Bindable
  protected FilesVideoVM mViewModel;

  /**
   * Each view reference is final and set only here. _localFieldCount is passed to ViewDataBinding
   * as the number of observed objects.
   */
  protected ActivityFilesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdMobBanner, FrameLayout flParent, ImageView imageView, ImageView ivBack,
      MediaRouteButton mediaRouteButton, RecyclerView rvFiles, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdMobBanner = flAdMobBanner;
    this.flParent = flParent;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.mediaRouteButton = mediaRouteButton;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FilesVideoVM viewModel);

  @Nullable
  public FilesVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is created for R.layout.activity_files_video. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityFilesVideoBinding>inflateInternal(inflater, R.layout.activity_files_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFilesVideoBinding>inflateInternal(inflater, R.layout.activity_files_video, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_files_video instead of creating a new one, and
   * casts the result to this class.
   */
  public static ActivityFilesVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilesVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFilesVideoBinding)bind(component, view, R.layout.activity_files_video);
  }
}
