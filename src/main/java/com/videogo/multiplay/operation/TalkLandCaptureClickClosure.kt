/*
 * Around-closure whose run forwards the listener, view and join point stored in its state at
 * indexes 0 to 2 to TalkLandCaptureClickListener.handleCaptureClick, then returns null.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TalkLandCaptureClickClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        TalkLandCaptureClickListener.handleCaptureClick(state[0] as TalkLandCaptureClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
