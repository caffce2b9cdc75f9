/*
 * Binds the activity_apps_list layout to typed fields. inflate creates the tree and passes it to
 * bind, which looks up seven required children by id in a fixed order and builds the binding only
 * when all are found. The first missing child stops the search, and its id is turned into a
 * resource name for the exception message, so one call reports at most one missing view. getRoot
 * returns the root, which bind requires to be a ConstraintLayout.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a binding exists.
 */
public final class ActivityAppsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialCheckBox checkBoxAll;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvAppsList;

  /**
   * This is the AppCompat SearchView, not the platform android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private ActivityAppsListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialCheckBox checkBoxAll, @NonNull ConstraintLayout clToolbar,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView rvAppsList,
      @NonNull SearchView searchView, @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.checkBoxAll = checkBoxAll;
    this.clToolbar = clToolbar;
    this.progressBar = progressBar;
    this.rvAppsList = rvAppsList;
    this.searchView = searchView;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
    // params; attachment happens only through addView below, and a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.activity_apps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept in id.
    int id;
    // Checks run in the declared order; if both btnBack and rvAppsList were absent, only btnBack
    // would be reported.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.checkBoxAll;
      MaterialCheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAppsList;
      RecyclerView rvAppsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityAppsListBinding((ConstraintLayout) rootView, btnBack, checkBoxAll,
          clToolbar, progressBar, rvAppsList, searchView, tvToolbarTitle);
    }
    // This gives the full name, e.g. "evbetra.app.speakerlouder90:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause and the failure surfaces where
    // bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
