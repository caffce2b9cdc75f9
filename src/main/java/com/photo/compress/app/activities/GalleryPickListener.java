/*
 * Handles taps in the album grid against the global selection list in ApplicationGlobal. A tap
 * flips the image's ticked state and keeps the global list in step, refusing new ticks at the tier
 * limit set by GalleryLoader. The title is refreshed after every tap, even a refused one.
 */
package com.photo.compress.app.activities;

import android.view.View;
import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal;
import com.dorneza.hasib.photocompressorandresizer.activities.ImageGalleryActivity;
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import com.dorneza.hasib.photocompressorandresizer.utils.AppMethods;
import com.photo.compress.app.data.SelectionLimits;

import java.util.ArrayList;

/** Taps in the album grid: a tap unticks a ticked image, or ticks one while the global selection is under the tier limit. */
public class GalleryPickListener implements GalleryAdapter.ClickListener {
    private final ImageGalleryActivity activity;

    public GalleryPickListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    /** The ticked images of the album shown. */
    public static int selectedCount(GalleryAdapter adapter) {
        int n = 0;
        for (FilePojo f : adapter.getList()) if (f.isSelected()) n++;
        return n;
    }

    @Override
    public void itemClicked(View view, FilePojo item, int position) {
        ArrayList<FilePojo> selection = ApplicationGlobal.instance.getDataList();
        // Reads the shared limits that GalleryLoader set, so it gives meaningful values only after
        // that loader has run.
        int limit = activity.premium ? SelectionLimits.primaryLimit : SelectionLimits.secondaryLimit;
        if (item.isSelected()) {
            selection.remove(item);
            item.setSelected(false);
        } else if (selection.size() < limit) {
            item.setSelected(true);
            selection.add(item);
        } else {
            Toast.makeText(activity, "Max number of files selected", Toast.LENGTH_SHORT).show();
        }
        activity.updateSelection(selection.size(), activity.premium);
    }

    @Override
    public void setOnImageOpenListener(int position) {
        // position indexes the adapter's own list, so it must be the position of the grid row that
        // was opened.
        FilePojo f = activity.adapter.getList().get(position);
        AppMethods.INSTANCE.playMediaFile(activity, (byte) 1, AppMethods.INSTANCE.getUri(f.getId(), (byte) 1));
    }
}
