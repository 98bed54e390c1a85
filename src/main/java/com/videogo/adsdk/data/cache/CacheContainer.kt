/*
 * Keeps the in-memory maps and MMKV stores for one module, split into module-wide data and data
 * for the user currently held by LocalInfo. The user store opens at construction only when a user
 * id exists, and updateUserCache replaces it. clearUserCache drops it, so user-scoped reads in
 * OblatixAdCacheData skip persistence until the store is reopened.
 */
package com.videogo.adsdk.data.cache

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import com.videogo.util.LocalInfo
import java.util.concurrent.ConcurrentHashMap

class CacheContainer(private val moduleName: String) {
    private var userId: String? = LocalInfo.getInstance().userID

    val moduleMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap()
    }

    val userMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap()
    }

    var userPersistStorage: MMKV? = null

    val modulePersistStorage: MMKV by lazy {
        MMKV.mmkvWithID("${moduleName}_module")
    }

    init {
        if (!userId.isNullOrEmpty()) {
            updateUserCache()
        }
    }

    fun clearUserCache() {
        userMemoryCache.clear()
        userPersistStorage = null
    }

    fun updateUserCache() {
        // Skips reopening when a user store is already open and the userId field captured at
        // construction matches the current LocalInfo user.
        if (userPersistStorage != null && TextUtils.equals(userId, LocalInfo.getInstance().userID)) {
            return
        }
        val userId = LocalInfo.getInstance().userID
        // Only the first five characters name the store: module "ad" with user "1234567890" opens
        // "ad_12345", and a null user id gives "ad_null".
        val userIdPathKey = userId?.take(5)
        userPersistStorage = MMKV.mmkvWithID("${moduleName}_${userIdPathKey}")
    }
}
