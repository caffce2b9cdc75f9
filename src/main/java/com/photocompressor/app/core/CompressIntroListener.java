/*
 * Tap-target listener for the single screen's compress intro. Both a target tap and a cancel clear
 * IMG_COMPRESS_INTRO in the activity's preferences. A tap also clicks the compress button, so that
 * button's own handler runs.
 */
package com.photocompressor.app.core;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The compress-button intro: a tap on the target opens the compress dialog; either way the intro is
 * not shown again.
 */
public class CompressIntroListener extends TapTargetView.Listener {

    private final CompressSingleActivity activity;

    public CompressIntroListener(CompressSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        // The flag is written before the click, so the intro counts as seen whatever the click
        // leads to.
        activity.settings.prefs.edit().putBoolean("IMG_COMPRESS_INTRO", false).apply();
        activity.compressButton.performClick();
    }

    @Override
    public void onTargetCancel(TapTargetView view) {
        view.dismiss(false);
        activity.settings.prefs.edit().putBoolean("IMG_COMPRESS_INTRO", false).apply();
    }
}
