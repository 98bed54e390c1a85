/*
 * Routes share outcomes to React Native. The two WX classes implement RNShareEventEmitterInterface
 * and, like the QQ and window helpers, funnel into RNQQShareEventEmitter.send. That method wraps
 * the share JSON in a map under the key shareJson and fires it with an event name taken from
 * RNShareEventEmitter's constants. Nothing is stored between calls.
 */
package com.videogo.reactnative.eventemitter

import com.facebook.react.bridge.Arguments
import com.videogo.ezhybridnativesdk.EZReactContextManager

/**
 * 微信分享取消, 通知 RN
 * */
class RNWXShareCancelEventEmitter : RNShareEventEmitterInterface {
    override fun sendShareEvent(shareJson: String?) {
        RNQQShareEventEmitter.send(RNShareEventEmitter.SEND_TYPE_WEIXIN_SHARE_CANCEL, shareJson)
    }
}

/**
 * 微信分享成功, 通知 RN
 * */
class RNWXShareSuccessEventEmitter : RNShareEventEmitterInterface {
    override fun sendShareEvent(shareJson: String?) {
        RNQQShareEventEmitter.send(RNShareEventEmitter.SEND_TYPE_WEIXIN_SHARE_SUCCESS, shareJson)
    }
}

/**
 * QQ 及弹窗分享结果, 通知 RN: 事件名为分享类型, 参数 shareJson 为分享内容
 * */
object RNQQShareEventEmitter {

    fun sendRNQQShareCancelEvent(shareJson: String?) {
        send(RNShareEventEmitter.SEND_TYPE_QQ_SHARE_CANCEL, shareJson)
    }

    fun sendRNQQShareSuccessEvent(shareJson: String?) {
        send(RNShareEventEmitter.SEND_TYPE_QQ_SHARE_SUCCESS, shareJson)
    }

    fun sendRNWindowShareCancelEvent(shareJson: String?) {
        send(RNShareEventEmitter.SEND_TYPE_WINDOW_SHARE_CANCEL, shareJson)
    }

    /**
     * The event name is used exactly as given, and a null shareJson is still sent as a null value
     * in the map.
     */
    fun send(eventName: String, shareJson: String?) {
        val param = Arguments.createMap()
        param.putString("shareJson", shareJson)
        EZReactContextManager.sendEvent(eventName, param)
    }
}
