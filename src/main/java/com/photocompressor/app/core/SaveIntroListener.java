/*
 * Takes the save button from either old screen at construction, so the listener holds the button
 * rather than the activity. A target tap dismisses the view with the tapped flag and clicks save.
 * A cancel dismisses it without the flag.
 */
package com.photocompressor.app.core;

import android.widget.Button;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/** The save walkthrough of the old image screens: a tap on the target saves. */
public class SaveIntroListener extends TapTargetView.Listener {
    private final Button saveButton;

    public SaveIntroListener(CompressSingleActivity activity) { saveButton = activity.saveButton; }

    public SaveIntroListener(CompressMultiActivity activity) { saveButton = activity.saveButton; }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        saveButton.performClick();
    }

    @Override
    public void onTargetCancel(TapTargetView view) { view.dismiss(false); }
}
