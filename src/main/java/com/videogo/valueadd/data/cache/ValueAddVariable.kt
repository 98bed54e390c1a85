/*
 * Implements a typed key over two storage layers: an in-memory map and an optional persistent
 * store from ValueAddDataInstance, with the userData flag picking the user or module pair. Reads
 * check memory first and fall back to the persistent store only under PERSIST_STORAGE. Writes
 * update memory at once and persist in a background task. The runtime class of defaultValue
 * decides both the encoding branch and the class check that filters out stray values. The itemKey
 * overloads give one variable many entries by suffixing its key.
 */
package com.videogo.valueadd.data.cache

import com.videogo.valueadd.app.ValueAddDataInstance
import com.videogo.valueadd.data.bean.ValueAddPopupData
import com.videogo.valueadd.data.bean.ValueAddPopupRecordInfo
import com.videogo.valueadd.ext.executeTask
import java.lang.reflect.Type

/**
 * type is only used as the Gson target for values that are not Int, Boolean, Long, Float, Double
 * or String; for those, defaultValue's class picks a native store call instead.
 */
class ValueAddVariable<T : Any>(private val key: String,
                                private val cachePolicy: CachePolicy, // 数据缓存策略，MEMORY_CACHE：内存缓存，PERSIST_STORAGE：持久化存储
                                private val userData: Boolean,        // true：存到ValueAdd用户数据目录；false：存到ValueAdd模块数据目录
                                val type: Type,                     // 数据类型
                                val defaultValue: T) {

    companion object {
        /**
         * Stored per user and persisted as JSON, since ValueAddPopupData falls into the Gson
         * branch.
         */
        val VALUE_ADD_POPUP_DATA =
            ValueAddVariable(
                key = "VALUE_ADD_POPUP_DATA",
                cachePolicy = CachePolicy.PERSIST_STORAGE,
                userData = true,
                type = ValueAddPopupData::class.java,
                defaultValue = ValueAddPopupData(null)
            )

        /**
         * Persisted as a native int; reads give 0 when nothing has been stored for the key.
         */
        val VALUE_ADD_DAY_POPUP_COUNT =
            ValueAddVariable(
                key = "VALUE_ADD_DAY_POPUP_COUNT",
                cachePolicy = CachePolicy.PERSIST_STORAGE,
                userData = true,
                type = Int::class.java,
                defaultValue = 0
            )
        val VALUE_ADD_POPUP_RECORD =
            ValueAddVariable(
                key = "VALUE_ADD_POPUP_RECORD",
                cachePolicy = CachePolicy.PERSIST_STORAGE,
                userData = true,
                type = ValueAddPopupRecordInfo::class.java,
                defaultValue = ValueAddPopupRecordInfo()
            )

    }


    fun get(): T {
        // A null persistent store reduces the variable to memory only, even under PERSIST_STORAGE.
        val memoryCache = if (userData) ValueAddDataInstance.userMemoryCache else ValueAddDataInstance.moduleMemoryCache
        val persistStorage = if (userData) ValueAddDataInstance.userPersistStorage else ValueAddDataInstance.modulePersistStorage
        var value = memoryCache[key]
        // A memory hit never touches disk, and a MEMORY_CACHE variable never reads disk at all.
        if (persistStorage != null && value == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                // A missing key leaves value null, so the default is returned below.
                if (persistStorage.contains(key)) {
                    value = when (defaultValue) {
                        is Int -> persistStorage.decodeInt(key, defaultValue)
                        is Boolean -> persistStorage.decodeBool(key, defaultValue)
                        is Long -> persistStorage.decodeLong(key, defaultValue)
                        is Float -> persistStorage.decodeFloat(key, defaultValue)
                        is Double -> persistStorage.decodeDouble(key, defaultValue)
                        is String -> persistStorage.decodeString(key, defaultValue)
                        else -> persistStorage.decodeString(key, null)?.let {
                            // The decoded object is not put back into the memory cache, so each
                            // later get() with an empty memory entry decodes again.
                            ValueAddDataInstance.gson.fromJson<Any>(it, type)
                        }
                    }
                }
            } catch (e: Exception) {
                // Decode errors are only printed; value stays null and the default is returned.
                e.printStackTrace()
            }
        }
        // Anything whose class differs from defaultValue's falls back to the default. For example,
        // an Int variable whose memory entry holds a String returns 0. The fallback is the shared
        // defaultValue instance itself, not a copy.
        @Suppress("UNCHECKED_CAST")
        return if (value?.javaClass == defaultValue.javaClass) value as T else defaultValue
    }

    fun set(value: T?) {
        // A value of the wrong class is dropped silently, leaving both memory and disk unchanged.
        if (value != null && value.javaClass != defaultValue.javaClass) return
        val memoryCache = if (userData) ValueAddDataInstance.userMemoryCache else ValueAddDataInstance.moduleMemoryCache
        val persistStorage = if (userData) ValueAddDataInstance.userPersistStorage else ValueAddDataInstance.modulePersistStorage
        // Passing null clears the entry, so a following get() returns the default.
        if (value == null) {
            memoryCache.remove(key)
        } else {
            memoryCache[key] = value
        }

        if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            // Memory is updated before this task runs, so a get() right after set() already sees
            // the new value.
            executeTask {
                try {
                    if (value == null) {
                        persistStorage.removeValueForKey(key)
                    } else {
                        // The branch follows defaultValue's class, and the matching cast of value
                        // holds because of the class check above.
                        when (defaultValue) {
                            is Int -> persistStorage.encode(key, value as Int)
                            is Boolean -> persistStorage.encode(key, value as Boolean)
                            is Long -> persistStorage.encode(key, value as Long)
                            is Float -> persistStorage.encode(key, value as Float)
                            is Double -> persistStorage.encode(key, value as Double)
                            is String -> persistStorage.encode(key, value as String)
                            else -> persistStorage.encode(
                                key,
                                ValueAddDataInstance.gson.toJson(value)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A failed disk write is only printed; the memory cache still keeps the new
                    // value until the process ends.
                    e.printStackTrace()
                }
            }
        }
    }

    fun set(itemKey: String, value: T?) {
        // For example, VALUE_ADD_DAY_POPUP_COUNT with itemKey "abc" is stored under
        // "VALUE_ADD_DAY_POPUP_COUNT_abc" in both memory and disk.
        val itemId = "${key}_$itemKey"
        if (value != null && value.javaClass != defaultValue.javaClass) return
        val memoryCache = if (userData) ValueAddDataInstance.userMemoryCache else ValueAddDataInstance.moduleMemoryCache
        val persistStorage = if (userData) ValueAddDataInstance.userPersistStorage else ValueAddDataInstance.modulePersistStorage
        if (value == null) {
            memoryCache.remove(itemId)
        } else {
            memoryCache[itemId] = value
        }
        if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            executeTask {
                try {
                    if (value == null) {
                        persistStorage.removeValueForKey(itemId)
                    } else {
                        when (defaultValue) {
                            is Int -> persistStorage.encode(itemId, value as Int)
                            is Boolean -> persistStorage.encode(itemId, value as Boolean)
                            is Long -> persistStorage.encode(itemId, value as Long)
                            is Float -> persistStorage.encode(itemId, value as Float)
                            is Double -> persistStorage.encode(itemId, value as Double)
                            is String -> persistStorage.encode(itemId, value as String)
                            else -> persistStorage.encode(
                                itemId,
                                ValueAddDataInstance.gson.toJson(value)
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads the per-item entry written by set(itemKey, value), using the same prefixed id and the
     * same memory-then-disk order.
     */
    fun get(itemKey: String): T {
        val itemId = "${key}_$itemKey"
        val memoryCache = if (userData) ValueAddDataInstance.userMemoryCache else ValueAddDataInstance.moduleMemoryCache
        val persistStorage = if (userData) ValueAddDataInstance.userPersistStorage else ValueAddDataInstance.modulePersistStorage
        var value = memoryCache[itemId]
        if (persistStorage != null && value == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                if (persistStorage.contains(itemId)) {
                    value = when (defaultValue) {
                        is Int -> persistStorage.decodeInt(itemId, defaultValue)
                        is Boolean -> persistStorage.decodeBool(itemId, defaultValue)
                        is Long -> persistStorage.decodeLong(itemId, defaultValue)
                        is Float -> persistStorage.decodeFloat(itemId, defaultValue)
                        is Double -> persistStorage.decodeDouble(itemId, defaultValue)
                        is String -> persistStorage.decodeString(itemId, defaultValue)
                        else -> persistStorage.decodeString(itemId, null)?.let {
                            ValueAddDataInstance.gson.fromJson<Any>(it, type)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        @Suppress("UNCHECKED_CAST")
        return if (value?.javaClass == defaultValue.javaClass) {
            // When the classes match, the stored object is returned as is, so mutating it also
            // changes the cached entry.
            value as T
        } else {
            // 需要拷贝一份不然会影响默认值
            ValueAddDataInstance.gson.fromJson(
                ValueAddDataInstance.gson.toJson(defaultValue),
                type
            )
        }
    }

    /**
     * Only PERSIST_STORAGE reaches the persistent store; MEMORY_CACHE values live only in the
     * memory map.
     */
    enum class CachePolicy {
        MEMORY_CACHE,         // 内存缓存
        PERSIST_STORAGE       // 持久化存储

    }


}
