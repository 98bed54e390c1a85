/*
 * Lets AspectJ around advice proceed into YsLiveOperationPresenter.o, reading the presenter and
 * JoinPoint from the closure's stored state array.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure107`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.o(state[0] as YsLiveOperationPresenter, state[1] as JoinPoint)
        return null
    }
}
