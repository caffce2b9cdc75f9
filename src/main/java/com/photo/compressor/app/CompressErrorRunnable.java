/*
 * Shows one fixed short toast on the activity it holds. Toast.makeText needs a looper thread, so
 * it is posted to the UI thread.
 */
package com.photo.compressor.app;

import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Tells the user that one image could not be compressed.
 */
public class CompressErrorRunnable implements Runnable {

    private final CompressMultiActivity activity;

    public CompressErrorRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Failed to compress image, Try again later!", Toast.LENGTH_SHORT).show();
    }
}
