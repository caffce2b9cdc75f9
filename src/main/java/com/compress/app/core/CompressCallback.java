package com.compress.app.core;

import android.view.View;
import android.widget.Toast;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;

/**
 * Follows one video compression: the overlay covers the screen while it runs; on success the
 * compressed temp file becomes the current video and saving is enabled.
 */
public class CompressCallback implements CompressionListener {

    private final VideoCompressSingleActivity activity;

    public CompressCallback(VideoCompressSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(() -> activity.transparentLayout.setVisibility(View.VISIBLE));
    }

    @Override
    public void onProgress(float percent) {}

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            activity.transparentLayout.setVisibility(View.GONE);
            activity.useTempFile = true;
            activity.processCurrentData(activity.tempFile);
            activity.storageHelper.configureButtons(activity.saveButton, activity.replaceButton, activity, true, true, true);
        });
    }

    @Override
    public void onFailure(String failureMessage) {
        activity.runOnUiThread(() -> {
            activity.transparentLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Error: " + failureMessage, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onCancelled() {
        activity.runOnUiThread(() -> activity.transparentLayout.setVisibility(View.GONE));
    }
}
