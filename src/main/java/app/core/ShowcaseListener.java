/*
 * Overrides no callback and keeps nothing from the activity, so the tap target's default listener
 * behaviour applies.
 */
package app.core;

import com.dorneza.hasib.photocompressorandresizer.UpgradeActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The upgrade intro on the pro button: a tap closes it.
 */
public class ShowcaseListener extends TapTargetView.Listener {

    public ShowcaseListener(UpgradeActivity activity) {}
}
