/*
 * Runs the intercepted click body: unpacks the listener, view and join point stored at
 * construction and calls releaseNotificationView, returning null.
 */
package com.videogo.liveplay.item

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CheckNotificationViewClickListenerClosure(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        CheckNotificationViewClickListener.releaseNotificationView(state[0] as CheckNotificationViewClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
