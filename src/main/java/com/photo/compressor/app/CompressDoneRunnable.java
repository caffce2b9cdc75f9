/*
 * Posted to the multi compress screen once the batch ends. It reads the activity's public progress
 * helper, grid and buttons and switches them to the finished state.
 */
package com.photo.compressor.app;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Runs on the UI thread once every image is compressed: closes the progress dialog, shows the
 * compressed copies and enables saving (and replacing when there are internal images).
 */
public class CompressDoneRunnable implements Runnable {

    private final CompressMultiActivity activity;

    public CompressDoneRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressHelper.dialog != null) activity.progressHelper.dialog.dismiss();
        activity.setupGrid(true);
        // Save is enabled and recolored. Replace is enabled only when hasEmulatedImages is set.
        activity.storageHelper.setButtonsState(activity.saveButton, activity.replaceButton, activity,
                true, activity.hasEmulatedImages, true);
    }
}
