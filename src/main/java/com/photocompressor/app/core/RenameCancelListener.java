package com.photocompressor.app.core;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;

/**
 * Closes the rename dialog and keeps the name.
 */
public class RenameCancelListener implements DialogInterface.OnClickListener {

    public RenameCancelListener(CompressSingleActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
