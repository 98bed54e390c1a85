/*
 * Acts as the multi-play module's application hook. On attach it records the running process name
 * and, in the main process only, subscribes itself to the default EventBus. onCreate then logs
 * that name and registers the module cache under MODULE_NAME. Login and logout events arrive on
 * background threads and toggle loginFlag, so the remote gray-config request for the multi-play
 * entrance runs once per login session.
 */
package com.videogo.multiplay.applicationlike

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.multiplay.cache.MultiplayDataInstance
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiplayApplication : Application(), IApplicationLike {

    private var loginFlag: Boolean = false

    /**
     * The process name is stored before onCreate, so the onCreate log already shows it. Only the
     * "com.oblatix.enjoylife" process registers for events, so login and logout are handled only
     * there.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        //初始数据
        MultiplayDataInstance.processName = CommonUtils.getRunningProcessName(base)
        //只在主进程注册事件
        if ("com.oblatix.enjoylife" == CommonUtils.getRunningProcessName(base)) {
            // The isRegistered check keeps a repeated attach from registering the same instance
            // twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debugLog(TAG, "onCreate " + MultiplayDataInstance.processName)
        PlayDataInstance.registerModuleCache(MODULE_NAME)
    }

    override fun onApplicationInit() {
    }

    override fun onPermissionsGranted() {

    }

    override fun getLevel(): Int {
        return 2
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressLint("CheckResult")
    fun onLoginEvent(event: LoginEvent) {
        // Only code 0 counts, and the flag blocks repeats: two successful login events with no
        // logout between them make one request.
        if (event.code == 0 && !loginFlag) {
            loginFlag = true
            // The request runs on the IO scheduler. Both subscribe callbacks are empty, so the
            // result and any error end here.
            GrayConfigRepository
                    .getGrayConfig(GrayConfigType.MULTI_PLAY_ENTRANCE)
                    .rxRemote()
                    .doOnNext { }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clearing the flag lets onLoginEvent send the request again on the next successful login.
        if (loginFlag) {
            loginFlag = false
        }
    }

    companion object {
        const val MODULE_NAME = "multi_play_component"
        const val TAG = "MultiplayApplication"

    }
}
