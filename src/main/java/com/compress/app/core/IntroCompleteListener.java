package com.compress.app.core;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The compress intro: a tap on the target opens the options dialog.
 */
public class IntroCompleteListener extends TapTargetView.Listener {

    private final VideoCompressSingleActivity activity;

    public IntroCompleteListener(VideoCompressSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        activity.showCompressDialog();
    }
}
