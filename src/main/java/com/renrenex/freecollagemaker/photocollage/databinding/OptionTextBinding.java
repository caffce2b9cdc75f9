/*
 * Binds the option_text layout, a ConstraintLayout root with four buttons for background, edit,
 * font and text color. inflate builds the tree and passes its root to bind, which finds each
 * button by id in that order and throws on the first missing one, naming it. Only view references
 * are held, and no listener or state is set here.
 */
package com.renrenex.freecollagemaker.photocollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrenex.freecollagemaker.photocollage.R;

public final class OptionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBackground;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnFont;

  @NonNull
  public final MaterialButton btnTextColor;

  /**
   * Private, so the only route to an instance is bind, which has already checked that all four
   * buttons exist.
   */
  private OptionTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBackground, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnFont, @NonNull MaterialButton btnTextColor) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnEdit = btnEdit;
    this.btnFont = btnFont;
    this.btnTextColor = btnTextColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails at addView, so a parent is required
   * whenever attaching.
   */
  @NonNull
  public static OptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and the root joins it through addView below.
    View root = inflater.inflate(R.layout.option_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Lookups go background, edit, font, text color, and the error reports the first missing one
    // in that order.
    missingId: {
      id = R.id.btn_background;
      MaterialButton btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_font;
      MaterialButton btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btn_textColor;
      MaterialButton btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new OptionTextBinding((ConstraintLayout) rootView, btnBackground, btnEdit, btnFont,
          btnTextColor);
    }
    // For example, if btn_textColor is absent, id still holds R.id.btn_textColor, so its name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
