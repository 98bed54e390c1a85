/*
 * Binds the drag layout and the container with id play_rn_container into
 * YsLiveOperationViewHolder.OtherView. unbind nulls both fields once, and a second call throws
 * IllegalStateException.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.FrameLayout

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout

class `YsLiveOperationViewHolder$OtherView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.OtherView, view: View) : Unbinder {
    var target: YsLiveOperationViewHolder.OtherView? = target

    init {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from view or the view has another
        // type.
        target.mPlayDragLayout = Utils.findRequiredViewAsType(view, R.id.other_drag_layout, "field 'mPlayDragLayout'", PlayDragLayout::class.java)
        target.rnContainer = Utils.findRequiredViewAsType(view, R.id.play_rn_container, "field 'rnContainer'", FrameLayout::class.java)
    }

    /**
     * No listeners were installed, so clearing target and the two fields releases everything.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mPlayDragLayout = null
        target.rnContainer = null
    }
}
