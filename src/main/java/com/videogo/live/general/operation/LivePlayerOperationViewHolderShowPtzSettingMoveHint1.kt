/*
 * Click listener that dismisses the view holder's PTZ setting hint popup, with each click routed
 * through YsUserActionInterceptor. The companion creates the static join point part once when the
 * class loads. Each onClick builds a join point from it, packs this listener, the view and the
 * join point into a closure, and passes that closure to hookOnClick. The popup is dismissed only
 * if the interceptor runs the closure, which then calls onClick_aroundBody0.
 */
package com.videogo.live.general.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class LivePlayerOperationViewHolderShowPtzSettingMoveHint1(val holder: LivePlayerOperationViewHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var ajcTjp0: JoinPoint.StaticPart? = null
        
        // 静态初始化时创建连接点信息
        init {
            preClinit()
        }

        @JvmStatic
        fun preClinit() {
            val factory = Factory("LivePlayerOperationViewHolder.kt", LivePlayerOperationViewHolderShowPtzSettingMoveHint1::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.videogo.live.general.operation.LivePlayerOperationViewHolder\$showPtzSettingMoveHint\$1", "android.view.View", "it", "", "void"), 2058)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: LivePlayerOperationViewHolderShowPtzSettingMoveHint1, view: View, point: JoinPoint) {
            // The holder's popup may be null, in which case the click has no effect.
            val popupWindow = listener.holder.ptzSettingHint
            popupWindow?.dismiss()
        }
    }

    override fun onClick(view: View) {
        try {
            // ajcTjp0 is filled in by the companion's init, so it is already set before any
            // instance can receive a click.
            val makeJP = Factory.makeJP(
                ajcTjp0, 
                this, 
                this, 
                view
            )
            
            val instance = YsUserActionInterceptor.aspectOf()
            
            // 点击逻辑经拦截器通过闭包执行
            instance.hookOnClick(
                LivePlayerOperationViewHolderShowPtzSettingMoveHint1AjcClosure1(arrayOf(
                    this, view, makeJP
                )).linkClosureAndJoinPoint(69648)
            )
        } catch (th: Throwable) {
            // Any throwable is rethrown unchanged, so the try block does not alter error
            // behaviour.
            throw th
        }
    }
}
