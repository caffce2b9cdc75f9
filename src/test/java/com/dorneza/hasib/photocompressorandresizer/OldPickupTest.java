/*
 * Drives the album list screen and the album grid screen under Robolectric, over PNG files written
 * to a temporary folder and served as the media store by MediaHost. The first test opens the
 * Camera album from the list and follows the started intent into the grid. It then checks a single
 * tap, the title count, select-all under a lowered limit, and the add action that opens the option
 * dialog. The second test checks select-all before the album has loaded, once the limit is already
 * reached, and in a second album. Both tests share two pieces of state: the app-wide selection
 * list in ApplicationGlobal and the static SelectionLimits.secondaryLimit, so a value set in one
 * step still holds in the next.
 */
package com.dorneza.hasib.photocompressorandresizer;

import static com.dorneza.hasib.photocompressorandresizer.activities.GalleryTestSupportKt.grantMediaPermissions;
import static com.dorneza.hasib.photocompressorandresizer.activities.GalleryTestSupportKt.waitFor;
import static com.dorneza.hasib.photocompressorandresizer.activities.GalleryTestSupportKt.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorneza.hasib.photocompressorandresizer.activities.ChooseOptionDialogActivity;
import com.dorneza.hasib.photocompressorandresizer.activities.ImageGalleryActivity;
import com.dorneza.hasib.photocompressorandresizer.activities.MediaPickupActivity;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import com.dorneza.hasib.photocompressorandresizer.run.MediaHost;
import com.photo.compress.app.data.SelectionLimits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The middle version's album list and album grid over a served media store: open an album, select, select all, add. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPickupTest {
    /**
     * Each test gets a fresh folder that JUnit deletes afterwards, so the files served to the
     * media store never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void albumSelectWithinLimitAndAdd() throws Exception {
        File root = tmp.newFolder("storage");
        // Three images in DCIM/Camera and one in Pictures give two albums of sizes 3 and 1, which
        // the row count and the counts below rely on.
        for (String n : new String[]{"DCIM/Camera/a.png", "DCIM/Camera/b.png", "DCIM/Camera/d.png", "Pictures/c.png"}) {
            writePng(new File(root, n), 8, 8);
        }
        // Serving the files and granting the permissions both happen before the list screen is
        // built, so its first load sees the images.
        MediaHost.serve(root);
        grantMediaPermissions();

        MediaPickupActivity list = Robolectric.buildActivity(MediaPickupActivity.class).setup().get();
        // Polls until the adapter is set and both album rows are laid out, one row per folder.
        waitFor(() -> list.adapter != null && list.recyclerView.getChildCount() == 2);
        // Album order is not assumed; the Camera row is found by name, so the test holds whether
        // Camera sits at position 0 or 1.
        int camera = list.adapter.items.get(0).getBucketName().equals("Camera") ? 0 : 1;
        assertEquals(3, list.adapter.items.get(camera).getFileList().size());
        // Clicking an album row starts a new activity, so the intent is read back from the shadow
        // instead of being checked on screen.
        list.recyclerView.findViewHolderForAdapterPosition(camera).itemView.performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), open.getComponent().getClassName());

        // The grid is built from the exact intent the list started, so it loads whatever album
        // that intent names.
        ImageGalleryActivity grid = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        // Three laid-out children means all three Camera images are shown; the menu must exist
        // because later steps look up items in it.
        waitFor(() -> grid.adapter != null && grid.menu != null && grid.recyclerView.getChildCount() == 3);
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> true);
        // Free tier: 20 images.
        assertTrue(grid.getTitle().toString(), grid.getTitle().toString().startsWith("1/20"));
        assertTrue(grid.menu.findItem(R.id.action_add).isVisible());

        // Select all fills only the room the limit leaves.
        SelectionLimits.secondaryLimit = 2;
        grid.onOptionsItemSelected(grid.menu.findItem(R.id.action_all_select));
        List<FilePojo> picked = grid.adapter.getList();
        assertEquals(2, ApplicationGlobal.instance.getDataList().size());
        // Rows 0 and 1 are selected and row 2 is not, which shows that select-all fills the free
        // room in list order.
        assertTrue(picked.get(0).isSelected() && picked.get(1).isSelected() && !picked.get(2).isSelected());

        grid.onOptionsItemSelected(grid.menu.findItem(R.id.action_add));
        Intent add = Shadows.shadowOf(grid).getNextStartedActivity();
        assertEquals(ChooseOptionDialogActivity.class.getName(), add.getComponent().getClassName());
        // The list handed on to the dialog holds exactly the first two grid items, in grid order.
        assertEquals(new ArrayList<>(picked.subList(0, 2)), ApplicationGlobal.instance.getDataList());
    }

    @Test
    public void selectAllWaitsForTheAlbumAndCountsWhatIsAlreadySelected() throws Exception {
        File root = tmp.newFolder("storage");
        // Camera gets four images this time, so a limit of three leaves one image that select-all
        // could still pick.
        for (String n : new String[]{"DCIM/Camera/a.png", "DCIM/Camera/b.png", "DCIM/Camera/d.png", "DCIM/Camera/e.png", "Pictures/c.png"}) {
            writePng(new File(root, n), 8, 8);
        }
        MediaHost.serve(root);
        grantMediaPermissions();
        // Opens the grid directly on the Camera album through the "album" extra, without going
        // through the list screen.
        Intent camera = new Intent(ApplicationGlobal.instance, ImageGalleryActivity.class).putExtra("album", "Camera");

        // Before the album has loaded, select all does nothing.
        ImageGalleryActivity early = Robolectric.buildActivity(ImageGalleryActivity.class, camera).create().get();
        RoboMenu menu = new RoboMenu(early);
        early.onCreateOptionsMenu(menu);
        early.onOptionsItemSelected(menu.findItem(R.id.action_all_select));
        // An empty list shows that the early select-all was dropped, not held back until the album
        // loaded.
        assertEquals(0, ApplicationGlobal.instance.getDataList().size());

        // Three of four picked at a limit of three: select all adds none.
        ImageGalleryActivity grid = Robolectric.buildActivity(ImageGalleryActivity.class, camera).setup().get();
        waitFor(() -> grid.adapter != null && grid.menu != null && grid.recyclerView.getChildCount() == 4);
        // A limit of 3 with three taps fills it exactly, so select-all finds no room and the count
        // stays at 3.
        SelectionLimits.secondaryLimit = 3;
        for (int i = 0; i < 3; i++) grid.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        grid.onOptionsItemSelected(grid.menu.findItem(R.id.action_all_select));
        assertEquals(3, ApplicationGlobal.instance.getDataList().size());

        // Nor in another album.
        ImageGalleryActivity pictures = Robolectric.buildActivity(ImageGalleryActivity.class,
                new Intent(camera).putExtra("album", "Pictures")).setup().get();
        waitFor(() -> pictures.adapter != null && pictures.menu != null && pictures.recyclerView.getChildCount() == 1);
        SelectionLimits.secondaryLimit = 3;
        // The three picks carried over from Camera already meet the limit of 3, so select-all in
        // Pictures adds nothing.
        pictures.onOptionsItemSelected(pictures.menu.findItem(R.id.action_all_select));
        assertEquals(3, ApplicationGlobal.instance.getDataList().size());
    }
}
