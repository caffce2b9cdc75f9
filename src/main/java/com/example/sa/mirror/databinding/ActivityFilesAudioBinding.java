/*
 * Declares the typed view fields and the FilesAudioVM variable for R.layout.activity_files_audio
 * and provides static factories. Every inflate overload ends in ViewDataBinding.inflateInternal,
 * using the default component when none is passed. bind goes through ViewDataBinding's bind for
 * the same layout. The constructor only stores views that ActivityFilesAudioBindingImpl has
 * already resolved.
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
import com.example.sa.mirror.activities.files_audio.FilesAudioVM;

/**
 * Abstract binding for R.layout.activity_files_audio; ActivityFilesAudioBindingImpl supplies the view
 * lookup and setViewModel.
 */
public abstract class ActivityFilesAudioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Exposed for callers; the binding itself sets nothing on this button.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * ActivityFilesAudioBindingImpl sets its adapter and divider during rebinds, so values set
   * directly can be replaced.
   */
  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The Impl observes this through local field slot 0, so property changes on it trigger rebinds.
   * A null value makes executeBindings pass a null title and a null adapter.
   */
  @Bindable
  protected FilesAudioVM mViewModel;

  /**
   * ActivityFilesAudioBindingImpl passes 1 for _localFieldCount, the single slot used for the view
   * model.
   */
  protected ActivityFilesAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout flAdMobBanner, @NonNull ImageView imageView, @NonNull ImageView ivBack,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull RecyclerView rvFiles,
      @NonNull ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdMobBanner = flAdMobBanner;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.mediaRouteButton = mediaRouteButton;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FilesAudioVM viewModel);

  @Nullable
  public FilesAudioVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFilesAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilesAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate and bind paths name R.layout.activity_files_audio; changing one without the others
    // breaks the cast in bind.
    return ViewDataBinding.<ActivityFilesAudioBinding>inflateInternal(inflater, R.layout.activity_files_audio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFilesAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attach false.
    return ViewDataBinding.<ActivityFilesAudioBinding>inflateInternal(inflater, R.layout.activity_files_audio, null, false, component);
  }

  public static ActivityFilesAudioBinding bind(@NonNull View view) {
    // Fills in the default component, which may be null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilesAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_files_audio being this type.
    return (ActivityFilesAudioBinding)bind(component, view, R.layout.activity_files_audio);
  }
}
