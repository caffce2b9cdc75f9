/*
 * Shows one album's images in a grid and lets the user select them into the app-wide selection
 * list held by ApplicationGlobal. onCreate wires a GalleryPickListener and starts a GalleryLoader
 * thread. The options menu is stored so that updateSelection can show or hide the add action as
 * the count changes. The select-all action toggles between adding the album's unselected images,
 * within a limit chosen by premium, and removing all of them. The static selectAll flag records
 * which mode the next press uses.
 */
package com.dorneza.hasib.photocompressorandresizer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.adapters.GalleryAdapter;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import compressor.app.core.components.prefs.AppPreferences;
import com.photo.compress.app.activities.GalleryLoader;
import com.photo.compress.app.activities.GalleryPickListener;
import com.photo.compress.app.activities.GallerySelectionUpdater;
import com.photo.compress.app.data.SelectionFlags;
import com.photo.compress.app.data.SelectionLimits;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ImageGalleryActivity extends BaseActivity {

    public GalleryAdapter.ClickListener clickListener;
    public String albumName;
    public GalleryAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public AppPreferences appPreferences;
    public Intent addIntent;
    public Menu menu;
    public boolean premium;
    /**
     * Static, so every instance shares it; true means the next select-all press selects and false
     * means it deselects.
     */
    public static boolean selectAll = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        overridePendingTransition(0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setClassName("ImageGalleryActivity");

        clickListener = new GalleryPickListener(this);

        recyclerView = findViewById(R.id.image_recycler);

        // Gallery items are loaded on a background thread; select all waits for adapter, the resume
        // handler uses it without a null check.
        new Thread(new GalleryLoader(this)).start();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that updateSelection and the select-all handler can reach the add item later;
        // until this runs, menu is null and updateSelection skips the visibility change.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.action_picker_bar, menu);
        MenuItem addItem = menu.findItem(R.id.action_add);
        addItem.setVisible(false);
        return true;
    }

    /**
     * Returns the last path segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; if building the File
     * throws, as with a null url, the input itself is returned.
     */
    public final String getFileName(String url) {
        String name = "";
        try {
            File file = new File(url);
            name = file.getName();
        } catch (Exception e) {
            e.printStackTrace();
            name = url;
        }

        return name;
    }

    /**
     * The add action is shown only when count is positive; the rest of the update is posted to the UI
     * thread so this can be called from any thread.
     */
    public final void updateSelection(int count, final boolean premium) {
        if (menu != null) {
            MenuItem addItem = menu.findItem(R.id.action_add);
            boolean visible;
            if (count > 0) {
                visible = true;
            } else {
                visible = false;
            }
            addItem.setVisible(visible);
        }


        runOnUiThread(new GallerySelectionUpdater(this, premium, count));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_add) {
                if (itemId == R.id.action_all_select && adapter != null) {
                    // Shown while selecting and hidden while deselecting; updateSelection below
                    // then sets it again from the new count.
                    menu.findItem(R.id.action_add).setVisible(selectAll);
                    int limit;
                    int selectedCount = ApplicationGlobal.instance.getDataList().size();
                    if (premium) {
                        // premium picks which of the two selection limits applies.
                        limit = SelectionLimits.primaryLimit;
                    } else {
                        limit = SelectionLimits.secondaryLimit;
                    }
                    if (selectAll) {
                        // Selects everything when the unselected remainder fits in the room the
                        // selection leaves, e.g. limit 10, 8 selected, 2 left: 2 <= 2, so all are added.
                        if (adapter.getList().size() - GalleryPickListener.selectedCount(adapter) <= limit - selectedCount) {
                            List<FilePojo> albumImages = adapter.getList();
                            ArrayList<FilePojo> toAdd =
                                    new ArrayList<FilePojo>(albumImages);
                            // The LinkedHashSet keeps the existing selection order, appends album
                            // images after it, and drops any already present by FilePojo equality.
                            Set<FilePojo> selection =
                                    new LinkedHashSet<FilePojo>(ApplicationGlobal.instance.getDataList());
                            selection.addAll(toAdd);
                            ApplicationGlobal.instance.setDataList(
                                    new ArrayList<FilePojo>(selection));
                            for (FilePojo f : adapter.getList()) f.setSelected(selectAll);
                        } else {
                            // There is not enough room, so the album is walked in order and
                            // unselected images are selected until the room is used. For example,
                            // limit 10 with 7 selected gives room 3, so only the first three
                            // unselected images are added. With no room left, nothing is added.
                            int top = limit - selectedCount;
                            List<FilePojo> images = adapter.getList();
                            int i = 0;
                            // Stop at the end of the list when fewer items are left than the limit allows
                            while (top > 0 && i < images.size()) {
                                if (images.get(i).isSelected() == false) {
                                    top--;
                                    images.get(i).setSelected(true);
                                    FilePojo image = adapter.getList().get(i);
                                    ApplicationGlobal.instance.getDataList().add(image);
                                }
                                i++;
                            }
                        }
                    } else {
                        // Deselect mode removes every image of this album from the selection list,
                        // while selections from other albums stay.
                        List<FilePojo> albumImages = adapter.getList();
                        List<FilePojo> toRemove =
                                new ArrayList<FilePojo>(albumImages);
                        ArrayList<FilePojo> selection = ApplicationGlobal.instance.getDataList();
                        selection.removeAll(toRemove);
                        ApplicationGlobal.instance.setDataList(selection);
                        for (FilePojo f : adapter.getList()) f.setSelected(selectAll);
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after the list change, so the add action and the updater see the new
                    // total.
                    updateSelection(ApplicationGlobal.instance.getDataList().size(), premium);
                    // The icon is chosen from the mode just used, before selectAll flips for the
                    // next press.
                    item.setIcon(selectAll ? R.drawable.ic_baseline_border_outer_24 : R.drawable.ic_baseline_select_all_24);
                    selectAll = !selectAll;
                }
            } else {
                // The add action opens addIntent and then still falls through to the superclass handler.
                startActivity(addIntent);
            }

            return super.onOptionsItemSelected(item);
        }
        // The home action closes the screen and reports the item as handled without calling the
        // superclass.
        finish();
        return true;
    }

    @Override
    public void onPostResume() {
        // When the reset flag is set, adapter flags are cleared to match the store; selectAll is
        // reset on every resume so select-all starts in select mode.
        if (SelectionFlags.resetSelection) {
            for (FilePojo f : adapter.getList()) f.setSelected(false);
            adapter.notifyDataSetChanged();
            updateSelection(ApplicationGlobal.instance.getDataList().size(), premium);
        }

        selectAll = true;
        super.onPostResume();

    }
}
