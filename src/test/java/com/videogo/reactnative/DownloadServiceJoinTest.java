/*
 * Checks that DownloadService, created through XRouter's DownloadNavigator, inserts a row into the
 * local image provider that a query by device serial can find. LocalInfo and XRouter are
 * initialised before the service is created. The insert is then read back with a deviceID filter.
 */
package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.oblatix.xrouter.XRouter;
import com.videogo.local.filesmgt.Image;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture a page saves is listed among the app's local pictures through the routed download service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceJoinTest {

    @Test
    public void savedPictureIsListedForItsDevice() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        XRouter.init(app);
        // The service is only reachable after XRouter.init, so this line must follow the two init
        // calls.
        DownloadService service = XRouter.getRouter().create(DownloadNavigator.class).getDownloadService();

        // The serial goes in as its own argument and is also part of both paths; the query below
        // filters on deviceID alone.
        service.insertImageDatabase(app, "D80000001", "/sdcard/pic/D80000001.jpg", "/sdcard/pic/D80000001_t.jpg");

        try (Cursor cursor = app.getContentResolver().query(Image.ImageColumns.CONTENT_URI, null,
                "deviceID=?", new String[]{"D80000001"}, null)) {
            // A count of 1 means the insert made exactly one row for this serial.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The fourth argument, the thumbnail path, must come back in the thumbPath column.
            assertEquals("/sdcard/pic/D80000001_t.jpg", cursor.getString(cursor.getColumnIndex("thumbPath")));
        }
    }
}
