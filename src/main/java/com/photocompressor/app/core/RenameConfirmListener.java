package com.photocompressor.app.core;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.CompressSingleActivity;

/**
 * Applies the name typed in the rename dialog: the output becomes that name plus the kept extension.
 */
public class RenameConfirmListener implements DialogInterface.OnClickListener {

    private final CompressSingleActivity activity;
    private final EditText editText;
    private final String ext;

    public RenameConfirmListener(CompressSingleActivity activity, EditText editText, String ext) {
        this.activity = activity;
        this.editText = editText;
        this.ext = ext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = editText.getText().toString().trim();
        if (name.isEmpty() || !name.matches("[^/\\\\:*?\"<>|]+")) {
            Toast.makeText(activity, "Invalid file name", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.fileName = name + ext;
        activity.newNameTextView.setText(name);
    }
}
