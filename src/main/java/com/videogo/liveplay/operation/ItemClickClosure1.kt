/*
 * When run, it passes its state entries (listener, view and join point, in that order) to
 * ItemClickListener.performClick and returns null.
 */
package com.videogo.liveplay.operation

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ItemClickClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        ItemClickListener.performClick(this.state[0] as ItemClickListener, this.state[1] as View, this.state[2] as JoinPoint)
        return null
    }
}
