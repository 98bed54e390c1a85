/*
 * Holds the listener, view and join point of a retry click, and when run passes them to
 * ShowLoadFailedClickListener.handleClick and returns null.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ShowLoadFailedAjcClosure1(objects: Array<Any?>) : AroundClosure(objects) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        ShowLoadFailedClickListener.handleClick(state[0] as ShowLoadFailedClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
