/*
 * An in-memory media ContentProvider with one row per image, using the seven columns in COLUMNS.
 * addImage writes a real JPEG under DCIM and adds a row whose id also fills date_added and
 * datetaken, so later images sort as newer. query, delete and openFile all select rows through
 * matching(), which filters on a numeric last path segment and on a _data selection. call()
 * answers "scan_file" by adding a row for an unknown path, so images the app saves also get rows.
 * Rows stay in insertion order unless a DESC sort reverses them.
 */
package fenrania.pipcollagemaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: the device's media provider (authority "media"), which Robolectric doesn't have.
 * Rows are images written by {@link #addImage}; query, delete and openFile work on them.
 */
public final class TestMedia extends ContentProvider {
    /**
     * The order fixes each row's array index: 0 id, 1 path, 2 bucket, 3 date_added, 4 datetaken, 5
     * orientation, 6 mime type; query maps projected names to these indexes with indexOf.
     */
    private static final List<String> COLUMNS = Arrays.asList("_id", "_data", "bucket_display_name",
            "date_added", "datetaken", "orientation", "mime_type");
    private final List<Object[]> rows = new ArrayList<>();
    /**
     * Ids start at 1, rise by one per row and are not reused after a delete.
     */
    private long nextId = 1;

    public static TestMedia install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        return Robolectric.buildContentProvider(TestMedia.class).create(info).get();
    }

    /** Writes a real JPEG of that size under external storage and adds its row. */
    public File addImage(String name, int width, int height) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // A folder that already exists is fine; only the file below is written.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap compressed at quality 90 still decodes to the given width and height,
            // which the tests check.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failed write stops the test instead of leaving a row with no file.
            throw new IllegalStateException(e);
        }
        addRow(file);
        return file;
    }

    private void addRow(File file) {
        long id = nextId++;
        // Example: the third image gets id 3, date_added 3, datetaken 3000 and bucket "DCIM";
        // orientation is 0 for every row.
        rows.add(new Object[]{id, file.getAbsolutePath(), file.getParentFile().getName(), id, id * 1000, 0, "image/jpeg"});
    }

    public Uri uriOf(File file) {
        for (Object[] row : rows) {
            // The first row whose path equals the file's absolute path gives a content uri with
            // that row's id.
            if (row[1].equals(file.getAbsolutePath())) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Long) row[0]);
            }
        }
        // Null means the file has no row; call() relies on this to decide whether to add one.
        return null;
    }

    public int count() {
        return rows.size();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A row is skipped when the uri ends in a number other than its id, or when the selection
     * mentions _data and args[0] is not its path. Only whether the selection contains "_data" is
     * looked at, and args[0] is always taken as the path. Example: .../images/media/2 matches only
     * id 2, while the collection uri with no selection matches every row.
     */
    private List<Object[]> matching(Uri uri, String selection, String[] args) {
        List<Object[]> found = new ArrayList<>();
        String last = uri.getLastPathSegment();
        for (Object[] row : rows) {
            // row[0] is a Long, so it is compared with the path segment as text.
            boolean byId = last != null && last.matches("\\d+") && !row[0].toString().equals(last);
            boolean byData = selection != null && selection.contains("_data") && !row[1].equals(args[0]);
            if (!byId && !byData) {
                found.add(row);
            }
        }
        return found;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        List<Object[]> found = matching(uri, selection, args);
        // Rows are stored oldest first, so any order containing DESC, whatever its column,
        // reverses them to newest first.
        if (sortOrder != null && sortOrder.toUpperCase().contains("DESC")) {
            java.util.Collections.reverse(found);
        }
        for (Object[] row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int at = COLUMNS.indexOf(columns[i]);
                // A projected column not in COLUMNS is filled with null.
                values[i] = at < 0 ? null : row[at];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Object[]> found = matching(uri, selection, args);
        rows.removeAll(found);
        // Only rows are removed and counted; the file on disk is not touched here.
        return found.size();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the uri selects here: a uri matching no row, or several (the bare collection with
        // many rows), throws FileNotFoundException.
        List<Object[]> found = matching(uri, null, null);
        if (found.size() != 1) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file is opened read-only whatever mode is asked for.
        return ParcelFileDescriptor.open(new File((String) found.get(0)[1]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * MediaStore.scanFile, which the platform calls for a camera's file:// EXTRA_OUTPUT (the app
     * targets API 23): adds the file's row if it has none and answers its uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            // Any other method gets null.
            return null;
        }
        File file = new File(arg);
        if (uriOf(file) == null) {
            // A path already scanned keeps its row, so repeated scans never duplicate it.
            addRow(file);
        }
        Bundle out = new Bundle();
        // The answer carries the file's content uri under EXTRA_STREAM.
        out.putParcelable(Intent.EXTRA_STREAM, uriOf(file));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/jpeg.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and null is returned.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing changes and zero rows are reported.
        return 0;
    }
}
