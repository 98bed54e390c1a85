/*
 * Around-closure whose run casts its state entries to TalkVerticalCaptureClickListener, View and
 * JoinPoint, in that order, passes them to handleCaptureClick, and returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TalkVerticalCaptureClickClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        TalkVerticalCaptureClickListener.handleCaptureClick(state[0] as TalkVerticalCaptureClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
