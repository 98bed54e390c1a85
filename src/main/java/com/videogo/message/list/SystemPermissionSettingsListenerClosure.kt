package com.videogo.message.list

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body once the interceptor lets the join point proceed.
class SystemPermissionSettingsListenerClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // Index order must match the array built in onClick: listener, view, join point. Otherwise
        // these casts throw.
        SystemPermissionSettingsListener.onClickBody(state[0] as SystemPermissionSettingsListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
