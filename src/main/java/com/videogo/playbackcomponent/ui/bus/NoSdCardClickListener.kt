/*
 * Handles a tap on the no-SD-card prompt by records a stat event and opening the SD-card purchase
 * page on the holder. onClick does not act directly. It builds a join point from the static part
 * made at class initialization, packs itself, the view and that join point into a
 * NoSdCardClickClosure, and passes it to hookOnClick. The holder call happens only when that
 * closure's run invokes handleClick.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class NoSdCardClickListener(private val holder: YsPlaybackBusHolder_old) : View.OnClickListener {

    companion object {
        @JvmStatic
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        /**
         * Companion init runs when the class is initialized, so clickJoinPoint is assigned before
         * any instance can receive a click.
         */
        init {
            initJoinPoints()
        }

        /* ajc初始化joinpoint */
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", NoSdCardClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showNoSDCard\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1154
            )
        }

        @JvmStatic
        fun handleClick(
            instance: NoSdCardClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {
            HikStat.onEvent(13308)
            instance.holder.openBuySdcardPage()
        }
    }

    override fun onClick(it: View) {
        // The array order of listener, view, join point must match the casts in
        // NoSdCardClickClosure.run, or the cast there fails.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            NoSdCardClickClosure(
                arrayOf(this, it, joinPoint)
            ).linkClosureAndJoinPoint(69648)
        )
    }


}
