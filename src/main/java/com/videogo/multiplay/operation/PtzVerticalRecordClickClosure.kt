/*
 * Runs a click on the listener's behalf once the interceptor lets it through. It unpacks the array
 * built in onClick, in the order listener, view, join point, and passes them to
 * PtzVerticalRecordClickListener.handleRecordClick.
 */
package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class PtzVerticalRecordClickClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(state: Array<Any?>): Any? {
        val (o, view, fixed) = this.state
        PtzVerticalRecordClickListener.handleRecordClick(o as PtzVerticalRecordClickListener, view as View, fixed as JoinPoint)
        return null
    }
}
