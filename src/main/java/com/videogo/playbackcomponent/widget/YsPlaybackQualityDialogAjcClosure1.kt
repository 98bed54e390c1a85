/*
 * Holds the row-click arguments captured in onItemClick. When run, it reads its stored state
 * rather than run's args, casts each entry by index, unboxes position and id, and calls
 * handleItemSelected. It returns null because the handler returns nothing.
 */
package com.videogo.playbackcomponent.widget

import android.view.View
import android.widget.AdapterView

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsPlaybackQualityDialogAjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val dialog = state[0] as YsPlaybackQualityDialog
        val parent = state[1] as AdapterView<*>?
        val view = state[2] as View?
        val position = Conversions.intValue(state[3])
        val id = Conversions.longValue(state[4])
        val joinPoint = state[5] as JoinPoint
        YsPlaybackQualityDialog.handleItemSelected(dialog, parent, view, position, id, joinPoint)
        return null
    }
}
