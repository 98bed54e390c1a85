package com.videogo.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

/** Tells the phone's gallery about pictures and videos the app saved. */
public class AlbumNotifyHelper {

    /**
     * Adds the video file to the media store. createTime (ms) 0 takes the file's time; duration
     * (ms) 0 leaves it unknown.
     */
    public static void insertVideoToMediaStore(Context context, String filePath, long createTime, long duration) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        long time = createTime > 0 ? createTime : file.lastModified();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        try {
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogUtil.errorLog("AlbumNotifyHelper", "insertVideoToMediaStore: " + e);
        }
    }

    /** Asks the media scanner to scan the file. */
    public static void notifyScanDcim(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
