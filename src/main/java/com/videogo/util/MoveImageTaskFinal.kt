/*
 * Moves date folders from a shared external storage folder into the app's own external files
 * directory, then registers every moved file again in two places. The two places are the app's
 * image provider table and the system media store. A date folder is one whose name is eight
 * numeric characters. doInBackground drives the whole run in this order: scan the source folder,
 * call moveFolder2, delete what is left of the source, call deleteImageProviderData, then call
 * reindexMedia. OblatixMedia carries one file's details and builds the ContentValues for both
 * targets. folderPath is shared as the DCIM subfolder for both the legacy file copy and the
 * relative_path used on Q and later.
 */
package com.videogo.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

import com.videogo.common.HikAsyncTask
import com.videogo.local.filesmgt.Image
import com.videogo.privacy.PrivacyMethod
import com.videogo.privacy.PrivacyResolver

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.file.Files
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MoveImageTaskFinal : HikAsyncTask<Context, Void, Boolean>() {

    companion object {
        /**
         * Subfolder under DCIM used as the copy target below Q and as relative_path on Q and
         * later; only this class can assign it, and the code here never does.
         */
        var folderPath: String = "/EnjoyLife"
            private set
    }

    init {
        val ss = arrayOf(
            "createdTime", "type",
            "filePath", "thumbPath",
            "downloadComplete"
        )
    }

    /**
     * For each moved folder, finds image provider rows with downloadComplete=0 whose folderName
     * equals the folder's name and deletes them one at a time by _id. A failed row delete is
     * logged and the loop goes on to the next row. A failed query is logged and the next folder is
     * still handled. The cursor is closed in finally.
     */
    private fun deleteImageProviderData(context: Context, subFiles: List<File>) {
        subFiles.forEach { file ->
            var cursor: Cursor? = null
            try {
                val where = "downloadComplete=0 and folderName=?"
                cursor = PrivacyResolver.query(
                    context.contentResolver, Image.ImageColumns.CONTENT_URI,
                    arrayOf("_id"), where, arrayOf(file.name),
                    "createdTime DESC"
                )
                if (null != cursor) {
                    // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop
                    // body never runs.
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        var longId = 0L
                        try {
                            longId = cursor.getLong(0)
                            val delete = context.contentResolver.delete(
                                Image.ImageColumns.CONTENT_URI, "_id=${longId}", null
                            )
                            LogUtil.e(
                                "MoveImageTask",
                                "deleteImageProviderData() called result = $delete, longId=${longId}"
                            )
                        } catch (e: Exception) {
                            LogUtil.e(
                                "MoveImageTask",
                                "deleteImageProviderData() called with: context = ${context}",
                                e
                            )
                        }
                        // Kept outside the inner try so that a failed delete still advances the
                        // cursor; without it the loop would retry the same row forever.
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("MoveImageTask", "deleteImageProviderData() called with: context = ${context}", e)
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * Walks the regular files directly inside each folder that passes the same eight-character
     * numeric check. Every file gets a row in the app image table. Only files that have an
     * extension are also added to the system media store, through the Q or legacy path.
     */
    private fun reindexMedia(context: Context, subFiles: List<File>) {
        subFiles.forEach {
            if (it.exists() && it.isDirectory && CommonUtils.isNumeric(it.name) && it.name.length == 8) {
                it.listFiles()?.forEach auto@{ file ->
                    if (!file.exists()) return@auto
                    if (file.isFile) {
                        try {
                            val type = getMediaType(file.absolutePath)
                            val displayName = getFileNameWithoutExtension(file.absolutePath)
                            // A file with no extension (type -1) falls into the else branch as
                            // video/mp4, but the type >= 0 check below keeps it out of the system
                            // media store.
                            val mimeType = when (type) {
                                0 -> "image/jpeg"
                                2 -> "image/sv"
                                else -> "video/mp4"
                            }
                            val addTime = parseTimeFromName(displayName)
                            val media = OblatixMedia(
                                displayName, mimeType, addTime, 0, it.name, file.absolutePath
                            )
                            // Runs before the type check, so even extensionless files get an app
                            // table row.
                            insertMediaStore2(context, media)
                            if (type >= 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    insertMediaStoreQ(context, media)
                                } else {
                                    insertMediaStoreLegacy(context, media)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.e("MoveImageTask", "reindexMedia() called with: reindex error", e)
                        }
                    }
                }
            }
        }

    }

    /**
     * Per-file record. isPrivate other than 0 makes all three insert methods return at once;
     * reindexMedia always passes 0.
     */
    data class OblatixMedia(
        val displayName: String, val mimeType: String, val addTime: Long,
        val isPrivate: Int, val folder: String, val filePath: String
    ) {
        override fun toString(): String {
            return "CustomImage(displayName=$displayName, mimeType=$mimeType, addTime=$addTime, isPrivate=$isPrivate, folder=$folder, imagePath=$filePath)"
        }

        fun checkFileExists(thumbnailPath: String, thumbnailPath2: String): Boolean {
            return File(thumbnailPath + thumbnailPath2).exists()
        }

        /**
         * Takes the text before the first underscore and returns 0 unless it is exactly 17
         * characters. For example, "abc_def" gives "abc", length 3, so the result is 0.
         */
        fun parseTimeFromDisplayName(name: String): Long {
            val datePos = name.indexOf("_")
            if (datePos == -1) return 0L
            val timeString = name.substring(0, datePos)
            if (timeString.length != 17) return 0L// 时间应是17位的字符串
            return DateTimeUtil.get14TimeInMillis(timeString)
        }

        // 取最后一个“_”之后的9位数字作为设备ID
        fun parseDeviceId(name: String): String {
            val index = name.lastIndexOf("_")
            if (index == -1) return ""
            // end points just past the nine characters that follow the last underscore. For
            // "a_123456789xyz", index is 1 and end is 11, so substring(2, 11) gives "123456789".
            // Names with fewer than nine characters after the underscore, or non-digits there,
            // give "".
            val end = index + 10
            if (end <= name.length) {
                val deviceId = name.substring(index + 1, end)
                if (CommonUtils.isNumeric(deviceId)) return deviceId
            }
            return ""
        }

        /**
         * Builds the row for the system media store. Both branches set the same relative_path, so
         * on Q and later every mime type lands in DCIM plus folderPath; below Q no relative_path
         * is set. datetaken is added only on Q and later.
         */
        fun convertToContentValue(): ContentValues {
            val values = ContentValues()
            values.put("_display_name", displayName)
            values.put("date_added", parseTimeFromDisplayName(displayName))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put("datetaken", parseTimeFromDisplayName(displayName))
            }
            values.put("mime_type", mimeType)
            if ("image/jpeg" != mimeType && "image/sv" != mimeType) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("relative_path", "DCIM" + MoveImageTaskFinal.folderPath + "/")
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put("relative_path", "DCIM" + MoveImageTaskFinal.folderPath + "/")
            }
            return values
        }

        fun convertToImageDbContentValue(): ContentValues {
            val values = ContentValues()
            values.put("cameraID", "")
            values.put("deviceID", parseDeviceId(displayName))
            values.put("osdTime", parseTimeFromDisplayName(displayName))
            values.put("createdTime", addTime)
            // The same mapping as getMediaType: image/jpeg gives 0, image/sv gives 2, and any
            // other mime type gives 1.
            values.put(
                "type",
                if ("image/jpeg" == mimeType) 0 else if ("image/sv" == mimeType) 2 else 1
            )
            values.put("filePath", filePath)
            val thumbnailPath: String
            // For image extensions the thumbnail path is the app file path, then the folder, then
            // thumbnails, then the full file name. For videos the full name is kept and an image
            // suffix is appended. For example, "clip.mp4" becomes "thumbnails/clip.mp4.jpg", or
            // .jpeg or .png if that file already exists.
            if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png")
                || filePath.endsWith(".gif") || filePath.endsWith(".sv")
            ) {
                thumbnailPath = FilePathUtils.getFilePath(LocalInfo.getInstance().context) +
                        "/" + folder + "/thumbnails/" + extractFileName(filePath)
            } else {
                // 视频文件：查找已存在的缩略图后缀，找不到时默认 .jpg
                val suffixes = arrayListOf(".jpg", ".jpeg", ".png")
                val basePath = FilePathUtils.getFilePath(LocalInfo.getInstance().context) +
                        "/" + folder + "/thumbnails/" + extractFileName(filePath)
                thumbnailPath = basePath + (suffixes.firstOrNull { checkFileExists(basePath, it) } ?: ".jpg")
            }
            LogUtil.debugLog("MoveImageTask", "convertToImageDbContentValue thumbnailPath = $thumbnailPath")
            values.put("thumbPath", thumbnailPath)
            values.put("user", "")
            // Adds folderId and folderName only when the file exists on disk.
            putFolderInfo(filePath, values)
            return values
        }

        /**
         * Returns the part after the last slash; for "/a/b.jpg" that is "b.jpg".
         */
        fun extractFileName(path: String): String {
            var start = path.lastIndexOf("/")
            if (start == -1) start = 0
            start++
            return TextUtils.substring(path, start, path.length)
        }

        /**
         * folderName is the parent directory's name, which for moved files is the eight-character
         * date folder. That is the same value deleteImageProviderData matches on. folderId is the
         * hash of the parent path lower-cased with the default locale, so paths differing only in
         * case get the same id. A missing parent falls back to the root separator.
         */
        fun putFolderInfo(path: String?, values: ContentValues?) {
            if (path != null && values != null) {
                val file = File(path)
                if (!file.exists()) return
                val parentFile = file.parentFile ?: File(File.separator)
                val parentPath = parentFile.toString().toLowerCase(Locale.getDefault())
                values.put("folderId", parentPath.hashCode())
                values.put("folderName", parentFile.name)
            }
        }
    }

    /**
     * Inserts into the app image table; insert errors are logged and not rethrown.
     */
    fun insertMediaStore2(context: Context, media: OblatixMedia) {
        if (media.isPrivate != 0) return
        LogUtil.e("MoveImageTask", "insertMediaStore() called with: current oblatixMedia = $media")
        val contentValues = media.convertToImageDbContentValue()
        try {
            PrivacyResolver.insert(context.contentResolver, Image.ImageColumns.CONTENT_URI, contentValues)
        } catch (e: Exception) {
            LogUtil.e("MoveImageTask", "insertToMediaStore() called with: insert image error", e)
        }
    }

    /**
     * Strips everything up to the last slash, cuts at the last dot and trims. For example,
     * "/x/y/a.b.mp4" gives "a.b". Without a dot, the whole name is kept.
     */
    fun getFileNameWithoutExtension(path: String): String {
        val slashIndex = path.lastIndexOf("/")
        val temp = TextUtils.substring(path, (if (slashIndex == -1) 0 else slashIndex) + 1, path.length)
        val dotIndex = temp.lastIndexOf(".")
        return TextUtils.substring(temp, 0, if (dotIndex == -1) temp.length else dotIndex).trim { it <= ' ' }
    }

    // 0：图片，2：sv，1：其他（视频），-1：无后缀
    fun getMediaType(path: String): Int {
        val dotIndex = path.lastIndexOf(".")
        // A dot that sits before the last slash belongs to a directory, so "/a.b/c" returns -1.
        // The extension match is case-sensitive, so ".JPG" falls to 1.
        if (dotIndex == -1 || dotIndex < path.lastIndexOf("/")) return -1
        return when (path.substring(dotIndex, path.length).trim { it <= ' ' }) {
            ".jpeg", ".jpg", ".png", ".gif" -> 0
            ".sv" -> 2
            else -> 1
        }
    }

    /**
     * Deletes every images collection entry whose _display_name or title equals the media's
     * displayName. It runs before the legacy copy so repeated runs do not pile up duplicate
     * entries. Errors are handled row by row and for the query as a whole, as in
     * deleteImageProviderData.
     */
    fun removeExistingMediaStore(context: Context, media: OblatixMedia) {
        var cursor: Cursor? = null
        try {
            cursor = PrivacyResolver.query(
                context.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id"), "_display_name=? or title=?",
                arrayOf(media.displayName, media.displayName), "bucket_display_name"
            )
            if (null != cursor) {
                LogUtil.e("MoveImageTask", "removeIfExists(): row count =${cursor.count}")
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    try {
                        val longId = cursor.getLong(0)
                        val delete = context.contentResolver.delete(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=${longId}", null
                        )
                        LogUtil.e(
                            "MoveImageTask",
                            "deleteImageProviderData() called result = $delete, longId=${longId}"
                        )
                    } catch (e: Exception) {
                        LogUtil.e(
                            "MoveImageTask",
                            "deleteImageProviderData() called with: context = ${context}",
                            e
                        )
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            LogUtil.e("MoveImageTask", "deleteImageProviderData() called with: context = ${context}", e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Same rule as OblatixMedia.parseTimeFromDisplayName; it supplies addTime, which becomes
     * createdTime in the app table.
     */
    fun parseTimeFromName(name: String): Long {
        val datePos = name.indexOf("_")
        if (datePos == -1) return 0L
        val timeString = name.substring(0, datePos)
        if (timeString.length != 17) return 0L// 时间应是17位的字符串
        return DateTimeUtil.get14TimeInMillis(timeString)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        LogUtil.e("MoveImageTask", "onPreExecute() called current memory size = ${MemoryUtil.getUnusedMemory()}")
    }

    @Suppress("DEPRECATION")
    override fun doInBackground(vararg params: Context): Boolean {
        if (params.isEmpty()) return true
        try {
            val externalStorageDirectory = PrivacyMethod.getExternalStorageDirectory()
            val outOblatixFile = File(externalStorageDirectory.path + LocalInfo.getFolderName())
            LogUtil.e("MoveImageTask", "doInBackground: outOblatixFile = $outOblatixFile")
            val fileList = mutableListOf<File>()
            if (outOblatixFile.exists() && outOblatixFile.isDirectory) {
                outOblatixFile.listFiles()?.forEach {
                    // 只处理日期文件夹（文件夹名称：yyyyMMdd）
                    if (!it.exists()) return@forEach
                    if (it.isDirectory && CommonUtils.isNumeric(it.name) && it.name.length == 8) {
                        // Folders that are empty or hold only subfolders stay where they are.
                        if (it.listFiles()?.any { it.isFile } == true) {
                            val dest =
                                File(params[0].getExternalFilesDir(null)!!.absolutePath + "/" + it.name)
                            // After a move on Q and later the source directory is still there, so
                            // its children and then the directory are deleted. Below Q, renameTo
                            // has already removed it, so listFiles gives null. Only one level of
                            // children is deleted, and File.delete on a non-empty directory just
                            // returns false.
                            if (moveFolder2(it, dest)) {
                                try {
                                    it.listFiles()?.forEach {
                                        it.delete()
                                    }
                                    it.delete()
                                } catch (e: Exception) {
                                    LogUtil.e("MoveImageTask", "doInBackground() delete empty file", e)
                                }
                                fileList.add(dest)
                            }
                        }
                    }
                }
                // Pending rows for these folder names are removed before reindexMedia inserts the
                // new rows. The new rows carry the same folderName, so running these two calls in
                // the other order would delete them.
                deleteImageProviderData(params[0], fileList)
                reindexMedia(params[0], fileList)
            }
            return true
        } catch (e: Throwable) {
            LogUtil.e("MoveImageTask", "doInBackground() called with: params = $params", e)
            return false
        }
    }

    @Suppress("DEPRECATION")
    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        if (result) LogUtil.e("MoveImageTask", "MoveImageTask onPostExecute() called with: 任务执行成功")
        else LogUtil.e("MoveImageTask", "MoveImageTask onPostExecute() called with: 任务执行失败")
    }
    /**
     * Returns the text after the last slash, or the whole path when it has none.
     */
    fun getFileName(path: String): String {
        var start = (if (path.lastIndexOf("/") == -1) 0 else path.lastIndexOf("/")) + 1
        return TextUtils.substring(path, start, path.length)
    }
    @Throws(IOException::class)
    fun insertMediaStoreLegacy(context: Context, media: OblatixMedia) {
        if (media.isPrivate != 0) return
        removeExistingMediaStore(context, media)
        LogUtil.e(
            "MoveImageTask",
            "insertToMediaStoreUnderQ() called with: current oblatixMedia = $media"
        )
        var fileOutputStream: OutputStream? = null
        var fileInputStream: FileInputStream? = null
        try {
            val externalStorageDirectory = PrivacyMethod.getExternalStorageDirectory()
            val folder = File(externalStorageDirectory.absolutePath + "/DCIM" + folderPath)
            if (!folder.exists() && !folder.mkdirs()) {
                return
            }
            val image = File(folder.absolutePath + "/" + getFileName(media.filePath))
            if (image.exists() || image.createNewFile()) {
                fileOutputStream = FileOutputStream(image)
                if (File(media.filePath).exists()) {
                    fileInputStream = FileInputStream(media.filePath)
                    // Copies in 1024-byte chunks until read returns -1, flushing after each write.
                    val bytes = ByteArray(1024)
                    var count = fileInputStream.read(bytes)
                    while (count != -1) {
                        fileOutputStream.write(bytes, 0, count)
                        fileOutputStream.flush()
                        count = fileInputStream.read(bytes)
                    }
                    LogUtil.e("MoveImageTask", "insertMediaStore: success")
                } else LogUtil.e("MoveImageTask", "insertMediaStore: found")
                // The broadcast runs later on the main thread through GlobalScope, not before this
                // method returns.
                GlobalScope.launch(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                        data = Uri.fromFile(image)
                    }
                    context.sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            LogUtil.e("MoveImageTask", "insertMediaStore: error", e)
        } finally {
            fileOutputStream?.close()
            fileInputStream?.close()
        }
    }


    @Throws(IOException::class)
    fun insertMediaStoreQ(context: Context, media: OblatixMedia) {
        if (media.isPrivate != 0) return
        LogUtil.e("MoveImageTask", "insertMediaStore() called with: current oblatixMedia = $media")
        val contentValues = media.convertToContentValue()
        val imageCollection: Uri?
        val imageUri: Uri?
        if (media.mimeType == "image/jpeg" || media.mimeType == "image/sv") {
            imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            imageUri = try {
                PrivacyResolver.insert(context.contentResolver, imageCollection, contentValues)
            } catch (e: Exception) {
                LogUtil.e("MoveImageTask", "insertToMediaStore() called with: insert image error", e)
                null
            }
        } else {
            imageCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            imageUri = try {
                PrivacyResolver.insert(context.contentResolver, imageCollection, contentValues)
            } catch (e: Exception) {
                LogUtil.e("MoveImageTask", "insertToMediaStore() called with: insert video error", e)
                null
            }
        }
        if (imageUri != null) {
            var fileOutputStream: OutputStream? = null
            var fileInputStream: FileInputStream? = null
            try {
                // 将源文件内容写入媒体库条目
                fileOutputStream = context.contentResolver.openOutputStream(imageUri)
                if (File(media.filePath).exists()) {
                    fileInputStream = FileInputStream(media.filePath)
                    val bytes = ByteArray(1024)
                    var count = fileInputStream.read(bytes)
                    while (count != -1) {
                        // openOutputStream may return null; the safe calls then skip the writes
                        // while the source is still read through.
                        fileOutputStream?.write(bytes, 0, count)
                        fileOutputStream?.flush()
                        count = fileInputStream.read(bytes)
                    }
                    LogUtil.e("MoveImageTask", "insertMediaStore: success")
                } else LogUtil.e("MoveImageTask", "insertMediaStore: found")
            } catch (e: Exception) {
                LogUtil.e("MoveImageTask", "insertMediaStore: error", e)
            } finally {
                fileOutputStream?.close()
                fileInputStream?.close()
            }
        }
    }

    /**
     * On Q and later, creates the destination and moves each child with REPLACE_EXISTING,
     * recursing into subfolders. For a child file, resolve(relativize) equals the destination plus
     * the child's name. Below Q, the whole directory is renamed at once and renameTo's result is
     * returned. A missing source below Q still returns true, and any exception returns false.
     */
    fun moveFolder2(file: File, desFile: File): Boolean {
        LogUtil.e("MoveImageTask", "moveFolder() called with: desFile =${desFile.absolutePath}")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (file.isDirectory) {
                    if (!desFile.exists()) desFile.mkdir()
                    file.listFiles()?.map {
                        if (it.isDirectory) moveFolder2(
                            it, File(desFile.absolutePath + "/" + it.name)
                        )
                        else Files.move(
                            it.toPath(), desFile.toPath().resolve(file.toPath().relativize(it.toPath())),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING
                        )
                    }
                } else Files.move(
                    file.toPath(), desFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING
                )
            } else {
                if (file.exists()) {
                    val ret = file.renameTo(desFile)
                    LogUtil.e("MoveImageTask", "moveFolder() called with: ret =$ret")
                    return ret
                }
            }
            return true
        } catch (e: Exception) {
            LogUtil.e("MoveImageTask", "moveFolder() called with: failed", e)
            return false
        }
    }


}
