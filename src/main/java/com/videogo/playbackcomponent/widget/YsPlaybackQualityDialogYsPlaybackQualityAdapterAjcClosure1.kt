/*
 * Holds the getView arguments captured by the adapter. When run, it unboxes the position and
 * returns the row view built by bindItemView, which the adapter's getView then casts to View.
 */
package com.videogo.playbackcomponent.widget

import android.view.View
import android.view.ViewGroup

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class YsPlaybackQualityDialogYsPlaybackQualityAdapterAjcClosure1(
    args: Array<Any?>
) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // Indices 0 to 4 must match the array built in the adapter's getView.
        val adapter = state[0] as YsPlaybackQualityDialog.YsPlaybackQualityAdapter
        val position = Conversions.intValue(state[1])
        val convertView = state[2] as View?
        val parent = state[3] as ViewGroup?
        val joinPoint = state[4] as JoinPoint
        return YsPlaybackQualityDialog.YsPlaybackQualityAdapter.bindItemView(
            adapter, position, convertView, parent, joinPoint
        )
    }
}
