/*
 * AspectJ around closure that runs the view holder's original click body, using the holder, view
 * and join point stored in its state array.
 */
package com.videogo.live.general.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LivePlayerOperationViewHolderAjcClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = state
        // The casts depend on the state order of holder, view, then join point. The result is null
        // because the body returns nothing.
        LivePlayerOperationViewHolder.onClick_aroundBody0(
            state[0] as LivePlayerOperationViewHolder,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
