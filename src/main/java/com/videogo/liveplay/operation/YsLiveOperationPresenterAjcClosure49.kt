/*
 * Lets around advice proceed into the int overload of YsLiveOperationPresenter.d, unboxing
 * state[1] with Conversions.intValue between the presenter and the JoinPoint; it returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class `YsLiveOperationPresenter$AjcClosure49`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        YsLiveOperationPresenter.d(state[0] as YsLiveOperationPresenter, Conversions.intValue(state[1]), state[2] as JoinPoint)
        return null
    }
}
