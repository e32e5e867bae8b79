/*
 * Tests call install with column names, then addRow with values in that column order. query maps
 * the requested projection onto those positions. insert, update and delete change nothing and
 * return null or 0.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's MediaStore (Robolectric has none): one table of the columns a test names, answering
 * every query with the rows the test added, in that order, by the query's column names. A
 * "column=?" selection keeps the rows whose column equals the argument; other selections keep all.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each row holds values in the order of the columns given to install; the list is public so a
     * test can read or change it directly.
     */
    public final List<Object[]> rows = new ArrayList<>();
    private List<String> columns;

    /**
     * The provider is registered under the MediaStore authority, so MediaStore URIs resolved in
     * the test reach this object. columns is set here, and a query before install would find it
     * null.
     */
    public static FakeMediaStore install(String... columns) {
        FakeMediaStore store = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        store.columns = Arrays.asList(columns);
        return store;
    }

    public FakeMediaStore addRow(Object... values) {
        rows.add(values);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A null projection means all columns in install order; a requested name not among them
        // throws IllegalArgumentException.
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        int[] index = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            index[i] = columns.indexOf(names[i]);
            if (index[i] < 0) {
                throw new IllegalArgumentException("no such column: " + names[i]);
            }
        }
        // The text before the first '=' names the column and only args[0] is compared. For
        // "_data=?" with args {"/x.mp4"}, rows whose _data value, as String.valueOf gives it,
        // equals "/x.mp4" are kept. An unknown column gives -1 and keeps every row; sortOrder is
        // never applied.
        int where = args != null && selection != null && selection.trim().endsWith("=?") ? columns.indexOf(selection.split("=")[0].trim()) : -1;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows) {
            if (where < 0 || String.valueOf(row[where]).equals(args[0])) {
                Object[] values = new Object[names.length];
                for (int i = 0; i < names.length; i++) {
                    // index holds each output column's position in the stored row, so cursor
                    // values follow the projection's order.
                    values[i] = row[index[i]];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
