/*
 * Handles a tap on the empty filter result by moving the playback day forward one day and loading
 * again. onClick does not act directly. It builds a join point from the static part prepared in
 * the companion and packs itself, the view and that join point into ShowFilterEmptyClickClosure.
 * The interceptor's proceed then reaches handleClick. The playback type given at construction
 * decides whether the cloud or the local calendar on the shared holder changes.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar

internal class ShowFilterEmptyClickListener(
    private val holder: YsPlaybackBusHolder,
    private val type: PlaybackType,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        // makeJP pairs the shared static part with this listener as this and target, and the
        // clicked view as the only argument.
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        // The array order must match the casts in the closure's run: index 0 is the listener, 1
        // the view and 2 the join point. Any other order throws ClassCastException there.
        val aroundClosure = ShowFilterEmptyClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowFilterEmptyClickListener, view: View, point: JoinPoint) {
            val holder = listener.holder
            when (listener.type) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    HikStat.onEvent(13403)
                    holder.mAutoPlayback = true
                    // Calendar.add carries over month ends, so the last day of a month becomes day
                    // 1 of the next. The calendar is moved before the reload is requested, so the
                    // reload reads the new day.
                    holder.mCloudCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    holder.loadCloudVideos()
                }
                PlaybackType.HISTORY_PLAYBACK -> {
                    HikStat.onEvent(13323)
                    holder.mAutoPlayback = true
                    holder.mLocalCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    holder.applyLocalFilter(holder.mLocalFilterData)
                }
                else -> {}
            }
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowFilterEmptyClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showFilterEmpty\$2", "android.view.View", "it", "", "void"),
                1014
            )
        }
        
        /**
         * The companion init runs when the class is loaded, so the lateinit join point is set
         * before any listener can receive a click.
         */
        init {
            initJoinPoints()
        }
    }
}
