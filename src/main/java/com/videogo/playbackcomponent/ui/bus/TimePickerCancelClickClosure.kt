/*
 * Unpacks the state array from TimePickerCancelClickListener.onClick, as listener, view, join
 * point in that order, and runs handleClick, returning null.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TimePickerCancelClickClosure(os: Array<Any>) : AroundClosure(os) {

    override fun run(objects: Array<out Any>): Any? {
        TimePickerCancelClickListener.handleClick(
            state[0] as TimePickerCancelClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
