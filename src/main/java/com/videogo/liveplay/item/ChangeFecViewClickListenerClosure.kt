/*
 * Runs the intercepted click body: unpacks the listener, view and join point stored at
 * construction and calls hideFecView, returning null.
 */
package com.videogo.liveplay.item

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChangeFecViewClickListenerClosure(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        ChangeFecViewClickListener.hideFecView(state[0] as ChangeFecViewClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
