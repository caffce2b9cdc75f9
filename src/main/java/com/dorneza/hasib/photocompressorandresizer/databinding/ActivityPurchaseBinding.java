/*
 * Resolves the nine required children of activity_purchase into final public fields, among them a
 * Barrier, two plan buttons and several status texts. Both inflate forms end in bind, which walks
 * the ids in a fixed order and keeps the last tried id in a local. It then either builds the
 * binding from all nine views or throws naming the first absent one. Nothing is cached or shared
 * between instances: each call makes a new tree or wraps the given one.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the activity_purchase layout so callers can reach them without lookups.
 * Every field is non-null once built, because bind refuses to construct the binding otherwise.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Callers reach it only through getRoot. Its ConstraintLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it by id like
   * the others.
   */
  @NonNull
  public final Barrier barrier2;
  @NonNull
  public final MaterialButton btnPremiumLite;
  @NonNull
  public final MaterialButton btnPremiumPro;
  @NonNull
  public final MaterialTextView tvBuyLite;
  @NonNull
  public final MaterialTextView tvBuyPro;
  @NonNull
  public final MaterialTextView tvFreeFeatures;
  @NonNull
  public final MaterialTextView tvFreeMember;
  @NonNull
  public final MaterialTextView tvPremiumMember;
  @NonNull
  public final MaterialTextView tvStatus;
  /**
   * Stores references only and performs no lookup or check, so all validation lives in bind.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2, @NonNull MaterialButton btnPremiumLite, @NonNull MaterialButton btnPremiumPro, @NonNull MaterialTextView tvBuyLite, @NonNull MaterialTextView tvBuyPro, @NonNull MaterialTextView tvFreeFeatures, @NonNull MaterialTextView tvFreeMember, @NonNull MaterialTextView tvPremiumMember, @NonNull MaterialTextView tvStatus) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnPremiumLite = btnPremiumLite;
    this.btnPremiumPro = btnPremiumPro;
    this.tvBuyLite = tvBuyLite;
    this.tvBuyPro = tvBuyPro;
    this.tvFreeFeatures = tvFreeFeatures;
    this.tvFreeMember = tvFreeMember;
    this.tvPremiumMember = tvPremiumMember;
    this.tvStatus = tvStatus;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's own width and height
   * attributes are not applied as layout params.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root. With true the inflater would hand back the
    // parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers that attach must pass
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and is reported.
    int id;
    // The order of the checks decides what is reported. If tv_buy_pro and tv_status are both
    // absent, the walk passes the first four ids, breaks at tv_buy_pro, and the exception names
    // only that one.
    missingId: {
      id = R.id.barrier_2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_premium_lite;
      MaterialButton btnPremiumLite = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumLite == null) {
        break missingId;
      }

      id = R.id.btn_premium_pro;
      MaterialButton btnPremiumPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumPro == null) {
        break missingId;
      }

      id = R.id.tv_buy_lite;
      MaterialTextView tvBuyLite = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLite == null) {
        break missingId;
      }

      id = R.id.tv_buy_pro;
      MaterialTextView tvBuyPro = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPro == null) {
        break missingId;
      }

      id = R.id.tv_free_features;
      MaterialTextView tvFreeFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeFeatures == null) {
        break missingId;
      }

      id = R.id.tv_free_member;
      MaterialTextView tvFreeMember = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMember == null) {
        break missingId;
      }

      id = R.id.tv_premium_member;
      MaterialTextView tvPremiumMember = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumMember == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityPurchaseBinding((ConstraintLayout) rootView, barrier2, btnPremiumLite, btnPremiumPro, tvBuyLite, tvBuyPro, tvFreeFeatures, tvFreeMember, tvPremiumMember, tvStatus);
    }
    // Reached only through a break, and id is assigned before the first break can happen, so here
    // it always holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
