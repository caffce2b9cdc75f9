/*
 * Each constructor fills one screen field, and a click on the target checks the single screen
 * first and otherwise opens the batch screen's compress dialog.
 */
package app.compressor.common.core;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

/** The video screens' walkthrough on the compress item: a tap on the target opens the options. */
public class IntroCompleteListener extends TapTargetView.Listener {
    private VideoCompressSingleActivity single;
    private VideoCompressMultiActivity multi;

    public IntroCompleteListener(VideoCompressSingleActivity activity) { single = activity; }

    public IntroCompleteListener(VideoCompressMultiActivity activity) { multi = activity; }

    @Override
    public void onTargetClick(TapTargetView view) {
        view.dismiss(true);
        if (single != null) single.showCompressDialog();
        else multi.showCompressDialog();
    }

    /**
     * Cancel closes the target as not tapped and opens no dialog.
     */
    @Override
    public void onTargetCancel(TapTargetView view) { view.dismiss(false); }
}
