/*
 * Binds one MsgTypeInfo to a tile and wires its gestures. All formatting and image loading go
 * through the presenter. The manager only decides what to show: the unread badge, the time label,
 * and either the newest message's picture or a cleared icon.
 */
package com.videogo.message.type

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.evvazo.multiitem.adapter.holder.BaseViewHolder
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager
import com.evvazo.multiitem.helper.ItemDragHelper
import com.videogo.common.MsgType
import com.videogo.message.R
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.widget.AlertImageView

/**
 * One message type tile: its name, unread count, the newest message's time and picture. A tap
 * opens the type's messages; a long press hands the tile to the drag helper.
 */
class MsgTypeViewManager(var context: Context, var presenter: MsgTypeContract.Presenter, var dragHelper: ItemDragHelper)
    : BaseViewHolderManager<MsgTypeInfo>() {

    override fun getItemLayoutId(): Int {
        return R.layout.msg_type_item
    }

    override fun onCreateViewHolder(holder: BaseViewHolder) {
        super.onCreateViewHolder(holder)
        // Returning true consumes the long press, so no click follows once a drag has started.
        holder.itemView.setOnLongClickListener {
            dragHelper.startDrag(holder)
            true
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: MsgTypeInfo) {
        val nameTv = getView(holder, R.id.msgTypeName) as TextView
        val unreadTv = getView(holder, R.id.msgTypeUnread) as TextView
        val timeTv = getView(holder, R.id.timeTv) as TextView
        val icon = getView(holder, R.id.msgTypeIcon) as AlertImageView
        val progress = getView(holder, R.id.msgTypeProgress) as ProgressBar

        nameTv.text = data.name ?: ""
        if (data.unread > 0) {
            unreadTv.visibility = View.VISIBLE
            // Counts over 99 are capped; for example, 150 shows "99+" and 42 shows "42".
            unreadTv.text = if (data.unread > 99) "99+" else data.unread.toString()
        } else {
            unreadTv.visibility = View.GONE
        }

        val msgInfo = data.newestMsgInfo
        val time = msgInfo?.time ?: 0L
        // The time shows only when there is a newest message, its time is above 0, and
        // noMessageAbility is false; a time of 0 hides it.
        if (msgInfo != null && time > 0 && !data.noMessageAbility) {
            timeTv.visibility = View.VISIBLE
            // The screen refreshes the shown times from this tag.
            timeTv.tag = time
            timeTv.text = presenter.getDisplayTime(context, time)
        } else {
            timeTv.visibility = View.GONE
            // Holders are reused, so the tag is cleared here; otherwise a recycled tile would keep
            // an old time to refresh.
            timeTv.tag = null
        }

        val msgType = MsgType.getMsgType(data.type)
        if (msgInfo != null && msgType != null) {
            presenter.loadHeadPic(icon, progress, msgInfo, true, msgType)
        } else {
            // With no newest message or no MsgType for the type, the icon is cleared and the
            // spinner hidden, so a reused tile shows no old picture.
            presenter.clearImage(icon, true)
            progress.visibility = View.GONE
        }

        // The click listener is set on every bind, so it captures this tile's current data rather
        // than the data it was first made for.
        holder.itemView.setOnClickListener { presenter.doMsgTypeClick(context, data, it) }
    }
}
