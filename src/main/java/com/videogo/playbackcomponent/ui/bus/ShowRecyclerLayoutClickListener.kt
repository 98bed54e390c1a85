/*
 * Opens the recycler page for the holder's current device and channel on the selected cloud day.
 * onClick packs itself, the view and a join point into ShowRecyclerLayoutClickClosure and hands it
 * to YsUserActionInterceptor. handleClick runs when the closure proceeds. No statistics event is
 * sent here.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.text.SimpleDateFormat

internal class ShowRecyclerLayoutClickListener(
    private val holder: YsPlaybackBusHolder,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        // The order must match the casts in the closure's run, or it throws ClassCastException.
        val aroundClosure = ShowRecyclerLayoutClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowRecyclerLayoutClickListener, view: View, point: JoinPoint) {
            val holder = listener.holder
            RNUtils.openRecyclerMainPage(
                holder.context,
                holder.playDataInfo.playDeviceSerial,
                holder.playDataInfo.playChannelNo,
                SimpleDateFormat("yyyy-MM-dd").format(holder.mCloudCalendar.time)
            )
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowRecyclerLayoutClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showRecyclerLayout\$1", "android.view.View", "it", "", "void"),
                1475
            )
        }
        
        /**
         * The companion init sets clickJoinPoint at class load, before any onClick reads it.
         */
        init {
            initJoinPoints()
        }
    }
}
