package com.videogo.message.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body once the interceptor lets the join point proceed.
class PersonalSettingsListenerClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // Casts rely on onClick packing listener, view and join point in that order.
        PersonalSettingsListener.onClickBody(state[0] as PersonalSettingsListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
