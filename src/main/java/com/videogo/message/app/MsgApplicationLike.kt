/*
 * Acts as a module-level application hook through IApplicationLike. It records the running process
 * name when the base context is attached. Later, onApplicationInit compares that name with a fixed
 * process name to decide whether to register on the default EventBus and start the notice manager,
 * the leave-message cache and KillerManager. attachBaseContext must therefore run before
 * onApplicationInit; otherwise the name is still null and nothing is initialised. The other
 * lifecycle callbacks and both event subscribers only log.
 */
package com.videogo.message.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import com.thelittlefireman.appkillermanager.managers.KillerManager
import com.videogo.applicationlike.IApplicationLike
import com.videogo.common.NoticeInfoManager
import com.videogo.eventbus.mixedevent.LoginEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.message.LeaveMessageCache
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgApplicationLike : Application(), IApplicationLike {

    companion object {
        const val TAG = "MsgApplicationLike"
    }

    /**
     * Stays null until attachBaseContext resolves it; only onApplicationInit reads it.
     */
    private var mProcessName: String? = null

    override fun getLevel() = 2

    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        mProcessName = CommonUtils.getRunningProcessName(base)
        Log.i(TAG,"attachBaseContext:$mProcessName")
    }

    override fun onPermissionsGranted() {
        LogUtil.i(TAG,"onPermissionsGranted")
    }

    override fun onApplicationInit() {
        LogUtil.i(TAG,"onApplicationInit")
        // TextUtils.equals returns false for a null name, so an unresolved or non-matching process
        // skips EventBus registration and all three init calls.
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {

            //在进程初始化时注册EventBus
            EventBus.getDefault().register(this)

            //初始化通知信息管理器
            NoticeInfoManager.init(this)

            //初始化消息缓存
            LeaveMessageCache.init(this)

            //初始化killerManager
            KillerManager.init(this)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtil.i(TAG,"onTerminate")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.i(TAG,"onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.i(TAG,"onTrimMemory")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.i(TAG,"onConfigurationChanged")
    }

    /**
     * ASYNC delivers on a background thread, not the poster's thread; the handler only logs, so
     * the possibly null event is never read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLoginEvent(event: LoginEvent?) {
        LogUtil.d(TAG, "EventBus LoginEvent")
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onLogoutEvent(event: LogoutEvent?) {
        LogUtil.d(TAG, "EventBus LogoutEvent")
    }

}
