/*
 * Turns the outcome of one player item's live play, PTZ command or recording into view updates,
 * scene logs and callbacks to the operation listener. A play failure is sorted by its error code
 * into a tip, an exception type and a retry flag, or it is sent to the login, signature check,
 * privacy or encryption flow. A play success stamps the start time, refreshes battery state and
 * captures a cover frame. The view, data holder, operation callback and real-play manager and
 * helper are lateinit, so all must be assigned before any handler runs. Shared per-item state
 * lives in the data holder, and each handler updates it before it notifies the callback.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.oblatix.xrouter.XRouter
import com.videogo.constant.Config
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.xrouter.navigator.TerminalMagNavigator
import com.videogo.xrouter.navigator.UserNavigator
import io.reactivex.disposables.Disposable

abstract class BasePlayerItemPresenter: PlayerItemContract.ItemPresenter, PlayerItemHandler,Handler.Callback{

    /**
     * Shows toasts and play states, and gives the context used for strings and, when it is an
     * Activity, for scene logging.
     */
    protected lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    protected lateinit var operationCallBack: PlayerOperationCallBack
    /**
     * Holds this item's shared state, such as playStatus, videoLevel and operation statuses, which
     * the handlers read and write.
     */
    protected lateinit var playerItemDataHolder:PlayerItemDataHolder

    protected lateinit var mRealPlayerHelper: RealPlayerHelper
    protected lateinit var mRealPlayManager: IRealPlayerManager


    /**
     * Recording subscription; handleRecordFailed disposes it and sets it to null.
     */
    private var recordDisposable: Disposable? = null

    /**
     * Order matters: the level-drop case may return before anything else runs, then the failure is
     * logged, reported and playback stopped, and only then is the code classified.
     */
    private fun handlePlayFail(errorCode: Int, reportCode: Int) {
        if (errorCode == 400034){
            //切换到清晰度 0 后不再提示播放失败
            if (playerItemDataHolder.videoLevel != 0){
                playerItemView.showToast(R.string.play_component_limit_play_tip)
                setVideoLevel(0, false)
                return
            }
        }
        // getLogId returns an array: index 0 is the operate id and index 1 is the trace id.
        val operateId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        (playerItemView.context as? Activity)?.let {
            EzvizSceneLog.with(it).sceneError(
                SceneErrorLogInfo.builder()
                    .operateId(operateId[0])
                    .traceId(operateId[1])
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .errorCode(errorCode)
                    .deviceSerial(playerItemDataHolder.deviceSerial)
                    .deviceModel(getPlayerDataHolder().getDeviceType())
                    .deviceVersion(playerItemDataHolder.version)
                    .build()
            )
        }
        mRealPlayManager.setReportErrorCode(errorCode, reportCode)

        stopPlay(true)
        // These defaults of type -1 and retryable apply unless a branch overrides them; only
        // 245454 and 400012 keep canRetry true.
        var iExcetionType = -1
        var failTip: String
        var canRetry = true
        when (errorCode) {
            // These codes return without setting STATUS_FAIL, calling playFail or notifying the
            // callback; the login screen opens only when a stored user name is not empty.
            99997, 245412, 380146, 380253 ->{
                val loginInfo = LocalInfo.getInstance()
                if (TextUtils.isEmpty(loginInfo.userName)) {
                    return
                }
                XRouter.getRouter().create(UserNavigator::class.java).toUserLoginActivity(false, false, false, "")
                return
            }
            102003, 245404, 380121, 400003 -> {
                failTip = playerItemView.context.getString(R.string.play_component_fail_device_not_exist)
                iExcetionType = 8
                canRetry = false
            }
            102004 ->  {
                failTip = playerItemView.context.getString(R.string.play_component_fail_connect_device)
                canRetry = false
            }
            // Opens the hardware signature check screen and returns with no fail UI or status
            // change.
            106002, 380128 -> {
                XRouter.getRouter().create(TerminalMagNavigator::class.java).toAccountCheckHardwareSignatresActivity(null,null,null)
                return
            }
            // Tells the view about privacy mode, passing true when the item is not shared. Data is
            // refreshed only if the holder is not yet marked private and privacy is supported. The
            // callback gets STATUS_FAIL with code 0, and playFail is not called.
            245409, 330409 ->{
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                if (!playerItemDataHolder.isOnPrivacy){
                    if (playerItemDataHolder.getOperationStatus(OperationType.PRIVACY) != OperationStatus.NOT_SUPPORT){
                        updateData(false, false)
                    }
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL,0)
                return
            }
            245410, 245546, 330005, 330426, 380045 ->{
                // Example: code 245410 gives the preview-limit tip followed by "(245410)".
                failTip = (playerItemView.context.getString(R.string.play_component_too_many_preview)
                                + "(" + errorCode + ")")
                iExcetionType = 18
                canRetry = false
            }
            245411 -> {
                if (playerItemDataHolder.isShared) {
                    failTip = playerItemView.context.getString(R.string.play_component_share_no_permission)
                    canRetry = false
                } else {
                    failTip = playerItemView.context.getString(R.string.play_component_play_no_permission)
                    canRetry = false
                }
            }
            245451 -> {
                failTip = CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_fail, errorCode)
                canRetry = false
            }
            245454, 400012 -> {
                failTip = playerItemView.context.getString(R.string.play_component_error_stream_net_fail)
            }
            245544 -> {
                failTip = CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_no_video_source, errorCode)
                canRetry = false
            }
            // Hands the item to the callback's encryption flow and returns before any fail status
            // is set.
            330001, 330002 -> run {
                operationCallBack.playDeviceEncrypt(this)
                return
            }
            else -> {
                canRetry = false
                failTip =  CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_fail, errorCode)
            }
        }
        playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
        playerItemView.playFail(failTip, iExcetionType, canRetry)
        // Runs after the fail UI is shown; 102003, 245404 and 380121 also hit the device-not-exist
        // branch, and 380045 the preview-limit branch.
        if (errorCode == 380356 ||
                errorCode == 102003||
                errorCode == 245404||
                errorCode == 380121||
                errorCode == 380045){
            updateData(false, false)
        }
        // Unlike the privacy branch, the callback here gets the real error code.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
    }

    private fun handlePlayStopped() {
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP, 0)
    }
    private fun handlePlaySuccess() {
        val operateId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
        (playerItemView.context as? Activity)?.let {
            EzvizSceneLog.with(it).sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.SUCCESS)
                    .extra(playerItemDataHolder.cameraKey)
                    .desc(mRealPlayManager.getPlayType())
                    .operateId(operateId[0])
                    .traceId(operateId[1])
                    .build()
            )
        }

        // The start time is taken when success arrives, not when play was requested.
        playerItemDataHolder.playStartTime = System.currentTimeMillis()
        playerItemDataHolder.playStatus = PlayStatus.STATUS_PLAY
        if (Config.LOGGING) {
            // Debug play info is pushed to the view only when Config.LOGGING is on.
            playerItemView.updateDebugPlayInfo(mRealPlayManager.playInfo)
        }
        playerItemView.playSuccess()
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY, 0)
        //更新电量信息
        updateBatteryOperation(null, true)
        // Cover capture runs last, after playStatus is STATUS_PLAY and the view has been told of
        // success.
        captureForCover()
    }
    /**
     * arg1 carries the PTZ command type and arg2 the error code; the view's direction indicator is
     * cleared first.
     */
    fun handlePtzControlFail(msg: Message) {
        playerItemView.updatePtzDirection(false, -1)
        val cmdType = msg.arg1
        val errorCode = msg.arg2
        // The eight codes left out are the direction-end codes mapped below; they are never logged
        // as scene errors.
        if (errorCode != 380515 && errorCode != 380516 && errorCode != 380517 && errorCode != 380518 && errorCode != 151015 && errorCode != 151016 && errorCode != 151017 && errorCode != 151018) {
            (playerItemView.context as? Activity)?.let {
                val operateId =
                    playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
                EzvizSceneLog.with(it).sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(operateId[0])
                        .traceId(operateId[1])
                        .sceneInfo(LivePlayScene.PTZ)
                        .errorCode(errorCode)
                        .deviceSerial(playerItemDataHolder.deviceSerial)
                        .deviceModel(getPlayerDataHolder().getDeviceType())
                        .deviceVersion(playerItemDataHolder.version)
                        .build()
                )
            }
        }
        //按错误码确定云台结束的方向
        var direction = -1
        // Example: 380516 or 151016 gives direction 1; any code not listed keeps -1.
        when (errorCode) {
            151015, 380515 -> {
                direction = 0
            }
            151016, 380516 -> {
                direction = 1
            }
            151017, 380517 -> {
                direction = 2
            }
            151018, 380518 -> {
                direction = 3
            }
        }
        // ptzDirectionEnd is sent only while PTZ is OPERATING, but the callback below is always
        // told of the failure.
        if (playerItemDataHolder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING) {
            playerItemView.ptzDirectionEnd(direction)
        }
        operationCallBack.onPtzFailed(this, cmdType, errorCode)
    }
    /**
     * Order: reset the view, mark RECORD as FAIL, notify the callback, stop the record task
     * through the helper, then drop the subscription.
     */
    private fun handleRecordFailed(errorCode: Int) {
        playerItemView.changeRecordStatus(false, -1L)
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
        operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, errorCode)
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        playerItemView.changeRecordStatus(false, 0L)
        if (recordDisposable != null) {
            recordDisposable?.dispose()
        }
        // Cleared so that a later recording can store a new disposable.
        recordDisposable = null
    }
}
