/*
 * Sends each click through YsUserActionInterceptor before it has any effect. onClick builds a join
 * point, packs the listener, the view and that join point into a closure, and passes it to
 * hookOnClick. The retry runs only when the interceptor proceeds, through RetryTalkClickClosure
 * into retryTalk.
 */
package com.videogo.liveplay.operation

import android.view.View
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Click listener that retries talk. The click is handed to [YsUserActionInterceptor]
 * as an around advice, which proceeds into [retryTalk] through [RetryTalkClickClosure].
 */
class RetryTalkClickListener(val landscapeView: YsLiveOperationViewHolder.LandscapeView) : View.OnClickListener {

    override fun onClick(view: View) {
        // onClickStaticPart is set in the companion's init, which runs before any instance can
        // call onClick.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        val interceptor = YsUserActionInterceptor.aspectOf()
        val os = arrayOf<Any?>(this, view, point)
        interceptor.hookOnClick(RetryTalkClickClosure(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmField
        var onClickStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        fun initStaticPart() {
            val factory = Factory("YsLiveOperationViewHolder.kt", RetryTalkClickListener::class.java)
            // The signature names the updateTalkView lambda class of LandscapeView, so the
            // interceptor records this click as that method's execution rather than as
            // RetryTalkClickListener.onClick.
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.videogo.liveplay.operation.YsLiveOperationViewHolder\$LandscapeView\$updateTalkView\$4",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1539
            )
        }

        init {
            initStaticPart()
        }

        @JvmStatic
        fun retryTalk(adviceObject: RetryTalkClickListener, view: View, thisJoinPoint: JoinPoint) {
            // If the holder has no listener set, the retry click does nothing.
            adviceObject.landscapeView.holder.listener?.onTalkRetry()
        }
    }
}
