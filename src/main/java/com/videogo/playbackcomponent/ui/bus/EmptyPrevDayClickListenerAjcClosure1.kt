/*
 * Unpacks listener, view and join point from state slots 0 to 2 and calls
 * EmptyPrevDayClickListener.advice(). The order must match onClick's arrayOf.
 */
package com.videogo.playbackcomponent.ui.bus

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class EmptyPrevDayClickListenerAjcClosure1(`object`: Array<Any?>) : AroundClosure(`object`) {

    override fun run(`object`: Array<Any?>): Any? {
        var thiz: Any? = this.state[0]
        var view: Any? = this.state[1]
        var thisJoinPoint: Any? = this.state[2]

        EmptyPrevDayClickListener.advice(thiz as EmptyPrevDayClickListener, view as View, thisJoinPoint as JoinPoint)
        return null
    }
}
