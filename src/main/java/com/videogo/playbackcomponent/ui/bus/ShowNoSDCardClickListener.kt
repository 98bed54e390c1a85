/*
 * Responds to a tap on the no-SD-card prompt by recording a statistics event and opening the
 * holder's SD card store. onClick wraps itself, the view and a join point in
 * ShowNoSDCardClickClosure, then passes the linked closure to YsUserActionInterceptor. handleClick
 * runs through the closure once the interceptor proceeds.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShowNoSDCardClickListener(
    private val holder: YsPlaybackBusHolder,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        val aroundClosure = ShowNoSDCardClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowNoSDCardClickListener, view: View, point: JoinPoint) {
            // The event is recorded before the store opens, so it is logged even if opening
            // throws.
            HikStat.onEvent(13308)
            listener.holder.openBuySdcardStore()
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowNoSDCardClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showNoSDCard\$1", "android.view.View", "it", "", "void"),
                1388
            )
        }
        
        /**
         * Runs at class load, so the lateinit clickJoinPoint is ready before the first click.
         */
        init {
            initJoinPoints()
        }
    }
}
