/*
 * Guards a collect request against repeated taps. onClick hands a PtzCollectClosure to the
 * user-action interceptor, and when it runs, onPtzCollectClick sets the landscape view's
 * collectPending flag, asks the listener to collect and swaps the collection icon for an animated
 * spinner. While the flag stays true, further taps do nothing, and this file never clears it.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.liveplay.R
import com.videogo.liveplay.operation.YsLiveOperationViewHolder.LandscapeView
import com.videogo.stat.HikStat
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PtzCollectClick(val landscapeView: LandscapeView) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(joinPoint, this, this, it)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val os = arrayOf<Any>(this, it, point)
        interceptor.hookOnClick(PtzCollectClosure(os).linkClosureAndJoinPoint(69648))
    }

    companion object {

        var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        /**
         * Click body, run by the user-action interceptor through the closure.
         * Ignored while a collect request is still pending.
         */
        @kotlin.jvm.JvmStatic
        fun onPtzCollectClick(__aop_weaver: PtzCollectClick, point: View, __aop_jp: JoinPoint) {
            // Only the first tap counts until collectPending is reset, so one request and one
            // spinner are started per pending collect.
            if (__aop_weaver.landscapeView.collectPending) {
                return
            }
            // The flag is set before the listener call, so a tap that arrives during onPtzCollect
            // already sees it.
            __aop_weaver.landscapeView.collectPending = true
            __aop_weaver.landscapeView.holder.listener?.onPtzCollect()
            // collectionIcon may be null, in which case the image and animation steps are skipped.
            __aop_weaver.landscapeView.collectionIcon?.setImageResource(R.drawable.playview_indeterminate_spinner)
            __aop_weaver.landscapeView.collectionIcon?.startAnimation(__aop_weaver.landscapeView.loadingAnimation)
            HikStat.onEvent(18244)
        }

        /**
         * Builds the static join point of onClick.
         */
        @kotlin.jvm.JvmStatic
        fun initJoinPoints() {
            val factory = Factory("YsLiveOperationViewHolder.kt", PtzCollectClick::class.java)
            joinPoint = factory.makeSJP(
                    org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("11", "onClick", "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updatePtzView\$6", "android.view.View", "it", "", "void"),
                    1921
            )
        }
    }
}
