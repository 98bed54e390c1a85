/*
 * Wraps a click in a PtzCloseClosure and passes it to the user-action interceptor. When the
 * closure runs, onPtzCloseClick calls the holder listener's onPtzClose and sends stat event 18239.
 * The companion builds the static join point when it initializes, before onClick can read it.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.liveplay.operation.YsLiveOperationViewHolder.LandscapeView
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PtzCloseClick(val landscapeView: LandscapeView) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPoint, this, this, it)
        val interceptor = YsUserActionInterceptor.aspectOf()
        // The array order must match the casts in PtzCloseClosure.run: listener, View, then join
        // point.
        val os = arrayOf<Any>(this, it, point)
        interceptor.hookOnClick(PtzCloseClosure(os).linkClosureAndJoinPoint(69648))
    }

    companion object {

        var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        /**
         * Click body, run by the user-action interceptor through the closure.
         */
        @kotlin.jvm.JvmStatic
        fun onPtzCloseClick(__aop_weaver: PtzCloseClick, point: View, __aop_jp: JoinPoint) {
            // A null listener skips only the callback; the stat event is still sent.
            __aop_weaver.landscapeView.holder.listener?.onPtzClose()
            HikStat.onEvent(18239)
        }

        /**
         * Builds the static join point of onClick.
         */
        @kotlin.jvm.JvmStatic
        fun initJoinPoints() {
            val factory = Factory("YsLiveOperationViewHolder.kt", PtzCloseClick::class.java)
            joinPoint = factory.makeSJP(
                    org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("11", "onClick", "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updatePtzView\$2", "android.view.View", "it", "", "void"),
                    1880
            )
        }
    }
}
