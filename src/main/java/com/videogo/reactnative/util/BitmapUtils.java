/*
 * Downloads an image over HTTP and decodes it into a Bitmap for RN pages. It returns null for an
 * empty URL or any failure.
 */
package com.videogo.reactnative.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * rn 页面所需的图片工具
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * 下载网络图片，失败返回 null（在子线程调用）
     */
    public static Bitmap getBitMBitmap(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Both timeouts are 10 seconds: a stalled server costs up to 10 s to connect plus up
            // to 10 s for each stalled read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the bytes are not an image, so null also covers
                // unreadable data.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "image not loaded: " + imageUrl + " " + e);
            return null;
        } finally {
            // The connection is released whether decoding succeeded or failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
