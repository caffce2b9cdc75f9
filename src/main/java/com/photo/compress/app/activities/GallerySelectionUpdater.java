/*
 * Writes "count/limit" followed by the selected label into the album grid's title. The limit is
 * chosen by tier from the shared values that GalleryLoader sets.
 */
package com.photo.compress.app.activities;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.activities.ImageGalleryActivity;
import com.photo.compress.app.data.SelectionLimits;

/** Shows the size of the global selection and the tier limit in the album grid's title. */
public class GallerySelectionUpdater implements Runnable {
    private final ImageGalleryActivity activity;
    private final boolean premium;
    private final int count;

    public GallerySelectionUpdater(ImageGalleryActivity activity, boolean premium, int count) {
        this.activity = activity;
        this.premium = premium;
        this.count = count;
    }

    @Override
    public void run() {
        int limit = premium ? SelectionLimits.primaryLimit : SelectionLimits.secondaryLimit;
        // With count 3 and the non-premium limit of 20, the title begins "3/20 ".
        activity.setTitle(count + "/" + limit + " " + activity.getString(R.string.selected));
    }
}
