/*
 * Hooks the player-data module into application start-up and into user login and logout.
 * attachBaseContext records the current process name. onApplicationInit then does its set-up only
 * when that name equals one hard-coded process name: it registers for EventBus events, initialises
 * the device manager and registers the module cache. After that, a login event builds the user
 * cache and requests four gray configuration entries, and a logout event clears device,
 * user-config, memory-cache and cloud-space ticket state.
 */
package com.videogo.playerdata

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.videogo.applicationlike.IApplicationLike
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playerdata.base.PlayDataInstance
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.playerdata.token.CloudSpaceTicketMng
import com.videogo.playerdata.userconfig.UserConfigManager
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayDataApplication : IApplicationLike, Application() {

    companion object {
        const val MODULE_NAME =  "play_data_component"
        const val TAG = "PlayDataApplication"
    }

    /**
     * Null until attachBaseContext runs; TextUtils.equals of null against the fixed name is false,
     * so init is then skipped.
     */
    var playdataProcessName:String? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        playdataProcessName = CommonUtils.getRunningProcessName(base)
    }

    override fun onApplicationInit() {
        // Only initialise in the main application process
        if (TextUtils.equals(playdataProcessName, "com.oblatix.enjoylife")) {
            // Only this registration lets onLoginEvent and onLogoutEvent receive events; in any
            // other process they never fire.
            EventBus.getDefault().register(this)
            PlayDeviceManger.INSTANCE.init()
            PlayDataInstance.registerModuleCache(MODULE_NAME)
        }
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun getLevel(): Int {
        return 0
    }

    override fun onPermissionsGranted() {

    }


    /**
     * ASYNC mode runs this on an EventBus background thread, off the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent")

        PlayDataInstance.initUserCache()

        GrayConfigRepository.getGrayConfig(
                GrayConfigType.LIVE_PLAY_AD_WAIT_TIME,
                GrayConfigType.LIVE_PLAY_VALUE_ADD_HEIGHT,
                GrayConfigType.FILTER_SHOW_CONFIG,
                GrayConfigType.LOCAL_PLAYBACK_SLEEP_TIME
        ).asyncRemote(null)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent \$event")
        PlayDeviceManger.INSTANCE.clear()
        UserConfigManager.INSTANCE.clear()
        PlayDataInstance.clearUserMemoryCache()
        CloudSpaceTicketMng.resetTicket()
    }


}
