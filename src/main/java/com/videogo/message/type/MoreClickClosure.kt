/*
 * Lets the click interceptor run the more-entry click body later from the state it was given.
 */
package com.videogo.message.type

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MoreClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    public override fun run(args: Array<Any>): Any? {
        // State order is listener, view, join point, as packed by MoreClickListener.onClick.
        val listener = state[0] as MoreClickListener
        MoreClickListener.handleMoreClick(listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
