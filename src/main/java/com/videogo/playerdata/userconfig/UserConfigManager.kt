package com.videogo.playerdata.userconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * The signed-in user's play settings read from the server, kept until logout.
 */
class UserConfigManager private constructor() {

    private val configs = ConcurrentHashMap<String, String>()

    fun getConfig(key: String): String? = configs[key]

    fun putConfig(key: String, value: String) {
        configs[key] = value
    }

    /** Forgets the settings of the user who logged out. */
    fun clear() {
        configs.clear()
    }

    companion object {
        @JvmStatic
        val INSTANCE: UserConfigManager by lazy { UserConfigManager() }
    }
}
