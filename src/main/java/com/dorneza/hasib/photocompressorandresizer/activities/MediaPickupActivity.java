/*
 * Lists media for picking in a grid backed by MediaPickupAdapter, with the activity itself serving
 * as the adapter's listener. A PickupLoader thread fills in the adapter after onCreate. Each
 * resume clears the shared SelectionFlags.resetSelection flag and posts a PickupSelectionUpdater
 * with the current selection size. Once the adapter exists, each resume also reloads its items
 * from MediaRepository, filtered by showSelectedOnly.
 */
package com.dorneza.hasib.photocompressorandresizer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.photo.compress.app.activities.PickupLoader;
import com.photo.compress.app.activities.PickupSelectionUpdater;
import com.photo.compress.app.adapters.MediaPickupAdapter;
import com.photo.compress.app.data.SelectionFlags;
import com.photo.compress.app.media.MediaRepository;

public class MediaPickupActivity extends BaseActivity implements MediaPickupAdapter.Listener {

    public Intent albumIntent;
    public RecyclerView recyclerView;
    public boolean showSelectedOnly;
    public MediaPickupAdapter.Listener listener;
    public MediaPickupAdapter adapter;
    public GridLayoutManager layoutManager;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen and returns true so no other handler runs.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // SelectionFlags.resetSelection is static and is also read by
        // ImageGalleryActivity.onPostResume; here it is cleared after the superclass resume.
        SelectionFlags.resetSelection = false;
        runOnUiThread(new PickupSelectionUpdater(this, showSelectedOnly, ApplicationGlobal.instance.getDataList().size()));
        if (adapter != null) {
            // Items are refetched on each resume so that selection changes made on other screens
            // show up.
            adapter.items = MediaRepository.getMedia(showSelectedOnly);
            // count is kept equal to the reloaded list size before the adapter is notified.
            adapter.count = adapter.items.size();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_pickup);
        setClassName("MediaPickupActivity");
        overridePendingTransition(0, 0);
        recyclerView = findViewById(R.id.galleryView);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listener = this;
        // Media loads on a background thread; adapter stays null until then, hence the null check
        // in onPostResume.
        new Thread(new PickupLoader(this)).start();

    }
}
