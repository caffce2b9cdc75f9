/*
 * Whichever constructor ran sets the only non-null field, and a click, whatever button index it
 * carries, calls that screen's startSaving with true; the image screen is checked first.
 */
package app.compressor.common.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;

/** "Proceed" in the SD-card confirm of the batch screens: saves with copies of the SD-card files. */
public class ProceedClickListener implements DialogInterface.OnClickListener {
    private CompressMultiActivity images;
    private VideoCompressMultiActivity videos;

    public ProceedClickListener(CompressMultiActivity activity) { images = activity; }

    public ProceedClickListener(VideoCompressMultiActivity activity) { videos = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (images != null) images.startSaving(true);
        else videos.startSaving(true);
    }
}
