/*
 * Turns the dynamic-logging feature on or off from a gray-config switch, and only in the main
 * process. attachBaseContext registers this object with EventBus so it can receive LoginEvent.
 * onApplicationInit then sets up SDK variables, logging and activity callbacks, and reads the
 * locally cached switch. If the switch is on, it starts DynamicLogController from the cached
 * action config. The first LoginEvent fetches the switch from the server and either re-inits the
 * controller from server config or disables it. loginFlag is shared by both paths, so a local
 * result that arrives after login cannot override the remote decision.
 */
package com.videogo.yssdk.app

import android.app.Application
import android.content.Context

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.configuration.GrayConfigInfo
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.yssdk.data.YsSdkVariable
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import com.videogo.yssdk.log.YsLogController

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YsSdkApplication : Application(), IApplicationLike {

    override fun getLevel(): Int {
        return 1
    }

    override fun onPermissionsGranted() {

    }

    /**
     * Becomes true on the first LoginEvent and never resets; the local gray-config callback reads
     * it, and it makes later login events no-ops.
     */
    private var loginFlag = false

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        val runningProcessName = CommonUtils.getRunningProcessName(base)
        // Only the main process listens for login events
        if ("com.oblatix.enjoylife" == runningProcessName && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onApplicationInit() {
        try {
            val runningProcessName = CommonUtils.getRunningProcessName(LocalInfo.getInstance().application)
            if ("com.oblatix.enjoylife" == runningProcessName) {
                YsSdkVariable.init(LocalInfo.getInstance().context)
                YsLogController.getInstance().onAppLaunch()
                LocalInfo.getInstance().application?.registerActivityLifecycleCallbacks(YsSdkActivityLifecycleCallbacks())
                // asyncLocal answers from the locally stored gray config, so this decision works
                // before any login or network call.
                GrayConfigRepository.getGrayConfig(GrayConfigType.DYNAMIC_LOG_ENABLE)
                    .asyncLocal(object : AsyncListener<GrayConfigInfo, VideoGoNetSDKException>() {
                        override fun onResult(info: GrayConfigInfo?, from: From?) {
                            if (info != null && info.switchStatusInt == 1 && !loginFlag) {
                                DynamicLogController.INSTANCE.enable = true
                                // init(true) loads the action config from the local cache only,
                                // without contacting the server.
                                DynamicLogController.INSTANCE.init(true)
                            }
                        }
                    })
            }
        } catch (e: Throwable) {
            // Any failure is swallowed so the rest of application start-up continues.
            e.printStackTrace()
        }
    }

    /**
     * Delivered on an EventBus background thread (ASYNC mode), not on the main thread.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        try {
            if (loginFlag) {
                return
            }
            loginFlag = true
            val runningProcessName = CommonUtils.getRunningProcessName(this)
            if ("com.oblatix.enjoylife" == runningProcessName) {
                GrayConfigRepository.getGrayConfig(GrayConfigType.DYNAMIC_LOG_ENABLE)
                    .asyncRemote(object : AsyncListener<GrayConfigInfo, VideoGoNetSDKException>() {
                        override fun onResult(info: GrayConfigInfo?, from: From?) {
                            if (info != null && info.switchStatusInt == 1) {
                                // init(false) goes through getUserAction, which refetches the
                                // config when the cache is more than a day old.
                                DynamicLogController.INSTANCE.init(false)
                                DynamicLogController.INSTANCE.enable = true
                            } else {
                                // A missing config or a switch value other than 1 both disable
                                // logging, even if the local path enabled it earlier.
                                DynamicLogController.INSTANCE.enable = false
                            }
                        }
                    })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
