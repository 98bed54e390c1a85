/*
 * Opens the system permission settings from the no-push tip, with the tap passed through a
 * user-action interceptor. As a singleton object, it has one static part, set when the object
 * initializes. onClick wraps the listener, view and join point in
 * SystemPermissionSettingsListenerClosure for hookOnClick, and the closure's run calls
 * onClickBody.
 */
package com.videogo.message.list

import android.view.View
import com.videogo.message.ActivityUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object SystemPermissionSettingsListener : View.OnClickListener {

    @JvmField
    var clickStaticPart: JoinPoint.StaticPart? = null

    @JvmStatic
    fun initStaticPart() {
        val factory = Factory("MsgListActivity.kt", SystemPermissionSettingsListener::class.java)
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.list.MsgListActivity\$updateNoPushTip\$2", "android.view.View", "it", "", "void"), 895)
    }

    @JvmStatic
    fun onClickBody(o: SystemPermissionSettingsListener, view: View?, point: JoinPoint) {
        // All three parameters go unused, and the launch needs no context.
        ActivityUtils.lunchSystemPermissionSettingActivity()
    }

    init {
        initStaticPart()
    }

    override fun onClick(view: View?) {
        try {
            val point = Factory.makeJP(clickStaticPart, this, this, view)
            val interceptor = YsUserActionInterceptor.aspectOf()
            // The closure reads these back by index, so the order must stay listener, view, join
            // point.
            val closure = SystemPermissionSettingsListenerClosure(arrayOf<Any?>(this, view, point))
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
}
