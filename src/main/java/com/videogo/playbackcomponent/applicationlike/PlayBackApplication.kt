/*
 * Registers this playback component with an event bus in the main process and sets up its module
 * cache. After each successful login, it fetches three gray-config switches off the main thread
 * and copies them into shared state. The cloud-share JSON goes into CloudShareConfig. The timeline
 * status and the dynamic-image value go into PlayDataVariable, and the image value also refreshes
 * PlayImageInfoMgr. loginFlag makes repeated login events fetch only once, until a logout event
 * clears it.
 */
package com.videogo.playbackcomponent.applicationlike

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.data.PlayImageInfoMgr
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts both as an Android Application and as an IApplicationLike component, and receives login and
 * logout events through the EventBus subscribers below.
 */
class PlayBackApplication : Application(), IApplicationLike {
    val TAG = "PlayerComponentTag"

    //登录标识
    private var loginFlag: Boolean = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 仅在主进程中注册事件
        if ("com.oblatix.enjoylife" == CommonUtils.getRunningProcessName(base)
            && !EventBus.getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registers the cache for MODULE_NAME when the component is created, before any login
        // event can write playback values.
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    /**
     * 获取组件优先级
     */
    override fun getLevel(): Int = 2

    override fun onApplicationInit() {}


    override fun onPermissionsGranted() {}


    /**
     * 用户登录事件
     * @param loginEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressLint("CheckResult")
    fun onLoginEvent(loginEvent: LoginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent")
        // Only a login with code 0 starts the fetches. If a second successful login arrives before
        // any logout, nothing happens, because loginFlag is already true.
        if (loginEvent.code == 0 && !loginFlag) {
            loginFlag = true
            // Api 回放云分享开关配置
            GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SHARE_CONFIG)
                .rxGet()
                .doOnNext { grayConfigInfo ->
                    if (grayConfigInfo.key == GrayConfigType.CLOUD_SHARE_CONFIG.key) {
                        try {
                            // switchStatus must be a JSON object with all six integer keys. getInt
                            // throws on the first missing key, so earlier fields keep the new
                            // values and later ones keep their old values. For example, if
                            // continuousPlay is missing, canShare and repeatPlay are updated, and
                            // the other four are left unchanged.
                            val ob = JSONObject(grayConfigInfo.switchStatus)
                            CloudShareConfig.canShare = ob.getInt("canShare")
                            CloudShareConfig.repeatPlay = ob.getInt("repeatPlay")
                            CloudShareConfig.continuousPlay = ob.getInt("continuousPlay")
                            CloudShareConfig.cloudExpiredTipsDay =
                                ob.getInt("cloudExpiredTipsDay")
                            CloudShareConfig.cloudWillExpireTipsDay =
                                ob.getInt("cloudWillExpireTipsDay")
                            CloudShareConfig.cloudBackDistance = ob.getInt("cloudBackDistance")
                            LogUtil.d(TAG, CloudShareConfig.toString())
                        } catch (e: JSONException) {
                            // A malformed config is only printed here. All three fetch chains also
                            // pass an empty error handler to subscribe, so a failure never reaches
                            // the caller.
                            e.printStackTrace()
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {}
                )

            // 时间轴新版本灰度接口
            GrayConfigRepository.getGrayConfig(GrayConfigType.PLAYBACK_TIMELINE_NEW)
                .rxRemote()
                .doOnNext { grayConfigInfo ->
                    if (grayConfigInfo.key == GrayConfigType.PLAYBACK_TIMELINE_NEW.key) {
                        LogUtil.debugLog(
                            TAG,
                            "gray PLAYBACK_TIMELINE_NEW. status ${grayConfigInfo.switchStatus}"
                        )
                        val grayStatus = grayConfigInfo.switchStatusInt
                        // Only statuses 1 and 2 are stored. Any other value, such as 0, leaves the
                        // previously cached status unchanged.
                        if (grayStatus == 2 || grayStatus == 1) {
                            PlayDataVariable.PLAYBACK_BUSHOLD_GRAY.set(grayConfigInfo.switchStatusInt)
                        }
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {}
                )

            // 回放预约录制动态缩略图替换
            GrayConfigRepository.getGrayConfig(GrayConfigType.PLAY_IMAGE_DYNAMIC)
                .rxRemote()
                .doOnNext { grayConfigInfo ->
                    if (grayConfigInfo.key == GrayConfigType.PLAY_IMAGE_DYNAMIC.key) {
                        LogUtil.debugLog(
                            TAG,
                            "gray PLAY_IMAGE_DYNAMIC. status ${grayConfigInfo.switchStatus}"
                        )
                        val grayIconUpdate = grayConfigInfo.switchStatus
                        // An empty value, or one equal to the cached value, is skipped. This way
                        // the image info is rebuilt only when a new, non-empty value arrives.
                        if (grayIconUpdate.isNotEmpty() &&
                            grayIconUpdate != PlayDataVariable.PLAY_IMAGE_DYNAMIC.get()
                        ) {
                            PlayDataVariable.PLAY_IMAGE_DYNAMIC.set(grayConfigInfo.switchStatus)

                            // Runs after the new value is cached, using the same string that was
                            // just stored.
                            PlayImageInfoMgr.updateImageInfo(grayIconUpdate)
                        }
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {}
                )
        }
    }

    /**
     * 用户登出事件
     * @param logoutEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent \$event")
        // Clearing the flag allows the next successful LoginEvent to fetch all three configs
        // again.
        if (loginFlag) {
            loginFlag = false
        }
    }

    companion object {
        /**
         * The module key passed to registerModuleCache in onCreate.
         */
        const val MODULE_NAME = "play_back_component"
    }

}
