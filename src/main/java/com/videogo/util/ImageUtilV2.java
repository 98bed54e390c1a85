package com.videogo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures in the phone's album under a name that already carries its extension:
 * 0 when saved, -1 when the source is missing, -2 when the album refused it.
 */
public class ImageUtilV2 {
    private static final String TAG = "ImageUtilV2";

    /** Saves a picture as a JPEG in the album under name. */
    public static int saveImageToAlbum(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return -1;
        }
        ContentResolver resolver = LocalInfo.getInstance().getContext().getContentResolver();
        Uri uri = insert(resolver, name, "image/jpeg");
        if (uri == null) {
            return -2;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return 0;
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot save to album: " + e.getMessage());
        }
        resolver.delete(uri, null, null);
        return -2;
    }

    /** Copies a picture file into the album under name; isGif keeps it an animated GIF. */
    public static int saveImageToAlbum(File file, String name, boolean isGif) {
        if (file == null || !file.isFile()) {
            return -1;
        }
        ContentResolver resolver = LocalInfo.getInstance().getContext().getContentResolver();
        Uri uri = insert(resolver, name, isGif ? "image/gif" : "image/jpeg");
        if (uri == null) {
            return -2;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            LogUtil.warnLog(TAG, "cannot copy " + file + " to album: " + e.getMessage());
            resolver.delete(uri, null, null);
            return -2;
        }
    }

    private static Uri insert(ContentResolver resolver, String name, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
