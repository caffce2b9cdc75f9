/*
 * The scanner reports the indexed path and its content Uri. Only the path is logged; the Uri is
 * ignored, the activity argument is not kept, and the tag fits Android's 23-character log tag
 * limit.
 */
package com.compress.app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;

/**
 * Logs the written video once the media scanner has indexed it (the screen has closed by then).
 */
public class ReplaceScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public ReplaceScanListener(VideoCompressSingleActivity activity) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("VideoCompressSingleActi", "scanned: " + path);
    }
}
