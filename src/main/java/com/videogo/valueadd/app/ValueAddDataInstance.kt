/*
 * Holds process-wide state for the module: a lazily built Gson, two concurrent in-memory maps and
 * MMKV stores. userPersistStorage stays null until the presenter's initUserData assigns a per-user
 * store, so readers must allow for null.
 */
package com.videogo.valueadd.app

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

object ValueAddDataInstance {




    val gson: Gson by lazy {
        Gson()
    }

    /**
     * 所有模块数据
     */
    val moduleMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap<String, Any>()
    }

    /**
     * 当前用户数据
     */
    val userMemoryCache: MutableMap<String, Any> by lazy {
        ConcurrentHashMap<String, Any>()
    }


    /**
     * 模块内部持久化数据
     */
    val modulePersistStorage: MMKV by lazy {
        MMKV.mmkvWithID("value_add_module")
    }

    /**
     * 用户持久化数据
     */
    var userPersistStorage: MMKV? = null


    const val MODULE_NAME = "value_add"

    //进程名
    var processName: String? = "com.videogo"
}
