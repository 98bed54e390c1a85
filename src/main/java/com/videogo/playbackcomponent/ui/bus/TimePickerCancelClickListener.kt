/*
 * Closes the time-picker popup when its cancel control is tapped. The click passes through the
 * user-action interceptor first. onClick builds a join point from the static part set at class
 * initialization and wraps it with itself and the view in a TimePickerCancelClickClosure for
 * hookOnClick. The popup is dismissed only when that closure runs handleClick.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import android.widget.PopupWindow
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TimePickerCancelClickListener(private val window: PopupWindow) : View.OnClickListener {

    companion object {
        @JvmStatic
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        /**
         * Companion init runs when the class is initialized, so the lateinit clickJoinPoint is set
         * before any click.
         */
        init {
            initJoinPoints()
        }

        /* ajc初始化joinpoint */
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder_old.kt", TimePickerCancelClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder_old\$showTimePicker\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                2377
            )
        }

        @JvmStatic
        fun handleClick(
            instance: TimePickerCancelClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {
            instance.window.dismiss()
        }
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            TimePickerCancelClickClosure(
                arrayOf(this, it, joinPoint)
            ).linkClosureAndJoinPoint(69648)
        )
    }
}
