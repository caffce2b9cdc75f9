/*
 * Shows the given message as a short toast; posting it to the activity's uiHandler lets worker
 * threads report errors on the UI thread.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.widget.Toast;

public class ErrorToastRunnable implements Runnable {

    public final CompressMultiActivity activity;
    public final String message;

    public ErrorToastRunnable(CompressMultiActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
