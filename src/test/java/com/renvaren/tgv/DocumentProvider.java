/*
 * A test content provider that answers any URI with a fixed display name and a freshly written CSV
 * file, so the viewer can be fed a document through a content URI. The path prefix picks the case:
 * /unnamed drops the name and /empty serves zero bytes.
 */
package com.renvaren.tgv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves one small document for any URI; under /unnamed it gives no display name, under /empty
 * the document is empty. It keeps each descriptor it serves.
 */
public class DocumentProvider extends ContentProvider {
  public static final String CONTENT = "Quarter,Total\nQ1,1200\n";
  /**
   * Grows by one entry on each openFile call; this class never closes or removes the descriptors
   * it lists.
   */
  public final List<ParcelFileDescriptor> served = new ArrayList<ParcelFileDescriptor>();

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // A null cursor gives the caller no display name at all, not merely an empty one.
    if (uri.getPath().startsWith("/unnamed")) {
      return null;
    }
    // The projection, selection and URI are ignored: every other path yields this one DISPLAY_NAME
    // row.
    MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
    cursor.addRow(new Object[] { "Budget.xls" });
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return "text/csv";
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    try {
      // A new temp file on each call, so two opens of the same URI get separate files and
      // descriptors.
      File file = File.createTempFile("document", ".csv");
      // CONTENT is 22 bytes in UTF-8; a path such as /empty/a writes an empty file instead.
      Files.write(file.toPath(), (uri.getPath().startsWith("/empty") ? "" : CONTENT).getBytes("UTF-8"));
      served.add(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
      return served.get(served.size() - 1);
    } catch (IOException e) {
      // openFile may throw only FileNotFoundException, so a write or open failure is rethrown as
      // one, keeping only its message.
      throw new FileNotFoundException(e.getMessage());
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
