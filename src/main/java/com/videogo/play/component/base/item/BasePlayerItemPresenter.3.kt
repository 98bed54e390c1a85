/*
 * Base presenter for one player item that turns view actions such as capture, recording, talk,
 * zoom, video level and battery sleep delay into RealPlayerHelper tasks, then turns their results
 * back into state on PlayerItemDataHolder. Each result handler clears the operation's working
 * flag, sets its status, refreshes the view and then notifies PlayerOperationCallBack. Delayed
 * work, such as hiding the detection rectangle, goes through messages that handleMessage consumes.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.Message
import com.videogo.data.device.BatteryManageRepository
import com.videogo.local.DatabaseUtil
import com.videogo.play.component.R
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.GlobalVariable
import com.videogo.util.MediaStoreInterUtils
import com.videogo.util.PermissionUtils
import com.videogo.util.SDCardUtil
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable
import java.util.Calendar
import java.util.HashMap

/**
 * 提供播放器操作基础实现能力的抽象类，例如截图，电量休眠等能力的实现
 */
abstract class BasePlayerItemPresenter(
    val playerItemDataHolder: PlayerItemDataHolder,
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    val operationCallBack: PlayerOperationCallBack,
    val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Both managers are lateinit and must be assigned before any player or talk method runs;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager

    /**
     * 获取录像状态
     */
    @Trace
    override fun getRecordSate(): Boolean = playerItemView.getRecordState()

    /**
     * 抓拍事件回调
     */
    fun onCaptureResult(filePath: String, result: Int) {
        // Only a result of exactly 1 counts as success; any other value, for example 0, is passed
        // through unchanged as the error code.
        if (result == 1) {
            handleCaptureSucceed(filePath)
        } else {
            handleCaptureFailed(result)
        }

    }

    /**
     * Saves the capture in the app database under the current time and in the media store as JPEG,
     * keeps the path on the CAPTURE operation info, then reports success with error code 0.
     */
    @Trace
    private fun handleCaptureSucceed(filePath: String) {
        //抓拍成功后，将文件地址插入到数据库以及系统相册
        DatabaseUtil.insertImageDatabase(
            playerItemView.context, playerItemDataHolder.cameraId,
            playerItemDataHolder.deviceSerial, Calendar.getInstance(),
            filePath, filePath, 0
        )
        MediaStoreInterUtils.insertMediaStore(
            playerItemView.context,
            filePath,
            "image/jpeg"
        )
        playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).setCapturePath(filePath)
        operationCallBack.onCaptureFinished(this@BasePlayerItemPresenter, true, 0)
    }

    @Trace
    private fun handleCaptureFailed(errorCode: Int) {
        operationCallBack.onCaptureFinished(this@BasePlayerItemPresenter, false, errorCode)
    }

    /**
     * The working flag is cleared whatever the outcome. On success the status comes from
     * isRecording: true gives STARTED and false gives STOPPED. On failure the previous status
     * stays, and the view and callback are still updated.
     */
    override fun onRecordResult(isSucceed: Boolean) {
        playerItemDataHolder.setOperationWorking(OperationType.RECORD, false)
        if (isSucceed) {
            playerItemDataHolder.setOperationStatus(
                OperationType.RECORD,
                if (playerItemDataHolder.isRecording) OperationStatus.STARTED else OperationStatus.STOPPED
            )
        }
        playerItemView.updateItemView()
        operationCallBack.onRecordFinished(this@BasePlayerItemPresenter, isSucceed)
    }

    override fun switchVideoLevel(videoLevel: Int) {
        // Also passes whether a RECORD operation is currently working, along with the stream URL.
        mRealPlayerHelper.switchVideoLevelTask(
            mRealPlayManager, videoLevel, playerItemDataHolder.streamUrl, playerItemDataHolder.getOperationInfo(
                OperationType.RECORD).isWorking
        )
    }

    override fun handleVideoQualityResult(status: Boolean, videoLevel: Int) {
        // Cleared on both outcomes, so a failed switch does not leave the quality control stuck as
        // busy.
        playerItemDataHolder.setOperationWorking(OperationType.VIDEO_QUALITY, false)
        if (status) {
            // TODO 可配置对应的回调状态
        }
    }

    @Deprecated("The quota was removed in Android 10")
    @Trace
    override fun storeRecord(srcPath: String) {
        // Marked working before the store task starts and the view is refreshed at once;
        // onRecordResult clears the flag when the task reports back.
        playerItemDataHolder.setOperationWorking(OperationType.RECORD, true)

        mRealPlayerHelper.storeRecordTask(
            playerItemView.context, srcPath!!,
            playerItemDataHolder.cameraId
        )
        playerItemView.updateItemView()
    }

    @Trace
    override fun handleRTieResult() {
        if (!playerItemDataHolder.enableTargetFrame()) return
        // Any pending hide message is removed first, so each new result restarts the full display
        // delay instead of letting an older timer hide the rectangle early.
        if (playerItemDataHolder.canShowDetectRect()) {
            removeMessages(MSG_HANDLE_DETECT_RECT)
            playerItemView.showRTieDetectRect()
            sendEmptyMessageDelayed(
                MSG_HANDLE_DETECT_RECT, EZConstants.EZRTieFrameView.RTIE_MESSAGE_DELAY_TIME
                    .toLong()
            )
        }
    }

    @Trace
    override fun handleVCaS() {
    }

    override fun onTalkResult(isSucceed: Boolean) {
        //设置 已终止的状态
        playerItemDataHolder.setOperationWorking(OperationType.TALK, false)
        // Unlike recording, a successful talk always becomes STARTED. A failure leaves the status
        // as it was.
        if (isSucceed) {
            //如果成功，操作状态修改为开始
            playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STARTED)
        }
        playerItemView.updateItemView()
        operationCallBack.onTalkFinished(this@BasePlayerItemPresenter, isSucceed)
    }

    /**
     * 设置对讲开关，不区分设备，统一设置
     */
    protected fun switchTalker(isOpen: Boolean) {
        // One flag on the voice talk manager, used for every device type.
        mVoiceTalkManager.isTalkerOpened = isOpen
    }

    override fun isTalkerOpened(): Boolean = mVoiceTalkManager.isTalkerOpened

    override fun setVolume(volume: Int) {
        mVoiceTalkManager?.setVolume(volume)
    }

    override fun getVolume(): Int = mVoiceTalkManager.getVolume()

    fun setTalkMicrophone(isOpen: Boolean) {
        mVoiceTalkManager.setVoiceTalkMicrophone(isOpen)
    }


    /**
     * 消息循环处理消息
     */
    override fun handleMessage(msg: Message?): Boolean {
        // Returns true only for MSG_HANDLE_DETECT_RECT. For any other what value it returns false,
        // so under Android's Handler.Callback contract the Handler's own handleMessage still runs.
        var result = false
        when (msg!!.what) {
            MSG_HANDLE_DETECT_RECT -> {
                handleDetectRectHide()
                result = true
            }
        }
        return result
    }


    @Trace
    private fun handleDetectRectHide() {
        // Checked again when the message fires, so if target frames were disabled during the
        // delay, nothing is hidden.
        if (!playerItemDataHolder.enableTargetFrame()) return
        playerItemView.hideDetectRect()
    }


    /**
     * 切换通道时，停止当前对讲并重新开启对讲
     */
    @Trace
    private fun changeTalkChannel() {
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, true)
        // The status is reset to STOPPED before the restart so the new talk starts from a stopped
        // state.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        startTalk()
    }


    /**
     * 屏幕方向转换
     *
     * @param screenOrientation 屏幕方向
     */
    @Trace
    override fun changeScreenOrientation(screenOrientation: Int) {
        playerItemView.updateScreenOrientation(screenOrientation)
        // True only for ORIENTATION_PORTRAIT; landscape or an undefined orientation gives false.
        playerItemDataHolder.screenVertical =
            (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
    }

    @Trace
    override fun capturePicture() {
        val context = playerItemView.context
        val activity = context as? Activity
        // With an Activity context, capture runs from the permission callback; any other context
        // captures directly without asking.
        if (activity != null) {
            PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(com.videogo.common.R.string.liveplay_capture_external_storage_hint),
                { capture() },
                true
            )
        } else {
            capture()
        }
    }

    private fun capture() {
        SDCardUtil.isSDCardUseable()
            .let {
                // This return leaves capture itself, because let is inline and allows a non-local
                // return.
                if (!it) {
                    playerItemView.showToast(R.string.play_component_storage_disable_use)
                    return
                }
            }

        // The threshold is 10 * 1024 * 1024 = 10,485,760; any smaller remaining size stops the
        // capture with a toast.
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            playerItemView.showToast(R.string.play_component_capture_fail_for_memory)
            return
        }
        mRealPlayerHelper.capturePictureTask(mRealPlayManager)
    }

    @Trace
    override fun captureForCover() {
        // Unlike capturePicture, no permission request or storage check comes before the cover
        // capture.
        mRealPlayerHelper.captureCoverPictureTask(mRealPlayManager)
    }

    override fun setPlayerUserID(playerUserID: Long) {
        playerItemDataHolder.playerUserID = playerUserID
    }

    @Trace
    override fun configMicroscope(x: Int, y: Int, Level: Int) {
        // The holder's current videoLevel is sent along with the coordinates and level.
        mRealPlayerHelper.microscopeConfigTask(
            playerItemDataHolder.cameraInfoEx, playerHandler, x, y,
            Level, playerItemDataHolder.videoLevel
        )
    }

    /**
     * 红外提示，去掉显示
     */
    @Trace
    override fun closeInfraredHint() {
        // The key joins the device serial and channel number, and showInfraredHint writes true
        // under the same key. The map is set back afterwards so the global holder keeps the
        // change.
        val infraredMap =
            GlobalVariable.INFRARED_SHOW_SWITCH.get() as HashMap<String, Boolean?>
        infraredMap[playerDataHolder.deviceSerial + playerDataHolder.channelNo] =
            false
        GlobalVariable.INFRARED_SHOW_SWITCH.set(infraredMap)
    }

    override fun setZoom(zoom: Float) {
        mRealPlayerHelper.setZoomTask(mRealPlayManager, zoom)
    }

    override fun saveCachedConfigCmdResult(result: Int) {
        playerItemDataHolder.cachedConfigCmdResult = result
    }

    override fun sendSRTargetFrameData(frameData: ByteArray?) {
        mRealPlayerHelper.sendSRTargetFrameData(mRealPlayManager, frameData)
    }

    override fun openTalker() {
        switchTalker(true)
    }

    override fun closeTalker() {
        switchTalker(false)
    }

    override fun openTalkMicrophone() {
        setTalkMicrophone(true)
    }

    @Trace
    override fun closeTalkMicrophone() {
        mVoiceTalkManager.setVoiceTalkMicrophone(false)
    }

    /**
     * 请求设备延迟休眠，对讲使用类型4，其余操作使用类型1
     */
    @Trace
    override fun delayBatterySleep(operationType: OperationType?) {
        updateBatteryOperation(operationType, false)
        // The delay type depends only on whether the operation is TALK; null or any other type
        // sends 1.
        val delayType = if (operationType == OperationType.TALK) 4 else 1
        val observable: Observable<Boolean> = BatteryManageRepository.sendDelaySleep(
            playerItemDataHolder.deviceSerial,
            playerItemDataHolder.channelNo, delayType
        ).rxRemote()
        // The emitted value is ignored. Each emission schedules MSG_BATTERY_SLEEP_DELAY_TIME after
        // 5 * 60 * 1000 = 300,000 ms, and talk is ended only if it is still active when the
        // response arrives.
        subscribeAsync(observable, { _ ->
            //五分钟后进行唤醒操作
            sendEmptyMessageDelayed(MSG_BATTERY_SLEEP_DELAY_TIME, 5 * 60 * 1000.toLong())
            if (operationType == OperationType.TALK && playerItemDataHolder.isTalking) {
                stopTalk()
                playerItemView.showToast(R.string.cs_keep_alive_over_timed_disconnect)
            }
        })
    }

    @Trace
    override fun showInfraredHint() {
        val infraredMap =
            GlobalVariable.INFRARED_SHOW_SWITCH.get() as HashMap<String, Boolean?>
        infraredMap[playerDataHolder.deviceSerial + playerDataHolder.channelNo] =
            true
        GlobalVariable.INFRARED_SHOW_SWITCH.set(infraredMap)
    }


    override fun clearPlayerUserID() {
        // Passes the stored ID to the helper. The holder's playerUserID field itself is not reset
        // here.
        mRealPlayerHelper.clearPlayerUserID(playerItemDataHolder.playerUserID)
    }

    override fun onExitVendorFullscreenEvent(onExitFullscreenEvent: OnExitVendorFullscreenEvent) {
        // For RECORD, the expanding state is cleared only when the event comes from the top tab
        // activity. TALK always clears it. Other operation types do nothing.
        if (onExitFullscreenEvent.operationType == OperationType.RECORD) {
            if (onExitFullscreenEvent.isTopTabActivity) {
                playerItemView.setOnExpanding(false)
            }
            startRecord()
        } else if (onExitFullscreenEvent.operationType == OperationType.TALK) {
            playerItemView?.setOnExpanding(false)
            startTalk()
        }
    }


}
