/*
 * Checks that the image content provider groups saved pictures by the folder that holds each file.
 * Three pictures in two day folders are inserted through the content resolver. The folder query
 * must return each folder once, newest name first. The picture query must narrow to one folder and
 * order that folder's rows by creation time.
 */
package com.videogo.local.filesmgt;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Saved pictures are listed by the day folder their file is in, each folder once. */
@RunWith(RobolectricTestRunner.class)
public class ImageProviderTest {

    /**
     * Builds the row for one picture after creating its empty file, parent folder included. Only
     * the path, thumbnail path, time and type are given, so the folder name the queries filter on
     * has to come from the path.
     */
    private static ContentValues picture(File file, long time) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put("filePath", file.getPath());
        values.put("thumbPath", file.getPath() + ".thumb");
        values.put("createdTime", time);
        values.put("type", 0);
        return values;
    }

    @Test
    public void picturesAreGroupedByTheirFolder() throws Exception {
        Robolectric.setupContentProvider(ImageProvider.class, Image.ImageColumns.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        File root = RuntimeEnvironment.getApplication().getFilesDir();
        resolver.insert(Image.ImageColumns.CONTENT_URI, picture(new File(root, "20240101/a.jpg"), 1));
        resolver.insert(Image.ImageColumns.CONTENT_URI, picture(new File(root, "20240101/b.jpg"), 2));
        resolver.insert(Image.ImageColumns.CONTENT_URI, picture(new File(root, "20240102/c.jpg"), 3));

        try (Cursor folders = resolver.query(Image.ImageColumns.FOLDER_URI, new String[]{"folderName"}, null, null, "folderName DESC")) {
            // Three pictures but two folders: a.jpg and b.jpg share 20240101, so that folder
            // counts once.
            assertEquals(2, folders.getCount());
            folders.moveToFirst();
            assertEquals("20240102", folders.getString(0));
        }
        try (Cursor day = resolver.query(Image.ImageColumns.CONTENT_URI, new String[]{"_id", "filePath"},
                "downloadComplete=0 and folderName=?", new String[]{"20240101"}, "createdTime DESC")) {
            assertEquals(2, day.getCount());
            day.moveToFirst();
            // b.jpg has createdTime 2 and a.jpg has 1, so under createdTime DESC b.jpg comes
            // first.
            assertEquals(new File(root, "20240101/b.jpg").getPath(), day.getString(1));
        }
    }
}
