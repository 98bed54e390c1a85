/*
 * Releases the holder's notificationView on click, routed through the user-action interceptor.
 * onClick builds a join point from staticPart, which the companion object fills once when it
 * initializes. It bundles the join point with the listener and clicked view into a closure passed
 * to hookOnClick. When the closure runs, it calls releaseNotificationView.
 */
package com.videogo.liveplay.item

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CheckNotificationViewClickListener(val holder: YsLiveItemViewHolder) : View.OnClickListener {

    // The click is handed to the user-action interceptor, which runs releaseNotificationView through the closure
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        val interceptor = YsUserActionInterceptor.aspectOf()
        // Order matters: the closure casts index 0 to the listener, 1 to the view and 2 to the
        // join point.
        val args = arrayOf<Any?>(this, it, joinPoint)
        interceptor.hookOnClick(CheckNotificationViewClickListenerClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmField
        var staticPart: JoinPoint.StaticPart? = null

        private inline fun initStaticPart() {
            val factory = Factory("YsLiveItemViewHolder.kt", CheckNotificationViewClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.liveplay.item.YsLiveItemViewHolder\$checkNotificationView\$1", "android.view.View", "it", "", "void"), 1204)
        }

        @JvmStatic
        inline fun releaseNotificationView(thiz: CheckNotificationViewClickListener, view: View?, joinPoint: JoinPoint) {
            // Nothing happens when the holder has no notificationView; otherwise it is released.
            thiz.holder.notificationView?.let { it.release() }
        }

        init {
            initStaticPart()
        }

    }
}
