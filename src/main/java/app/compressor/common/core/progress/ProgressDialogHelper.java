/*
 * Adds nothing of its own: the constructor hands the activity to ProgressHelper, so all behaviour
 * is inherited.
 */
package app.compressor.common.core.progress;

import android.app.Activity;

import com.photo.compressor.app.dialog.ProgressHelper;

/** The video batch screen's name for {@link ProgressHelper}. */
public class ProgressDialogHelper extends ProgressHelper {
    public ProgressDialogHelper(Activity activity) { super(activity); }
}
