/*
 * Dialog button handler that ends the app from the permission dialog: finishAffinity closes the
 * home and every activity below it in the same task.
 */
package compressor.app.core.components;

import android.content.DialogInterface;

import com.dorneza.hasib.photocompressorandresizer.MainActivity;

/** "Close App" in the old home's permission dialog. */
public class CloseAppListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public CloseAppListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) { activity.finishAffinity(); }
}
