package app.compressor.common.core;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The compress intro: a tap on the target opens the options dialog.
 */
public class IntroCompleteListener extends TapTargetView.Listener {

    private final VideoCompressMultiActivity activity;

    public IntroCompleteListener(VideoCompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        activity.showCompressDialog();
    }
}
