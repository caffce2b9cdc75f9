/*
 * Builds the picker's albums in one of two ways. With showSelectedOnly it returns one pseudo-album
 * over a copy of the global selection list. Otherwise, when the camera permission set is granted,
 * it queries every image in the media store, newest first, and groups the rows into albums. On
 * Android Q and later an album is keyed by the store's bucket id. Before Q the bucket id is -1,
 * and the key is the parent folder taken from the DATA path.
 */
package com.photo.compress.app.media;

import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.dorneza.hasib.photocompressorandresizer.ApplicationGlobal;
import com.dorneza.hasib.photocompressorandresizer.R;
import com.dorneza.hasib.photocompressorandresizer.models.FilePojo;
import com.dorneza.hasib.photocompressorandresizer.models.FolderPojo;
import com.dorneza.hasib.photocompressorandresizer.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/** The phone's images by album, read from the media store as GalleryActivity reads them. */
public class MediaRepository {

    /**
     * The albums with their images, or, with showSelectedOnly, one album of the global selection. Images already in
     * the selection are handed back as the same objects, so they stay ticked.
     */
    public static List<FolderPojo> getMedia(boolean showSelectedOnly) {
        ApplicationGlobal app = ApplicationGlobal.instance;
        ArrayList<FolderPojo> albums = new ArrayList<>();
        if (showSelectedOnly) {
            // The list is copied, so adding to or removing from this album leaves the global list
            // as it is, though the image objects are shared.
            albums.add(new FolderPojo(-1, "", app.getString(R.string.selected), new ArrayList<>(app.getDataList())));
            return albums;
        }
        // Without the permission no query runs and the result is an empty list.
        if (!app.getPermissionManager().isPermissions(app, Constants.Permissions.INSTANCE.getPERMISSIONS_CAMERA())) return albums;
        boolean q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // The reads below rely on this column order: 0 id, 1 name, 2 size, 3 date modified, 4
        // path, and on Q also 5 bucket id and 6 bucket name.
        String[] projection = q
                ? new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA};
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor means the query gave nothing, so the loop never runs and the list
            // stays empty.
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                long size = c.getLong(2);
                String path = c.getString(4) == null ? "" : c.getString(4);
                // Rows with zero or negative size are never added.
                if (size <= 0) continue;
                long bucketId = q ? c.getLong(5) : -1;
                // Before Q, "/sdcard/DCIM/Camera/a.jpg" gives the path "/sdcard/DCIM/Camera" and
                // the name "Camera". A path with no slash gives "" for both.
                String bucketPath = q ? "" : path.substring(0, Math.max(path.lastIndexOf('/'), 0));
                String bucketName = q ? c.getString(6) : bucketPath.substring(bucketPath.lastIndexOf('/') + 1);
                // Only the Q bucket-name column can be null here, because the pre-Q substring
                // always yields a string.
                if (bucketName == null) bucketName = "Phone Storage";
                FilePojo pojo = new FilePojo(id, path, c.getString(1), size, c.getLong(3), -1, bucketId, bucketPath, bucketName, false);
                // A match swaps in the selection's own object, so its tick survives. If ids
                // repeat, the last match wins.
                for (FilePojo s : app.getDataList()) if (s.getId() == id) pojo = s;
                FolderPojo album = null;
                // Albums are found by a linear scan on each row, so the work grows with rows times
                // albums.
                for (FolderPojo f : albums) if (f.getBucketId() == bucketId && f.getBucketPath().equals(bucketPath)) album = f;
                if (album == null) {
                    album = new FolderPojo(bucketId, bucketPath, bucketName, new ArrayList<>());
                    albums.add(album);
                }
                album.getFileList().add(pojo);
            }
        }
        return albums;
    }
}
