/*
 * The constructor used decides which batch screen is non-null, and onClick ignores the dialog and
 * button index and calls that screen's startSaving with false, testing the image screen first.
 */
package app.compressor.common.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;

/** "Skip" in the SD-card confirm of the batch screens: saves without copies of the SD-card files. */
public class SkipClickListener implements DialogInterface.OnClickListener {
    private CompressMultiActivity images;
    private VideoCompressMultiActivity videos;

    public SkipClickListener(CompressMultiActivity activity) { images = activity; }

    public SkipClickListener(VideoCompressMultiActivity activity) { videos = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (images != null) images.startSaving(false);
        else videos.startSaving(false);
    }
}
