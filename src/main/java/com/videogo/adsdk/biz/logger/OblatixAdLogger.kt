/*
 * Declares the callbacks an ad logger receives across the request, load, render and
 * user-interaction stages. The click callbacks take the tap position and view size, and the
 * failure callbacks take an error code and message.
 */
package com.videogo.adsdk.biz.logger

/**
 * CommonAdLogger turns each call into one log record, and adRequestFail is the only failure
 * callback that accepts a null message.
 */
interface OblatixAdLogger {

    /**
     *点击
     */
    fun adClick(x: Int, y: Int, width: Int, height: Int)

    /**
     *关闭
     */
    fun adClose()

    /**
     *倒计时结束
     */
    fun adCountDownFinish()

    /**
     *展示
     */
    fun adExposed()

    /**
     *播放结束
     */
    fun adPlayComplete()

    /**
     *广告数量为空，未返回广告
     */
    fun adRequestEmpty()

    /**
     *请求失败
     */
    fun adRequestFail(errorCode: Int, errorMsg: String?)

    /**
     *广告请求开始
     */
    fun adRequestStart()

    /**
     *广告请求成功
     */
    fun adRequestSuccess()

    /**
     *激励视频
     */
    fun adReward()

    /**
     *跳过
     */
    fun adSkip()

    /**
     *API广告请求失败
     */
    fun apiAdLoadFail(errorCode: Int, errorMsg: String)

    /**
     *API广告请求,准备渲染
     */
    fun apiAdLoadStart()

    /**
     *API广告请求成功
     */
    fun apiAdLoadSuccess()

    /**
     *三方广告请求失败
     */
    fun sdkAdLoadFail(errorCode: Int, errorMsg: String)

    /**
     *三方广告渲染开始
     */
    fun sdkAdLoadStart()

    /**
     *三方广告渲染成功
     */
    fun sdkAdLoadSuccess()

    /**
     *三方广告二次点击
     */
    fun sdkAdSubClick(x: Int, y: Int, width: Int, height: Int)

    /**
     *三方广告二次曝光
     */
    fun sdkAdSubExposed()
}
