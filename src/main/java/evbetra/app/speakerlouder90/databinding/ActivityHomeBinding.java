/*
 * Connects the activity_home layout to typed references for its two buttons, toolbar container and
 * title, tab strip and pager. inflate builds the tree without attaching it and hands it to bind.
 * bind looks up the six children in order, stops at the first one absent and throws with that
 * child's resource name; otherwise it wraps all of them together with the root. Fields are final
 * and set once, so a binding always reflects the tree it was built from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveAds;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a binding can only come from bind after every lookup has succeeded.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRemoveAds, @NonNull MaterialButton btnSetting,
      @NonNull ConstraintLayout clToolbar, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView tvToolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSetting = btnSetting;
    this.clToolbar = clToolbar;
    this.tabLayout = tabLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; attachment is left to addView so it runs only
    // when asked, and asking with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept in id.
    int id;
    // For instance, a layout lacking tabLayout passes the two button checks and the toolbar check,
    // then breaks at tabLayout, and viewPager is never looked up.
    missingId: {
      id = R.id.btnRemoveAds;
      MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnRemoveAds, btnSetting,
          clToolbar, tabLayout, tvToolbarTitle, viewPager);
    }
    // The resource name has the form package:type/entry, e.g.
    // "evbetra.app.speakerlouder90:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
