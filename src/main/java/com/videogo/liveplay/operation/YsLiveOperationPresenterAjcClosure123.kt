/*
 * Lets around advice proceed into the Boolean overload of YsLiveOperationPresenter.b, unboxing
 * state[1] with Conversions.booleanValue and passing the presenter and JoinPoint around it.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure123`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.b(state[0] as YsLiveOperationPresenter, Conversions.booleanValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
