/*
 * Holds the arguments captured in onClick, in the order dialog, view, join point. When run, it
 * casts them back by index and calls handleCancelClick.
 */
package com.videogo.playbackcomponent.widget

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsPlaybackQualityDialogAjcClosure3(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val dialog = state[0] as YsPlaybackQualityDialog
        val v = state[1] as View?
        val joinPoint = state[2] as JoinPoint
        YsPlaybackQualityDialog.handleCancelClick(dialog, v, joinPoint)
        return null
    }

}
