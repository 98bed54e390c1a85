package com.videogo.liveplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzCloseClosure(_state: Array<Any>) : AroundClosure(_state) {
    override fun run(_args: Array<Any>): Any? {
        val _this = this.state[0] as PtzCloseClick
        val it     = this.state[1] as View
        // Arguments come from the state array filled in onClick; _args is never read.
        PtzCloseClick.onPtzCloseClick(_this, it, this.state[2] as JoinPoint)
        return null
    }
}
