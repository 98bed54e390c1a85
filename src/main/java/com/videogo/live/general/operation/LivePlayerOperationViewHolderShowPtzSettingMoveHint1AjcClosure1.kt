/*
 * AspectJ around closure for the PTZ hint listener that runs its original click body, which
 * dismisses the hint popup.
 */
package com.videogo.live.general.operation

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LivePlayerOperationViewHolderShowPtzSettingMoveHint1AjcClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val state = state
        // State must hold the listener, the view and the join point in that order for these casts
        // to succeed.
        LivePlayerOperationViewHolderShowPtzSettingMoveHint1.onClick_aroundBody0(
            state[0] as LivePlayerOperationViewHolderShowPtzSettingMoveHint1,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
