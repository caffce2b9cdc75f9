/*
 * Holds the four required children of activity_subs: the subscribe button, the recyclerPlans list,
 * a toolbar and the txtFreeTrail text. Its ids are camelCase, so each field matches its R.id name
 * exactly; for example, R.id.btnSubscribe backs btnSubscribe. bind checks the subscribe button,
 * the plan list, the toolbar and then the trial text, and throws naming the first one absent.
 */
package com.dorneza.hasib.photocompressorandresizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds activity_subs: the toolbar, the plan list, the trial text and the Subscribe button.
 */
public final class ActivitySubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final RecyclerView recyclerPlans;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView txtFreeTrail;

  /**
   * Only bind calls this, after every reference has been found non-null.
   */
  private ActivitySubsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubscribe, @NonNull RecyclerView recyclerPlans, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView txtFreeTrail) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.recyclerPlans = recyclerPlans;
    this.toolbar = toolbar;
    this.txtFreeTrail = txtFreeTrail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so nothing is attached and the root gets its layout params only from
   * its eventual container.
   */
  @NonNull
  public static ActivitySubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the return value is the inflated root, which bind must cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsBinding bind(@NonNull View rootView) {
    // Holds the id under test so the code after the labeled block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.recyclerPlans;
      RecyclerView recyclerPlans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFreeTrail;
      MaterialTextView txtFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrail == null) {
        break missingId;
      }

      return new ActivitySubsBinding((ConstraintLayout) rootView, btnSubscribe, recyclerPlans, toolbar, txtFreeTrail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
