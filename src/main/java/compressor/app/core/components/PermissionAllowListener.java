/*
 * Dialog button handler that passes the storage request to MediaPickerHelper, which asks for read
 * and write access under code 101; the platform delivers the answer to the home's
 * onRequestPermissionsResult.
 */
package compressor.app.core.components;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.MainActivity;

/** "Allow" in the old home's permission dialog: asks for storage access. */
public class PermissionAllowListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public PermissionAllowListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) { activity.mediaHelper.requestStoragePermission(activity); }
}
