/*
 * Tap-target listener for the multi screen's compress intro. Only a target tap is handled: it
 * dismisses the view and opens the compress dialog through the activity's static helper. A cancel
 * keeps the library's default behaviour.
 */
package com.photo.compressor.app;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The compress intro: a tap on the target opens the compress dialog.
 */
public class UserIntroRunnable extends TapTargetView.Listener {

    private final CompressMultiActivity activity;

    public UserIntroRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        CompressMultiActivity.openCompressDialog(activity);
    }
}
