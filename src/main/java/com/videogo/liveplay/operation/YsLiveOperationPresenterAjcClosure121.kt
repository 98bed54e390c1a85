/*
 * Lets around advice proceed into YsLiveOperationPresenter.a with the presenter, the
 * ShowRNBannerEvent held in state[1] and the JoinPoint; a wrong state type fails the cast.
 */
package com.videogo.liveplay.operation

import com.videogo.reactnative.eventbus.ShowRNBannerEvent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `YsLiveOperationPresenter$AjcClosure121`(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        YsLiveOperationPresenter.a(state[0] as YsLiveOperationPresenter, state[1] as ShowRNBannerEvent, state[2] as JoinPoint)
        return null
    }
}
