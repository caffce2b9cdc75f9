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

    public GalleryAdapter.ClickListener l;
    public String li;
    public GalleryAdapter ab;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public AppPreferences ic;
    public Intent ai;
    public Menu mm;
    public boolean mj;
    /**
     * Static, so the select-all state is shared by every instance; true means the next press
     * selects, false means it deselects.
     */
    public static boolean all_innit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        overridePendingTransition(0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setClassName("ImageGalleryActivity");

        l = new GalleryPickListener(this);

        recyclerView = findViewById(R.id.image_recycler);

        // Gallery items are loaded on a background thread; select all waits for ab, the resume
        // handler uses it without a null check.
        new Thread(new GalleryLoader(this)).start();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mm = menu;
        getMenuInflater().inflate(R.menu.action_picker_bar, menu);
        MenuItem ms_item = menu.findItem(R.id.action_add);
        ms_item.setVisible(false);
        return true;
    }

    /**
     * Returns the last path segment; on any exception the input itself is returned.
     */
    public final String df(String url) {
        String name = "";
        try {
            File f_1 = new File(url);
            name = f_1.getName();
        } catch (Exception e) {
            e.printStackTrace();
            name = url;
        }

        return name;
    }

    /**
     * The add action is shown only when s is positive; the rest of the update is posted to the UI
     * thread so this can be called from any thread.
     */
    public final void rex(int s, final boolean md) {
        if (mm != null) {
            MenuItem ms_item = mm.findItem(R.id.action_add);
            boolean en;
            if (s > 0) {
                en = true;
            } else {
                en = false;
            }
            ms_item.setVisible(en);
        }


        runOnUiThread(new GallerySelectionUpdater(this, md, s));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_add) {
                if (itemId == R.id.action_all_select && ab != null) {
                    // Uses the flag before it is flipped at the end of this branch.
                    mm.findItem(R.id.action_add).setVisible(all_innit);
                    GalleryAdapter ac = ab;
                    int counter;
                    int t_counter = ApplicationGlobal.instance.getDataList().size();
                    if (mj) {
                        // mj picks which of the two selection limits applies.
                        counter = SelectionLimits.primaryLimit;
                    } else {
                        counter = SelectionLimits.secondaryLimit;
                    }
                    if (all_innit) {
                        // Selects everything when the unselected remainder fits in the room the
                        // selection leaves, e.g. limit 10, 8 selected, 2 left: 2 <= 2, so all are added.
                        if (ac.getList().size() - GalleryPickListener.selectedCount(ac) <= counter - t_counter) {
                            List<FilePojo> backStack = ac.getList();
                            ArrayList<FilePojo> wordsToDelete =
                                    new ArrayList<FilePojo>(backStack);
                            // LinkedHashSet keeps the existing selection order and skips images
                            // already selected before appending the rest.
                            Set<FilePojo> previousScreenWithoutDuplicates =
                                    new LinkedHashSet<FilePojo>(ApplicationGlobal.instance.getDataList());
                            previousScreenWithoutDuplicates.addAll(wordsToDelete);
                            ApplicationGlobal.instance.setDataList(
                                    new ArrayList<FilePojo>(previousScreenWithoutDuplicates));
                            for (FilePojo f : ac.getList()) f.setSelected(all_innit);
                        } else {
                            // Otherwise only the remaining room is filled, from the top of the
                            // list, e.g. limit 10 with 3 selected adds at most 7.
                            int top = counter - t_counter;
                            List<FilePojo> m_check = ac.getList();
                            int i = 0;
                            // Stop at the end of the list when fewer items are left than the limit allows
                            while (top > 0 && i < m_check.size()) {
                                if (m_check.get(i).isSelected() == false) {
                                    top--;
                                    m_check.get(i).setSelected(true);
                                    FilePojo ima = ac.getList().get(i);
                                    ApplicationGlobal.instance.getDataList().add(ima);
                                }
                                i++;
                            }
                        }
                    } else {
                        // Deselect removes every image in this gallery from the global selection,
                        // which is changed in place; fill with false clears the adapter flags.
                        List<FilePojo> backStack = ac.getList();
                        List<FilePojo> wordsToDelete =
                                new ArrayList<FilePojo>(backStack);
                        List<FilePojo> t_wordsTodelete = ApplicationGlobal.instance.getDataList();
                        t_wordsTodelete.removeAll(wordsToDelete);
                        ApplicationGlobal.instance.setDataList((ArrayList<FilePojo>) t_wordsTodelete);
                        for (FilePojo f : ac.getList()) f.setSelected(all_innit);
                    }
                    // After redrawing, the count is taken from the global store, not from the
                    // adapter.
                    ac.notifyDataSetChanged();
                    rex(ApplicationGlobal.instance.getDataList().size(), mj);
                    item.setIcon(all_innit ? R.drawable.ic_baseline_border_outer_24 : R.drawable.ic_baseline_select_all_24);
                    all_innit = !all_innit;
                }
            } else {
                // The add action opens ai and then still falls through to the superclass handler.
                startActivity(ai);
            }

            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onPostResume() {
        // When the reset flag is set, adapter flags are cleared to match the store; all_innit is
        // reset on every resume so select-all starts in select mode.
        if (SelectionFlags.resetSelection) {
            for (FilePojo f : ab.getList()) f.setSelected(false);
            ab.notifyDataSetChanged();
            rex(ApplicationGlobal.instance.getDataList().size(), mj);
        }

        all_innit = true;
        super.onPostResume();

    }
}
