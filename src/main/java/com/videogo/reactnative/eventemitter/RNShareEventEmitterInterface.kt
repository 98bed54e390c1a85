package com.videogo.reactnative.eventemitter

/**
 * 分享结果通知 RN 的处理器
 * */
interface RNShareEventEmitterInterface {
    fun sendShareEvent(shareJson: String?)
}
