/*
 * Moves the empty-state playback view back one day and reloads. The playback type given at
 * construction chooses between the cloud and local calendars. onClick hands a closure to the user
 * action interceptor, and advice(), reached through that closure, edits the holder's calendar in
 * place before loading. A playback type other than cloud or history leaves everything unchanged.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Calendar

class EmptyPrevDayClickListener(
    private val holder: YsPlaybackBusHolder_old,
    private val type: PlaybackType,
) : View.OnClickListener {

    // The click runs through the user action interceptor, which proceeds into advice()
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        interceptor.hookOnClick(
            EmptyPrevDayClickListenerAjcClosure1(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = createOnClickStaticPart()

        private fun createOnClickStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("YsPlaybackBusHolder_old.kt", EmptyPrevDayClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showEmpty\$1",
                    "android.view.View", "it", "", "void"
                ),
                712
            )
        }

        @JvmStatic
        fun advice(listener: EmptyPrevDayClickListener, v: View, point: JoinPoint) {
            val holder = listener.holder
            // Both branches follow the same order: stat event, mAutoPlayback set to true, calendar
            // stepped back, then the load call. Calendar.add handles month and year boundaries.
            // For example, Mar 1 minus one day becomes Feb 28, or Feb 29 in a leap year, and Jan 1
            // becomes Dec 31 of the previous year. No lower bound on the date is checked here.
            when (listener.type) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    HikStat.onEvent(13402)
                    holder.mAutoPlayback = true
                    holder.mCloudCalendar.add(Calendar.DATE, -1)
                    holder.loadCloudVideos()
                }
                PlaybackType.HISTORY_PLAYBACK -> {
                    HikStat.onEvent(13322)
                    holder.mAutoPlayback = true
                    holder.mLocalCalendar.add(Calendar.DATE, -1)
                    holder.loadLocalVideos()
                }
                else -> {}
            }
        }
    }
}
