package com.photo.compressor.app;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The save intro: a tap on the target saves the photos.
 */
public class SaveIntroListener extends TapTargetView.Listener {

    private final CompressMultiActivity activity;

    public SaveIntroListener(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        activity.saveButton.performClick();
    }
}
