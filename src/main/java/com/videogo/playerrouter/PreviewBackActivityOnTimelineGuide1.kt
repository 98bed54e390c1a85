/*
 * Click listener that hides PreviewBackActivity's timeline guide by routing the click through
 * YsUserActionInterceptor.hookOnClick. onClick packs itself, the view and a join point into a
 * PreviewBackActivityOnTimelineGuide1AjcClosure1, whose run calls hideTimelineGuide.
 */
package com.videogo.playerrouter

import android.view.View

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PreviewBackActivityOnTimelineGuide1(private val activity: PreviewBackActivity) :
    View.OnClickListener {
    companion object {
        @JvmStatic
        private lateinit var clickStaticPart: JoinPoint.StaticPart

        /**
         * The static part is built once when the companion is initialised, before any onClick
         * builds a join point from it.
         */
        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory(
                "PreviewBackActivity.kt", PreviewBackActivityOnTimelineGuide1::class.java
            )
            clickStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick", "com.videogo.playerrouter.PreviewBackActivity\$onTimelineGuide\$1",
                    "android.view.View", "it", "", "void"
                ), 1107
            )
        }

        /**
         * Body of the click, run by PreviewBackActivityOnTimelineGuide1AjcClosure1.
         */
        @JvmStatic
        fun hideTimelineGuide(`object`: PreviewBackActivityOnTimelineGuide1, v: View, `point`: JoinPoint) {
            `object`.activity.fl_timeline_guide.visibility = View.GONE
            `object`.activity.fl_timeline_guide_alpha.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The click is routed through YsUserActionInterceptor, which runs the closure
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, v)
        val interceptor = YsUserActionInterceptor.aspectOf()
        // Element order must match the indices the closure reads: 0 listener, 1 view, 2 join
        // point.
        val args = arrayOf<Any?>(this, v, joinPoint)
        // onClick itself changes no view; the guide is hidden only when the closure's run is
        // invoked.
        interceptor.hookOnClick(
            PreviewBackActivityOnTimelineGuide1AjcClosure1(args).linkClosureAndJoinPoint(69648)
        )
    }
}
