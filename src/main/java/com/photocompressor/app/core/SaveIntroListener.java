package com.photocompressor.app.core;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The save intro: a tap on the target saves the image.
 */
public class SaveIntroListener extends TapTargetView.Listener {

    private final CompressSingleActivity activity;

    public SaveIntroListener(CompressSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        activity.saveButton.performClick();
    }
}
