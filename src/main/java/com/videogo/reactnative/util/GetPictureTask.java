/*
 * Runs the BitmapUtils image download on a background thread.
 */
package com.videogo.reactnative.util;

import android.graphics.Bitmap;

import com.videogo.common.HikAsyncTask;

/**
 * 加载分享用的图片：参数为图片地址，失败时结果为 null；调用方在 onPostExecute 中取图
 */
public class GetPictureTask extends HikAsyncTask<String, Void, Bitmap> {

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first URL is loaded; no URL gives null.
        if (urls == null || urls.length == 0) {
            return null;
        }
        return BitmapUtils.getBitMBitmap(urls[0]);
    }
}
