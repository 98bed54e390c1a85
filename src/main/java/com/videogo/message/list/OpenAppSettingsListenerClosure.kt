package com.videogo.message.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body once the interceptor lets the join point proceed.
class OpenAppSettingsListenerClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // state holds the listener, view and join point in the order onClick packs them. These
        // casts depend on that order.
        OpenAppSettingsListener.onClickBody(state[0] as OpenAppSettingsListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
