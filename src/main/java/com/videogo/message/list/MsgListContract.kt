/*
 * Defines the two sides of a message-list screen. The view receives results and the presenter
 * loads, reads, deletes and pages messages, fetches the ad and sp info, and loads message images.
 * Most operations are reported back through a pair of view callbacks: a success method, and a
 * failure method that carries an errorCode and a resultDes description. Image loading takes an
 * AlertImageView together with a ProgressBar, plus either a whole MsgInfo or a picture URL with
 * its DecryptFileInfo.
 */
package com.videogo.message.list

import android.content.Context
import android.widget.ProgressBar
import com.videogo.advertisement.model.ServiceAdvertising
import com.videogo.common.MsgType
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgSpInfo
import com.videogo.model.v3.message.MsgSpInfoUpdate
import com.videogo.ui.BaseContract
import com.videogo.widget.AlertImageView

interface MsgListContract {
    interface View : BaseContract.View<Presenter> {
        fun onGetMsgServiceAd(serviceAdvertising: ServiceAdvertising?)
        fun onGetMsgSpInfo(msgSpInfo: MsgSpInfo?)
        fun onUpdateMsgSpInfoSuccess()
        fun onUpdateMsgSpInfoFail(errorCode: Int, resultDes: String?)
        fun onReadMsgInfosSuccess(msgInfos: List<MsgInfo>)
        fun onReadMsgInfosFail(errorCode: Int, resultDes: String?)
        fun onDeleteMsgInfosSuccess(msgInfos: List<MsgInfo>)
        fun onDeleteMsgInfosFail(errorCode: Int, resultDes: String?)
        fun onGetMsgTypeNews(unread: Int, msgInfo: MsgInfo?)
        /**
         * Success and failure for a paged query both carry isSeleted and headOrFoot, so the view
         * can tell which kind of request a callback answers. hasNext is only given on success.
         */
        fun onGetMsgTypeMsgInfosSuccess(msgInfos: List<MsgInfo>?, isSeleted: Boolean, headOrFoot: Boolean, hasNext: Boolean)
        fun onGetMsgTypeMsgInfosFail(isSeleted: Boolean, errorcode: Int, resultDes: String?, headOrFoot: Boolean)
        fun onReadAllMsgInfosSuccess()
        fun onReadAllMsgInfosFail(errorCode: Int, resultDes: String?)
        fun onDeleteAllMsgInfosSuccess()
        fun onDeleteAllMsgInfosFail(errorCode: Int, resultDes: String?)
    }

    interface Presenter : BaseContract.Presenter {
        fun shouldNoticeTipShow(): Boolean
        fun onNoticeTipClose()
        fun loadHeadPic(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, isCircle: Boolean, msgType: MsgType)
        /**
         * The first overload takes the whole message and a showVideo flag; the second takes a bare
         * URL and its decryption info.
         */
        fun loadImage(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, showVideo: Boolean, isCircle: Boolean)
        fun loadImage(image: AlertImageView, imageProgress: ProgressBar, picUrl: String, decryptFileInfo: DecryptFileInfo, isCircle: Boolean)
        fun setImageResource(image: AlertImageView, resId: Int, bgResId: Int, isCircle: Boolean)
        fun deleteMsgInfos(type: Int, msgInfos: List<MsgInfo>)
        fun updateMsgSpInfo(msgSpInfoUpdate: MsgSpInfoUpdate)
        /**
         * showWaiting is a parameter only here among the read and delete operations.
         */
        fun readMsgInfos(type: Int, msgInfos: List<MsgInfo>, showWaiting: Boolean)
        fun diaplayMsgSpInfo(msgSpInfo: MsgSpInfo)
        fun closeMsgSpInfo(msgSpInfo: MsgSpInfo)
        fun getMsgServiceAd(type: Int, remote: Boolean)
        fun getMsgSpInfo(type: Int, remote: Boolean)
        fun readAllMsgInfos(type: Int)
        fun deleteAllMsgInfos(type: Int)
        fun getMsgTypeNews(type: Int)
        fun hasDevice(): Boolean
        fun changeDevicesState(type: Int, enable: Boolean)
        /**
         * Pages by time: lastTime together with headOrFoot marks where the next batch starts, and
         * stype, serials and date narrow the query.
         */
        fun getMsgTypeMsgInfos(type: Int, stype: String, serials: String, date: String, lastTime: Long, headOrFoot: Boolean)
        /**
         * This overload fills the caller's mutable list up to endTime and returns a Boolean
         * instead of reporting through the view.
         */
        fun getMsgTypeMsgInfos(messageList: MutableList<MsgInfo>, type: Int, endTime: Long): Boolean
        fun deleteMessage(context: Context, type: Int, param: List<MsgInfo>?, dialogMsg: String)
        fun getMsgSubTypeShowType(subType: Int): Int
    }
}
