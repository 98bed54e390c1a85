/*
 * Launches the personal settings screen from the no-push tip, with the tap routed through a
 * user-action interceptor. onClick creates a join point from the companion's static part and wraps
 * it with the listener and view in PersonalSettingsListenerClosure. hookOnClick receives that
 * closure, and the closure's run is what reaches onClickBody.
 */
package com.videogo.message.list

import android.view.View
import com.videogo.message.ActivityUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PersonalSettingsListener(private val activity: MsgListActivity) : View.OnClickListener {

    companion object {
        /**
         * This is built once in the companion's init and read by every onClick of any instance.
         */
        @JvmField
        var clickStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MsgListActivity.kt", PersonalSettingsListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.message.list.MsgListActivity\$updateNoPushTip\$4", "android.view.View", "it", "", "void"), 911)
        }

        @JvmStatic
        fun onClickBody(o: PersonalSettingsListener, view: View?, point: JoinPoint) {
            // Only the stored activity is used, as the launch context.
            ActivityUtils.lunchPersonalSettingActivity(o.activity)
        }

        init {
            initStaticPart()
        }
    }

    override fun onClick(view: View?) {
        try {
            val point = Factory.makeJP(clickStaticPart, this, this, view)
            val interceptor = YsUserActionInterceptor.aspectOf()
            // The array order must match the casts in PersonalSettingsListenerClosure.run, which
            // are listener, then view, then join point.
            val closure = PersonalSettingsListenerClosure(arrayOf<Any?>(this, view, point))
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw thrown
        }
    }
}
