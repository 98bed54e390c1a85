package com.videogo.message.list

import android.widget.ListView
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Applies a DiffUtil result to the message list (a ListView): changed rows are redrawn in place
 * (with their payload), any insert, removal or move redraws the whole list.
 */
class MsgListUpdateCallback(private val listView: ListView?, private val adapter: MsgListAdapter) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in position until position + count) {
            adapter.updateSingleRow(listView, i, payload)
        }
    }
}
