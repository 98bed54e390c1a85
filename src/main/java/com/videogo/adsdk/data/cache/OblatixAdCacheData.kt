/*
 * Each entry is a typed cache slot that reads and writes one key through the shared CacheContainer
 * in OblatixAdDataInstance. The userData flag picks the user-scoped or module-wide map and store.
 * A read checks the memory map first. On a miss it falls back to the MMKV store when the policy is
 * PERSIST_STORAGE and a store is open. The value is decoded by the declared Type, with JSON
 * through the shared gson for non-primitive types, and then copied into memory. A write updates
 * memory at once and hands the store write to executeTask. The itemKey overloads do the same for
 * derived keys.
 */
package com.videogo.adsdk.data.cache

import com.tencent.mmkv.MMKV
import com.videogo.adsdk.app.OblatixAdDataInstance
import com.videogo.adsdk.ext.executeTask
import java.lang.reflect.Type

/**
 * OblatixAd 缓存数据存储
 *
 * 为了复用缓存，提交性能请使用已经[OblatixAdCacheData]定义好的缓存Key
 *  - [OblatixAdVariable]
 *
 */
class OblatixAdCacheData<T>(
    private val key: String,
    private val cachePolicy: CachePolicy,
    private val userData: Boolean,
    private val type: Type,
    private val defaultValue: T?
) {
    fun get(): T? {
        val memoryCache = if (userData) OblatixAdDataInstance.cacheData.userMemoryCache else OblatixAdDataInstance.cacheData.moduleMemoryCache
        val persistStorage = if (userData) OblatixAdDataInstance.cacheData.userPersistStorage else OblatixAdDataInstance.cacheData.modulePersistStorage
        var keyValue = memoryCache[key]
        var fromCache = true
        // The store is consulted only on a memory miss, and only for PERSIST_STORAGE entries. A
        // MEMORY_CACHE entry lives only in the map. A null user store, for example after
        // clearUserCache, also forces the default.
        if (persistStorage != null && keyValue == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                // Checking contains first means an absent key returns defaultValue. It never
                // returns MMKV's zero or false fallback from the typed decoders.
                if (persistStorage.contains(key)) {
                    fromCache = false
                    // Types compare by equality, so only the primitive classes reach the typed
                    // decoders. A boxed Long or a TypeToken type, such as ArrayList<String>, falls
                    // to the JSON branch.
                    keyValue = when (type) {
                        Int::class.javaPrimitiveType -> persistStorage.decodeInt(key)
                        Boolean::class.javaPrimitiveType -> persistStorage.decodeBool(key)
                        Long::class.javaPrimitiveType -> persistStorage.decodeLong(key)
                        Float::class.javaPrimitiveType -> persistStorage.decodeFloat(key)
                        Double::class.javaPrimitiveType -> persistStorage.decodeDouble(key)
                        String::class.java -> persistStorage.decodeString(key)
                        else -> {
                            val value = persistStorage.decodeString(key, null)
                            if (value != null) {
                                OblatixAdDataInstance.gson.fromJson<T>(value, type)
                            } else { null }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any decode or JSON failure is printed and leaves keyValue null, so the caller
                // gets defaultValue.
                e.printStackTrace()
            }
        }

        return if (keyValue != null) {
            if (!fromCache) {
                // Only values loaded from the store are copied into memory, so later reads of this
                // key skip decoding.
                memoryCache[key] = keyValue
            }
            // The cast is unchecked; the stored object is assumed to match T because every write
            // for this key goes through the same Type.
            keyValue as T
        } else {
            defaultValue
        }
    }

    fun set(value: T?) {
        val memoryCache = if (userData) OblatixAdDataInstance.cacheData.userMemoryCache else OblatixAdDataInstance.cacheData.moduleMemoryCache
        val persistStorage = if (userData) OblatixAdDataInstance.cacheData.userPersistStorage else OblatixAdDataInstance.cacheData.modulePersistStorage
        // A null value removes the key from memory and, under PERSIST_STORAGE, from the store, so
        // the next get returns defaultValue.
        if (value == null) {
            memoryCache.remove(key)
        } else {
            memoryCache[key] = value
        }
        // The store was picked before the task runs, so the write lands in the store that was open
        // at call time even if the user store changes afterwards. Memory is updated first, so an
        // immediate get sees the new value whenever the task runs.
        if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            executeTask {
                try {
                    if (value == null) {
                        persistStorage.removeValueForKey(key)
                    } else {
                        // Uses the same Type branches as get. A value written here through one
                        // branch is read back through the matching decoder or gson.fromJson.
                        when (type) {
                            Int::class.javaPrimitiveType -> persistStorage.encode(key, value as Int)
                            Boolean::class.javaPrimitiveType -> persistStorage.encode(key, value as Boolean)
                            Long::class.javaPrimitiveType -> persistStorage.encode(key, value as Long)
                            Float::class.javaPrimitiveType -> persistStorage.encode(key, value as Float)
                            Double::class.javaPrimitiveType -> persistStorage.encode(key, value as Double)
                            String::class.java -> persistStorage.encode(key, value as String)
                            else -> persistStorage.encode(key, OblatixAdDataInstance.gson.toJson(value))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun set(itemKey: String, value: T?) {
        // The item key is appended to the base key: key "AD_RESOURCE_CACHE_TIME" with item "abc"
        // gives "AD_RESOURCE_CACHE_TIME_abc". All items share this entry's type, policy and scope.
        val realKey = "${key}_$itemKey"
        val memoryCache = if (userData) OblatixAdDataInstance.cacheData.userMemoryCache else OblatixAdDataInstance.cacheData.moduleMemoryCache
        val persistStorage = if (userData) OblatixAdDataInstance.cacheData.userPersistStorage else OblatixAdDataInstance.cacheData.modulePersistStorage
        if (value == null) {
            memoryCache.remove(realKey)
        } else {
            memoryCache[realKey] = value
        }
        if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            executeTask {
                try {
                    if (value == null) {
                        persistStorage.removeValueForKey(realKey)
                    } else {
                        when (type) {
                            Int::class.javaPrimitiveType -> persistStorage.encode(realKey, value as Int)
                            Boolean::class.javaPrimitiveType -> persistStorage.encode(realKey, value as Boolean)
                            Long::class.javaPrimitiveType -> persistStorage.encode(realKey, value as Long)
                            Float::class.javaPrimitiveType -> persistStorage.encode(realKey, value as Float)
                            Double::class.javaPrimitiveType -> persistStorage.encode(realKey, value as Double)
                            String::class.java -> persistStorage.encode(realKey, value as String)
                            else -> persistStorage.encode(realKey, OblatixAdDataInstance.gson.toJson(value))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same lookup as get() but on the derived item key, and it also falls back to the shared
     * defaultValue when the item is missing.
     */
    operator fun get(itemKey: String): T? {
        val realKey = "${key}_$itemKey"
        val memoryCache = if (userData) OblatixAdDataInstance.cacheData.userMemoryCache else OblatixAdDataInstance.cacheData.moduleMemoryCache
        val persistStorage = if (userData) OblatixAdDataInstance.cacheData.userPersistStorage else OblatixAdDataInstance.cacheData.modulePersistStorage
        var keyValue = memoryCache[realKey]
        var fromCache = true
        if (persistStorage != null && keyValue == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                if (persistStorage.contains(realKey)) {
                    fromCache = false
                    keyValue = when (type) {
                        Int::class.javaPrimitiveType -> persistStorage.decodeInt(realKey)
                        Boolean::class.javaPrimitiveType -> persistStorage.decodeBool(realKey)
                        Long::class.javaPrimitiveType -> persistStorage.decodeLong(realKey)
                        Float::class.javaPrimitiveType -> persistStorage.decodeFloat(realKey)
                        Double::class.javaPrimitiveType -> persistStorage.decodeDouble(realKey)
                        String::class.java -> persistStorage.decodeString(realKey)
                        else -> {
                            val value = persistStorage.decodeString(realKey, null)
                            if (value != null) {
                                OblatixAdDataInstance.gson.fromJson<T>(value, type)
                            } else { null }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return if (keyValue != null) {
            if (!fromCache) {
                memoryCache[realKey] = keyValue
            }
            keyValue as T
        } else {
            defaultValue
        }
    }

    /**
     * Controls only whether the MMKV store is used. Both policies always read and write the memory
     * map.
     */
    enum class CachePolicy {
        MEMORY_CACHE,
        PERSIST_STORAGE,
    }

}
