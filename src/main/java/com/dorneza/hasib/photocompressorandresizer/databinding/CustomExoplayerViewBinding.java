/*
 * Attaches the custom_exoplayer_view layout to a given parent and exposes its player view and
 * toggle button. The parent itself becomes the binding's root. bind requires both ids and throws
 * naming the first one absent.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class CustomExoplayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerView exoVideoView;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  private CustomExoplayerViewBinding(@NonNull View rootView, @NonNull PlayerView exoVideoView,
      @NonNull AppCompatToggleButton toggleButton) {
    this.rootView = rootView;
    this.exoVideoView = exoVideoView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Gives an explicit failure for a null parent, because the NonNull annotation is only
      // advisory.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_exoplayer_view, parent);
    // Because inflation attached the content to parent, the lookups start from the parent.
    return bind(parent);
  }

  @NonNull
  public static CustomExoplayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If exoVideo_view is missing, toggle_button is never looked up and the message names
      // exoVideo_view.
      id = R.id.exoVideo_view;
      PlayerView exoVideoView = ViewBindings.findChildViewById(rootView, id);
      if (exoVideoView == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new CustomExoplayerViewBinding(rootView, exoVideoView, toggleButton);
    }
    // Reached only through a break; at that point id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
