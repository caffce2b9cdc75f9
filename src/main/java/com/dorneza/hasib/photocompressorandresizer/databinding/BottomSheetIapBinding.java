/*
 * Gives typed access to the purchase button and the two text views of the bottom_sheet_iap layout.
 * inflate creates the tree and passes it to bind. bind resolves the three ids in order and returns
 * a binding only if all exist; otherwise it throws with the resource name of the first missing id.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetIapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialTextView tvPremiumDesc;

  @NonNull
  public final MaterialTextView tvPremiumTitle;

  private BottomSheetIapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPurchase, @NonNull MaterialTextView tvPremiumDesc,
      @NonNull MaterialTextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.tvPremiumDesc = tvPremiumDesc;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-wired to false; the boolean argument is honoured by the explicit
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If btn_purchase and tv_premium_title are both absent, only btn_purchase is reported, since
      // the block is left at the first failed check.
      id = R.id.btn_purchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.tv_premium_desc;
      MaterialTextView tvPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumDesc == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      MaterialTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after the three lookups pass.
      return new BottomSheetIapBinding((ConstraintLayout) rootView, btnPurchase, tvPremiumDesc,
          tvPremiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName maps the int id to a package:type/name string, so the message names the id
    // as it appears in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
