/*
 * Declares the two views of the activity_image_open layout that code uses, rvImages and viewPager,
 * plus an ImageOpenVM slot, and provides static inflate and bind factories for that layout. Each
 * factory either inflates R.layout.activity_image_open or wraps a view already built from it,
 * using DataBindingUtil.getDefaultComponent() when no component is given. A subclass implements
 * setViewModel and passes the views to the constructor.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.activities.open_image.ImageOpenVM;

public abstract class ActivityImageOpenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until a subclass stores a view model through setViewModel, and getViewModel returns it as
   * is.
   */
  @Bindable
  protected ImageOpenVM mViewModel;

  /**
   * Both views are final and set only here, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityImageOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImages, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImages = rvImages;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ImageOpenVM viewModel);

  @Nullable
  public ImageOpenVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is created for R.layout.activity_image_open. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityImageOpenBinding>inflateInternal(inflater, R.layout.activity_image_open, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageOpenBinding>inflateInternal(inflater, R.layout.activity_image_open, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of creating a new one.
   */
  public static ActivityImageOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageOpenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImageOpenBinding)bind(component, view, R.layout.activity_image_open);
  }
}
