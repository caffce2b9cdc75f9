/*
 * Fills the album grid screen. run is meant to be called off the main thread: it loads the
 * preferences, sets the shared selection limits, reads the album named by the intent and gathers
 * its images. The view setup is then posted back to the UI thread, where it is skipped if the
 * activity has been destroyed. The activity's fields are written from both threads, so they are
 * only complete once the posted block has run.
 */
package com.photo.compress.app.activities;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.activities.ChooseOptionDialogActivity;
import com.dorneza.hasib.photocompressorandresizer.activities.ImageGalleryActivity;
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo;
import com.photo.compress.app.data.SelectionLimits;
import com.photo.compress.app.media.MediaRepository;

import java.util.ArrayList;

import compressor.app.core.components.prefs.AppPreferences;

/**
 * Reads the album named by the "album" extra off the main thread, sets the tier limits, then shows the images. Add
 * hands the global selection (ApplicationGlobal.dataList) to the compress options.
 */
public class GalleryLoader implements Runnable {
    private final ImageGalleryActivity activity;

    public GalleryLoader(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        activity.appPreferences = prefs;
        activity.premium = prefs.isPremium();
        // The premium limit is the pro tier's configured maximum, or 100 without the pro tier; the
        // other limit is always 20.
        SelectionLimits.primaryLimit = prefs.isPremiumPro() ? prefs.getMaxImageNumber() : 100;
        SelectionLimits.secondaryLimit = 20;
        // A missing "album" extra leaves albumName null, which matches no bucket, so the grid
        // stays empty.
        activity.albumName = activity.getIntent().getStringExtra("album");
        ArrayList<FilePojo> images = new ArrayList<>();
        // Every album whose bucket name equals albumName contributes its files, so same-named
        // buckets are merged into one grid.
        for (FolderPojo album : MediaRepository.getMedia(false)) {
            if (album.getBucketName().equals(activity.albumName)) images.addAll(album.getFileList());
        }
        // Views may only be touched on the UI thread, so the result is posted there.
        activity.runOnUiThread(() -> {
            // The user may leave before loading finishes; touching a destroyed activity's views is
            // skipped.
            if (activity.isDestroyed()) return;
            activity.addIntent = new Intent(activity, ChooseOptionDialogActivity.class).putExtra("media_type", (byte) 1);
            activity.adapter = new GalleryAdapter((byte) 1, ContextCompat.getDrawable(activity, R.drawable.placeholder_image), activity.clickListener);
            activity.adapter.setData(images);
            // The grid uses three columns.
            activity.layoutManager = new GridLayoutManager(activity, 3);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
            // The title counts the whole global selection, which can include images picked in
            // other albums.
            activity.updateSelection(ApplicationGlobal.instance.getDataList().size(), activity.premium);
        });
    }
}
