/*
 * Declares the views of the activity_folders layout that code can reach, plus a FoldersVM slot,
 * and offers static inflate and bind factories for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityFoldersBindingImpl supplies the views through the
 * constructor and implements setViewModel.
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
import com.example.sa.mirror.activities.folder.FoldersVM;

public abstract class ActivityFoldersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Set by the subclass in setViewModel, and null until a view model is given.
   */
  @Bindable
  protected FoldersVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed objects. The view
   * references are final and assigned only here.
   */
  protected ActivityFoldersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdMobBanner, ImageView imageView, ImageView ivBack, RecyclerView rvFolders,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdMobBanner = flAdMobBanner;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.rvFolders = rvFolders;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FoldersVM viewModel);

  @Nullable
  public FoldersVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is created for R.layout.activity_folders. root supplies layout parameters even
    // when attachToRoot is false.
    return ViewDataBinding.<ActivityFoldersBinding>inflateInternal(inflater, R.layout.activity_folders, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFoldersBinding>inflateInternal(inflater, R.layout.activity_folders, null, false, component);
  }

  /**
   * Wraps an existing view built from activity_folders rather than inflating a new one, and casts
   * the result to this class.
   */
  public static ActivityFoldersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFoldersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFoldersBinding)bind(component, view, R.layout.activity_folders);
  }
}
