/*
 * Acts as a single shared click listener for the PTZ view. Each tap is still wrapped in a
 * PtzClickListenerClosure with a join point and passed to the interceptor's hookOnClick, so the
 * interceptor sees the tap before handlePtzClick runs.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object PtzClickListener : View.OnClickListener {
    @JvmField
    var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
        val factory = Factory(
            "YsLiveOperationViewHolder.kt", PtzClickListener::class.java
        )
        clickJoinPoint = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11", "onClick",
                "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updatePtzView\$1",
                "android.view.View", "it", "", "void"
            ), 1878
        )
    }

    @JvmStatic
    fun handlePtzClick(link: PtzClickListener, view: View, jp: JoinPoint) {
        // Intentionally empty: the click is consumed without further action.
    }

    override fun onClick(v: View) {
        // The singleton is passed as both the this and the target object, and v as the only
        // argument.
        val conditionJp = Factory.makeJP(clickJoinPoint, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            PtzClickListenerClosure(arrayOf<Any>(this, v, conditionJp)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
