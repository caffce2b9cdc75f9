/*
 * Binds the activity_setting layout, giving typed access to a back button, the toolbar, a
 * FrameLayout container, a SwitchCompat and five text views. bind searches for the nine children
 * in a fixed order, ends at the first one absent and throws with its resource name. inflate builds
 * the tree and defers to bind. The root must be a ConstraintLayout because bind casts it.
 */
package evbetra.app.speakerlouder90.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import evbetra.app.speakerlouder90.R;

/**
 * Every public field is final and non-null once constructed, so holders can read them without
 * checks for as long as they keep the binding.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * Typed as a plain FrameLayout, so callers get only container methods from this field.
   */
  @NonNull
  public final FrameLayout flAdMob;

  /**
   * AppCompat's SwitchCompat rather than the platform Switch.
   */
  @NonNull
  public final SwitchCompat switchFloating;

  @NonNull
  public final MaterialTextView tvExclude;

  @NonNull
  public final MaterialTextView tvMaxBoost;

  @NonNull
  public final MaterialTextView tvRestore;

  @NonNull
  public final MaterialTextView tvSupport;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flAdMob,
      @NonNull SwitchCompat switchFloating, @NonNull MaterialTextView tvExclude,
      @NonNull MaterialTextView tvMaxBoost, @NonNull MaterialTextView tvRestore,
      @NonNull MaterialTextView tvSupport, @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clToolbar = clToolbar;
    this.flAdMob = flAdMob;
    this.switchFloating = switchFloating;
    this.tvExclude = tvExclude;
    this.tvMaxBoost = tvMaxBoost;
    this.tvRestore = tvRestore;
    this.tvSupport = tvSupport;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means the caller's flag alone decides attachment;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept in id.
    int id;
    // Nine checks run in order; a layout missing tvRestore passes the first six, stops there, and
    // never checks tvSupport or tvToolbarTitle.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.flAdMob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
        break missingId;
      }

      id = R.id.switchFloating;
      SwitchCompat switchFloating = ViewBindings.findChildViewById(rootView, id);
      if (switchFloating == null) {
        break missingId;
      }

      id = R.id.tvExclude;
      MaterialTextView tvExclude = ViewBindings.findChildViewById(rootView, id);
      if (tvExclude == null) {
        break missingId;
      }

      id = R.id.tvMaxBoost;
      MaterialTextView tvMaxBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoost == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      MaterialTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      MaterialTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since swapping two of the
      // same-typed text views here would still compile yet fill the wrong fields.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnBack, clToolbar, flAdMob,
          switchFloating, tvExclude, tvMaxBoost, tvRestore, tvSupport, tvToolbarTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    // Otherwise it returns e.g. "evbetra.app.speakerlouder90:id/flAdMob".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so no throws clause is needed and the error reaches
    // whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
