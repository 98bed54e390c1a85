/*
 * Gives DiffUtil its identity, content and payload rules for a list that mixes MsgInfo rows with
 * Calendar day headers. A message is identified by its msgId and a header by its day. Rows of
 * different kinds never match.
 */
package com.videogo.message.list

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.videogo.model.v3.message.MsgInfo
import java.util.Calendar

/**
 * Compares two versions of the message list's rows (day headers as Calendar, and messages). A
 * message that changed only in its read state or title gives those keys as payload, so that
 * MsgListAdapter.updateSingleRow redraws just them; any other change redraws the row.
 */
class MsgInfoDiffCallBack(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            // TextUtils.equals counts two null ids as equal, so two messages without a msgId are
            // treated as the same item.
            oldItem is MsgInfo && newItem is MsgInfo -> TextUtils.equals(oldItem.msgId, newItem.msgId)
            // Only year and day of year are compared, so headers for 9:00 and 18:00 of the same
            // date are the same item.
            oldItem is Calendar && newItem is Calendar ->
                oldItem.get(Calendar.YEAR) == newItem.get(Calendar.YEAR)
                        && oldItem.get(Calendar.DAY_OF_YEAR) == newItem.get(Calendar.DAY_OF_YEAR)
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem is MsgInfo && newItem is MsgInfo) {
            return oldItem.state == newItem.state && TextUtils.equals(oldItem.title, newItem.title)
                    && !otherFieldsDiffer(oldItem, newItem)
        }
        // Headers that get here are the same day and show nothing else, so they never need
        // redrawing.
        return true
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Null makes the change a full rebind of the row. This happens when time, picture, detail
        // or device changed as well as, or instead of, state and title.
        if (oldItem !is MsgInfo || newItem !is MsgInfo || otherFieldsDiffer(oldItem, newItem)) {
            return null
        }
        // Only the keys that changed go in the bundle; a message whose state alone went from
        // unread to read carries just "state".
        val payload = Bundle()
        if (oldItem.state != newItem.state) {
            payload.putInt("state", newItem.state)
        }
        if (!TextUtils.equals(oldItem.title, newItem.title)) {
            payload.putString("title", newItem.title)
        }
        return payload
    }

    /**
     * These are the fields that a payload cannot carry, so any difference among them forces a full
     * redraw.
     */
    private fun otherFieldsDiffer(oldItem: MsgInfo, newItem: MsgInfo): Boolean {
        return oldItem.time != newItem.time || !TextUtils.equals(oldItem.pic, newItem.pic)
                || !TextUtils.equals(oldItem.detail, newItem.detail) || !TextUtils.equals(oldItem.deviceSerial, newItem.deviceSerial)
    }
}
