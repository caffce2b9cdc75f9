/*
 * Shows a short toast with the stored message over the given activity when run, so code can post
 * it to a Handler and have it shown on that handler's thread.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final String message;
    public final VideoCompressMultiActivity activity;

    public ToastRunnable(VideoCompressMultiActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
