/*
 * Binds the custom_boost_seekbar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate therefore requires a parent, attaches the layout to
 * it, and binds the parent itself, so getRoot returns that parent typed only as View. bind then
 * finds the two children in order and throws with the first missing one's resource name.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import evbetra.app.speakerlouder90.R;
import evbetra.app.speakerlouder90.ui.CircularSeekBar;

public final class CustomBoostSeekbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDisk;

  @NonNull
  public final CircularSeekBar seekBar;

  private CustomBoostSeekbarBinding(@NonNull View rootView, @NonNull ConstraintLayout clDisk,
      @NonNull CircularSeekBar seekBar) {
    this.rootView = rootView;
    this.clDisk = clDisk;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBoostSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because the annotation is not enforced at run time; a null parent fails here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_boost_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBoostSeekbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.clDisk;
      ConstraintLayout clDisk = ViewBindings.findChildViewById(rootView, id);
      if (clDisk == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CircularSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new CustomBoostSeekbarBinding(rootView, clDisk, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
