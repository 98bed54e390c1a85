package com.videogo.play.component.app

import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.util.LogUtil
import io.realm.annotations.RealmModule

/**
 * The play component itself: started with the main process, and the Realm module of its tables.
 */
@RealmModule(library = true)
class PlayPerception {

    @Volatile
    var created: Boolean = false
        private set

    /** Opens the component's cache store, once per process. */
    fun onApplicationCreate() {
        if (created) {
            return
        }
        created = true
        LogUtil.debugLog(TAG, "play component create")
        PlayDataInstance.registerModuleCache(PlayComponentInstance.MODULE_NAME)
    }

    companion object {
        const val TAG = "PlayPerception"

        @JvmField
        val INSTANCE = PlayPerception()
    }
}
