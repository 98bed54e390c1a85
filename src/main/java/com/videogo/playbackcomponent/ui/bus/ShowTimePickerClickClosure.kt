/*
 * Adapts a click for AspectJ around advice: run ignores its args, unpacks the listener, view and
 * join point from state, and calls ShowTimePickerClickListener.handleClick, returning null.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class ShowTimePickerClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val listener = this.state[0] as ShowTimePickerClickListener
        val view = this.state[1] as View
        val point = this.state[2] as JoinPoint
        ShowTimePickerClickListener.handleClick(listener, view, point)
        return null
    }
}
