/*
 * Closure run for a timeline-guide click: it reads the listener, the clicked View and the join
 * point from state indices 0, 1 and 2, passes them to hideTimelineGuide and returns null.
 */
package com.videogo.playerrouter

import org.aspectj.runtime.internal.AroundClosure

class PreviewBackActivityOnTimelineGuide1AjcClosure1(args: Array<Any?>) : AroundClosure(args)
{
    override fun run(args: Array<Any?>): Any?
    {
        val state = this.state
        val listener = state[0] as com.videogo.playerrouter.PreviewBackActivityOnTimelineGuide1
        val view = state[1] as android.view.View
        val joinPoint = state[2] as org.aspectj.lang.JoinPoint
        com.videogo.playerrouter.PreviewBackActivityOnTimelineGuide1.hideTimelineGuide(listener, view, joinPoint)
        return null
    }
}
