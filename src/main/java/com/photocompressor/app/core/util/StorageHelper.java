/*
 * Stateless helpers shared through one lazily created instance. They cover size text and saving
 * summaries, extensions and collision-free names, image and video dimensions, even-sized scaling,
 * the save and replace buttons, and the upgrade prompt. Many public methods only forward to one
 * implementation under another name, so changing that implementation changes every alias. Sizes
 * step by 1024.
 */
package com.photocompressor.app.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.dorneza.hasib.photocompressorandresizer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/** File sizes, names, dimensions and the save/replace button state of the old screens. */
public class StorageHelper {

    private static StorageHelper instance;

    /**
     * synchronized, so two threads can't both see null and create two instances. The context is
     * not stored.
     */
    public static synchronized StorageHelper getInstance(Context context) {
        if (instance == null) instance = new StorageHelper();
        return instance;
    }

    /** When recolor is false only the enabled state changes. */
    public void updateSaveButtons(Button save, Button replace, Activity activity, boolean saveEnabled,
                                  boolean replaceEnabled, boolean recolor) {
        save.setEnabled(saveEnabled);
        replace.setEnabled(replaceEnabled);
        if (recolor) {
            // Colors are set as backgrounds: green or gray for save, yellow or gray for replace.
            save.setBackgroundResource(saveEnabled ? R.color.colorGreen : R.color.colorGray);
            replace.setBackgroundResource(replaceEnabled ? R.color.colorYellow : R.color.colorGray);
        }
    }
    public void setButtonsState(Button save, Button replace, Activity a, boolean s, boolean r, boolean c) { updateSaveButtons(save, replace, a, s, r, c); }
    public void configureButtons(Button save, Button replace, Activity a, boolean s, boolean r, boolean c) { updateSaveButtons(save, replace, a, s, r, c); }
    public void setButtonState(Button save, Button replace, Activity a, boolean s, boolean r, boolean c) { updateSaveButtons(save, replace, a, s, r, c); }

    /** 1536 gives "1.50 KB", 500 gives "500.00 Byte". */
    public String formatSize(double size) {
        final String[] sizeNames = {"Byte", "KB", "MB", "GB", "TB"};
        int index = 0;
        // The index stops at TB, so 2 PB comes out as "2048.00 TB".
        while (size >= 1024 && index < 4) {
            size /= 1024;
            index++;
        }
        return new DecimalFormat("0.00").format(size) + " " + sizeNames[index];
    }

    /**
     * File.length() is 0 for a missing file, which gives "0.00 Byte".
     */
    public String getFileSize(File file) { return formatSize(file.length()); }
    public String getReadableFileSize(File file) { return getFileSize(file); }

    public long getTotalSize(List<File> files) {
        long sum = 0;
        for (File file : files) sum += file.length();
        return sum;
    }

    /** "Saving 1.50 MB (75.00%)", or "Increasing ..." when the new size is larger. */
    private String savingText(double oldSize, double newSize) {
        // Old 4 MB and new 1 MB gives "Saving 3.00 MB (75.00%)". Old 1000 and new 1500 gives
        // "Increasing 500.00 Byte (-50.00%)". An old size of 0 makes this double division infinite
        // or NaN instead of throwing.
        double percentage = 100. - (newSize * 100) / oldSize;
        return ((oldSize - newSize >= 0) ? "Saving " : "Increasing ") + formatSize(Math.abs(oldSize - newSize))
                + " (" + new DecimalFormat("0.00").format(percentage) + "%)";
    }
    public String getSavedSizeText(File original, File current) { return savingText(original.length(), current.length()); }
    public String getSavedSize(File original, File current) { return getSavedSizeText(original, current); }
    public String getSavedText(List<File> originals, List<File> current) { return savingText(getTotalSize(originals), getTotalSize(current)); }
    public String getSummaryText(List<File> originals, List<File> current) { return getSavedText(originals, current); }

    /** The extension with its dot (".jpg"), or "" when the name has none. */
    public String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "dir.v2/file" gives "". "a.tar.gz"
        // gives ".gz", and ".nomedia" is all extension.
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot);
    }
    public String getFileExtension(String name) { return getExtension(name); }

    /** A name not taken in dir: "a.jpg", else "a(1).jpg", "a(2).jpg", ... */
    public String getUniqueFileName(String dir, String name) {
        String ext = getExtension(name);
        String base = name.substring(0, name.length() - ext.length());
        String candidate = name;
        // Checks the disk at call time and counts from the base each time, so a taken "a(1).jpg"
        // leads to "a(1)(1).jpg".
        for (int i = 1; new File(dir, candidate).exists(); i++) candidate = base + "(" + i + ")" + ext;
        return candidate;
    }
    public String makeUniqueName(String dir, String name) { return getUniqueFileName(dir, name); }

    /** Only the bounds are decoded. */
    private BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Returns no bitmap, only the sizes. BitmapFactory leaves them at -1 when the file can't
        // be decoded.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options;
    }
    public Integer getImageWidth(File file) { return bounds(file).outWidth; }
    public Integer getImageHeight(File file) { return bounds(file).outHeight; }

    private int videoValue(File file, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(key);
            // Missing, unparseable or unreadable metadata gives 0. NumberFormatException is a
            // RuntimeException, so it lands in the catch.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Released on every path. Errors from release itself are dropped.
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }
    public int getVideoWidth(File file) { return videoValue(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); }
    public int getVideoHeight(File file) { return videoValue(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); }

    /** Scales width and height by percent (even values, as encoders need); returns {height, width}. */
    public int[] getScaledSize(int width, int height, int percent) {
        // Floors to even: 1920x1080 at 50 gives {540, 960}, and 1001 wide at 100 gives 1000. Note
        // that height comes first.
        return new int[]{height * percent / 200 * 2, width * percent / 200 * 2};
    }
    public int[] calculateTargetSize(int width, int height, int percent) { return getScaledSize(width, height, percent); }

    /** Offers the upgrade screen; "BACK" makes it start the pro purchase and return. */
    public void showPremiumDialog(Activity activity) { showUpgradeDialog(activity, "Only premium user have access! Upgrade to use this feature."); }
    public void showProDialog(Activity activity) { showPremiumDialog(activity); }
    public void showLimitDialog(Activity activity) { showUpgradeDialog(activity, "You reached the limit of files for your plan. Upgrade to select more."); }

    /**
     * Upgrade starts UpgradeActivity by class name with BACK true. Cancel has no listener, so it
     * only closes the dialog.
     */
    private void showUpgradeDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("Premium feature")
                .setMessage(message)
                .setPositiveButton("Upgrade", (dialog, which) -> activity.startActivity(new Intent()
                        .setClassName(activity, "com.dorneza.hasib.photocompressorandresizer.UpgradeActivity")
                        .putExtra("BACK", true)))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
