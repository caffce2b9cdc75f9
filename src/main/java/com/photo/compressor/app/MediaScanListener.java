/*
 * Scan-completed callback that writes each scanned path to the debug log under the compress
 * screen's tag. The activity given to the constructor is not stored.
 */
package com.photo.compressor.app;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.dorneza.hasib.photocompressorandresizer.CompressMultiActivity;

/**
 * Logs each saved photo that the media scanner has indexed.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(CompressMultiActivity activity) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only the path is logged and uri is not read, so a scan that yields no uri logs the same
        // line.
        Log.d("CompressMultiActivity", "scanned: " + path);
    }
}
