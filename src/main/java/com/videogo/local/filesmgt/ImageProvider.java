/*
 * Stores records of saved pictures and videos in one SQLite table and serves them through three
 * content URIs: the whole collection, one row by numeric id, and the distinct folder list. An
 * insert fills in the folder columns from the file path when the caller gave none. Every
 * successful write notifies observers of CONTENT_URI, which is also the notification URI set on
 * every returned cursor, so folder lists refresh as well. The helper is made in onCreate, and
 * SQLiteOpenHelper opens the database on the first query or write.
 */
package com.videogo.local.filesmgt;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * The pictures and videos the app saved (captures, recordings, downloads), one row each in a
 * small database: the file and its thumbnail, the device and time it shows, the day folder it is
 * in. Image.ImageColumns.CONTENT_URI gives the rows, FOLDER_URI the folder names (once each).
 */
public class ImageProvider extends ContentProvider {
    private static final String DB_NAME = "images.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "images";

    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int FOLDERS = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(Image.ImageColumns.AUTHORITY, "images", IMAGES);
        MATCHER.addURI(Image.ImageColumns.AUTHORITY, "images/#", IMAGE_ID);
        MATCHER.addURI(Image.ImageColumns.AUTHORITY, "folders", FOLDERS);
    }

    /**
     * Set in onCreate, which the platform runs before any query, insert, update or delete reaches
     * this provider.
     */
    private SQLiteOpenHelper helper;

    /** Adds the folder the file is in (its id: the lower-cased path's hash; its name). */
    public static void computeFolderValues(String path, ContentValues values) {
        if (path == null || values == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // A path with no parent part is counted as being in the root folder.
        File parent = file.getParentFile() != null ? file.getParentFile() : new File(File.separator);
        values.put("folderId", parent.toString().toLowerCase(Locale.getDefault()).hashCode());
        values.put("folderName", parent.getName());
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created; downloadComplete starts at 0
                // unless the insert sets it.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cameraID TEXT, "
                        + "deviceID TEXT, osdTime INTEGER, createdTime INTEGER, type INTEGER, filePath TEXT, "
                        + "thumbPath TEXT, user TEXT, folderId INTEGER, folderName TEXT, "
                        + "downloadComplete INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // version 1 is the only one so far: nothing to carry over
            }
        };
        return true;
    }

    /**
     * Example: for .../images/7 with selection "type=1" the result is "_id=7 AND (type=1)"; the
     * parentheses keep an OR inside the caller's selection from widening the match past that id.
     */
    private static String withId(Uri uri, String selection) {
        String byId = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor;
        switch (MATCHER.match(uri)) {
            case IMAGES:
                cursor = db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case IMAGE_ID:
                cursor = db.query(TABLE, projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
                break;
            case FOLDERS:
                // A distinct query over the projection, which defaults to folderName alone, so
                // each folder name comes back once; with a wider projection, rows are distinct
                // over all of its columns.
                cursor = db.query(true, TABLE, projection != null ? projection : new String[]{"folderName"},
                        selection, selectionArgs, null, null, sortOrder, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Folder cursors also watch CONTENT_URI, since that is the only URI this provider ever
        // notifies.
        Context context = getContext();
        if (context != null) {
            cursor.setNotificationUri(context.getContentResolver(), Image.ImageColumns.CONTENT_URI);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case IMAGE_ID:
                return "vnd.android.cursor.item/vnd.videogo.image";
            case IMAGES:
                return "vnd.android.cursor.dir/vnd.videogo.image";
            case FOLDERS:
                return "vnd.android.cursor.dir/vnd.videogo.imagefolder";
            default:
                // Unknown URIs get no type instead of an exception.
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows are inserted only through the collection URI, never by id or into folders.
        if (MATCHER.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Works on a copy so the folder columns added below do not appear in the caller's values.
        ContentValues row = values != null ? new ContentValues(values) : new ContentValues();
        if (!row.containsKey("folderName") && row.getAsString("filePath") != null) {
            computeFolderValues(row.getAsString("filePath"), row);
        }
        long id = helper.getWritableDatabase().insert(TABLE, null, row);
        // SQLite reports a failed insert as -1; then no URI is returned and no observer is told.
        if (id < 0) {
            return null;
        }
        notifyChange();
        return ContentUris.withAppendedId(Image.ImageColumns.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != IMAGES && match != IMAGE_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // With an id URI, only that row, further narrowed by the selection, can be deleted; a null
        // selection on the collection URI deletes every row.
        int count = helper.getWritableDatabase().delete(TABLE,
                match == IMAGE_ID ? withId(uri, selection) : selection, selectionArgs);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != IMAGES && match != IMAGE_ID) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = helper.getWritableDatabase().update(TABLE, values,
                match == IMAGE_ID ? withId(uri, selection) : selection, selectionArgs);
        // Observers are woken only when some row actually changed.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private void notifyChange() {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(Image.ImageColumns.CONTENT_URI, null);
        }
    }
}
