package com.videogo.smart

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Around closure that runs the market click handler for the click hook.
 */
class MarketClickClosure(rawArgs: Array<Any?>) : AroundClosure(rawArgs) {
    /**
     * state holds the listener, the view and the join point in the order onClick packs them. The
     * casts rely on that order.
     */
    override fun run(args: Array<Any>?): Any? {
        val state = state
        MarketClickListener.handleMarketClick(
            state[0] as MarketClickListener,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }

}
