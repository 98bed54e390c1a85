package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class FecModeCheckClosure(itsArgs: Array<out Any>) : AroundClosure(itsArgs) {
    /**
     * Index 0 is the click, 1 is the view, 2 is the join point, matching
     * FecModeCheckClick.onClick.
     */
    override fun run(args: Array<out Any>): Any? {
        FecModeCheckClick.dispatchFecModeCheck(
            state[0] as FecModeCheckClick, state[1] as View, state[2] as JoinPoint
        )
        return null
    }
}
