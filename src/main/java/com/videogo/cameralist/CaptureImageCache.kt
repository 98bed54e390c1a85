package com.videogo.cameralist

import android.graphics.Bitmap
import android.util.LruCache
import com.videogo.model.v3.device.CameraInfo

/**
 * The cameras' cover pictures last loaded, kept in memory by capture path (one a camera channel,
 * CaptureManagerV3.getCapturePath), so that a page opening a camera shows its cover at once.
 */
object CaptureImageCache {
    /** Covers held at most (the least recently used goes first). */
    private const val MAX_COVERS = 32

    private val covers = LruCache<String, Bitmap>(MAX_COVERS)

    fun cacheCoverBitmap(camera: CameraInfo?, bitmap: Bitmap?) {
        if (camera == null || bitmap == null) {
            return
        }
        covers.put(CaptureManagerV3.getCapturePath(camera), bitmap)
    }

    fun getCoverCache(camera: CameraInfo?): Bitmap? {
        return if (camera == null) null else getCoverCache(CaptureManagerV3.getCapturePath(camera))
    }

    fun getCoverCache(capturePath: String?): Bitmap? {
        return if (capturePath == null) null else covers.get(capturePath)
    }
}
