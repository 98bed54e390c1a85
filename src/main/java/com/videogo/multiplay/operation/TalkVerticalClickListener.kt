/*
 * Singleton click listener whose clicks have no effect of their own but still go through the
 * user-action interceptor. onClick creates a join point from the static part set in init and wraps
 * it, with the view, in a TalkVerticalClickClosure. The handler that closure calls, handleClick,
 * has an empty body.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object TalkVerticalClickListener : View.OnClickListener {
    /**
     * Set in the object's init, so it is ready before the first onClick reads it.
     */
    @JvmField var clickStaticPart: JoinPoint.StaticPart? = null

    init {
        initStaticPart()
    }

    @JvmStatic fun initStaticPart() {
        val factory = Factory("MultiPlayOperationViewHolder.kt", TalkVerticalClickListener::class.java)
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showTalkVertical\$1", "android.view.View", "it", "", "void"), 1010)
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        // The user-action interceptor wraps the click and proceeds into the handler
        YsUserActionInterceptor.aspectOf().hookOnClick(TalkVerticalClickClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic fun handleClick(listener: TalkVerticalClickListener, view: View, point: JoinPoint) {
        // Only consumes the click
    }
}
