/*
 * Fills the album list screen. run reads the albums off the main thread and then posts the adapter
 * setup to the UI thread. The setup is skipped if the activity has been destroyed.
 */
package com.photo.compress.app.activities;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorneza.hasib.photocompressorandresizer.activities.ImageGalleryActivity;
import com.dorneza.hasib.photocompressorandresizer.activities.MediaPickupActivity;
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo;
import com.photo.compress.app.adapters.MediaPickupAdapter;
import com.photo.compress.app.media.MediaRepository;

import java.util.List;

/** Reads the albums off the main thread, then shows them in the album list. */
public class PickupLoader implements Runnable {
    private final MediaPickupActivity activity;

    public PickupLoader(MediaPickupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity's showSelectedOnly is passed straight to the repository and decides which
        // albums come back.
        List<FolderPojo> albums = MediaRepository.getMedia(activity.showSelectedOnly);
        activity.runOnUiThread(() -> {
            if (activity.isDestroyed()) return;
            // The adapter reuses this intent for every tap, setting its "album" extra, which
            // GalleryLoader reads.
            activity.albumIntent = new Intent(activity, ImageGalleryActivity.class);
            // A single-column grid, so the albums appear as a plain list.
            activity.layoutManager = new GridLayoutManager(activity, 1);
            activity.adapter = new MediaPickupAdapter(activity, albums);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
        });
    }
}
