package com.videogo.adsdk.biz.core

/**
 * Contract for an ad engine: host lifecycle callbacks, closing the ad and releasing resources.
 */
interface OblatixAdManager {
    fun onHostStart()

    fun onHostStop()

    fun onHostResume()

    fun onHostPause()

    // Host调用 destroy
    fun onHostDestroy()

    fun closeAd()

    //释放资源
    fun release()
}
