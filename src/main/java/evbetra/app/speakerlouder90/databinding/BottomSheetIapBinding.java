/*
 * Binds the bottom_sheet_iap layout to two buttons and two text views. inflate creates the tree
 * detached, optionally adds it to a parent, and passes it to bind. bind finds the four children in
 * order and either builds the binding or throws, naming the first one missing. The root is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Holds only references; it neither listens to nor changes the views it binds.
 */
public final class BottomSheetIapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton btnWatchAd;

  @NonNull
  public final MaterialTextView tvPremiumDesc;

  @NonNull
  public final MaterialTextView tvPremiumTitle;

  private BottomSheetIapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPurchase, @NonNull MaterialButton btnWatchAd,
      @NonNull MaterialTextView tvPremiumDesc, @NonNull MaterialTextView tvPremiumTitle) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.btnWatchAd = btnWatchAd;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the addView below decides attachment, and only when asked; parent
    // may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept in id.
    int id;
    // If btnWatchAd were absent, btnPurchase would be found, the break would leave id holding
    // btnWatchAd's id, and the two text views would go unchecked.
    missingId: {
      id = R.id.btnPurchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      MaterialButton btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tvPremiumDesc;
      MaterialTextView tvPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumDesc == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      MaterialTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a child of another type would
      // already have failed with ClassCastException at its assignment.
      return new BottomSheetIapBinding((ConstraintLayout) rootView, btnPurchase, btnWatchAd,
          tvPremiumDesc, tvPremiumTitle);
    }
    // For example, "evbetra.app.speakerlouder90:id/btnPurchase".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
