/*
 * Initialises the TTAdSdk once per app ID and keeps the returned TTAdManager in a map keyed by
 * that ID. A null ID, or an ID already in the map, returns at once without calling init again.
 */
package com.videogo.adsdk.biz.manager

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.videogo.adsdk.app.OblatixAdDataInstance
import com.videogo.constant.Config

object SdkClientManager {
    private val csjAdClient: MutableMap<String, TTAdManager> = mutableMapOf()

    /**
     * 只初始化一次
     */
    fun initCsjSdk(csjAppId: String?) {
        if (csjAppId == null || csjAdClient[csjAppId] != null) {
            return
        }
        // Reads the application and its name from OblatixAdDataInstance, so those must be
        // available before the first call.
        val tmp = TTAdSdk.init(
            OblatixAdDataInstance.application, TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(OblatixAdDataInstance.applicationInfo.appName)
                .titleBarTheme(0)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(Config.LOGGING) //测试阶段打开，可以通过日志排查问题
                //允许直接下载的网络状态集合
                .directDownloadNetworkType(4, 5, 3)
                .supportMultiProcess(false) //是否支持多进程
                .build()
        )
        // Storing the manager under its ID is what makes later calls with the same ID return
        // early.
        csjAdClient[csjAppId] = tmp
    }
}
