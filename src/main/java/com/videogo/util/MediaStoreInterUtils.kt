package com.videogo.util

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/**
 * Puts pictures and videos that the app saved into the system's media store, so that the
 * gallery lists them.
 */
object MediaStoreInterUtils {

    /**
     * Has the media scanner add the file at [path] with its MIME type ("image/jpeg", "video/mp4");
     * a path with no file behind it is ignored.
     */
    @JvmStatic
    fun insertMediaStore(context: Context, path: String, mimeType: String) {
        if (!File(path).exists()) {
            LogUtil.debugLog("MediaStoreInterUtils", "no file to add: $path")
            return
        }
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), arrayOf(mimeType), null)
    }
}
