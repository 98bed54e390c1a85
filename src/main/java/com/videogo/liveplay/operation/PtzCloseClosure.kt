/*
 * Runs a stored close tap for AspectJ's AroundClosure: run casts the state as the PtzCloseClick
 * listener, the view and the join point, in that order, and forwards them to onPtzCloseClick.
 */
package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzCloseClosure(itsArgs: Array<out Any>) : AroundClosure(itsArgs) {
    override fun run(args: Array<out Any>): Any? {
        PtzCloseClick.onPtzCloseClick(
            state[0] as PtzCloseClick, state[1] as View, state[2] as JoinPoint
        )
        return null
    }
}
