/*
 * Wraps a PtzFragment click as an AspectJ around-closure, so run unpacks fragment, view and join
 * point from state and calls onClick_aroundBody0.
 */
package com.videogo.live.general.extention.ptz

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzFragment_AjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = state
        PtzFragment.onClick_aroundBody0(`state`[0] as PtzFragment, `state`[1] as View, `state`[2] as JoinPoint)
        return null
    }
}
