/*
 * Confirm button of the rename dialog on the single image or single video screen. It trims the
 * typed text and rejects it if it is empty or holds any of \ / : * ? " < > |. It then sets the
 * screen's fileName to that text plus the kept extension, so "holiday" with ".jpg" becomes
 * "holiday.jpg".
 */
package com.photocompressor.app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;
import com.dorneza.hasib.photocompressorandresizer.VideoCompressSingleActivity;

/** Rename dialog's confirm: the typed base name plus the kept extension becomes the output name. */
public class RenameConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final EditText editText;
    private final String extension;

    public RenameConfirmListener(CompressSingleActivity activity, EditText editText, String extension) {
        this.activity = activity;
        this.editText = editText;
        this.extension = extension;
    }

    public RenameConfirmListener(VideoCompressSingleActivity activity, EditText editText, String extension) {
        this.activity = activity;
        this.editText = editText;
        this.extension = extension;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = editText.getText().toString().trim();
        // On a bad name this returns before dismiss, so the listener itself leaves the dialog
        // open.
        if (name.isEmpty() || name.matches(".*[\\\\/:*?\"<>|].*")) {
            Toast.makeText(activity, "Invalid file name!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the two constructors exist, so activity is always one of these two types and the
        // cast can't fail.
        if (activity instanceof CompressSingleActivity) {
            CompressSingleActivity single = (CompressSingleActivity) activity;
            single.fileName = name + extension;
            // The image screen shows only the base name.
            single.newNameTextView.setText(name);
        } else {
            VideoCompressSingleActivity video = (VideoCompressSingleActivity) activity;
            video.fileName = name + extension;
            // The video screen shows the full name, extension included.
            video.newNameView.setText(video.fileName);
        }
        dialog.dismiss();
    }
}
