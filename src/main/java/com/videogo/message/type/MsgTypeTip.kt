/*
 * Marker item for the tip row in a draggable item list. It cannot be dragged and reports false for
 * changing recycler, yet it can be moved, and it keeps its own visibility value, starting as
 * VISIBLE.
 */
package com.videogo.message.type

import android.view.View

import com.evvazo.multiitem.adapter.BaseItemAdapter
import com.evvazo.multiitem.item.ItemData
import com.evvazo.multiitem.item.ItemDrag

class MsgTypeTip(var baseItemAdapter: BaseItemAdapter) : ItemData, ItemDrag  {

    var visibile: Int = View.VISIBLE

    override fun getVisibility(): Int {
        return visibile
    }

    override fun setVisibility(visibility: Int) {
        visibile = visibility
    }

    override fun isCanChangeRecycler(): Boolean {
        return false
    }

    override fun isCanDrag(): Boolean {
        return false
    }

    override fun isCanMove(): Boolean {
        return true
    }
}
