/*
 * Runs YsLiveOperationPresenter.s when around advice proceeds, casting state[0] to the presenter
 * and state[1] to the JoinPoint; the run argument array goes unused.
 */
package com.videogo.liveplay.operation

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure111`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.s(state[0] as YsLiveOperationPresenter, state[1] as JoinPoint)
        return null
    }
}
