/*
 * Sends a record tap from the DupleTalk controls of the landscape view through the user-action
 * interceptor before it reaches the holder's listener. onClick builds a join point from the static
 * part set up in the companion init, packs this listener, the view and that join point into a
 * DupleTalkRecordClosure, and passes it to hookOnClick. When the closure runs, dispatchRecordClick
 * calls onRecordClick.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DupleTalkRecordClick(
    private val landscapeView: YsLiveOperationViewHolder.LandscapeView,
) : View.OnClickListener {
    companion object {
        /**
         * Set once when the companion object initializes, then shared by every click's join point.
         */
        @JvmField
        var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory(
                "YsLiveOperationViewHolder.kt", DupleTalkRecordClick::class.java
            )
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updateDupleTalkView\$6",
                    "android.view.View", "it", "", "void"
                ), 1672
            )
        }

        @JvmStatic
        fun dispatchRecordClick(link: DupleTalkRecordClick, view: View, jp: JoinPoint) {
            link.landscapeView.holder.listener?.onRecordClick()
        }
    }

    override fun onClick(v: View) {
        // This listener is passed as both the this and the target object, and v as the only
        // argument.
        val conditionJp = Factory.makeJP(clickJoinPoint, this, this, v)
        YsUserActionInterceptor.aspectOf().hookOnClick(
            DupleTalkRecordClosure(arrayOf<Any>(this, v, conditionJp)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
