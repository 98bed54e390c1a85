/*
 * Handles a tap on the SD-card format prompt by recording a stat event and opening the disk format
 * page on the holder. onClick makes a join point from the static part prepared at class
 * initialization. It wraps itself, the view and the join point in a SdCardFormatClickClosure and
 * hands that to hookOnClick. The closure's run is the only path here that leads to handleClick.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SdCardFormatClickListener(private val holder: YsPlaybackBusHolder_old) :
    View.OnClickListener {

    companion object {
        @JvmStatic
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        /**
         * Companion init runs when the class is initialized, so clickJoinPoint is assigned before
         * any onClick reads it.
         */
        init {
            initJoinPoints()
        }

        /* ajc初始化joinpoint */
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", SdCardFormatClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showSDCardFormat\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1173
            )
        }

        @JvmStatic
        fun handleClick(
            instance: SdCardFormatClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {
            HikStat.onEvent(13310)
            instance.holder.showDiskFormatPage()
        }
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            SdCardFormatClickClosure(
                arrayOf(this, it, joinPoint)
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
