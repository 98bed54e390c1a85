/*
 * Around-closure for the cruise hint click: run takes the listener, view and join point from state
 * slots 0 to 2 and calls onClick_aroundBody0.
 */
package com.videogo.live.general.extention.ptz

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzFragment_updateOperationStatus_1_1_AjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = state
        PtzFragment_updateOperationStatus_1_1.onClick_aroundBody0(`state`[0] as PtzFragment_updateOperationStatus_1_1, `state`[1] as View, `state`[2] as JoinPoint)
        return null
    }
}
