/*
 * Notifies the React Native side that a cloud file was deleted by sending a netdiskFileDelete
 * event.
 */
package com.videogo.reactnative.eventemitter

import com.facebook.react.bridge.Arguments
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.util.LogUtil

/**
 *  云空间 事件发射器
 * */

object RNCloudSpaceEventEmitter {
    private val LOG_TAG = javaClass.name

    /**
     *  云文件删除
     *
     * */
    fun cloudDeletedEvent(fileId: String) {
        LogUtil.debugLog(LOG_TAG, "cloudDeletedEvent")
        val param = Arguments.createMap()
        // The file id travels under the deleteFileId key, and listeners read it by that name.
        param.putString("deleteFileId", fileId)

        EZReactContextManager.sendEvent("netdiskFileDelete", param)
    }
}
