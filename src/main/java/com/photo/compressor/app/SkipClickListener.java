package com.photo.compressor.app;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Answer to the SD-card question: replace, with the SD-card photos left out.
 */
public class SkipClickListener implements DialogInterface.OnClickListener {

    private final CompressMultiActivity activity;

    public SkipClickListener(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CompressMultiActivity.startSaveTask(activity, false);
    }
}
