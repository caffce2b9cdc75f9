package app.compressor.common.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressMultiActivity;

/**
 * Answer to the SD-card question: replace, with the videos on other volumes left out.
 */
public class SkipClickListener implements DialogInterface.OnClickListener {

    private final VideoCompressMultiActivity activity;

    public SkipClickListener(VideoCompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startSaving(false);
    }
}
