package com.videogo.multiplay.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a list so that a position is its first row, and says when the move is over (after the
 * list is laid out again). While inactive it moves nothing and says nothing.
 */
class RecyclerScrollUtil(private val recyclerView: RecyclerView, private val layoutManager: LinearLayoutManager) {

    interface OnMoveListener {
        fun onMoveFinish()
    }

    private var onMoveListener: OnMoveListener? = null
    private var active = false

    fun setOnMoveListener(listener: OnMoveListener) {
        onMoveListener = listener
    }

    fun active() {
        active = true
    }

    fun inactive() {
        active = false
    }

    fun moveToPosition(position: Int) {
        if (!active || position < 0) {
            return
        }
        layoutManager.scrollToPositionWithOffset(position, 0)
        recyclerView.post {
            if (active) {
                onMoveListener?.onMoveFinish()
            }
        }
    }
}
