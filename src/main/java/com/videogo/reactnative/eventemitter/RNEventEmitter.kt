/*
 * Picks a handler object by event type, stores it, then forwards the type and optional payload to
 * it.
 */
package com.videogo.reactnative.eventemitter

/**
 * RN 事件处理器
 * */
object RNEventEmitter {

    /**
     * 商城消息事件
     * */
    val kYSUpdateMallMessageCount = "kYSUpdateMallMessageCount"

    var rnEventEmitterInterface: RNEventEmitterInterface? = null

    fun sendEvent(type: String, rnEvent: String?) {

        when (type) {
            kYSUpdateMallMessageCount -> {
                rnEventEmitterInterface = UpdateMallMessageCountRnEvent()
            }
        }

        // A type with no case reuses whatever handler is already stored, or sends nothing while it
        // is null.
        rnEventEmitterInterface?.sendEvent(type, rnEvent)
    }
}
