/*
 * Forwards a record click to the holder's operation listener by way of the user-action
 * interceptor. onClick builds a join point from the companion's shared static part and packs the
 * listener, the view and that point into a closure. handleRecordClick holds the click's actual
 * effect.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PtzVerticalRecordClickListener(@JvmField val holder: MultiPlayOperationViewHolder) : View.OnClickListener {
    companion object {
        /**
         * Set once by the companion init, so it is ready before any onClick builds a join point
         * from it.
         */
        @JvmField var clickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic fun initStaticPart() {
            val factory = Factory("MultiPlayOperationViewHolder.kt", PtzVerticalRecordClickListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showPtzVertical\$4", "android.view.View", "it", "", "void"), 1446)
        }

        /**
         * The call is null-safe, so nothing happens when the holder has no operation listener.
         */
        @JvmStatic fun handleRecordClick(listener: PtzVerticalRecordClickListener, view: View, point: JoinPoint) {
            listener.holder.operationListener?.onRecordClick()
        }
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        // The user-action interceptor wraps the click and proceeds into the handler
        YsUserActionInterceptor.aspectOf().hookOnClick(PtzVerticalRecordClickClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
