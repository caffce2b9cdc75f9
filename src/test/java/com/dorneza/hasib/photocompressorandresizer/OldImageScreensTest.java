/*
 * Drives the single and batch compress screens end to end on real JPEG files and checks the files
 * they write. Each test writes source photos with OldOtherScreensTest.image, builds a screen
 * through Robolectric with the paths in its start intent, then calls the screen's settings
 * callback directly instead of going through the settings dialog. Compression finishes off the
 * main thread, so await alternates advancing the main looper with real sleeps until a button or
 * file state shows the work is done. bounds then reads only the dimensions of each result, which
 * is how sizes are checked without decoding pixels.
 */
package com.dorneza.hasib.photocompressorandresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import compressor.app.core.components.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The old image screens on real JPEG files: compress, rename, crop, save, replace, batch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldImageScreensTest {

    File dir;

    /**
     * Runs before every test, so each test starts with the DCIM folder in place and these flags
     * already stored when setup() runs onCreate; commit() writes synchronously, so nothing is
     * still pending when the screen reads them.
     */
    @Before
    public void noIntros() {
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putBoolean("IMG_COMPRESS_INTRO", false).putBoolean("IMG_COMPRESS_SHARE_INTRO", false)
                .putBoolean("IMG_COMPRESS_SAVE_INTRO", false).putBoolean("MULTI_IMG_COMPRESS_INTRO", false)
                .putBoolean("MULTI_IMG_COMPRESS_SAVE_INTRO", false).commit();
    }

    /**
     * Polls at most 600 times. Each round advances the main looper by 50 ms and sleeps 20 ms of
     * real time, giving background work about 12 s of wall time and 30 s of looper time. A final
     * idle() delivers any callbacks posted after the last check. The assertion then fails the test
     * if the condition never came true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight and return no bitmap,
     * so callers get sizes cheaply.
     */
    static BitmapFactory.Options bounds(File f) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        return o;
    }

    @Test
    public void singleCompressesRenamesAndSaves() throws Exception {
        File photo = OldOtherScreensTest.image(dir, "cat.jpg", 400, 300);
        CompressSingleActivity a = Robolectric.buildActivity(CompressSingleActivity.class,
                new Intent().putExtra("IMAGE_PATH_EXTRA", photo.getPath())).setup().get();
        // The suggested name is the source name without its extension, plus an underscore and four
        // digits from 1000 to 9999.
        assertTrue(a.newNameTextView.getText().toString().matches("cat_[1-9][0-9]{3}"));

        // the dialog's answer: quality 50, half size, PNG
        a.onCompressSettingsChanged(50, 50, 50, Bitmap.CompressFormat.PNG);
        // The wait needs both conditions, so it only passes once a new file has replaced the
        // original as current, not merely while the button is enabled.
        await(() -> a.compressButton.isEnabled() && a.currentFile != a.originalFile);
        File out = a.currentFile;
        // The cached output keeps the source's name, cat.jpg, even though it holds PNG data. Only
        // fileName gets the .png extension.
        assertEquals(new File(a.getCacheDir(), "images/cat.jpg"), out);
        byte[] bytes = Files.readAllBytes(out.toPath());
        // The first four bytes are the PNG signature: 0x89 followed by "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(bytes, 4));
        // Half size of 400×300 gives 200×150.
        assertEquals(200, bounds(out).outWidth);
        assertEquals(150, bounds(out).outHeight);
        assertTrue(a.fileName.endsWith(".png"));
        // The status reads "Saving" or "Increasing" depending on whether the size dropped or rose,
        // and it ends with a percentage in parentheses.
        assertTrue(a.saveTextView.getText().toString().matches("(Saving|Increasing) .*%\\)"));

        a.renameTextView.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.renameEditText)).setText("holiday");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Renaming replaces only the base name; the extension of the chosen format is kept.
        assertEquals("holiday.png", a.fileName);

        a.saveButton.performClick();
        // The save path is the storage root, then the folder suffix from settings, then the name.
        // Its bytes equal the cached output, so saving copies the file without compressing it
        // again.
        File saved = new File(Environment.getExternalStorageDirectory() + a.settings.getFolderSuffix() + "holiday.png");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void singleCropsTheFramedPartAndKeepsReplaceForPremium() throws Exception {
        File photo = OldOtherScreensTest.image(dir, "dog.jpg", 400, 300);
        byte[] original = Files.readAllBytes(photo.toPath());
        CompressSingleActivity a = Robolectric.buildActivity(CompressSingleActivity.class,
                new Intent().putExtra("IMAGE_PATH_EXTRA", photo.getPath())).setup().get();

        a.cropButton.performClick();
        // The crop screen is built from the exact intent the compress screen started, so it
        // receives the same extras.
        Intent cropRequest = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        crop.cropButton.performClick();
        // The crop screen's result is handed back by hand, because Robolectric does not route it
        // between the two activities.
        a.onActivityResult(203, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        assertNotEquals(photo, a.currentFile);
        // The crop screen's default frame gives 320×240 from 400×300, which is 80 % of each side.
        assertEquals(320, bounds(a.currentFile).outWidth);
        assertEquals(240, bounds(a.currentFile).outHeight);

        // half size after the crop is half the cropped size
        a.onCompressSettingsChanged(50, 50, 50, Bitmap.CompressFormat.JPEG);
        // The crop already made currentFile differ from the original, so the button alone signals
        // that compression has finished.
        await(a.compressButton::isEnabled);
        // 50 % of the cropped 320×240 is 160×120, not 50 % of the original 400×300.
        assertEquals(160, bounds(a.currentFile).outWidth);
        assertEquals(120, bounds(a.currentFile).outHeight);

        // free user: replace only offers the upgrade; the original stays as it was
        a.replaceButton.setEnabled(true);
        a.replaceButton.performClick();
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
        assertFalse(a.isFinishing());

        // The first back press leaves the process running; only the second one kills it.
        a.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        a.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void multiCompressesAllAndSavesWithUniqueNames() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) paths.add(OldOtherScreensTest.image(dir, "m" + i + ".jpg", 200, 100).getPath());
        CompressMultiActivity a = Robolectric.buildActivity(CompressMultiActivity.class,
                new Intent().putStringArrayListExtra("IMAGE_PATH_LIST_EXTRA", paths)).setup().get();
        // The title is built from the number of paths received.
        assertEquals("3 Photos", a.getTitle().toString());

        // 200×100 becomes 100×50, so the third argument, 50, is the one that sets the size here.
        a.onCompressSettings(60, 60, 50, Bitmap.CompressFormat.WEBP);
        await(() -> a.saveButton.isEnabled());
        for (File f : a.workingFiles) {
            assertEquals(100, bounds(f).outWidth);
            assertEquals(50, bounds(f).outHeight);
        }
        File folder = new File(Environment.getExternalStorageDirectory() + a.appPreferences.getSaveDirectory());
        // A one-byte m0.webp is placed in the save folder beforehand to force a name clash on
        // save.
        new File(folder, "m0.webp").delete();
        folder.mkdirs();
        Files.write(new File(folder, "m0.webp").toPath(), new byte[]{1});

        a.saveButton.performClick();
        await(a::isFinishing);
        // The result intent reports all three photos as saved.
        assertEquals(3, Shadows.shadowOf(a).getResultIntent().getIntExtra(a.getString(R.string.IMAGE_NUM), 0));
        // The existing file keeps its single byte, so the clashing photo goes to m0(1).webp and
        // the others keep their names.
        assertEquals(1, new File(folder, "m0.webp").length());
        for (String name : new String[]{"m0(1).webp", "m1.webp", "m2.webp"}) {
            File saved = new File(folder, name);
            // WebP files start with the RIFF container header.
            assertEquals("RIFF", new String(java.util.Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4)));
            assertEquals(100, bounds(saved).outWidth);
        }
    }
    @Test
    public void olderBatchCompressesWithCompressorIntoItsFixedFolder() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) paths.add(OldOtherScreensTest.image(dir, "o" + i + ".jpg", 300, 200).getPath());
        RuntimeEnvironment.getApplication().getSharedPreferences("User_Setting", Context.MODE_PRIVATE).edit()
                .putBoolean("MultiCompressIntro", false).commit();
        CompressMultipleActivity a = Robolectric.buildActivity(CompressMultipleActivity.class,
                new Intent().putStringArrayListExtra("image_path", paths).putExtra("show_ad", true)).setup().get();
        // 300×200 at a scale of 50 gives 150×100. This screen writes to the fixed ImageCompressor
        // folder under the storage root, whatever the save setting is.
        a.onCompressRequested(70, 50);
        await(() -> a.findViewById(R.id.multiSaveBtn).isEnabled());
        a.findViewById(R.id.multiSaveBtn).performClick();
        await(a::isFinishing);
        for (int i = 0; i < 2; i++) {
            File saved = new File(Environment.getExternalStorageDirectory() + "/ImageCompressor/o" + i + ".jpg");
            assertEquals(150, bounds(saved).outWidth);
            assertEquals(100, bounds(saved).outHeight);
            assertTrue(saved.length() < new File(paths.get(i)).length());
        }
    }

    /** A folder whose path holds "/storage/emulated", where the old screens replace in place. */
    static File emulated(String name) {
        // mkdirs creates the whole chain, and the returned File is the folder itself. Callers put
        // photos inside it.
        File f = new File(Environment.getExternalStorageDirectory(), "storage/emulated/0/" + name);
        f.mkdirs();
        return f;
    }

    @Test
    public void singleRenamesANameWithoutExtensionAndReplaceKeepsAPhotoThatFailed() throws Exception {
        // The name has no extension and the bytes cannot be decoded, so the test covers both
        // renaming and a failed compression.
        File photo = new File(emulated("DCIM"), "sun");
        byte[] original = "a photo that cannot be decoded".getBytes();
        Files.write(photo.toPath(), original);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("IS_PREMIUM_PRO_", true).commit();
        CompressSingleActivity a = Robolectric.buildActivity(CompressSingleActivity.class,
                new Intent().putExtra("IMAGE_PATH_EXTRA", photo.getPath())).setup().get();
        a.renameTextView.performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no extension to strip, the rename field is prefilled with the whole name.
        assertEquals("sun", ((EditText) rename.findViewById(R.id.renameEditText)).getText().toString());
        rename.dismiss();

        a.onCompressSettingsChanged(50, 50, 50, Bitmap.CompressFormat.JPEG);
        await(a.replaceButton::isEnabled);
        // A failed compression leaves currentFile on the source, so Replace has nothing new to
        // write and the bytes below stay unchanged, yet the screen still finishes.
        assertEquals(photo, a.currentFile);
        a.replaceButton.performClick();
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void multiReplaceKeepsAFailedPhotoAndTellsSameNamesApart() throws Exception {
        // Both photos are named p.jpg but sit in different folders and have opposite orientations.
        // This shows each result goes back to its own path rather than one overwriting the other.
        File wide = OldOtherScreensTest.image(emulated("A"), "p.jpg", 200, 100);
        File tall = OldOtherScreensTest.image(emulated("B"), "p.jpg", 100, 200);
        File broken = new File(emulated("A"), "broken.jpg");
        Files.write(broken.toPath(), "not a photo".getBytes());
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("IS_PREMIUM_PRO_", true).commit();
        ArrayList<String> paths = new ArrayList<>(java.util.Arrays.asList(wide.getPath(), tall.getPath(), broken.getPath()));
        CompressMultiActivity a = Robolectric.buildActivity(CompressMultiActivity.class,
                new Intent().putStringArrayListExtra("IMAGE_PATH_LIST_EXTRA", paths)).setup().get();

        a.onCompressSettings(60, 60, 50, Bitmap.CompressFormat.JPEG);
        await(() -> a.saveButton.isEnabled());
        a.replaceButton.performClick();
        await(a::isFinishing);
        // 200×100 halves to 100×50, and 100×200 halves to 50×100.
        assertEquals(100, bounds(wide).outWidth);
        assertEquals(50, bounds(wide).outHeight);
        assertEquals(50, bounds(tall).outWidth);
        assertEquals(100, bounds(tall).outHeight);
        // The undecodable file is left exactly as it was.
        assertEquals("not a photo", new String(Files.readAllBytes(broken.toPath())));
    }

    @Test
    public void olderBatchReplaceKeepsPhotosAndWritesOverTheSaveFolder() throws Exception {
        // Turns off this screen's intro flag, which is kept in its own preference file rather than
        // in AppPreferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("User_Setting", Context.MODE_PRIVATE).edit()
                .putBoolean("MultiCompressIntro", false).commit();
        // a compress that fails leaves the slot on the original; Replace keeps it
        File sun = OldOtherScreensTest.image(emulated("C"), "sun.jpg", 300, 200);
        byte[] original = Files.readAllBytes(sun.toPath());
        CompressMultipleActivity b = Robolectric.buildActivity(CompressMultipleActivity.class,
                new Intent().putStringArrayListExtra("image_path", new ArrayList<>(java.util.List.of(sun.getPath())))).setup().get();
        // Makes compression fail by occupying the cache folder's path with a plain file.
        Files.write(new File(b.getCacheDir(), "images").toPath(), new byte[0]); // no cache folder
        b.onCompressRequested(70, 50);
        await(() -> b.findViewById(R.id.multiReplaceBtn).isEnabled());
        b.findViewById(R.id.multiReplaceBtn).performClick();
        await(b::isFinishing);
        assertArrayEquals(original, Files.readAllBytes(sun.toPath()));
        // Removing the blocking file lets the second screen compress normally.
        new File(b.getCacheDir(), "images").delete();

        File wide = OldOtherScreensTest.image(emulated("A"), "q.jpg", 300, 200);
        File tall = OldOtherScreensTest.image(emulated("B"), "q.jpg", 200, 300);
        // This photo lies outside any emulated folder, so Replace writes it into the save folder
        // instead of in place.
        File card = OldOtherScreensTest.image(dir, "s.jpg", 300, 200);
        File folder = new File(Environment.getExternalStorageDirectory(), "ImageCompressor");
        folder.mkdirs();
        // The stale one-byte s.jpg must be overwritten here, unlike the multi screen's Save, which
        // picks a new name on a clash.
        Files.write(new File(folder, "s.jpg").toPath(), new byte[]{1}); // from an earlier run
        ArrayList<String> paths = new ArrayList<>(java.util.Arrays.asList(wide.getPath(), tall.getPath(), card.getPath()));
        CompressMultipleActivity a = Robolectric.buildActivity(CompressMultipleActivity.class,
                new Intent().putStringArrayListExtra("image_path", paths)).setup().get();
        a.onCompressRequested(70, 50);
        await(() -> a.findViewById(R.id.multiReplaceBtn).isEnabled());
        a.findViewById(R.id.multiReplaceBtn).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Proceed
        await(a::isFinishing);
        // 300×200 and 200×300 at 50 % become 150×100 and 100×150, so the longer side is 150 in
        // each case.
        assertEquals(150, bounds(wide).outWidth);
        assertEquals(150, bounds(tall).outHeight);
        assertEquals(150, bounds(new File(folder, "s.jpg")).outWidth);
    }
}
