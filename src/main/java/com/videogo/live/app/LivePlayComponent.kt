/*
 * Forwards app-wide EventBus events to the live-play contract callbacks. Once onApplicationCreate
 * registers it, login, logout, network and foreground-switch events arrive on the main thread and
 * are passed on. A login flag makes a successful login trigger presenter setup once until a logout
 * clears it. One shared INSTANCE holds that flag and the presenter.
 */
package com.videogo.live.app

import com.videogo.eventbus.NetworkChangeEvent
import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.util.LogUtil
import io.realm.annotations.RealmModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RealmModule(library = true)
class LivePlayComponent : LivePlayContract.Component {

    companion object {
        const val TAG = "LivePlayComponentTag"

        /**
         * Created with the companion object; LivePlayApplication uses this instance, so
         * registration and loginFlag are shared.
         */
        val INSTANCE = LivePlayComponent()
    }

    /**
     * 用户的登录态
     */
    private var loginFlag: Boolean = false

    private val presenter: LivePlayContract.Presenter = LivePlayPresenter()

    override fun onApplicationCreate() {
        LogUtil.debugLog(TAG, "main application create")
        // The check lets onApplicationCreate run more than once, since EventBus throws if a
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onApplicationSwitch(foreground: Boolean, duration: Long) {
        LogUtil.debugLog(TAG, "application switch foreground: $foreground  duration:  $duration")
    }

    override fun onUserLogin() {
        LogUtil.debugLog(TAG, "user login")
        presenter.initGrayConfigInfo()
        presenter.initUserData()
    }

    override fun onUserLogout() {
        LogUtil.debugLog(TAG, "user logout")
    }

    override fun onNetworkChanged() {
        LogUtil.debugLog(TAG, "network changed")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent")
        // Only code 0 counts as a successful login. A repeat LoginEvent while the flag is set is
        // ignored, so gray config and user storage are not set up again.
        if (event.code == 0 && !loginFlag) {
            loginFlag = true
            onUserLogin()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent $event")
        // A LogoutEvent with no prior successful login does nothing.
        if (loginFlag) {
            loginFlag = false
            onUserLogout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangedEvent(event: NetworkChangeEvent) {
        LogUtil.debugLog(TAG, "EventBus NetworkChangeEvent $event")
        onNetworkChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplicationSwitchEvent(event: ApplicationSwitchEvent) {
        LogUtil.debugLog(TAG, "EventBus ApplicationSwitchEvent $event")
        onApplicationSwitch(event.foreground, event.duration)
    }
}
