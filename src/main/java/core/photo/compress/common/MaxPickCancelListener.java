/*
 * Cancel-button handler for the maximum-pick dialog in Settings: it only dismisses, so
 * MAX_IMAGE_NUMBER keeps its stored value.
 */
package core.photo.compress.common;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.SettingsActivity;

/**
 * Closes the maximum-pick dialog without a change.
 */
public class MaxPickCancelListener implements DialogInterface.OnClickListener {

    public MaxPickCancelListener(SettingsActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
