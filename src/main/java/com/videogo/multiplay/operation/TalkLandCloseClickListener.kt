/*
 * Closes talk on click. The click goes to the user-action interceptor inside a
 * TalkLandCloseClickClosure, built from this listener, the view and a join point made from the
 * companion's static part. handleTalkClose then notifies the holder's operation listener and shows
 * the holder's operation view.
 */
package com.videogo.multiplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class TalkLandCloseClickListener(@JvmField val holder: MultiPlayOperationViewHolder) : View.OnClickListener {
    companion object {
        @JvmField var clickStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic fun initStaticPart() {
            val factory = Factory("MultiPlayOperationViewHolder.kt", TalkLandCloseClickListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.videogo.multiplay.operation.MultiPlayOperationViewHolder\$showTalkLand\$2", "android.view.View", "it", "", "void"), 1213)
        }

        /**
         * The listener is told first; showOperationView(true) then runs whether or not a listener
         * is set.
         */
        @JvmStatic fun handleTalkClose(listener: TalkLandCloseClickListener, view: View, point: JoinPoint) {
            listener.holder.operationListener?.onTalkClose()
            listener.holder.showOperationView(true)
        }
    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        // The user-action interceptor wraps the click and proceeds into the handler
        YsUserActionInterceptor.aspectOf().hookOnClick(TalkLandCloseClickClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }
}
