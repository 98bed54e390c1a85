/*
 * Sends a tap on the first close control of the Fec view through the user-action interceptor.
 * onClick builds a join point from the static part set up in the companion init, wraps it with
 * this listener and the view in a FecSelectCloseFirstClosure, and hands that closure to
 * hookOnClick. When the closure runs, dispatchFecSelectClose calls onFecSelectClose with the
 * operation type of the OperationInfo given at construction.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FecSelectCloseFirstClick(
    private val landscapeView: YsLiveOperationViewHolder.LandscapeView,
    private val info: OperationInfo,
) : View.OnClickListener {
    companion object {
        /**
         * Set once when the companion object initializes, then shared by every click's join point.
         */
        @JvmField
        var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory(
                "YsLiveOperationViewHolder.kt", FecSelectCloseFirstClick::class.java
            )
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updateFecView\$1",
                    "android.view.View", "it", "", "void"
                ), 1408
            )
        }

        @JvmStatic
        fun dispatchFecSelectClose(link: FecSelectCloseFirstClick, view: View, jp: JoinPoint) {
            // Reads operationType at dispatch time, so the value comes from the info object as it
            // stands then; with no listener nothing happens.
            link.landscapeView.holder.listener?.onFecSelectClose(link.info.operationType)
        }
    }

    override fun onClick(v: View) {
        val conditionJp = Factory.makeJP(clickJoinPoint, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            FecSelectCloseFirstClosure(arrayOf<Any>(this, v, conditionJp)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
