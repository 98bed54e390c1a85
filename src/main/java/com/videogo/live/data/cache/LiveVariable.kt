/*
 * Provides a typed variable stored in a two-level cache: an in-memory map first, and optionally a
 * persistent key-value store behind it. The userData flag chooses the user-scoped or the
 * module-scoped stores held by LiveDataInstance, and CachePolicy decides whether the persistent
 * store is used at all. Reads check memory, fall back to persistent storage on a miss, then accept
 * the result only if its class exactly matches the default's class. Writes update memory at once
 * and hand the persistent write to executeTask. The indexed get and set do the same under a
 * composite key built as key_itemKey.
 */
package com.videogo.live.data.cache

import com.videogo.live.app.LiveDataInstance
import com.videogo.live.base.ext.executeTask
import com.videogo.model.v3.cloud.CloudActivateInfo
import java.lang.reflect.Type

/**
 * 注意：这是一个非线程安全的，不能保证多threads同时访问
 */
class LiveVariable<T : Any>(
    private val key: String,
    private val cachePolicy: CachePolicy,
    private val userData: Boolean,
    val type: Type,
    val defaultValue: T
) {
    /**
     * Predefined variables; each one fixes its key, policy, scope, stored type and default. The
     * MEMORY_CACHE entries never touch persistent storage, so their values last only as long as
     * the memory cache does.
     */
    companion object {
        //标记云台提示是否已经展示
        val LIVE_PTZ_HINT_FLAG = LiveVariable(
            "LIVE_PTZ_HINT_FLAG", CachePolicy.MEMORY_CACHE,
            false, Boolean::class.java, false
        )

        //云台设置红点提示
        val PTZ_SETTING_HINT_TIME = LiveVariable(
            "PTZ_SETTING_HINT_TIME", CachePolicy.PERSIST_STORAGE,
            false, Int::class.java, 0
        )

        //标记私有云提示是否已经展示
        val LIVE_PRIVATE_CLOUD_HINT_FLAG = LiveVariable(
            "LIVE_PRIVATE_CLOUD_HINT_FLAG", CachePolicy.PERSIST_STORAGE,
            false, Boolean::class.java, false
        )

        //记录巡航提示是否展示
        val LIVE_PTZ_CRUISE_HINT_FLAG = LiveVariable(
            "LIVE_PTZ_CRUISE_HINT_FLAG", CachePolicy.PERSIST_STORAGE,
            false, Boolean::class.java, false
        )
        //记录上次查看告警中心的时间
        val ALARM_TIME_MAP = LiveVariable(
            "ALARM_TIME_MAP", CachePolicy.PERSIST_STORAGE,
            false, Long::class.java, 0L
        )
        //记录云服务激活信息
        val CLOUD_ACTIVATE_MAP = LiveVariable(
            "CLOUD_ACTIVATE_MAP", CachePolicy.MEMORY_CACHE,
            true, CloudActivateInfo::class.java, CloudActivateInfo()
        )
        //设备加密引导页展示时间点
        val DEVICE_ENCRYPT_GUIDE_TIME = LiveVariable(
            "DEVICE_ENCRYPT_GUIDE_TIME", CachePolicy.PERSIST_STORAGE,
            true, Long::class.java, 0L
        )
        //回放多窗口
        val DVR_PLAY_WINDOW_COUNT = LiveVariable(
            "DVR_PLAY_WINDOW_COUNT", CachePolicy.PERSIST_STORAGE,
            true, Int::class.java, 0
        )
    }

    /**
     * Only PERSIST_STORAGE makes get and set reach the persistent store, and only when that store
     * is not null.
     */
    enum class CachePolicy {
        MEMORY_CACHE, // 只缓存在内存中，app关闭后就会清除
        PERSIST_STORAGE //不仅缓存在内存中，同时会持久缓存在文件中
    }

    /**
     * Returns the cached value, or defaultValue when nothing of the right class is found.
     */
    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        // userData chooses user-scoped or module-scoped maps, so the same key in the two scopes
        // holds separate values.
        val memCache = if (userData) LiveDataInstance.userMemoryCache else LiveDataInstance.moduleMemoryCache
        // This may be null, and then only the memory map is consulted.
        val persistStorage = if (userData) LiveDataInstance.userPersistStorage else LiveDataInstance.modulePersistStorage
        var tempValue = memCache[key]

        // Storage is read only on a memory miss, and what it returns is not put back into
        // memCache, so later misses read storage again.
        if (persistStorage != null && tempValue == null) {
            if (cachePolicy == CachePolicy.PERSIST_STORAGE) {
                try {
                    // An absent key leaves tempValue null, which makes the method return
                    // defaultValue.
                    if (persistStorage.contains(key)) {
                        // The decoder is chosen from the runtime class of defaultValue, not from
                        // type. For example, PTZ_SETTING_HINT_TIME has a default of 0, which boxes
                        // to Integer, so decodeInt is used.
                        when (defaultValue) {
                            is Int -> {
                                tempValue = persistStorage.decodeInt(key, defaultValue as Int)
                            }
                            is Boolean -> {
                                tempValue = persistStorage.decodeBool(key, defaultValue as Boolean)
                            }
                            is Long -> {
                                tempValue = persistStorage.decodeLong(key, defaultValue as Long)
                            }
                            is Float -> {
                                tempValue = persistStorage.decodeFloat(key, defaultValue as Float)
                            }
                            is Double -> {
                                tempValue = persistStorage.decodeDouble(key, defaultValue as Double)
                            }
                            is String -> {
                                tempValue = persistStorage.decodeString(key, defaultValue as String)
                            }
                            else -> {
                                // Any type other than the six primitive-like ones is stored as a
                                // JSON string and parsed back with type.
                                val value = persistStorage.decodeString(key, null)

                                if (value != null) {
                                    tempValue = LiveDataInstance.gson.fromJson(value, type)
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {

                    // A decode failure is only printed, and tempValue stays as it was, which is
                    // null here, so the default is returned.
                    exception.printStackTrace()
                }
            }
        }

        // The classes must match exactly. A null tempValue, or a value of another or derived
        // class, falls through to the default. For example, Integer 3 stored for an Int variable
        // is returned as 3.
        return if (tempValue?.javaClass == defaultValue.javaClass) {
            tempValue as T
        } else {

            // The same defaultValue instance is returned on every miss, unlike the indexed getter,
            // which returns a fresh copy.
            defaultValue
        }
    }

    /**
     * A non-null value whose class differs from the default's class is silently ignored. Null
     * clears the key in memory and, under PERSIST_STORAGE, in storage too.
     */
    fun set(value: T?) {
        if (value == null || value.javaClass == defaultValue.javaClass) {
            val memCache = if (userData) LiveDataInstance.userMemoryCache else LiveDataInstance.moduleMemoryCache
            val persistStorage = if (userData) LiveDataInstance.userPersistStorage else LiveDataInstance.modulePersistStorage

            if (value == null) {

                memCache.remove(key)
            } else {

                // Memory is updated before the persistent write is scheduled, so a get straight
                // after set sees the new value from memory.
                memCache[key] = value
            }

            if (persistStorage != null) {
                if (cachePolicy == CachePolicy.PERSIST_STORAGE) {
                    // The storage write is passed to executeTask, so it can lag behind the memory
                    // update. Readers are unaffected because get checks memory first.
                    executeTask {
                        try {
                            if (value == null) {

                                // Removing the key from storage as well keeps a later memory miss
                                // from reviving an old stored value.
                                persistStorage.removeValueForKey(key)
                            } else {
                                // This dispatch mirrors the one in get, so each value is decoded
                                // with the same kind it was encoded with.
                                when (defaultValue) {
                                    is Int -> {
                                        persistStorage.encode(key, value as Int)
                                    }
                                    is Boolean -> {
                                        persistStorage.encode(key, value as Boolean)
                                    }
                                    is Long -> {
                                        persistStorage.encode(key, value as Long)
                                    }
                                    is Float -> {
                                        persistStorage.encode(key, value as Float)
                                    }
                                    is Double -> {
                                        persistStorage.encode(key, value as Double)
                                    }
                                    is String -> {
                                        persistStorage.encode(key, value as String)
                                    }
                                    else -> {
                                        //其他类型转成json存储
                                        persistStorage.encode(key, LiveDataInstance.gson.toJson(value))
                                    }
                                }
                            }
                        } catch (exception: Exception) {

                            // Write failures are only printed, and the memory value set above
                            // stays in place.
                            exception.printStackTrace()
                        }
                    }
                }
            }
        }
    }
    /**
     * Per-item variant: every item shares this variable's policy, scope and default under the key
     * key_itemKey. For example, ALARM_TIME_MAP["abc"] reads and writes ALARM_TIME_MAP_abc.
     */
    operator fun get(itemKey: String): T {
        // Item keys are not escaped, so an itemKey containing underscores can map to the same
        // composite key as a different split of key and itemKey.
        val variableKey = "${key}_$itemKey"

        val memCache = if (userData) LiveDataInstance.userMemoryCache else LiveDataInstance.moduleMemoryCache
        val persistStorage = if (userData) LiveDataInstance.userPersistStorage else LiveDataInstance.modulePersistStorage
        // The lookup order is the same as in get(): memory first, then storage, without writing
        // back into memory.
        var tempValue = memCache[variableKey]

        if (persistStorage != null && tempValue == null) {
            if (cachePolicy== CachePolicy.PERSIST_STORAGE) {
                try {
                    if (persistStorage.contains(variableKey)) {
                        when (defaultValue) {
                            is Int -> {
                                tempValue = persistStorage.decodeInt(variableKey, defaultValue as Int)
                            }
                            is Boolean -> {
                                tempValue = persistStorage.decodeBool(variableKey, defaultValue as Boolean)
                            }
                            is Long -> {
                                tempValue = persistStorage.decodeLong(variableKey, defaultValue as Long)
                            }
                            is Float -> {
                                tempValue = persistStorage.decodeFloat(variableKey, defaultValue as Float)
                            }
                            is Double -> {
                                tempValue = persistStorage.decodeDouble(variableKey, defaultValue as Double)
                            }
                            is String -> {
                                tempValue = persistStorage.decodeString(variableKey, defaultValue as String)
                            }
                            else -> {
                                val value = persistStorage.decodeString(variableKey, null)

                                if (value != null) {
                                    tempValue = LiveDataInstance.gson.fromJson(value, type)
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {

                    exception.printStackTrace()
                }
            }
        }

        // The same exact-class check applies as in get(). A null or mismatched value falls through
        // to a copy of the default.
        return if (tempValue?.javaClass == defaultValue.javaClass) {
            tempValue as T
        } else {
            // 通过json复制一份默认值返回
            val valueString = LiveDataInstance.gson.toJson(defaultValue)
            // The default is serialised to JSON and parsed back with type, so each miss returns a
            // new instance. For example, CLOUD_ACTIVATE_MAP["x"] yields a fresh CloudActivateInfo,
            // and callers can change it without altering defaultValue.
            LiveDataInstance.gson.fromJson(valueString, type)

        }
    }

    /**
     * Per-item writer that uses the same composite key as the indexed get, so the two agree on
     * where a value lives.
     */
    operator fun set(itemKey: String, value: T?) {
        val variableKey = "${key}_$itemKey"
        // As in set(), a value of another class is dropped without notice.
        if (value == null || value.javaClass == defaultValue.javaClass) {
            val memCache = if (userData) LiveDataInstance.userMemoryCache else LiveDataInstance.moduleMemoryCache
            val persistStorage = if (userData) LiveDataInstance.userPersistStorage else LiveDataInstance.modulePersistStorage

            if (value == null) {

                memCache.remove(variableKey)
            } else {

                memCache[variableKey] = value
            }

            if (persistStorage != null) {
                if (cachePolicy == CachePolicy.PERSIST_STORAGE) {
                    // As in set(), the persistent write is deferred while memory already holds the
                    // new value or has had the key removed.
                    executeTask {
                        try {
                            if (value == null) {

                                persistStorage.removeValueForKey(variableKey)
                            } else {
                                when (defaultValue) {
                                    is Int -> {
                                        persistStorage.encode(variableKey, value as Int)
                                    }
                                    is Boolean -> {
                                        persistStorage.encode(variableKey, value as Boolean)
                                    }
                                    is Long -> {
                                        persistStorage.encode(variableKey, value as Long)
                                    }
                                    is Float -> {
                                        persistStorage.encode(variableKey, value as Float)
                                    }
                                    is Double -> {
                                        persistStorage.encode(variableKey, value as Double)
                                    }
                                    is String -> {
                                        persistStorage.encode(variableKey, value as String)
                                    }
                                    else -> {
                                        //其他类型转成json存储
                                        persistStorage.encode(variableKey, LiveDataInstance.gson.toJson(value))
                                    }
                                }
                            }
                        } catch (exception: Exception) {

                            exception.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
