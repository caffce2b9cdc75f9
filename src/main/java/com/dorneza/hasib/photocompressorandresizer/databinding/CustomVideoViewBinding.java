/*
 * Uses the same attach-then-bind pattern for custom_video_view. inflate adds the layout to the
 * supplied parent. bind then finds the toggle button and the VideoView beneath the view it is
 * given and returns a binding whose root is that view.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;

public final class CustomVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatToggleButton toggleButton;

  @NonNull
  public final VideoView videoView;

  private CustomVideoViewBinding(@NonNull View rootView,
      @NonNull AppCompatToggleButton toggleButton, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent, which the annotation alone would not prevent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomVideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before video_view, so when both are absent the error names toggle_button.
      id = R.id.toggle_button;
      AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Stores rootView as a plain View; callers that need it as a ViewGroup must cast it
      // themselves.
      return new CustomVideoViewBinding(rootView, toggleButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the id's resource name, never as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
