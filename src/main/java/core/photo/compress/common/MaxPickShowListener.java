/*
 * Attaches the Set handler in onShow, because the dialog's buttons exist only once it is shown.
 * The handler replaces the default click, which would always dismiss, so a rejected entry leaves
 * the dialog open. An accepted number goes into MAX_IMAGE_NUMBER in the shared settings, then
 * SettingsActivity.refreshMaxImageNumber updates the screen before the dialog closes.
 */
package core.photo.compress.common;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import compressor.app.core.components.prefs.AppPreferences;

import com.dorneza.hasib.photocompressorandresizer.SettingsActivity;

/**
 * Gives the maximum-pick dialog's Set button its action once the dialog shows: a whole number of at
 * least 1 is stored as the pro user's pick limit and shown; anything else keeps the dialog open.
 */
public class MaxPickShowListener implements DialogInterface.OnShowListener {

    private final SettingsActivity activity;
    private final EditText editText;

    public MaxPickShowListener(SettingsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int number;
            try {
                number = Integer.parseInt(editText.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Non-numeric input, or input beyond the int range, becomes 0 and fails the check
                // below: "abc" and "-3" keep the dialog open, while "25" is stored.
                number = 0;
            }
            if (number < 1) {
                Toast.makeText(activity, "Enter a number of at least 1", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.appPreferences.preferences.edit().putInt(AppPreferences.MAX_IMAGE_NUMBER, number).apply();
            SettingsActivity.refreshMaxImageNumber(activity);
            dialog.dismiss();
        });
    }
}
