/*
 * Closes a time picker popup when the bound view is tapped. The PopupWindow is given at
 * construction, and handleClick only dismisses it. onClick wraps itself, the view and a join point
 * in ShowTimePickerClickClosure and passes it to YsUserActionInterceptor, which reaches
 * handleClick through the closure.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import android.widget.PopupWindow
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShowTimePickerClickListener(
    private val window: PopupWindow,
) : View.OnClickListener {

    // The click is routed through the user action interceptor, which runs handleClick
    override fun onClick(view: View) {
        val jp = Factory.makeJP(clickJoinPoint, this, this, view)
        // The order must match the casts in ShowTimePickerClickClosure.run.
        val aroundClosure = ShowTimePickerClickClosure(arrayOf(this, view, jp))
        YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart

        @JvmStatic
        fun handleClick(listener: ShowTimePickerClickListener, view: View, point: JoinPoint) {
            listener.window.dismiss()
        }
        
        private fun initJoinPoints() {
            val factory = Factory("YsPlaybackBusHolder.kt", ShowTimePickerClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.playbackcomponent.ui.bus.YsPlaybackBusHolder\$showTimePicker\$1", "android.view.View", "it", "", "void"),
                2689
            )
        }
        
        /**
         * Sets clickJoinPoint at class load, before any onClick can use it.
         */
        init {
            initJoinPoints()
        }
    }
}
