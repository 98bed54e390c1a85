/*
 * Routes each click through YsUserActionInterceptor before acting on it. onClick packs the
 * listener, the view and a fresh JoinPoint into PtzVerticalCloseClickClosure and passes the linked
 * closure to hookOnClick. When the closure runs, handleClick first notifies the holder's
 * operationListener through onPtzClose. It then calls the holder's showOperationView(true). The
 * companion init sets staticPart once at class load, ahead of any click.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PtzVerticalCloseClickListener(private val holder: MultiPlayOperationViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val point = Factory.makeJP(staticPart, this, this, view)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val state = arrayOf<Any?>(this, view, point)
        // 点击交由拦截器处理，再经闭包执行 handleClick
        interceptor.hookOnClick(PtzVerticalCloseClickClosure(state).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Shared by every instance. It describes the onClick execution that each join point refers
         * to.
         */
        @JvmField
        var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("MultiPlayOperationViewHolder.kt", PtzVerticalCloseClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showPtzVertical\$2", "android.view.View",
                    "it", "", "void"), 1439)
        }

        @JvmStatic
        fun handleClick(listener: PtzVerticalCloseClickListener, view: View, point: JoinPoint) {
            listener.holder.operationListener?.onPtzClose()
            // Runs whether or not operationListener is null, and always after onPtzClose has been
            // notified.
            listener.holder.showOperationView(true)
        }
    }
}
