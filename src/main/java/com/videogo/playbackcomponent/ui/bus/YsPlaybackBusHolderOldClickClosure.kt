package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsPlaybackBusHolderOldClickClosure(`object`: Array<Any?>) : AroundClosure(`object`) {

    /**
     * Reads holder, view and join point in the order onClick packed them.
     */
    override fun run(`object`: Array<Any?>): Any? {
        YsPlaybackBusHolder_old.handleViewClick(
            this.state[0] as YsPlaybackBusHolder_old,
            this.state[1] as View?,
            this.state[2] as JoinPoint
        )
        return null
    }
}
