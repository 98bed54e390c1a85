/*
 * Unpacks the state array from TimePickerConfirmClickListener.onClick, as listener, view, join
 * point in that order, and runs applyPickedTime, returning null.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TimePickerConfirmClickClosure(os: Array<Any>) : AroundClosure(os) {

    override fun run(objects: Array<out Any>): Any? {
        TimePickerConfirmClickListener.applyPickedTime(
            state[0] as TimePickerConfirmClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
