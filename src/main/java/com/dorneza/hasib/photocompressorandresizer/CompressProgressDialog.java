/*
 * Only a constructor that passes the activity on to ProgressHelper, so every behaviour is
 * inherited unchanged.
 */
package com.dorneza.hasib.photocompressorandresizer;

import android.app.Activity;

import com.photo.compressor.app.dialog.ProgressHelper;

/** The older batch screen's name for {@link ProgressHelper}. */
public class CompressProgressDialog extends ProgressHelper {
    public CompressProgressDialog(Activity activity) { super(activity); }
}
