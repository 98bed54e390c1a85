/*
 * Responds to a tap on the SD card format prompt by recording a statistics event and opening the
 * holder's disk format page. onClick wraps itself, the view and a join point in
 * ShowSDCardFormatClickClosure and passes it to YsUserActionInterceptor. handleClick runs through
 * the closure.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShowSDCardFormatClickListener(
    private val holder: YsPlaybackBusHolder,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        // Index order must match the casts in the closure's run.
        val aroundClosure = ShowSDCardFormatClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowSDCardFormatClickListener, view: View, point: JoinPoint) {
            // The event is logged before the page opens, so it is recorded even if opening throws.
            HikStat.onEvent(13310)
            listener.holder.openDiskFormatPage()
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowSDCardFormatClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showSDCardFormat\$1", "android.view.View", "it", "", "void"),
                1408
            )
        }
        
        /**
         * Runs at class load, so the lateinit join point exists before any click.
         */
        init {
            initJoinPoints()
        }
    }
}
