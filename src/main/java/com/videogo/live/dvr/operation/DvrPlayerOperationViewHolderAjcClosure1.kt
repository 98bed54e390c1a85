/*
 * Takes the stored view holder, the clicked view and the join point out of the closure state, runs
 * the wrapped click body with them, and returns null.
 */
package com.videogo.live.dvr.operation

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DvrPlayerOperationViewHolderAjcClosure1(args: Array<out Any>) : AroundClosure(args) {
    override fun run(args: Array<out Any>): Any? {
        DvrPlayerOperationViewHolder.onClick_aroundBody0(
                this.state[0] as DvrPlayerOperationViewHolder,
                this.state[1] as View,
                this.state[2] as JoinPoint
        )
        return null
    }
}
