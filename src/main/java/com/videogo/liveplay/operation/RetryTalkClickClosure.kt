/*
 * Unpacks the state array and calls retryTalk when the interceptor proceeds with the advised
 * click.
 */
package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** Around closure that proceeds into [RetryTalkClickListener.retryTalk] with the captured state. */
class RetryTalkClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // The order must match arrayOf(this, view, point) in RetryTalkClickListener.onClick,
        // otherwise a cast here throws.
        val objectArray = this.state
        RetryTalkClickListener.retryTalk(
            objectArray[0] as RetryTalkClickListener,
            objectArray[1] as View,
            objectArray[2] as JoinPoint
        )
        // The advised onClick returns nothing, so null is the proceed result.
        return null
    }
}
