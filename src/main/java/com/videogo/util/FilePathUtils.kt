/*
 * Resolves app-specific directory paths as strings; getMp4TempFilePath picks its base by SDK level
 * and reuses getFilePath on Android 10 and later.
 */
package com.videogo.util

import android.content.Context
import android.os.Build
import android.os.Environment

import com.videogo.privacy.PrivacyMethod

import java.io.File

object FilePathUtils {

    /**
     * 获得cache目录(应用缓存信息相关)
     */
    @JvmStatic
    fun getCacheFilePath(context: Context): String = context.cacheDir.absolutePath

    /**
     * 获得file目录(应用程序数据文件等相关)
     * 内部存储则为data/data目录
     * 外部存储则为/sdcard/Android/data/package_name目录
     */
    @JvmStatic
    fun getFilePath(context: Context): String {
        // Uses external app storage when it is mounted or built in (not removable); otherwise it
        // uses the internal files directory.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            context.getExternalFilesDir(null)!!.path
        } else {
            context.filesDir.path
        }
    }

    /**
     * 获取mp4临时文件路径
     * 10版本以上获取私有目录路径，10版本以下获取DCIM/YX目录路径
     */
    @JvmStatic
    fun getMp4TempFilePath(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both branches end in a separator so callers can append a file name, as in
            // "<files>/RecordTemp/"; neither branch creates the directory.
            getFilePath(context) + File.separator + "RecordTemp" + File.separator
        } else {
            PrivacyMethod.getExternalStorageDirectory().path + "/DCIM/YX/"
        }
    }
}
