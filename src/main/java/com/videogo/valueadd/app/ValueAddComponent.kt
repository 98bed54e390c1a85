/*
 * Registers the shared instance on the event bus when the application is created, then turns login
 * and logout events into single calls to onUserLogin and onUserLogout. A loggedIn flag pairs each
 * login with one logout, so repeated events don't run the work twice. On login, the presenter
 * resets the per-user storage and refreshes the popup config.
 */
package com.videogo.valueadd.app

import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import io.realm.annotations.RealmModule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 增值服务应用组件
 * 处理全局登录、登出事件响应
 */

@RealmModule(library = true)
class ValueAddComponent : ValueAddContract.Component {

    companion object {
        const val TAG = "ValueAddComponentTag"

        val INSTANCE = ValueAddComponent()
    }

    private var loggedIn = false

    private val presenter: ValueAddContract.Presenter = ValueAddPresenter()

    override fun onApplicationCreate() {
        LogUtil.debugLog(TAG, "main application create")
        // greenrobot EventBus throws if the same subscriber registers twice, so calling
        // onApplicationCreate again stays harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 用户登录流程事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent")
        // A login event with a code other than 0 is ignored, as is a second login that arrives
        // before any logout.
        if (event.code == 0 && !loggedIn) {
            loggedIn = true
            onUserLogin()
        }
    }

    /**
     * 用户登出流程事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent $event")
        // A logout without an earlier accepted login does nothing, so onUserLogout runs at most
        // once per login.
        if (loggedIn) {
            loggedIn = false
            onUserLogout()
        }
    }

    override fun onUserLogin() {
        LogUtil.debugLog(TAG, "user login with session ${GlobalVariable.SESSION_ID.get()}")
        presenter.initUserData()
        presenter.updateValueAddPopupConfig()
    }

    override fun onUserLogout() {
        LogUtil.debugLog(TAG, "user logout")
    }
}
