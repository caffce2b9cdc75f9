/*
 * Runs the single-video and multi-video compression screens under Robolectric on tiny MP4 files
 * built byte by byte. Each test writes a clip, opens a screen with the clip's path in an extra,
 * chooses options through the screen's callback, and polls with OldImageScreensTest.await until a
 * flag or count shows the work is done. The compressed output equals the input bytes, so byte
 * comparisons show which file save or replace wrote. They also show that replace never loses the
 * original, even when the compressed copy has vanished. Setup rewrites the preferences before
 * every test so that the intro flags and both premium flags start off.
 */
package com.dorneza.hasib.photocompressorandresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import compressor.app.core.components.prefs.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** The old video screens on small MP4 files: compress through the engine stand-in, save, replace, batch counts. */
@RunWith(RobolectricTestRunner.class)
public class OldVideoScreensTest {

    /**
     * The Movies folder under emulated external storage, created again before each test.
     */
    File dir;

    @Before
    public void noIntros() {
        dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        // commit() writes the preferences synchronously, so the screens built next already read
        // these values; both premium flags start false, and only tests that set IS_PREMIUM_LITE
        // afterwards run with it on.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putBoolean("VIDEO_COMPRESS_INTRO", false).putBoolean("MULTI_VIDEO_COMPRESS_INTRO", false)
                .putBoolean("IS_PREMIUM_LITE", false).putBoolean("IS_PREMIUM_PRO_", false).commit();
    }

    /** An MP4 container (ftyp, moov with mvhd and a tkhd of w x h, mdat of payload bytes); the retriever is told its size. */
    static File video(File dir, String name, int w, int h, int payload) throws Exception {
        // The box sizes add up: ftyp is 4+4+4+4 = 16 bytes, mvhd is 8+12+4+4+80 = 108, tkhd is
        // 8+76+4+4 = 92, trak is 8+92 = 100, and moov is 8+108+100 = 216.
        File f = new File(dir, name);
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(f))) {
            o.writeInt(16); o.writeBytes("ftypisom"); o.writeInt(0x200);
            o.writeInt(8 + 108 + 100); o.writeBytes("moov");
            // In a version-0 mvhd, the 12 zero bytes cover version, flags, creation time and
            // modification time; the timescale of 1000 and duration of 2000 then make a 2-second
            // movie.
            o.writeInt(108); o.writeBytes("mvhd"); o.write(new byte[12]); o.writeInt(1000); o.writeInt(2000); o.write(new byte[80]);
            o.writeInt(100); o.writeBytes("trak");
            // tkhd stores width and height as 16.16 fixed point, hence the shift: 640 is written
            // as 640 << 16 = 41943040.
            o.writeInt(92); o.writeBytes("tkhd"); o.write(new byte[76]); o.writeInt(w << 16); o.writeInt(h << 16);
            o.writeInt(8 + payload); o.writeBytes("mdat");
            // write(int) keeps only the low 8 bits, so the payload cycles through 0 to 255.
            for (int i = 0; i < payload; i++) o.write(i);
        }
        // Robolectric's retriever does not parse the file, so width and height are registered
        // against the path for any screen that queries them.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(w));
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(h));
        return f;
    }

    /** The multi screen over one video, after a batch at resolution and bitrate 1. */
    static VideoCompressMultiActivity compressedBatch(File clip) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(clip.getPath());
        VideoCompressMultiActivity m = Robolectric.buildActivity(VideoCompressMultiActivity.class,
                new Intent().putStringArrayListExtra("VIDEO_PATH_LIST_EXTRA", paths)).setup().get();
        // Resolution 1 and bitrate 1 are chosen through the same callback the options dialog would
        // call.
        m.onCompressSettingsChosen(1, 1);
        OldImageScreensTest.await(() -> m.showCompressed);
        return m;
    }

    @Test
    public void singleCompressesSavesAndKeepsReplaceForPremium() throws Exception {
        File clip = video(dir, "trip.mp4", 640, 360, 5000);
        byte[] original = Files.readAllBytes(clip.toPath());
        VideoCompressSingleActivity a = Robolectric.buildActivity(VideoCompressSingleActivity.class,
                new Intent().putExtra("VIDEO_PATH_EXTRA", clip.getPath())).setup().get();
        // The width comes from the metadata that video() registered for this path.
        assertEquals(640, (int) a.videoWidth);

        a.onCompressOptionsSelected(0, 1);
        // useTempFile turns true only once the compressed output has been written to tempFile.
        OldImageScreensTest.await(() -> a.useTempFile);
        // resolution 0 keeps the full size
        assertTrue(ShadowLog.getLogsForTag("VideoCompressSingleActi").stream()
                .anyMatch(l -> l.msg.equals("executeCommand: height - 360, width - 640")));
        // The compressed copy equals the source byte for byte, so later byte checks can show which
        // file ended up where.
        assertArrayEquals(original, Files.readAllBytes(a.tempFile.toPath()));
        assertTrue(a.saveButton.isEnabled());

        // Both premium flags are off, so replace leaves the clip untouched and the screen stays
        // open.
        a.replaceButton.performClick();
        assertArrayEquals(original, Files.readAllBytes(clip.toPath()));
        assertFalse(a.isFinishing());

        String name = a.fileName;
        a.saveButton.performClick();
        // Save writes into the folder given by folderSuffix under external storage, named after
        // the screen's fileName, and reports RESULT_OK.
        File saved = new File(Environment.getExternalStorageDirectory() + a.appPreferences.folderSuffix() + name);
        assertArrayEquals(original, Files.readAllBytes(saved.toPath()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void singleWithAMissingFileOpensTheOptionsAndReportsTheFailure() throws Exception {
        VideoCompressSingleActivity a = Robolectric.buildActivity(VideoCompressSingleActivity.class,
                new Intent().putExtra("VIDEO_PATH_EXTRA", new File(dir, "gone.mp4").getPath())).setup().get();
        Shadows.shadowOf(a).clickMenuItem(R.id.compressMultiID);
        // Runs the fragment transaction now, so the options fragment can be found by its tag
        // straight away.
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT") != null);
        a.onCompressOptionsSelected(1, 1);
        // String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
        // throwing.
        OldImageScreensTest.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to compress video"));
        // Rename still opens its dialog after a failed compression.
        a.renameTextView.performClick();
        assertTrue(a.alertDialog.isShowing());
    }

    @Test
    public void replaceKeepsTheOriginalUntilTheCompressedCopyIsInPlace() throws Exception {
        // The clip gets its own nested folder so that the final listing can show no stray file was
        // left next to it.
        File movies = new File(dir, "storage/emulated/0/Movies");
        movies.mkdirs();
        File clip = video(movies, "walk.mp4", 320, 240, 2000);
        byte[] original = Files.readAllBytes(clip.toPath());
        // Premium lite is turned on so that replace actually acts in this test.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("IS_PREMIUM_LITE", true).commit();
        VideoCompressSingleActivity a = Robolectric.buildActivity(VideoCompressSingleActivity.class,
                new Intent().putExtra("VIDEO_PATH_EXTRA", clip.getPath())).setup().get();
        a.onCompressOptionsSelected(1, 1);
        OldImageScreensTest.await(() -> a.useTempFile);
        // the system clears the app's cache, taking the compressed copy with it
        a.tempFile.delete();
        a.replaceButton.performClick();
        assertArrayEquals(original, Files.readAllBytes(clip.toPath()));
        // When the compressed copy is missing, replace keeps the original and leaves the screen
        // open for another try.
        assertFalse(a.isFinishing());
        a.onCompressOptionsSelected(1, 1);
        // The second compression writes a fresh copy; waiting until its length matches the clip
        // means it is complete.
        OldImageScreensTest.await(() -> a.tempFile.length() == clip.length());
        a.replaceButton.performClick();
        assertTrue(a.isFinishing());
        assertArrayEquals(original, Files.readAllBytes(clip.toPath()));

        VideoCompressMultiActivity m = compressedBatch(clip);
        // On the multi screen, the batch output is removed before replace; the screen still
        // finishes, the original stays intact, and the folder holds nothing but walk.mp4.
        m.compressedFiles.get(0).delete();
        m.replaceButton.performClick();
        OldImageScreensTest.await(m::isFinishing);
        assertArrayEquals(original, Files.readAllBytes(clip.toPath()));
        assertArrayEquals(new String[]{"walk.mp4"}, movies.list());
    }

    @Test
    public void compressingAgainKeepsSaveAndReplaceOffUntilThatCompressionSucceeds() throws Exception {
        File movies = new File(dir, "storage/emulated/0/Movies");
        movies.mkdirs();
        File clip = video(movies, "pier.mp4", 320, 240, 2000);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("IS_PREMIUM_LITE", true).commit();
        VideoCompressSingleActivity a = Robolectric.buildActivity(VideoCompressSingleActivity.class,
                new Intent().putExtra("VIDEO_PATH_EXTRA", clip.getPath())).setup().get();
        a.onCompressOptionsSelected(1, 1);
        OldImageScreensTest.await(() -> a.useTempFile);
        assertTrue(a.replaceButton.isEnabled());
        // other options: the new compression has not written its file yet
        a.onCompressOptionsSelected(0, 1);
        // Choosing new options turns save, replace and useTempFile off at once, before the new
        // output exists.
        assertFalse(a.saveButton.isEnabled() || a.replaceButton.isEnabled() || a.useTempFile);
        OldImageScreensTest.await(() -> a.useTempFile);

        VideoCompressMultiActivity m = compressedBatch(clip);
        assertTrue(m.replaceButton.isEnabled());
        // the video is moved away before a second batch, which then fails
        assertTrue(clip.renameTo(new File(dir, "pier.mp4")));
        m.onCompressSettingsChosen(0, 1);
        OldImageScreensTest.await(() -> m.failedCount == 1);
        // The summary reads 0 succeeded and 1 failed, and both actions stay disabled after the
        // failed run.
        assertEquals(m.getString(R.string.success_failed_text, 0, 1), m.successFailedText.getText().toString());
        assertFalse(m.saveButton.isEnabled() || m.replaceButton.isEnabled());
    }

    @Test
    public void multiCompressesTheBatchAndReturnsTheSavedCount() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // Payloads of 3000 and 4000 bytes give the two outputs different lengths, so each saved
        // file can be matched to its source.
        paths.add(video(dir, "a.mp4", 320, 240, 3000).getPath());
        paths.add(video(dir, "b.mp4", 320, 240, 4000).getPath());
        VideoCompressMultiActivity a = Robolectric.buildActivity(VideoCompressMultiActivity.class,
                new Intent().putStringArrayListExtra("VIDEO_PATH_LIST_EXTRA", paths)).setup().get();
        assertEquals(a.getString(R.string.video_select_count, 2), a.selectCountText.getText().toString());

        a.onCompressSettingsChosen(0, 1);
        OldImageScreensTest.await(() -> a.showCompressed);
        assertEquals(a.getString(R.string.success_failed_text, 2, 0), a.successFailedText.getText().toString());

        a.saveButton.performClick();
        OldImageScreensTest.await(a::isFinishing);
        // The result intent carries the number of saved files under the IMAGE_NUM key; here both
        // of the 2 files were saved.
        assertEquals(2, Shadows.shadowOf(a).getResultIntent().getIntExtra(a.getString(R.string.IMAGE_NUM), 0));
        File folder = new File(Environment.getExternalStorageDirectory() + a.settings.getFolderSuffix());
        assertEquals(new File(paths.get(1)).length(), new File(folder, a.compressedFiles.get(1).getName()).length());
    }
}
