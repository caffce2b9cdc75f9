/*
 * Declares the typed view fields and the FilesImageVM variable for R.layout.activity_files_image,
 * with static factories that create the binding through ViewDataBinding. Every inflate overload
 * ends in inflateInternal, filling in the default component and a null, unattached parent where
 * these are omitted. bind goes through ViewDataBinding's bind for the same layout. The constructor
 * only stores views that the concrete subclass has already resolved.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.activities.files_image.FilesImageVM;

/**
 * Abstract binding for R.layout.activity_files_image; a concrete subclass supplies the view lookup and
 * setViewModel.
 */
public abstract class ActivityFilesImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Set through setViewModel and returned as is by getViewModel; may be null.
   */
  @Bindable
  protected FilesImageVM mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass asks ViewDataBinding to track.
   */
  protected ActivityFilesImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout flAdMobBanner, @NonNull FrameLayout flParent,
      @NonNull ImageView imageView, @NonNull ImageView ivBack, @NonNull RecyclerView rvFiles,
      @NonNull ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdMobBanner = flAdMobBanner;
    this.flParent = flParent;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides how setting the model updates the views.
   */
  public abstract void setViewModel(@Nullable FilesImageVM viewModel);

  @Nullable
  public FilesImageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilesImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root before the binding is created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate and bind paths name R.layout.activity_files_image; changing one without the others
    // breaks the cast in bind.
    return ViewDataBinding.<ActivityFilesImageBinding>inflateInternal(inflater, R.layout.activity_files_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFilesImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attach false.
    return ViewDataBinding.<ActivityFilesImageBinding>inflateInternal(inflater, R.layout.activity_files_image, null, false, component);
  }

  public static ActivityFilesImageBinding bind(@NonNull View view) {
    // Fills in the default component, which may be null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilesImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_files_image being this type.
    return (ActivityFilesImageBinding)bind(component, view, R.layout.activity_files_image);
  }
}
