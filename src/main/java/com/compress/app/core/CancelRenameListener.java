package com.compress.app.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;

/**
 * Closes the rename dialog and keeps the name.
 */
public class CancelRenameListener implements DialogInterface.OnClickListener {

    public CancelRenameListener(VideoCompressSingleActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
