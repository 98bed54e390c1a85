/*
 * Opens the app's settings from the no-push tip, with the tap routed through a user-action
 * interceptor. onClick builds a join point from the shared static part, bundles it with the
 * listener and view into OpenAppSettingsListenerClosure, and hands that to hookOnClick. The
 * closure's run then calls onClickBody.
 */
package com.videogo.message.list

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OpenAppSettingsListener(private val activity: MsgListActivity) : View.OnClickListener {

    companion object {
        /**
         * This is set once when the companion initializes and is shared by every instance for
         * building join points.
         */
        @JvmField
        var clickStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MsgListActivity.kt", OpenAppSettingsListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.list.MsgListActivity\$updateNoPushTip\$1", "android.view.View", "it", "", "void"), 887)
        }

        @JvmStatic
        fun onClickBody(o: OpenAppSettingsListener, view: View?, point: JoinPoint) {
            // The view and join point are not used; the only action is delegating to the activity.
            o.activity.openAppSettings()
        }

        init {
            initStaticPart()
        }
    }

    override fun onClick(view: View?) {
        try {
            val point = Factory.makeJP(clickStaticPart, this, this, view)
            val interceptor = YsUserActionInterceptor.aspectOf()
            // The closure casts state[0], state[1] and state[2] back to listener, view and join
            // point, so this order is required.
            val closure = OpenAppSettingsListenerClosure(arrayOf<Any?>(this, view, point))
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
}
