/*
 * Retries local playback after a load failure on the shared holder. onClick wraps itself, the view
 * and a join point in ShowLocalFailedClickClosure and hands it to YsUserActionInterceptor, which
 * reaches handleClick through the closure. handleClick logs an event and shows the local video
 * list. It then either reapplies the saved filter or reloads all local videos.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShowLocalFailedClickListener(
    private val holder: YsPlaybackBusHolder,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        // Index order must match the casts in ShowLocalFailedClickClosure.run, or that run throws
        // ClassCastException.
        val aroundClosure = ShowLocalFailedClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowLocalFailedClickListener, view: View, point: JoinPoint) {
            val holder = listener.holder
            HikStat.onEvent(13268)
            // A null playback listener makes this comparison false, so mAutoPlayback is only set
            // to true and never cleared here.
            if (holder.mPlaybackListener?.isPlaybackOn() == true) {
                holder.mAutoPlayback = true
            }
            holder.localVideoList?.showVideoList()
            // The filter is reapplied only when data exists and filterActive is true. A null
            // filter or an inactive one falls through to loadLocalVideos.
            if (holder.mLocalFilterData != null && holder.filterActive) {
                holder.applyLocalFilter(holder.mLocalFilterData!!)
            } else {
                holder.loadLocalVideos()
            }
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowLocalFailedClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showLocalFailed\$1", "android.view.View", "it", "", "void"),
                1435
            )
        }
        
        /**
         * The companion init sets clickJoinPoint when the class loads, before any onClick can read
         * it.
         */
        init {
            initJoinPoints()
        }
    }
}
