/*
 * Around-closure for a PtzPanoramaViewHelper click: run casts state slots 0 to 2 to helper, view
 * and join point and calls onClick_aroundBody0.
 */
package com.videogo.live.general.extention.ptz

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PtzPanoramaViewHelper_AjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val `state` = state
        PtzPanoramaViewHelper.onClick_aroundBody0(`state`[0] as PtzPanoramaViewHelper, `state`[1] as View, `state`[2] as JoinPoint)
        return null
    }
}
