// The host's media store: Android's MediaStore provider (authority "media") served from a folder of real files.
package com.dorneza.hasib.photocompressorandresizer.run;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The folder stands for the phone's shared storage: every image and video under it is a row (media_type 1 for
 * images, 3 for videos), and files the app saves through the store (RELATIVE_PATH + DISPLAY_NAME) land under it.
 * Rows live in an in-memory SQLite table, so the app's own projections, selections and sort orders apply as written.
 */
public class MediaHost extends ContentProvider {
  /**
   * Absolute, because relative_path, insert targets and DocumentHost's ids are all computed
   * against it; static, so DocumentHost and StartApp's scanner can read it.
   */
  static File root;
  /**
   * SQLiteDatabase.create(null) opens an in-memory database, so each serve starts from an empty
   * table.
   */
  static SQLiteDatabase db;

  /** Registers the media store for the running Robolectric test, serving the media files under {@code folder}. */
  public static void serve(File folder) {
    root = folder.getAbsoluteFile();
    db = SQLiteDatabase.create(null);
    // Both spellings of the date-taken column exist, so queries that use either one resolve;
    // is_download backs the Downloads collection and volume_name defaults to the primary volume.
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, _size INTEGER,"
        + " date_modified INTEGER, date_added INTEGER, date_taken INTEGER, datetaken INTEGER, duration INTEGER,"
        + " bucket_id INTEGER, bucket_display_name TEXT, width INTEGER, height INTEGER, resolution TEXT,"
        + " orientation INTEGER DEFAULT 0, mime_type TEXT, relative_path TEXT, bitrate INTEGER, media_type INTEGER,"
        + " is_pending INTEGER DEFAULT 0, is_download INTEGER DEFAULT 0, volume_name TEXT DEFAULT 'external_primary')");
    // Files are indexed only here; files written later enter the table only through insert or
    // uriFor.
    scan(root);
    // Registering under MediaStore.AUTHORITY sends every resolver call for media URIs to this
    // provider.
    Robolectric.buildContentProvider(MediaHost.class).create(MediaStore.AUTHORITY);
  }

  /** The content URI of a file under the folder (added to the store if it isn't there yet), as a picker would hand it. */
  public static Uri uriFor(File f) {
    // The lookup goes by absolute path, so repeated calls for one file return the same URI.
    try (Cursor c = db.query("files", new String[] {"_id", "media_type"}, "_data=?", new String[] {f.getAbsolutePath()}, null, null, null)) {
      if (c.moveToFirst()) return uri(c.getLong(0), c.getInt(1));
    }
    long id = add(f);
    // add returns -1 for a file that is neither image nor video, and such a file gets a plain file
    // URI.
    return id < 0 ? Uri.fromFile(f) : uri(id, mediaType(mime(f.getName())));
  }

  static void scan(File dir) {
    File[] files = dir.listFiles();
    if (files == null) return;
    // Sorting gives ids in path order, so row ids and default listing orders repeat from run to
    // run.
    Arrays.sort(files);
    for (File f : files) {
      if (f.isDirectory()) scan(f);
      else add(f);
    }
  }

  static String mime(String name) {
    String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    String m = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    // MimeTypeMap may not know heic or mkv, so those two are filled in here; any other unknown
    // extension gives null, which mediaType turns into 0.
    return m != null ? m : ext.equals("heic") ? "image/heic" : ext.equals("mkv") ? "video/x-matroska" : null;
  }

  static int mediaType(String mime) {
    // These are the store's media_type codes: 1 image, 2 audio, 3 video, 0 anything else.
    return mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 3 : mime.startsWith("audio/") ? 2 : 0;
  }

  static Uri uri(long id, int mediaType) {
    // The URI names the images or video collection plus the row id, the form that where() parses
    // back.
    String kind = mediaType == 1 ? "images/media" : mediaType == 3 ? "video/media" : "file";
    return Uri.parse("content://media/external/" + kind + "/" + id);
  }

  /** Adds one image or video file; other files are left out, as the phone's scanner keeps them out of these tables. */
  static long add(File f) {
    String mime = mime(f.getName());
    int type = mediaType(mime);
    // Only types 1 and 3 get rows, so audio and other files are never indexed.
    if (type != 1 && type != 3) return -1;
    ContentValues v = new ContentValues();
    v.put("_data", f.getAbsolutePath());
    v.put("mime_type", mime);
    v.put("media_type", type);
    describe(f, v);
    long id = db.insert("files", null, v);
    // registerVideo reads duration, size and bitrate from the values describe just filled in.
    if (type == 3) registerVideo(f, uri(id, type), v);
    return id;
  }

  /** The columns the phone's scanner derives from the file itself. */
  static void describe(File f, ContentValues v) {
    File parent = f.getParentFile();
    // The relative path ends with a slash for an existing folder, e.g. root/Download/Image
    // Compressor gives "Download/Image Compressor/", which is what the is_download test and
    // RELATIVE_PATH queries match.
    String rel = root.toURI().relativize(parent.toURI()).getPath();
    v.put("_display_name", f.getName());
    // Only the last extension is removed: "a.jpg" becomes "a", "x.tar.gz" becomes "x.tar".
    v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
    v.put("_size", f.length());
    // date_modified and date_added are in seconds, while both date-taken columns keep
    // milliseconds.
    v.put("date_modified", f.lastModified() / 1000);
    v.put("date_added", f.lastModified() / 1000);
    v.put("date_taken", f.lastModified());
    v.put("datetaken", f.lastModified());
    // The hash of the lowercased parent path gives every file in one folder the same bucket.
    v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
    v.put("bucket_display_name", parent.getName());
    v.put("relative_path", rel);
    v.put("is_download", rel.startsWith("Download/") ? 1 : 0);
    int w = 0, h = 0;
    long duration = 0;
    if (v.getAsInteger("media_type") == 1) {
      BitmapFactory.Options o = new BitmapFactory.Options();
      // Only the header is read; a file that cannot be decoded leaves outWidth and outHeight at
      // -1, which the max() calls turn into 0.
      o.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(f.getAbsolutePath(), o);
      w = Math.max(o.outWidth, 0);
      h = Math.max(o.outHeight, 0);
    } else {
      // The array holds {duration in ms, width, height} and stays all zero if the parse finds
      // nothing.
      long[] m = new long[3];
      try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
        mp4(in, 0, in.length(), m);
      } catch (IOException | RuntimeException ignored) {
        // not an MP4 container: no duration or size known, as on a phone whose scanner can't read it
      }
      duration = m[0];
      w = (int) m[1];
      h = (int) m[2];
      // The bitrate is in bits per second because duration is in ms: 125000 bytes over 1000 ms
      // gives 125000*8000/1000 = 1000000.
      if (duration > 0) v.put("bitrate", f.length() * 8000 / duration);
    }
    v.put("duration", duration);
    v.put("width", w);
    v.put("height", h);
    // The resolution is written as "WxH" with no spaces, e.g. "320x240".
    v.put("resolution", w + "x" + h);
  }

  /** Reads an MP4's duration (ms, from mvhd) and picture size (from the first tkhd that has one) into m. */
  static void mp4(RandomAccessFile in, long from, long to, long[] m) throws IOException {
    // Each box starts with a 4-byte size and a 4-byte type, so the loop goes on while a whole
    // header fits inside the parent.
    for (long at = from; at + 8 <= to; ) {
      in.seek(at);
      // The size is read as an unsigned 32-bit value.
      long size = in.readInt() & 0xffffffffL;
      String type = new String(new byte[] {in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
      int head = 8;
      // A size of 1 means a 64-bit size follows, which makes the header 16 bytes.
      if (size == 1) { size = in.readLong(); head = 16; }
      // A size of 0 means the box runs to the end of its parent.
      if (size == 0) size = to - at;
      // A size smaller than its own header would not move at forward, so the parse stops there.
      if (size < head) return;
      // mvhd sits inside moov and tkhd inside trak, so only these containers are entered.
      if (type.equals("moov") || type.equals("trak")) mp4(in, at + head, at + size, m);
      if (type.equals("mvhd")) {
        int version = in.readByte();
        // After the version byte come 3 flag bytes and then the creation and modification times, 4
        // bytes each in version 0 and 8 bytes each in version 1.
        in.skipBytes(3 + (version == 1 ? 16 : 8));
        long scale = in.readInt() & 0xffffffffL;
        long d = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
        // The duration is in timescale units: a scale of 600 and d = 3000 give 3000*1000/600 =
        // 5000 ms.
        if (scale > 0) m[0] = d * 1000 / scale;
      }
      // A track with no picture, such as audio, has width 0, so the next trak's tkhd is tried.
      if (type.equals("tkhd") && m[1] == 0) {
        in.seek(at + size - 8);
        // Width and height are the last 8 bytes of tkhd in 16.16 fixed point, and >>>16 keeps the
        // integer part, so 320<<16 reads as 320.
        m[1] = in.readInt() >>> 16;
        m[2] = in.readInt() >>> 16;
      }
      at += size;
    }
  }

  /** The phone's media framework reads a video's metadata from the file; here the retriever is told what the file holds. */
  static void registerVideo(File f, Uri uri, ContentValues v) {
    // The same metadata goes under the file path and the content URI, so the retriever answers
    // whichever one the app opens it with.
    for (DataSource s : new DataSource[] {DataSource.toDataSource(f.getAbsolutePath()), DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri)}) {
      ShadowMediaMetadataRetriever.addMetadata(s, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(v.getAsLong("duration")));
      ShadowMediaMetadataRetriever.addMetadata(s, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(v.getAsInteger("width")));
      ShadowMediaMetadataRetriever.addMetadata(s, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(v.getAsInteger("height")));
      ShadowMediaMetadataRetriever.addMetadata(s, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, v.getAsString("mime_type"));
      // The bitrate is registered only when describe could compute one, which needs a known
      // duration.
      if (v.getAsLong("bitrate") != null) ShadowMediaMetadataRetriever.addMetadata(s, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(v.getAsLong("bitrate")));
    }
  }

  /** The rows a URI names: content://media/VOLUME/{images|video|audio}/media[/ID], .../file[/ID], .../downloads[/ID]. */
  static String where(Uri uri, String selection, List<String> args) {
    // The segments are [volume, kind, ...]; for images, video and audio the id follows "media" at
    // index 3, e.g. "external/video/media/12" gives "12", while for file and downloads it is at
    // index 2.
    List<String> s = uri.getPathSegments();
    String kind = s.size() > 1 ? s.get(1) : "file";
    int idAt = kind.equals("images") || kind.equals("video") || kind.equals("audio") ? 3 : 2;
    String w = kind.equals("images") ? "media_type=1" : kind.equals("video") ? "media_type=3" : kind.equals("audio") ? "media_type=2"
        : kind.equals("downloads") ? "is_download=1" : "1";
    if (s.size() > idAt) {
      w += " AND _id=?";
      // The id argument goes first because its placeholder comes before the caller's selection in
      // the final string.
      args.add(0, s.get(idAt));
    }
    // The caller's selection is put in parentheses so an OR inside it cannot escape the AND with
    // the collection filter.
    return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
  }

  static List<String> args(String[] a) {
    // The list is a mutable copy because where() inserts the id argument into it.
    return new ArrayList<>(a == null ? List.of() : Arrays.asList(a));
  }

  @Override public boolean onCreate() {
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    List<String> a = args(selectionArgs);
    // Projection, selection and sort order go to SQLite as the app wrote them; a null projection
    // returns every column.
    return db.query("files", projection, where(uri, selection, a), a.toArray(new String[0]), null, null, sortOrder);
  }

  @Override public String getType(Uri uri) {
    List<String> a = args(null);
    try (Cursor c = db.query("files", new String[] {"mime_type"}, where(uri, null, a), a.toArray(new String[0]), null, null, null)) {
      // A type is returned only for a single-row URI (numeric last segment); collection URIs give
      // null.
      return c.moveToFirst() && uri.getLastPathSegment().matches("\\d+") ? c.getString(0) : null;
    }
  }

  /** A saved file: its path is the folder + RELATIVE_PATH + DISPLAY_NAME (the extension added from the MIME type). */
  @Override public Uri insert(Uri uri, ContentValues values) {
    ContentValues v = new ContentValues(values);
    // A missing name becomes "file", and a name whose own extension is unknown gets one from the
    // MIME type: "img_1" with image/webp becomes "img_1.webp".
    String name = v.getAsString("_display_name") != null ? v.getAsString("_display_name") : "file";
    String mime = v.getAsString("mime_type") != null ? v.getAsString("mime_type") : mime(name);
    String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
    if (ext != null && mime(name) == null) name += "." + ext;
    if (mime == null) mime = mime(name);
    String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
    // The type comes from the MIME type first; failing that, from the collection the URI names.
    int type = mediaType(mime) != 0 ? mediaType(mime) : kind.equals("images") ? 1 : kind.equals("video") ? 3 : 0;
    // Without RELATIVE_PATH, the collection or type picks the folder: Download/ for downloads,
    // Pictures/ for images, Movies/ for videos, Download/ for the rest.
    String rel = v.getAsString("relative_path") != null ? v.getAsString("relative_path")
        : kind.equals("downloads") ? "Download/" : type == 1 ? "Pictures/" : type == 3 ? "Movies/" : "Download/";
    // A caller-given _data path is used as it stands, in place of the folder-based path.
    File f = v.getAsString("_data") != null ? new File(v.getAsString("_data")) : new File(new File(root, rel), name);
    f.getParentFile().mkdirs();
    v.put("_data", f.getAbsolutePath());
    v.put("mime_type", mime);
    v.put("media_type", type);
    ContentValues d = new ContentValues();
    d.put("media_type", type);
    describe(f, d);
    // Values from the caller win; describe only fills the rest, and for a file not yet written it
    // gives size 0 and date 0 until update reads the file again.
    for (String k : d.keySet()) if (!v.containsKey(k)) v.put(k, d.getAsString(k));
    return uri(db.insert("files", null, v), type);
  }

  /** Updates rows; a file's size and date are read again from disk, as the phone's store does once a file is written. */
  @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    List<String> a = args(selectionArgs);
    String w = where(uri, selection, a);
    String[] wa = a.toArray(new String[0]);
    int n = db.update("files", values, w, wa);
    // A caller-given _size is kept; only otherwise are the size and date read again from each
    // matched file.
    if (values.containsKey("_size")) return n;
    try (Cursor c = db.query("files", new String[] {"_id", "_data"}, w, wa, null, null, null)) {
      while (c.moveToNext()) {
        File f = new File(c.getString(1));
        // A row whose file is gone keeps its old size and date.
        if (!f.exists()) continue;
        ContentValues s = new ContentValues();
        s.put("_size", f.length());
        s.put("date_modified", f.lastModified() / 1000);
        db.update("files", s, "_id=?", new String[] {c.getString(0)});
      }
    }
    return n;
  }

  /** Deletes rows and their files, as the phone's store does. */
  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    List<String> a = args(selectionArgs);
    String w = where(uri, selection, a);
    String[] wa = a.toArray(new String[0]);
    // The files are deleted first, while the rows still name their paths.
    try (Cursor c = db.query("files", new String[] {"_data"}, w, wa, null, null, null)) {
      while (c.moveToNext()) new File(c.getString(0)).delete();
    }
    return db.delete("files", w, wa);
  }

  @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    List<String> a = args(null);
    try (Cursor c = db.query("files", new String[] {"_data"}, where(uri, null, a), a.toArray(new String[0]), null, null, null)) {
      // Collection URIs and unknown ids cannot be opened, which makes openInputStream and
      // openOutputStream fail with FileNotFoundException.
      if (!uri.getLastPathSegment().matches("\\d+") || !c.moveToFirst()) throw new FileNotFoundException(uri.toString());
      File f = new File(c.getString(0));
      // A row's folder may have been removed since insert, so it is created again before a write.
      if (mode.contains("w")) f.getParentFile().mkdirs();
      return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }
  }

  /** MediaStore.createWriteRequest and its kin: the system answers with a PendingIntent for its consent screen. */
  @Override public Bundle call(String method, String arg, Bundle extras) {
    // Only methods named create_... answer; others return null, with no PendingIntent.
    if (!method.startsWith("create_")) return null;
    // The consent action is the method name in capitals under android.provider.action, carrying
    // the caller's extras.
    Intent consent = new Intent("android.provider.action." + method.toUpperCase(Locale.ROOT)).putExtras(extras == null ? new Bundle() : extras);
    Bundle out = new Bundle();
    // "result" is the key MediaStore reads the PendingIntent from; FLAG_IMMUTABLE satisfies
    // platforms that require a mutability flag.
    out.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
    return out;
  }
}
