/*
 * Unpacks the state array from SdCardFormatClickListener.onClick, as listener, view, join point in
 * that order, and runs handleClick, returning null.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SdCardFormatClickClosure(os: Array<Any>) : AroundClosure(os) {

    override fun run(objects: Array<out Any>): Any? {
        SdCardFormatClickListener.handleClick(
            state[0] as SdCardFormatClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
