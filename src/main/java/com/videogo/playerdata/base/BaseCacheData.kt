/*
 * Reads and writes one cached value. A read looks in the memory map first and, under
 * PERSIST_STORAGE, falls back to the MMKV store of the module's container. It then decodes the
 * stored value by the declared type, fills memory with it and, when nothing is found, returns the
 * default. A write updates memory at once and updates the store on an IO thread. The keyed forms
 * address one entry per item under a shared base key.
 */
package com.videogo.playerdata.base

import com.tencent.mmkv.MMKV
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * One cached value of a play module: kept in memory, and with [CachePolicy.PERSIST_STORAGE] also in
 * the module's MMKV store. User data ([userData]) lives in the signed-in user's store and is
 * dropped at logout.
 */
abstract class BaseCacheData<T>(
    private val moduleName: String,
    private val key: String,
    private val cachePolicy: CachePolicy,
    private val userData: Boolean,
    private val type: Type,
    private val defaultValue: T?
) {

    /**
     * The container is looked up on every call rather than kept, so user maps that are cleared at
     * logout or reopened for a new user take effect at once.
     */
    private fun memoryCache(): MutableMap<String, Any> {
        val container = PlayDataInstance.getCacheContainer(moduleName)
        return if (userData) container.userMemoryCache else container.moduleMemoryCache
    }

    /**
     * Null only for user data while no user store is open; reads and writes then stay in memory.
     */
    private fun persistStorage(): MMKV? {
        val container = PlayDataInstance.getCacheContainer(moduleName)
        return if (userData) container.userPersistStorage else container.modulePersistStorage
    }

    fun get(): T? = read(key)

    /**
     * An item key extends the base key: key "tip" with item "ABC" is stored as "tip_ABC".
     */
    operator fun get(itemKey: String): T? = read("${key}_$itemKey")

    fun set(value: T?) = write(key, value)

    operator fun set(itemKey: String, value: T?) = write("${key}_$itemKey", value)

    @Suppress("UNCHECKED_CAST")
    private fun read(realKey: String): T? {
        val memoryCache = memoryCache()
        var keyValue: Any? = memoryCache[realKey]
        val persistStorage = persistStorage()
        // The store is read only on a memory miss; once decoded, the value is put in memory, so
        // later reads skip the store.
        if (keyValue == null && persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE
            && persistStorage.containsKey(realKey)) {
            try {
                // Decoding follows the declared type, with primitive and boxed forms matched
                // alike; any other type is read back from the JSON string that write stores.
                keyValue = when (type) {
                    Int::class.javaPrimitiveType, Int::class.java -> persistStorage.decodeInt(realKey)
                    Boolean::class.javaPrimitiveType, Boolean::class.java -> persistStorage.decodeBool(realKey)
                    Long::class.javaPrimitiveType, Long::class.java -> persistStorage.decodeLong(realKey)
                    Float::class.javaPrimitiveType, Float::class.java -> persistStorage.decodeFloat(realKey)
                    Double::class.javaPrimitiveType, Double::class.java -> persistStorage.decodeDouble(realKey)
                    String::class.java -> persistStorage.decodeString(realKey)
                    else -> persistStorage.decodeString(realKey, null)?.let {
                        PlayDataInstance.gson.fromJson<T>(it, type)
                    }
                }
                if (keyValue != null) {
                    memoryCache[realKey] = keyValue
                }
            } catch (e: Exception) {
                // A failed decode is logged and the read returns the default.
                e.printStackTrace()
            }
        }
        // The default is returned but never written to memory or the store.
        return if (keyValue != null) keyValue as T else defaultValue
    }

    private fun write(realKey: String, value: T?) {
        val memoryCache = memoryCache()
        // Removing rather than storing null lets later reads return the default.
        if (value == null) {
            memoryCache.remove(realKey)
        } else {
            memoryCache[realKey] = value
        }
        val persistStorage = persistStorage()
        if (persistStorage == null || cachePolicy != CachePolicy.PERSIST_STORAGE) {
            return
        }
        // Memory already holds the new value, so reads right after a write do not wait for this
        // task.
        Schedulers.io().scheduleDirect {
            try {
                if (value == null) {
                    persistStorage.removeValueForKey(realKey)
                } else {
                    // The runtime class of the value picks the encoding; other objects go in as
                    // Gson JSON.
                    when (value) {
                        is Int -> persistStorage.encode(realKey, value)
                        is Boolean -> persistStorage.encode(realKey, value)
                        is Long -> persistStorage.encode(realKey, value)
                        is Float -> persistStorage.encode(realKey, value)
                        is Double -> persistStorage.encode(realKey, value)
                        is String -> persistStorage.encode(realKey, value)
                        else -> persistStorage.encode(realKey, PlayDataInstance.gson.toJson(value))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * MEMORY_CACHE values live only as long as the process.
     */
    enum class CachePolicy {
        MEMORY_CACHE,
        /**
         * Values under this policy are also written to the store and read back from it on a memory
         * miss.
         */
        PERSIST_STORAGE,
    }
}
