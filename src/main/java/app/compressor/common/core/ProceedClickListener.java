package app.compressor.common.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;

/**
 * Answer to the SD-card question: replace, with the videos on other volumes saved as copies.
 */
public class ProceedClickListener implements DialogInterface.OnClickListener {

    private final VideoCompressMultiActivity activity;

    public ProceedClickListener(VideoCompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startSaving(true);
    }
}
