/*
 * Stores panorama pictures as JPEG files under the app's file root, with one folder for each
 * device serial. Every method finds its file through getFilePath, which names the file by the MD5
 * of the level picture URL and uses the serial instead when the URL is empty. Reads, renames and
 * writes therefore reach the same file only when they are given the same URL.
 */
package com.videogo.live.general.extention.ptz

import android.content.Context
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
     * Resolved once at construction from the shared app context.
     */
    private val mRootPath: String

    init {
        val context: Context = LocalInfo.getInstance().context
        mRootPath = FilePathUtils.getFilePath(context)
    }

    /**
     * Returns null when no file exists for this serial and URL.
     */
    fun getBitmap(deviceSerial: String, levelPicUrl: String): Bitmap? {
        val filePath = getFilePath(deviceSerial, levelPicUrl)
        val file = File(filePath)
        return if (file.exists()) BitmapFactory.decodeFile(filePath) else null
    }

    /**
     * Example: serial "A1" with a null or empty URL gives root/A1/md5("A1").jpg, and with a URL
     * the hash of that URL takes its place.
     */
    fun getFilePath(deviceSerial: String, levelPicUrl: String?): String =
            mRootPath + File.separator + deviceSerial + File.separator + MD5Util.md5Crypto(if (TextUtils.isEmpty(levelPicUrl)) deviceSerial else levelPicUrl) + PANORAMIC_FILE_SUFFIX

    /**
     * Does nothing when the names are equal, when the source file is missing, or when the target
     * already exists, so a file already saved under the new name is kept.
     */
    fun renameBitmapFile(deviceSerial: String, oldName: String?, newName: String) {
        if (oldName == newName) return
        val oldFile = File(getFilePath(deviceSerial, oldName))
        val newFile = File(getFilePath(deviceSerial, newName))
        if (!oldFile.exists()) return
        if (!newFile.exists()) {
            oldFile.renameTo(newFile)
        }
    }


    fun saveBitmap(bitmap: Bitmap, deviceSerial: String, levelPicUrl: String?) {
        val deviceFolder = File(mRootPath + File.separator + deviceSerial)
        // mkdir creates only this one level, so when the root is missing the folder stays absent,
        // and createNewFile then throws and ends the save.
        if (!deviceFolder.exists()) {
            deviceFolder.mkdir()
        }
        val file = File(getFilePath(deviceSerial, levelPicUrl))
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }

        }
        var fos: FileOutputStream? = null
        try {
            // FileOutputStream truncates an existing file, so saving again under the same URL
            // replaces the picture.
            fos = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // Quality 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        try {
            if (fos != null) {
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                fos?.close()
            } catch (ignored: IOException) {
            }
            return
        }

        try {
            if (fos != null) {
                fos.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    companion object {
        const val PANORAMIC_FILE_SUFFIX = ".jpg"

    }
}
