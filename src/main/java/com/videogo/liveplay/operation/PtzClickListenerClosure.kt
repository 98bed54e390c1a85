/*
 * Runs a PtzClickListener tap for AspectJ's AroundClosure: run casts state[0] to the singleton and
 * calls handlePtzClick on it, passing it again as link along with the view and join point.
 */
package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzClickListenerClosure(itsArgs: Array<out Any>) : AroundClosure(itsArgs) {
    override fun run(args: Array<out Any>): Any? {
        (state[0] as PtzClickListener).handlePtzClick(
            state[0] as PtzClickListener, state[1] as View, state[2] as JoinPoint
        )
        return null
    }
}
