/*
 * A single helper per application context that checks and requests storage access and opens the
 * FishBun image picker or the Matisse video picker. Both pickers are capped at a count that
 * depends on the premium tier. It also turns returned Uris into file paths. It owns the static
 * AdCounter, whose pick count sets the interstitial cadence. Each new helper replaces that counter
 * with one reading the same preferences file, so the count carries over.
 */
package compressor.app.core.components.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sangcomz.fishbun.FishBun;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import compressor.app.core.components.prefs.AppPreferences;

/** Storage permission, the image and video pickers, Uri-to-path resolving and the ad counter. */
public class MediaPickerHelper {

    /**
     * 101 tags the storage-permission request and 121 tags the video picker's result.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 101;
    public static final int PICK_VIDEO_REQUEST = 121;
    private static MediaPickerHelper instance;
    /**
     * Static so the ad listeners can reach it without a helper; it stays null until the first
     * getInstance call.
     */
    public static AdCounter adCounter;

    private final Context appContext;
    private final AppPreferences preferences;

    private MediaPickerHelper(Context appContext) {
        this.appContext = appContext;
        preferences = AppPreferences.getInstance(appContext);
        adCounter = new AdCounter(appContext);
    }

    public static synchronized MediaPickerHelper getInstance(Context context) {
        // Compared by identity, so a new Application object, such as a fresh Robolectric run, gets
        // a new helper and a new counter.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new MediaPickerHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Read access, and write access where the system still grants it (Android 9 and below). */
    public boolean hasStoragePermission(Activity activity) {
        // Example: with only read access granted, this gives true on API 29 and false on API 28.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestStoragePermission(Activity activity) {
        // Both permissions are always requested, even on versions where hasStoragePermission
        // ignores write.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
    }

    /** Images per pick by tier: the stored number for pro, 100 for lite, else 20. */
    private int pickLimit() {
        // Pro tier with nothing stored gets 500, the default of getMaxImageNumber; lite gets 100
        // and free users 20. With both flags set, pro wins because it is tested first.
        return preferences.hasNoLimit() ? preferences.getMaxImageNumber() : preferences.hasExtendedLimit() ? 100 : 20;
    }

    /** FishBun answers with request 27 and the Uris under "intent_path". */
    public void pickImages(Activity activity) {
        FishBun.with(activity).setMaxCount(pickLimit()).startAlbum();
    }

    /** Matisse answers with request 121 and the Uris under "extra_result_selection". */
    public void pickVideos(Activity activity) {
        Matisse.from(activity).choose(MimeType.ofVideo()).countable(true).maxSelectable(pickLimit()).forResult(PICK_VIDEO_REQUEST);
    }

    public boolean isSupportedVideo(String path) {
        if (path == null) return false;
        // Extension check only, ignoring case: "/x/A.MP4" passes, while "b.3gp" fails, as the
        // video test expects.
        String lower = path.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".mkv") || lower.endsWith(".avi") || lower.endsWith(".m4v");
    }

    /** A pick that showed no interstitial moves the ad counter on. */
    public void onAdSkipped() { adCounter.increment(); }

    /** The file path behind a Uri, or null when it has none. */
    public String getPath(Uri uri, Context context) {
        if (uri == null) return null;
        try {
            if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids have the form type:rest, such as primary:DCIM/a.jpg or image:42;
                // split[0] is the type and split[1] is the rest.
                String[] split = docId.split(":");
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // Only the primary volume resolves, to the external storage root plus the
                    // relative part; other volumes give null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                } else if ("com.android.providers.downloads.documents".equals(authority)) {
                    // A raw: id already holds the path after its four-character prefix. Any other
                    // id is parsed as a number; a non-numeric id throws NumberFormatException,
                    // which the catch turns into null.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    return dataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId)), null, null);
                } else if ("com.android.providers.media.documents".equals(authority)) {
                    // Any type other than video or audio, including image, is looked up by _id in
                    // the image table.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return dataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
                return null;
            }
            // Other content Uris ask their own provider for the DATA column.
            if ("content".equalsIgnoreCase(uri.getScheme())) return dataColumn(context, uri, null, null);
        } catch (RuntimeException e) {
            // Also covers a short split, resolver security errors and a missing DATA column, so
            // getPath never throws, only returns null.
            return null;
        }
        return null;
    }
    /**
     * These three aliases resolve exactly like getPath.
     */
    public String getPathFromUri(Uri uri, Context context) { return getPath(uri, context); }
    public String getImagePath(Uri uri, Context context) { return getPath(uri, context); }
    public String getVideoPath(Uri uri, Context context) { return getPath(uri, context); }

    private String dataColumn(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor on every path; only the first row is read, and
        // getColumnIndexOrThrow throws when the provider has no DATA column.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        }
        return null;
    }

    /** Counts picks since the last interstitial; an ad is due on every third. */
    public static class AdCounter {
        public final SharedPreferences prefs;

        AdCounter(Context context) {
            // Kept in its own AD_COUNTER_SP file, apart from the settings file, so the count
            // survives helper rebuilds and restarts.
            prefs = context.getApplicationContext().getSharedPreferences("AD_COUNTER_SP", Context.MODE_PRIVATE);
        }

        public int getCount() { return prefs.getInt("AD_COUNT", 0); }
        /**
         * Position in the three-pick cycle: counts 0, 3 and 6 give 0, and count 7 gives 1.
         */
        public int getRemainder() { return getCount() % 3; }
        /**
         * apply updates the in-memory value at once and writes to disk later, so an immediate
         * getCount already sees the new count.
         */
        public void increment() { prefs.edit().putInt("AD_COUNT", getCount() + 1).apply(); }
    }
}
