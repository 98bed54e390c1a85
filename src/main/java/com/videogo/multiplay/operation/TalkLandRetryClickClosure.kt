/*
 * Around-closure whose run takes the listener, view and join point from state positions 0 to 2,
 * calls TalkLandRetryClickListener.handleTalkRetry, and returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TalkLandRetryClickClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        TalkLandRetryClickListener.handleTalkRetry(state[0] as TalkLandRetryClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
