package com.videogo.playerdata.base

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.videogo.util.LocalInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The cache stores of the play modules: each module registers its name once, then its cache
 * entries ([BaseCacheData]) read and write that module's memory maps and MMKV stores, split into
 * data shared by all users and data of the signed-in user.
 */
object PlayDataInstance {

    val gson: Gson by lazy { Gson() }

    private val containers = ConcurrentHashMap<String, CacheContainer>()

    fun registerModuleCache(moduleName: String) {
        getCacheContainer(moduleName)
    }

    fun getCacheContainer(moduleName: String): CacheContainer {
        return containers.getOrPut(moduleName) { CacheContainer(moduleName) }
    }

    /** Opens the signed-in user's stores of every module. */
    fun initUserCache() {
        containers.values.forEach { it.updateUserCache() }
    }

    /** Drops every module's user data from memory and closes the user stores. */
    fun clearUserMemoryCache() {
        containers.values.forEach { it.clearUserCache() }
    }

    class CacheContainer(private val moduleName: String) {
        private var userId: String? = null

        val moduleMemoryCache: MutableMap<String, Any> = ConcurrentHashMap()

        val userMemoryCache: MutableMap<String, Any> = ConcurrentHashMap()

        @Volatile
        var userPersistStorage: MMKV? = null
            private set

        val modulePersistStorage: MMKV by lazy {
            MMKV.mmkvWithID("${moduleName}_module")
        }

        init {
            if (!LocalInfo.getInstance().userID.isNullOrEmpty()) {
                updateUserCache()
            }
        }

        fun clearUserCache() {
            userMemoryCache.clear()
            userPersistStorage = null
            userId = null
        }

        fun updateUserCache() {
            val currentUserId = LocalInfo.getInstance().userID
            if (userPersistStorage != null && TextUtils.equals(userId, currentUserId)) {
                return
            }
            if (!TextUtils.equals(userId, currentUserId)) {
                userMemoryCache.clear()
            }
            userId = currentUserId
            userPersistStorage = MMKV.mmkvWithID("${moduleName}_${currentUserId?.take(5)}")
        }
    }
}
