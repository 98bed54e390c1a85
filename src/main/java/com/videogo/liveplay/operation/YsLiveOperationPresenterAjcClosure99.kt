/*
 * Lets around advice proceed into YsLiveOperationPresenter.f, unboxing the Boolean in state[1]
 * with Conversions.booleanValue between the presenter and the JoinPoint; it returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure99`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.f(state[0] as YsLiveOperationPresenter, Conversions.booleanValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
