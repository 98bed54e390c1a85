/*
 * Drives DiffUtil over a mixed list of MsgTypeInfo rows, String entries and MsgTypeTip items. Two
 * items match only when both have the same one of these classes. For MsgTypeInfo rows they also
 * need the same type and the same newest message id. Matched MsgTypeInfo rows then compare
 * allFields and unread. When those differ, getChangePayload packs only the changed name, pic and
 * unread values into a Bundle, so a holder can update in place.
 */
package com.videogo.message.type

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgTypeInfo

class MsgTypeDiffCallBack(var mOldDatas: List<Any>, var mNewDatas: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldDatas.size
    }

    override fun getNewListSize(): Int {
        return mNewDatas.size
    }

    /**
     * Any two Strings count as the same item, as do any two MsgTypeTip objects. For example, "A"
     * against "B" returns true, so such rows are moved rather than removed and re-added.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (mOldDatas[oldItemPosition] is MsgTypeInfo && mNewDatas[newItemPosition] is MsgTypeInfo) {
            val oldItem = mOldDatas[oldItemPosition] as MsgTypeInfo
            val newItem = mNewDatas[newItemPosition] as MsgTypeInfo
            return oldItem.type == newItem.type &&
                    areMsgInfosTheSame(oldItem.newestMsgInfo, newItem.newestMsgInfo)
        } else if (mOldDatas[oldItemPosition] is String && mNewDatas[newItemPosition] is String) {
            return true
        } else if (mOldDatas[oldItemPosition] is MsgTypeTip && mNewDatas[newItemPosition] is MsgTypeTip) {
            return true
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (mOldDatas[oldItemPosition] is MsgTypeInfo && mNewDatas[newItemPosition] is MsgTypeInfo) {
            val oldItem = mOldDatas[oldItemPosition] as MsgTypeInfo
            val newItem = mNewDatas[newItemPosition] as MsgTypeInfo
            // A change in unread alone still marks the row as changed and leads to
            // getChangePayload.
            return oldItem.allFields == newItem.allFields && oldItem.unread === newItem.unread
        } else if (mOldDatas[oldItemPosition] is String && mNewDatas[newItemPosition] is String) {
            return true
        } else if (mOldDatas[oldItemPosition] is MsgTypeTip && mNewDatas[newItemPosition] is MsgTypeTip) {
            return true
        }
        return false
    }

    /**
     * Always returns a Bundle, which can be empty. This happens for non-MsgTypeInfo pairs, or when
     * only fields other than name, pic and unread changed.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val bundle = Bundle()
        if (mOldDatas[oldItemPosition] is MsgTypeInfo && mNewDatas[newItemPosition] is MsgTypeInfo) {
            val oldItem = mOldDatas[oldItemPosition] as MsgTypeInfo
            val newItem = mNewDatas[newItemPosition] as MsgTypeInfo
            if (!TextUtils.equals(oldItem.name, newItem.name)) {
                bundle.putString("name", newItem.name)
            }

            if (!TextUtils.equals(oldItem.pic, newItem.pic)) {
                bundle.putString("pic", newItem.pic)
            }

            if (oldItem.unread !== newItem.unread) {
                bundle.putInt("unread", newItem.unread)
            }
        }
        return bundle
    }

    companion object {

        /**
         * True when both are null, or both are non-null with equal msgId (two null ids also count
         * as equal). False when exactly one is null, for example null against a message.
         */
        fun areMsgInfosTheSame(oldMsgInfo: MsgInfo?, newMsgInfo: MsgInfo?): Boolean {
            return !(null != oldMsgInfo && null == newMsgInfo
                    || null == oldMsgInfo && null != newMsgInfo
                    || null != oldMsgInfo && null != newMsgInfo
                    && !TextUtils.equals(oldMsgInfo.msgId, newMsgInfo.msgId))
        }
    }
}
