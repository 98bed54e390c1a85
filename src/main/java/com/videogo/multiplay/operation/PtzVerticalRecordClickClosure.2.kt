package com.videogo.multiplay.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzVerticalRecordClickClosure : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // Slots follow the order onClick packs them in (listener, view, point); reordering makes
        // these casts throw.
        PtzVerticalRecordClickListener.handleRecordClick(state[0] as PtzVerticalRecordClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
