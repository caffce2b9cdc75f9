/*
 * Shows the save intro through the activity's static helper. It then clears
 * MULTI_IMG_COMPRESS_SAVE_INTRO with an asynchronous apply, whatever the user does with the intro.
 */
package com.photo.compressor.app;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Shows the save intro once.
 */
public class SaveIntroRunnable implements Runnable {

    private final CompressMultiActivity activity;

    public SaveIntroRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CompressMultiActivity.showSaveIntro(activity);
        activity.appPreferences.preferences.edit().putBoolean("MULTI_IMG_COMPRESS_SAVE_INTRO", false).apply();
    }
}
