package com.photo.compressor.app;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Answer to the SD-card question: replace, with the SD-card photos saved as copies.
 */
public class ProceedClickListener implements DialogInterface.OnClickListener {

    private final CompressMultiActivity activity;

    public ProceedClickListener(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CompressMultiActivity.startSaveTask(activity, true);
    }
}
