/*
 * Binds the dialog_choose_options layout, whose root is a CardView, to fields for the bulk-edit
 * button, the single-edit button and a text view. inflate produces the view tree, and bind looks
 * up the three ids. The binding is constructed only when all three are present. getRoot returns
 * the CardView itself, typed as CardView.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogChooseOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnBulkEdit;

  @NonNull
  public final MaterialButton btnSingleEdit;

  @NonNull
  public final MaterialTextView txtCompressOption;

  private DialogChooseOptionsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnBulkEdit, @NonNull MaterialButton btnSingleEdit,
      @NonNull MaterialTextView txtCompressOption) {
    this.rootView = rootView;
    this.btnBulkEdit = btnBulkEdit;
    this.btnSingleEdit = btnSingleEdit;
    this.txtCompressOption = txtCompressOption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below does that only on request, and it throws
    // if parent is null.
    View root = inflater.inflate(R.layout.dialog_choose_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order btnBulkEdit, btnSingleEdit, txtCompressOption decides which id is
      // reported when several are missing.
      id = R.id.btnBulkEdit;
      MaterialButton btnBulkEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnBulkEdit == null) {
        break missingId;
      }

      id = R.id.btnSingleEdit;
      MaterialButton btnSingleEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleEdit == null) {
        break missingId;
      }

      id = R.id.txtCompressOption;
      MaterialTextView txtCompressOption = ViewBindings.findChildViewById(rootView, id);
      if (txtCompressOption == null) {
        break missingId;
      }

      // A root other than a CardView raises ClassCastException here, after the lookups succeed.
      return new DialogChooseOptionsBinding((CardView) rootView, btnBulkEdit, btnSingleEdit,
          txtCompressOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking btnSingleEdit yields a message ending in id/btnSingleEdit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
