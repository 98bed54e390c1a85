/*
 * Runs off the main thread to download an image through Glide, save it as a JPEG cache file, and
 * pass its file URI back on the main thread. The activity, URL and callback are captured at
 * construction. run blocks until Glide has delivered the bitmap. The result, or an empty string on
 * failure, is then posted to the main looper inside an ImplUtilModule$1$1.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.videogo.ezhybridnativesdk.nativemodules.callback.DownloadImageCallback;
import com.videogo.glide.EzvizGlideModule;

public class ImplUtilModule$1 implements Runnable {
    public final Activity activity;
    public final DownloadImageCallback callback;
    public final String url;

    /**
     * The ImplUtilModule argument is not kept. Only the activity, URL and callback are stored.
     */
    public ImplUtilModule$1(ImplUtilModule implUtilModule, Activity activity, String str, DownloadImageCallback downloadImageCallback) {
        this.activity = activity;
        this.url = str;
        this.callback = downloadImageCallback;
    }

    @Override
    public void run() {
        String file = null;
        try {
            // submit().get() blocks the current thread until Glide finishes loading, so this
            // runnable belongs on a background thread.
            Bitmap bitmap = Glide.with(this.activity).asBitmap().load(this.url).submit().get();
            if (bitmap != null) {
                file = EzvizGlideModule.saveCacheFile(this.url, bitmap, "jpg").getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file != null) {
            file = "file://" + file;
        } else {
            file = "";
        }
        // The result is always delivered through the main looper, even on failure.
        new Handler(Looper.getMainLooper()).post(new ImplUtilModule$1$1(this, file));
    }
}
