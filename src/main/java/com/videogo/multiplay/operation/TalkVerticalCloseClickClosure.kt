/*
 * Around-closure whose run pulls the listener, view and join point from state indexes 0 to 2,
 * calls TalkVerticalCloseClickListener.handleTalkClose with them, and returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TalkVerticalCloseClickClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        TalkVerticalCloseClickListener.handleTalkClose(state[0] as TalkVerticalCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
