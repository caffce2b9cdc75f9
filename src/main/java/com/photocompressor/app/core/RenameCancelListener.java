/*
 * Dialog button listener that only dismisses the dialog. The activity argument is not stored, so
 * the current name stays as it is.
 */
package com.photocompressor.app.core;

import android.app.Activity;
import android.content.DialogInterface;

/** Rename dialog's cancel: the name stays. */
public class RenameCancelListener implements DialogInterface.OnClickListener {
    public RenameCancelListener(Activity activity) { }

    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
