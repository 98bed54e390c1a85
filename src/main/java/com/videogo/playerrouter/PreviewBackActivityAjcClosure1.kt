/*
 * Runs PreviewBackActivity.onCreateAspect with the activity, its saved-state Bundle (which may be
 * null) and the join point, read from closure state indices 0, 1 and 2, then returns null.
 */
package com.videogo.playerrouter

import org.aspectj.runtime.internal.AroundClosure

class PreviewBackActivityAjcClosure1(args: Array<Any?>) : AroundClosure(args)
{
    override fun run(args: Array<Any?>): Any?
    {
        val state = this.state
        val activity = state[0] as com.videogo.playerrouter.PreviewBackActivity
        val bundle = state[1] as android.os.Bundle?
        val joinPoint = state[2] as org.aspectj.lang.JoinPoint
        com.videogo.playerrouter.PreviewBackActivity.onCreateAspect(activity, bundle, joinPoint)
        return null
    }
}
