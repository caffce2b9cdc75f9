/*
 * Binds the option_space layout, whose ConstraintLayout root holds corner, padding and space
 * buttons, a ConstraintLayout Group and an included seek panel. inflate builds the layout and
 * passes its root to bind. bind resolves each child by id in order, then hands the included
 * subtree to OptionSeekBinding.bind. So one call yields both this binding and a nested seek
 * binding that share the same view tree, and the first missing id stops the lookups and is
 * reported by name.
 */
package com.renrenex.freecollagemaker.photocollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrenex.freecollagemaker.photocollage.R;

public final class OptionSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCorner;

  @NonNull
  public final MaterialButton btnPadding;

  @NonNull
  public final MaterialButton btnSpace;

  @NonNull
  public final Group groupButtons;

  /**
   * A nested binding over the included layout's root, so its buttons and seek bar are views inside
   * this panel's tree, not a separate one.
   */
  @NonNull
  public final OptionSeekBinding includeSeek;

  private OptionSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCorner,
      @NonNull MaterialButton btnPadding, @NonNull MaterialButton btnSpace,
      @NonNull Group groupButtons, @NonNull OptionSeekBinding includeSeek) {
    this.rootView = rootView;
    this.btnCorner = btnCorner;
    this.btnPadding = btnPadding;
    this.btnSpace = btnSpace;
    this.groupButtons = groupButtons;
    this.includeSeek = includeSeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static OptionSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to generate layout params, so the root
    // fits the container it is later added to.
    View root = inflater.inflate(R.layout.option_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSpaceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_corner;
      MaterialButton btnCorner = ViewBindings.findChildViewById(rootView, id);
      if (btnCorner == null) {
        break missingId;
      }

      id = R.id.btn_padding;
      MaterialButton btnPadding = ViewBindings.findChildViewById(rootView, id);
      if (btnPadding == null) {
        break missingId;
      }

      id = R.id.btn_space;
      MaterialButton btnSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnSpace == null) {
        break missingId;
      }

      id = R.id.groupButtons;
      Group groupButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupButtons == null) {
        break missingId;
      }

      id = R.id.includeSeek;
      // Fetched as a plain View because only its subtree matters here, and that subtree is checked
      // by the nested bind below.
      View includeSeek = ViewBindings.findChildViewById(rootView, id);
      if (includeSeek == null) {
        break missingId;
      }
      // Any id missing inside the included layout throws from this nested bind and names that
      // inner id, for example btn_done rather than includeSeek.
      OptionSeekBinding binding_includeSeek = OptionSeekBinding.bind(includeSeek);

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OptionSpaceBinding((ConstraintLayout) rootView, btnCorner, btnPadding, btnSpace,
          groupButtons, binding_includeSeek);
    }
    // For example, if groupButtons is absent, id still holds R.id.groupButtons, so the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
