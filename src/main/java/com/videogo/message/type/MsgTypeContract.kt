/*
 * Declares how the message type screen and its presenter talk to each other. The view is told only
 * whether the full type list loaded or failed. The presenter handles loading, each tile's picture
 * and time text, clicks, and saving the sort order. MsgTypeViewManager calls the presenter for
 * every tile it binds.
 */
package com.videogo.message.type

import android.content.Context
import android.widget.ProgressBar
import com.videogo.common.MsgType
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.ui.BaseContract
import com.videogo.widget.AlertImageView

/**
 * MVP contract for the message type screen: the presenter loads the message types (local, then
 * remote) and their pictures, and saves the order the user drags them into.
 */
interface MsgTypeContract {
    interface View : BaseContract.View<Presenter> {
        /**
         * The list may be null, so the view has to handle a success with nothing to show.
         */
        fun onGetAllMsgTypeInfosSuccess(msgTypeInfos: List<MsgTypeInfo>?)
        fun onGetAllMsgTypeInfosFail(errorcode: Int, resultDes: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun clearImage(image: AlertImageView, clear: Boolean)
        fun doMsgTypeClick(context: Context, msgTypeInfo: MsgTypeInfo, view: android.view.View?)
        fun getAllMsgTypeInfos(showWaitingDialog: Boolean, remote: Boolean)
        /**
         * MsgTypeViewManager calls this for each tile's time label, passing the newest message's
         * time.
         */
        fun getDisplayTime(context: Context, time: Long): String
        fun getLocalAllMsgTypeInfos(): List<MsgTypeInfo>
        fun getMsgTypeUnread(isSelected: Boolean): Int
        fun getSeletedMsgTypeInfos(): List<MsgTypeInfo>
        /**
         * MsgTypeViewManager passes isCircle as true for every tile it binds.
         */
        fun loadHeadPic(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, isCircle: Boolean, msgType: MsgType)
        fun loadImage(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, showVideo: Boolean, isCircle: Boolean)
        fun loadImage(image: AlertImageView, imageProgress: ProgressBar, picUrl: String, decryptFileInfo: DecryptFileInfo, isCircle: Boolean)
        fun saveMsgTypeSort(msgTypeInfos: List<MsgTypeInfo>, action: Int)
        fun setImageResource(image: AlertImageView, resId: Int, bgResId: Int, isCircle: Boolean)
    }
}
