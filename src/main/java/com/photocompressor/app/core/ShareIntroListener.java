/*
 * Tap-target listener for the single screen's share intro: a target tap dismisses the view and
 * calls the activity's shareImage. A cancel keeps the library's default behaviour.
 */
package com.photocompressor.app.core;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The share intro: a tap on the target shares the image.
 */
public class ShareIntroListener extends TapTargetView.Listener {

    private final CompressSingleActivity activity;

    public ShareIntroListener(CompressSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        activity.shareImage();
    }
}
