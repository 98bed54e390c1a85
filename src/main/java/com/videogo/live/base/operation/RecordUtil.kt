/*
 * Copies a finished recording into the shared Movies collection through MediaStore. A pending
 * entry is inserted first and the file's bytes are streamed into it. The entry is then published,
 * or deleted if the copy fails.
 */
package com.videogo.live.base.operation

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream

/**
 * Puts recordings made in live view into the phone's album.
 */
object RecordUtil {

    /** Copies the video at [filePath] into the album's movies; false when it cannot be read or written. */
    @JvmStatic
    fun saveToPhotoAlbum(context: Context, filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }
        val source = File(filePath)
        if (!source.isFile) {
            return false
        }
        // IS_PENDING 1 hides the new entry from other apps while its bytes are still being copied.
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, source.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { out ->
                FileInputStream(source).use { input -> input.copyTo(out) }
            } ?: return false
            values.clear()
            // The same values object is reused, so it is cleared first; the update then changes
            // only the pending flag, which publishes the video.
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
            true
        } catch (e: Exception) {
            // A failure while copying removes the half-written entry so the album shows no broken
            // video.
            resolver.delete(uri, null, null)
            false
        }
    }
}
