package com.videogo.util

import android.content.SharedPreferences

/**
 * The devices whose talk this user may hold though they are shared with him: their serials, kept in
 * the app's preferences under [KEY].
 */
class TalkPrivateProperty(private val preferences: SharedPreferences) {

    fun isPrivilege(deviceSerial: String?): Boolean =
        deviceSerial != null && preferences.getStringSet(KEY, null)?.contains(deviceSerial) == true

    companion object {
        const val KEY = "talk_privilege_serials"
    }
}
