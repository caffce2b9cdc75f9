/*
 * Adds no behaviour: the constructor passes the activity straight to RenameCancelListener, so
 * everything else is inherited.
 */
package com.compress.app.core;

import android.app.Activity;

import com.photocompressor.app.core.RenameCancelListener;

/** The video screen's name for {@link RenameCancelListener}. */
public class CancelRenameListener extends RenameCancelListener {
    public CancelRenameListener(Activity activity) { super(activity); }
}
