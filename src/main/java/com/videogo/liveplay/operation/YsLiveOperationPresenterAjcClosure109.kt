/*
 * Lets around advice proceed into YsLiveOperationPresenter.c, passing the presenter, the boxed int
 * from state[1] turned into a primitive by Conversions.intValue, and the JoinPoint.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure109`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        YsLiveOperationPresenter.c(state[0] as YsLiveOperationPresenter, Conversions.intValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
