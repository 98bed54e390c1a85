/*
 * Caches panorama images as JPEG files under the app's file path, with one folder per device
 * serial. Each file is named by the MD5 of the picture URL, or of the serial when the URL is null
 * or empty, so getFilePath ties reads, writes and renames to the same name. saveBitmap creates the
 * folder and file as needed and writes at full JPEG quality. renameBitmapFile moves a cached image
 * to a new URL's name without overwriting.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.videogo.util.FilePathUtils
import com.videogo.util.LocalInfo
import com.videogo.util.MD5Util
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PanoramicManager {
    /**
     * Resolved once per instance from the LocalInfo singleton's context.
     */
    private val basePath = FilePathUtils.getFilePath(LocalInfo.getInstance().context)

    fun getFilePath(deviceSerial: String, levelPicUrl: String?): String = "$basePath${File.separator}$deviceSerial${File.separator}" +
            "${MD5Util.md5Crypto(if (TextUtils.isEmpty(levelPicUrl)) deviceSerial else levelPicUrl)}.jpg"

    fun getBitmap(deviceSerial: String, levelPicUrl: String): Bitmap? = getFilePath(deviceSerial, levelPicUrl).let { f ->
        if (File(f).exists()) BitmapFactory.decodeFile(f) else null
    }

    fun saveBitmap(bitmap: Bitmap, deviceSerial: String, levelPicUrl: String?) {
        val dir = File("$basePath${File.separator}$deviceSerial")
        if (dir.exists().not()) {
            // mkdir makes only the serial folder; if basePath is missing, createNewFile below
            // fails and the save returns.
            dir.mkdir()
        }
        File(getFilePath(deviceSerial, levelPicUrl)).also { f ->
            if (f.exists().not()) {
                try {
                    f.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }

            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(f)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            try {
                fos?.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                try {
                    fos?.close()
                } catch (ignored: IOException) {
                }
                return
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun renameBitmapFile(deviceSerial: String, oldName: String?, newName: String) {
        // Equal names, including both null, leave the files as they are.
        if (oldName == newName) {
            return
        }
        val oldF = File(getFilePath(deviceSerial, oldName))
        val newF = File(getFilePath(deviceSerial, newName))
        if (oldF.exists().not()) {
            return
        }
        // When a file already exists under the new name, it is kept and the old file stays in
        // place.
        if (newF.exists().not()) {
            oldF.renameTo(newF)
        }
    }

}
