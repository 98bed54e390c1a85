/*
 * Lets around advice proceed into YsLiveOperationPresenter.g, unboxing state[1] with
 * Conversions.booleanValue and passing the presenter before it and the JoinPoint after it.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure125`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.g(state[0] as YsLiveOperationPresenter, Conversions.booleanValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
