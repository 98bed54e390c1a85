/*
 * Retries after local recordings fail to load. advice() is reached through the interceptor and
 * closure, like the other listeners. It logs a stat event and shows the local video list again. It
 * then reloads either through the holder's filter or with a plain local load.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class LocalFailedRetryClickListener(
    private val holder: YsPlaybackBusHolder_old,
) : View.OnClickListener {

    // The click runs through the user action interceptor, which proceeds into advice()
    override fun onClick(v: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        interceptor.hookOnClick(
            LocalFailedRetryClickListenerAjcClosure1(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = createOnClickStaticPart()

        private fun createOnClickStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("YsPlaybackBusHolder_old.kt", LocalFailedRetryClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showLocalFailed\$1",
                    "android.view.View", "it", "", "void"
                ),
                1198
            )
        }

        @JvmStatic
        fun advice(listener: LocalFailedRetryClickListener, v: View, point: JoinPoint) {
            val holder = listener.holder
            HikStat.onEvent(13268)
            val playbackControllerView = holder.mPlaybackListener
            // mAutoPlayback is only ever set to true here, and only when the playback listener
            // exists and reports playback on. If the listener is null or playback is off, the
            // earlier value stays.
            if (playbackControllerView?.isPlaybackOn() == true)
                holder.mAutoPlayback = true

            holder.localVideoList?.showVideoList()
            // The filtered path needs both non-null filter data and mFilterChanged. Filter data
            // with the flag false, or no filter data at all, falls through to loadLocalVideos().
            if (holder.filterData != null && holder.mFilterChanged) {
                holder.applyLocalFilter(holder.filterData!!)
            } else {
                holder.loadLocalVideos()
            }
        }
    }
}
