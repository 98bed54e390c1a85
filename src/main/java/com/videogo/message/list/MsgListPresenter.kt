/*
 * Presenter for a message list screen: it turns view actions into repository requests and reports
 * the outcome through the MsgListContract.View callbacks. Most actions start an asyncRemote
 * request. Those that show the waiting dialog dismiss it on both the success and the error path.
 * Image loading is handed to a MsgTypePresenter built on the same activity. The shared page size
 * in the companion sets how many messages each request fetches, and together with the cursor times
 * stored in MsgTypeInfo it decides whether the list can load more.
 */
package com.videogo.message.list

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.ProgressBar
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.advertisement.data.AdRepository
import com.videogo.advertisement.model.ServiceAdvertising
import com.videogo.common.MsgType
import com.videogo.data.device.DeviceRepository
import com.videogo.data.message.MsgRepository
import com.videogo.data.message.MsgTypeRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.message.R
import com.videogo.message.http.data.MyAlarmMessageRepository
import com.videogo.message.type.MsgTypePresenter
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgSpInfo
import com.videogo.model.v3.message.MsgSpInfoUpdate
import com.videogo.model.v3.message.MsgSubTypeInfo
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.ui.BasePresenter
import com.videogo.util.DateTimeUtil
import com.videogo.util.GlobalVariable
import com.videogo.widget.AlertImageView
import com.videogo.widget.oblatix.dialog.EZDialog
import org.json.JSONObject

class MsgListPresenter(var activity: Activity, var view: MsgListContract.View) : BasePresenter(), MsgListContract.Presenter {
	/**
	 * Built with a null second argument; the image methods below forward their arguments to it
	 * unchanged.
	 */
	private val msgTypePresenter = MsgTypePresenter(activity, null)

	companion object {
		// Reads the mutable field on each access, so changing alarmMessagePageSize affects every
		// later request and every load-more check.
		val ALARM_MESSAGE_PAGE_SIZE : Int
			get() = alarmMessagePageSize
		// Exposed as a plain static field so Java callers can read and assign it directly.
		@JvmField
		var alarmMessagePageSize = 15
	}

	/**
	 * Reads the alarm type state from the server first, and sends the enable change only when
	 * msgType.nodisturb is 1; any other value sends nothing.
	 */
	override fun changeDevicesState(type: Int, enable: Boolean) {
		MyAlarmMessageRepository.getAlarmTypeState(type).asyncRemote(object : AsyncListener<String, VideoGoNetSDKException>() {
			override fun onResult(result: String?, from: From?) {
				val jsonObject = JSONObject(result)
				val msgType = jsonObject.getJSONObject("msgType")
				// The value is untyped, so the check below matches only a number that equals Int
				// 1.
				val nodisturb = msgType["nodisturb"]
				if (nodisturb == 1){
					// Passing a null listener discards the result of the change request.
					MyAlarmMessageRepository.changeDevicesState(type, enable).asyncRemote(null)
				}
			}
		})
	}

	/**
	 * Sends a close=true update to the server, then hides the local copy and saves it locally
	 * without waiting for the remote result.
	 */
	override fun closeMsgSpInfo(msgSpInfo: MsgSpInfo) {
		HikStat.onEvent(16416)
		val updateMsgSpInfo = MsgSpInfoUpdate()
		updateMsgSpInfo.close = true
		updateMsgSpInfo.serviceCode = msgSpInfo.serviceCode
		updateMsgSpInfo(updateMsgSpInfo)
		msgSpInfo.display = false
		MsgRepository.saveMsgSpInfo(msgSpInfo).local()
	}

	override fun deleteAllMsgInfos(type: Int) {
		view.showWaitingDialog("")
		MsgTypeRepository.deleteMsgSubTypes(type).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				view.dismissWaitingDialog()
				view.onDeleteAllMsgInfosSuccess()
			}

			override fun onError(e: VideoGoNetSDKException?) {
				super.onError(e)
				view.dismissWaitingDialog()
				view.onDeleteAllMsgInfosFail(e!!.errorCode, e.resultDes)
			}
		})
	}

	/**
	 * A confirmed delete with a non-empty list, such as 3 selected messages, deletes just those; a
	 * null or empty list deletes every message of the type.
	 */
	override fun deleteMessage(context: Context, type: Int, msgInfos: List<MsgInfo>?, dialogMsg: String) {
		EZDialog.Builder(context).setMessage(dialogMsg)
				.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { di, which ->
					HikStat.onEvent(context, HikAction.ACTION_MESSAGE_BATCH_delete_cancel)
				})
				.setPositiveButton(R.string.delete, DialogInterface.OnClickListener { di, i ->
					HikStat.onEvent(context, HikAction.ACTION_MESSAGE_BATCH_delete_confirm)
					if (msgInfos != null && msgInfos.size > 0)
						deleteMsgInfos(type, msgInfos)
					else {
						deleteAllMsgInfos(type)
					}
				}).show()
	}

	override fun deleteMsgInfos(type: Int, msgInfos: List<MsgInfo>) {
		view.showWaitingDialog("")
		MsgRepository.deleteMsgInfos(type, msgInfos).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				view.dismissWaitingDialog()
				view.onDeleteMsgInfosSuccess(msgInfos)
			}

			override fun onError(e: VideoGoNetSDKException?) {
				super.onError(e)
				view.dismissWaitingDialog()
				view.onDeleteMsgInfosFail(e!!.errorCode, e.resultDes)
			}
		})
	}

	/**
	 * Reports one display of the service prompt through the shared update request; unlike
	 * closeMsgSpInfo, it changes nothing locally.
	 */
	override fun diaplayMsgSpInfo(msgSpInfo: MsgSpInfo) {
		HikStat.onEvent(16415)
		val updateMsgSpInfo = MsgSpInfoUpdate()
		updateMsgSpInfo.count = 1
		updateMsgSpInfo.serviceCode = msgSpInfo.serviceCode
		updateMsgSpInfo(updateMsgSpInfo)
	}

	override fun getMsgServiceAd(type: Int, remote: Boolean) {
		// Default service code for any type not matched below; each matched type replaces it with
		// its own fixed code.
		var serviceCode = 100000001
		if (type == MsgType.PASSENGER_FLOW.type) {
			serviceCode = 100300001
		} else if (type == MsgType.INTELLIGENT_DETECTION.type) {
			serviceCode = 100100001
		} else if (type == MsgType.FACE_DETECTION.type) {
			serviceCode = 100200001
		} else if (type == MsgType.SYSTEM_REMINDER.type) {
			serviceCode = 999700001
		}
		val callback = object : AsyncListener<ServiceAdvertising, VideoGoNetSDKException>() {
			override fun onResult(serviceAdvertising: ServiceAdvertising?, from: From?) {
				view.onGetMsgServiceAd(serviceAdvertising)
			}
		}
		// remote=true always queries the server; otherwise asyncGet is used.
		if (remote) {
			AdRepository.getServiceAdvertising(serviceCode, 3).asyncRemote(callback)
		} else {
			AdRepository.getServiceAdvertising(serviceCode, 3).asyncGet(callback)
		}
	}

	override fun getMsgSpInfo(type: Int, remote: Boolean) {
		val callback = object : AsyncListener<MsgSpInfo, VideoGoNetSDKException>() {
			override fun onResult(msgSpInfo: MsgSpInfo?, from: From?) {
				view.onGetMsgSpInfo(msgSpInfo)
			}
		}
		if (remote) {
			MsgRepository.getMsgSpInfo(type).asyncRemote(callback)
		} else {
			MsgRepository.getMsgSpInfo(type).asyncGet(callback)
		}
	}

	/**
	 * Local lookup only; falls back to show type 1 when no sub type info is stored.
	 */
	override fun getMsgSubTypeShowType(subType: Int): Int {
		val msgSubTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(subType).local()
		return msgSubTypeInfo?.showType ?: 1
	}

	/**
	 * Synchronous and local only; empty filter strings select the unfiltered list, which replaces
	 * the contents of messageList.
	 */
	override fun getMsgTypeMsgInfos(messageList: MutableList<MsgInfo>, type: Int, endTime: Long): Boolean {
		val msgInfos = MsgRepository.getMsgInfos(type, "", "", "", endTime, alarmMessagePageSize).local() as List<MsgInfo>
		messageList.clear()
		messageList.addAll(msgInfos)
		var canLoadMore = false
		val msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(type).local()
		// A stored non-zero listTime cursor, or a full page, allows more loading. Example with
		// page size 15 and no type info: 15 local rows give true, 9 give false.
		if (msgTypeInfo != null && msgTypeInfo.listTime != 0L) {
			canLoadMore = true
		} else if (msgInfos.size == alarmMessagePageSize) {
			canLoadMore = true
		}
		return canLoadMore
	}

	override fun getMsgTypeNews(type: Int) {
		// Without summary URLs no request is made and the view is not called.
		val urls = MsgTypeRepository.getMsgTypeSummaryUrls(type).local() as List<String>?
		if (urls == null || urls.isEmpty()) {
			return
		}
		MsgTypeRepository.getMsgTypeNews(urls).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				// After the request completes, the unread count and newest message are read back
				// from the local store.
				val msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(type).local() as MsgTypeInfo
				view.onGetMsgTypeNews(msgTypeInfo.unread, msgTypeInfo.newestMsgInfo)
			}
		})
	}

	override fun hasDevice(): Boolean {
		val devices = DeviceRepository.getAllDevice().local() as List<DeviceInfo>?
		return devices != null && devices.size > 0
	}

	override fun loadHeadPic(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, isCircle: Boolean, msgType: MsgType) {
		msgTypePresenter.loadHeadPic(image, imageProgress, msgInfo, isCircle, msgType)
	}

	override fun loadImage(image: AlertImageView, imageProgress: ProgressBar, picUrl: String, decryptFileInfo: DecryptFileInfo, isCircle: Boolean) {
		msgTypePresenter.loadImage(image, imageProgress, picUrl, decryptFileInfo, isCircle)
	}

	/**
	 * 关闭通知提示
	 */
	override fun onNoticeTipClose() {
		// Records when the tip was closed and increments the close count; shouldNoticeTipShow
		// reads both values.
		GlobalVariable.MESSAGE_NOTICE_CLOSE_TIME.set(System.currentTimeMillis())
		GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.set(GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.get()+1)
	}

	override fun readAllMsgInfos(type: Int) {
		view.showWaitingDialog("")
		MsgTypeRepository.readMsgSubTypes(type).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				view.dismissWaitingDialog()
				view.onReadAllMsgInfosSuccess()
			}

			override fun onError(e: VideoGoNetSDKException?) {
				super.onError(e)
				view.dismissWaitingDialog()
				view.onReadAllMsgInfosFail(e!!.errorCode, e.resultDes)
			}
		})
	}

	/**
	 * The waiting dialog is optional here, but both callbacks still call dismissWaitingDialog.
	 */
	override fun readMsgInfos(type: Int, msgInfos: List<MsgInfo>, showWaiting: Boolean) {
		if (showWaiting) {
			view.showWaitingDialog("")
		}
		MsgRepository.readMsgInfos(type, msgInfos).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				view.dismissWaitingDialog()
				view.onReadMsgInfosSuccess(msgInfos)
			}

			override fun onError(e: VideoGoNetSDKException?) {
				super.onError(e)
				view.dismissWaitingDialog()
				view.onReadMsgInfosFail(e!!.errorCode, e.resultDes)
			}
		})
	}

	override fun setImageResource(image: AlertImageView, resId: Int, bgResId: Int, isCircle: Boolean) {
		msgTypePresenter.setImageResource(image, resId, bgResId, isCircle)
	}

	/**
	 * 通知提示不显示条件：1， 累计关闭次数达到2次，2， 今天关闭过
	 */
	override fun shouldNoticeTipShow(): Boolean {
		val closeCount = GlobalVariable.MESSAGE_NOTICE_CLOSE_COUNT.get()
		// Example: count 2 hides the tip whatever the date; count 1 with a close earlier today
		// hides it; count 1 with a close yesterday shows it.
		if (closeCount >= 2) {
			return false
		}
		val closeTime = GlobalVariable.MESSAGE_NOTICE_CLOSE_TIME.get()
		// A stored time of 0 means the tip has never been closed, so the date check is skipped.
		if (closeTime > 0) {
			if (DateTimeUtil.isToday(closeTime)) {
				return false
			}
		}
		return true
	}

	/**
	 * Shared by closeMsgSpInfo and diaplayMsgSpInfo; the view hears only success or failure, not
	 * which update was sent.
	 */
	override fun updateMsgSpInfo(msgSpInfoUpdate: MsgSpInfoUpdate) {
		MsgRepository.updateMsgSpInfo(msgSpInfoUpdate).asyncRemote(object : AsyncListener<Boolean, VideoGoNetSDKException>() {
			override fun onResult(result: Boolean?, from: From) {
				view.onUpdateMsgSpInfoSuccess()
			}

			override fun onError(e: VideoGoNetSDKException?) {
				super.onError(e)
				view.onUpdateMsgSpInfoFail(e!!.errorCode, e.resultDes)
			}
		})
	}

	override fun loadImage(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, showVideo: Boolean, isCircle: Boolean) {
		msgTypePresenter.loadImage(image, imageProgress, msgInfo, showVideo, isCircle)
	}

	override fun getMsgTypeMsgInfos(type: Int, stype: String, serials: String, date: String, lastTime: Long, isRefresh: Boolean) {
		// Filtered mode is on when at least one of stype, serials or date is non-empty.
		val useSelectTime = !(TextUtils.isEmpty(stype) && TextUtils.isEmpty(serials) && TextUtils.isEmpty(date))

		val callback = object : AsyncListener<List<MsgInfo>, VideoGoNetSDKException>() {
			override fun onResult(msgInfos: List<MsgInfo>, from: From) {
				val msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(type).local()
				// The next-page cursor comes from the local type info: selectListTime in filtered
				// mode, listTime otherwise. A missing record leaves it at 0, which means no more
				// pages.
				var lastTimeStub = 0L
				if (msgTypeInfo != null) {
					if (useSelectTime) {
						lastTimeStub = msgTypeInfo.selectListTime
					} else {
						lastTimeStub = msgTypeInfo.listTime
					}
				}
				var canLoadMore = true
				if (lastTimeStub != 0L) {
					canLoadMore = true
				} else {
					canLoadMore = false
				}

				// Server results rely on the cursor alone. Local results also count a full page:
				// with the cursor at 0 and page size 15, 15 items give true and 12 give false.
				if (from == From.REMOTE) {
					view.onGetMsgTypeMsgInfosSuccess(msgInfos, useSelectTime, isRefresh, canLoadMore)
				} else {
					view.onGetMsgTypeMsgInfosSuccess(msgInfos, useSelectTime, isRefresh, if (lastTimeStub == 0L && msgInfos.size != ALARM_MESSAGE_PAGE_SIZE) false else true)
				}
			}

			override fun onError(e: VideoGoNetSDKException?) {
				// The exception parameter is nullable, so the else branch handles a null error
				// with code 0 and an empty description.
				if (e is VideoGoNetSDKException) {
					view.onGetMsgTypeMsgInfosFail(useSelectTime, e.errorCode, e.resultDes, isRefresh)
				} else {
					view.onGetMsgTypeMsgInfosFail(useSelectTime, 0, "", isRefresh)
				}
			}
		}

		// lastTime 0 requests the first page and always goes to the server. Later filtered pages
		// also go remote, while later unfiltered pages use asyncGet.
		if (lastTime == 0L) {
			MsgRepository.getMsgInfos(type, stype, serials, date, 0L, alarmMessagePageSize).asyncRemote(callback)
		} else {
			if (useSelectTime) {
				MsgRepository.getMsgInfos(type, stype, serials, date, lastTime, alarmMessagePageSize).asyncRemote(callback)
			} else {
				MsgRepository.getMsgInfos(type, stype, serials, date, lastTime, alarmMessagePageSize).asyncGet(callback)
			}
		}
	}
}
