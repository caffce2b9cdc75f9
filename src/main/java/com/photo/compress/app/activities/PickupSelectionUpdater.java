/*
 * Writes the size of the global selection followed by the selected label into the album list's
 * title.
 */
package com.photo.compress.app.activities;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.activities.MediaPickupActivity;

/** Shows the size of the global selection in the album list's title. */
public class PickupSelectionUpdater implements Runnable {
    private final MediaPickupActivity activity;
    private final boolean showSelectedOnly;
    private final int count;

    public PickupSelectionUpdater(MediaPickupActivity activity, boolean showSelectedOnly, int count) {
        this.activity = activity;
        this.showSelectedOnly = showSelectedOnly;
        this.count = count;
    }

    @Override
    public void run() {
        // With count 5 the title begins "5 ".
        activity.setTitle(count + " " + activity.getString(R.string.selected));
    }
}
