/*
 * Declares the typed view fields and the CastVM variable for the data-bound layout
 * R.layout.activity_cast, plus static factories. Each inflate overload that lacks a component
 * fills in the default one and passes on to ViewDataBinding.inflateInternal. bind passes on to
 * ViewDataBinding's bind for the same layout, so every path ends with the library creating the
 * concrete binding. The constructor receives views the subclass has already resolved and only
 * stores them.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.activities.cast.CastVM;

/**
 * Abstract binding for R.layout.activity_cast; ActivityCastBindingImpl supplies the view lookup
 * and setViewModel.
 */
public abstract class ActivityCastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCast;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvGlFirst;

  @NonNull
  public final TextView tvGlSecond;

  @NonNull
  public final TextView tvGlThird;

  /**
   * Holds the model given to setViewModel and may be null. ActivityCastBindingImpl reads it when a
   * view is clicked, so a null value makes those clicks do nothing.
   */
  @Bindable
  protected CastVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks;
   * ActivityCastBindingImpl passes 0.
   */
  protected ActivityCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clCast, @NonNull FrameLayout flAdMobBanner,
      @NonNull ImageView ivBack, @NonNull ImageView ivWifi, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvCast, @NonNull TextView tvGlFirst,
      @NonNull TextView tvGlSecond, @NonNull TextView tvGlThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCast = clCast;
    this.flAdMobBanner = flAdMobBanner;
    this.ivBack = ivBack;
    this.ivWifi = ivWifi;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCast = tvCast;
    this.tvGlFirst = tvGlFirst;
    this.tvGlSecond = tvGlSecond;
    this.tvGlThird = tvGlThird;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CastVM viewModel);

  @Nullable
  public CastVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate and bind paths name R.layout.activity_cast; changing one without the others
    // breaks the cast in bind.
    return ViewDataBinding.<ActivityCastBinding>inflateInternal(inflater, R.layout.activity_cast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attach false.
    return ViewDataBinding.<ActivityCastBinding>inflateInternal(inflater, R.layout.activity_cast, null, false, component);
  }

  public static ActivityCastBinding bind(@NonNull View view) {
    // Fills in the default component, which may be null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_cast being this type.
    return (ActivityCastBinding)bind(component, view, R.layout.activity_cast);
  }
}
