/*
 * Defines a sender that posts a string payload to React Native under an event name chosen by the
 * caller. The mall message count sender wraps the payload in a map under data.
 */
package com.videogo.reactnative.eventemitter

import com.facebook.react.bridge.Arguments
import com.videogo.ezhybridnativesdk.EZReactContextManager

/**
 * RN 事件的处理器
 * */
interface RNEventEmitterInterface {
    fun sendEvent(type: String, rnEvent: String?)
}

/**
 * 商城消息数变化: 以事件类型为事件名, 事件内容放在 data 下通知 RN
 * */
class UpdateMallMessageCountRnEvent : RNEventEmitterInterface {
    override fun sendEvent(type: String, rnEvent: String?) {
        val params = Arguments.createMap()
        params.putString("data", rnEvent)
        EZReactContextManager.sendEvent(type, params)
    }
}
