/*
 * Abstract data binding for the bottom-list image item layout. It holds the bindable file object
 * that the concrete subclass sets, and it offers static factories to inflate that layout or bind a
 * view that already exists. The shorter overloads fill in the default binding component and
 * forward to the deprecated overloads. Those pass the item_image_bottom_list layout id to the
 * data-binding library, which creates the concrete binding.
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

import com.dorneza.hasib.photocompressorandresizer.R;
import com.example.sa.mirror.models.FilePojo;

public abstract class ItemImageBottomListBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setFilePojo and returned by getFilePojo.
   */
  @Bindable
  protected FilePojo mFilePojo;

  protected ItemImageBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilePojo(@Nullable FilePojo filePojo);

  @Nullable
  public FilePojo getFilePojo() {
    return mFilePojo;
  }

  @NonNull
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned in
    // either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until someone
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBottomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBottomListBinding>inflateInternal(inflater, R.layout.item_image_bottom_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBottomListBinding>inflateInternal(inflater, R.layout.item_image_bottom_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageBottomListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemImageBottomListBinding)bind(component, view, R.layout.item_image_bottom_list);
  }
}
