// The host's storage documents provider (the phone's "primary:" storage tree a folder picker hands out), over a real folder.
package com.dorneza.hasib.photocompressorandresizer.run;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** Document ids are "primary:" + the path under the storage root (the media folder, else the file system's root). */
public class DocumentHost extends DocumentsProvider {
  /**
   * This is the authority of the platform's external storage provider, so the tree URIs have the
   * form a real folder picker returns and code that parses them takes the same path.
   */
  static final String AUTHORITY = "com.android.externalstorage.documents";
  /**
   * Set on the first treeUri call and kept after that; document ids are paths relative to it.
   */
  static File root;
  /**
   * The provider instance that does the work; Front reaches it through this static field.
   */
  static DocumentHost host;

  /** Robolectric's resolver queries providers in the old form, which a DocumentsProvider refuses: this passes the new one. */
  public static class Front extends ContentProvider {
    @Override public boolean onCreate() {
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      // The selection and sort order are dropped; the null Bundle selects DocumentsProvider's
      // Bundle form of query.
      return host.query(uri, projection, (Bundle) null, null);
    }

    @Override public Bundle call(String method, String arg, Bundle extras) {
      return host.call(method, arg, extras);
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      return host.openFile(uri, mode);
    }

    @Override public String getType(Uri uri) {
      return host.getType(uri);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      throw new UnsupportedOperationException();
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException();
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException();
    }
  }

  /** The tree URI of a folder, as the system's folder picker answers; registers the provider on first use. */
  public static Uri treeUri(File folder) {
    if (root == null) {
      // With a served media folder, document ids are relative to shared storage, as on a phone;
      // without one the whole file system is the tree.
      root = MediaHost.root != null ? MediaHost.root : new File("/");
      ProviderInfo info = new ProviderInfo();
      info.authority = AUTHORITY;
      info.exported = true;
      info.grantUriPermissions = true;
      // DocumentsProvider refuses to attach unless it is exported, grants URI permissions and is
      // guarded by MANAGE_DOCUMENTS for both read and write.
      info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
      host = Robolectric.buildContentProvider(DocumentHost.class).create(info).get();
      // Only Front is registered under the authority, so every resolver call reaches host through
      // Front.
      ShadowContentResolver.registerProviderInternal(AUTHORITY, Robolectric.buildContentProvider(Front.class).create(AUTHORITY).get());
    }
    // The folder is created so that even an empty chosen folder can be listed.
    folder.mkdirs();
    return DocumentsContract.buildTreeDocumentUri(AUTHORITY, id(folder));
  }

  static String id(File f) {
    // File.toURI ends an existing directory with a slash, so with root /tmp/m the folder
    // /tmp/m/Pictures gives "Pictures/" and then the id "primary:Pictures"; the root itself gives
    // "primary:".
    String rel = root.toURI().relativize(f.getAbsoluteFile().toURI()).getPath();
    return "primary:" + (rel.endsWith("/") ? rel.substring(0, rel.length() - 1) : rel);
  }

  static File file(String id) {
    // This reverses id(): everything after the first colon is a path under root, so
    // "primary:Pictures/a.jpg" names root/Pictures/a.jpg.
    return new File(root, id.substring(id.indexOf(':') + 1));
  }

  static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME,
      Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

  static void row(MatrixCursor c, File f) {
    // A name without a dot gives the whole lowercased name as its extension, which usually maps to
    // no MIME type and falls back to octet-stream below.
    String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
    String mime = f.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    // Every document can be written and deleted, and only directories also take new children.
    int flags = Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE | (f.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : 0);
    // The values are added in the order of COLUMNS, which queryDocument relies on when it looks
    // columns up by name.
    c.newRow().add(id(f)).add(mime == null ? "application/octet-stream" : mime).add(f.getName()).add(f.lastModified()).add(flags).add(f.length());
  }

  @Override public boolean onCreate() {
    return true;
  }

  @Override public Cursor queryRoots(String[] projection) {
    MatrixCursor c = new MatrixCursor(new String[] {DocumentsContract.Root.COLUMN_ROOT_ID, DocumentsContract.Root.COLUMN_DOCUMENT_ID});
    // One root, "primary", whose top document "primary:" is the root folder.
    c.addRow(new Object[] {"primary", "primary:"});
    return c;
  }

  @Override public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
    File f = file(documentId);
    if (!f.exists()) throw new FileNotFoundException(documentId);
    // The caller's projection decides the columns; a full row is built first and then copied
    // across by name, and a column the full row lacks gets null.
    MatrixCursor c = new MatrixCursor(projection != null ? projection : COLUMNS);
    MatrixCursor all = new MatrixCursor(COLUMNS);
    row(all, f);
    all.moveToFirst();
    MatrixCursor.RowBuilder r = c.newRow();
    // getString turns the numeric columns (size, flags, date) into their text form.
    for (String col : c.getColumnNames()) r.add(all.getColumnIndex(col) < 0 ? null : all.getString(all.getColumnIndex(col)));
    all.close();
    return c;
  }

  @Override public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
    MatrixCursor c = new MatrixCursor(COLUMNS);
    // listFiles gives null for a file or an unreadable folder, which yields an empty cursor.
    File[] files = file(parentDocumentId).listFiles();
    if (files != null) for (File f : files) row(c, f);
    return c;
  }

  /**
   * A plain prefix test on the ids decides whether one document lies inside another.
   */
  @Override public boolean isChildDocument(String parentDocumentId, String documentId) {
    return documentId.startsWith(parentDocumentId);
  }

  @Override public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    // The MIME type's extension is added only when the name lacks it: "photo" with image/jpeg
    // becomes "photo.jpg", while "photo.jpg" stays as it is.
    File f = new File(file(parentDocumentId), displayName + (ext != null && !displayName.endsWith("." + ext) ? "." + ext : ""));
    try {
      // A name that already exists fails with FileNotFoundException, the exception the documents
      // contract uses to report a failed create.
      if (Document.MIME_TYPE_DIR.equals(mimeType) ? !f.mkdirs() : !f.createNewFile()) throw new FileNotFoundException(f + " exists");
    } catch (IOException e) {
      throw new FileNotFoundException(e.toString());
    }
    return id(f);
  }

  @Override public void deleteDocument(String documentId) {
    file(documentId).delete();
  }

  @Override public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
    // The mode string (such as "r", "w" or "rw") is turned into the open flags for a real file
    // descriptor.
    return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
  }
}
