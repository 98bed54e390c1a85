/*
 * Holds the live-play module's shared state: a lazily created Gson, two in-memory maps, a
 * module-wide MMKV store, and a per-user MMKV store that stays null until
 * LivePlayPresenter.initUserData assigns it.
 */
package com.videogo.live.app

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 单例数据存储对象, 不要存储太多数据
 */
object LiveDataInstance {

    const val MODULE_NAME = "live_play"

    var processName: String? = "com.oblatix.enjoylife"

    val gson: Gson by lazy { Gson() }

    /**
     * 模块初始化启动时, 内存缓存的初始化
     */
    val moduleMemoryCache: MutableMap<String, Any> by lazy { mutableMapOf<String, Any>() }

    /**
     * 跟用户生命周期一致的内存缓存
     */
    val userMemoryCache: MutableMap<String, Any> by lazy { mutableMapOf<String, Any>() }

    /**
     * 模块初始化启动时, 持久化存储的初始化
     */
    val modulePersistStorage: MMKV by lazy { MMKV.mmkvWithID(MODULE_NAME) }

    /**
     * 跟用户生命周期一致的持久化存储
     */
    var userPersistStorage: MMKV? = null
}
