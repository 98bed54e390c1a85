/*
 * Runs YsLiveOperationPresenter.w when around advice proceeds, casting state[0] to the presenter
 * and state[1] to the JoinPoint; it always returns null.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure45`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.w(state[0] as YsLiveOperationPresenter, state[1] as JoinPoint)
        return null
    }
}
