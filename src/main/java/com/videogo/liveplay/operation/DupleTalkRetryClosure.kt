/*
 * Runs a DupleTalkRetryClick tap for AspectJ's AroundClosure: run ignores its args, forwards the
 * stored listener, view and join point to dispatchTalkRetry, and returns null.
 */
package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DupleTalkRetryClosure(itsArgs: Array<out Any>) : AroundClosure(itsArgs) {
    override fun run(args: Array<out Any>): Any? {
        DupleTalkRetryClick.dispatchTalkRetry(
            state[0] as DupleTalkRetryClick, state[1] as View, state[2] as JoinPoint
        )
        return null
    }
}
