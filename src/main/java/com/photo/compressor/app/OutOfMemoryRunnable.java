/*
 * Shows one fixed out-of-memory toast on the activity it holds. Like the other toast runnables it
 * must run on a looper thread.
 */
package com.photo.compressor.app;

import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Tells the user that one image could not be compressed.
 */
public class OutOfMemoryRunnable implements Runnable {

    private final CompressMultiActivity activity;

    public OutOfMemoryRunnable(CompressMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Out of memory, try a smaller resize or a lower quality.", Toast.LENGTH_SHORT).show();
    }
}
