/*
 * Applies DiffUtil results to SmartPagerAdapter. Changed ranges update each position in place with
 * the payload, while inserts, removals and moves redraw the whole adapter.
 */
package com.videogo.smart.adapter

import androidx.recyclerview.widget.ListUpdateCallback

class SmartPagerUpdateCallback(var mAdapter: SmartPagerAdapter) : ListUpdateCallback {
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // With position 2 and count 3, this updates positions 2, 3 and 4.
        for (i in position until position + count) {
            mAdapter.updateView(i, payload)
        }
    }

    override fun onInserted(position: Int, count: Int) {
        mAdapter.notifyDataSetChanged()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        mAdapter.notifyDataSetChanged()
    }

    override fun onRemoved(position: Int, count: Int) {
        mAdapter.notifyDataSetChanged()
    }

}
