package com.videogo.playerdata.data

import android.text.TextUtils
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.util.LogUtil
import org.json.JSONObject

/**
 * Images of the play screens that the gray config PLAY_IMAGE_DYNAMIC replaces: a JSON object whose
 * "cloudSpace", "backup" and "backupDis" entries give the image addresses of the cloud space button
 * and of the backup button (enabled and disabled). A missing or empty entry keeps the built-in image.
 */
object PlayImageInfoMgr {
    private const val TAG = "PlayImageInfoMgr"

    private const val KEY_CLOUD_SPACE = "cloudSpace"
    private const val KEY_BACKUP = "backup"
    private const val KEY_BACKUP_DIS = "backupDis"

    @Volatile
    private var images: Map<String, String>? = null

    /** Takes the new config value; the stored value (PlayDataVariable.PLAY_IMAGE_DYNAMIC) is read until then. */
    fun updateImageInfo(info: String?) {
        images = parse(info)
    }

    fun getCloudSpaceImage(): String? = image(KEY_CLOUD_SPACE)

    fun getBackupImage(): String? = image(KEY_BACKUP)

    fun getBackupDisImage(): String? = image(KEY_BACKUP_DIS)

    private fun image(key: String): String? {
        val map = images ?: parse(PlayDataVariable.PLAY_IMAGE_DYNAMIC.get()).also { images = it }
        return map[key]
    }

    private fun parse(info: String?): Map<String, String> {
        val map = HashMap<String, String>()
        if (TextUtils.isEmpty(info)) {
            return map
        }
        try {
            val json = JSONObject(info)
            for (key in arrayOf(KEY_CLOUD_SPACE, KEY_BACKUP, KEY_BACKUP_DIS)) {
                val url = json.optString(key)
                if (!TextUtils.isEmpty(url)) {
                    map[key] = url
                }
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "bad image info: ${e.message}")
        }
        return map
    }
}
