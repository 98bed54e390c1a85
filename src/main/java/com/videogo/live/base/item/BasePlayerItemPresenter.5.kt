package com.videogo.live.base.item

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.oblatix.xrouter.XRouter
import com.videogo.constant.Config
import com.videogo.live.R
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.xrouter.navigator.TerminalMagNavigator
import com.videogo.xrouter.navigator.UserNavigator
import io.reactivex.disposables.Disposable

/**
 * Turns play, PTZ, record and encryption results for one player item into scene logs, view updates
 * and callback notifications.
 */
abstract class BasePlayerItemPresenter(
    view: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    dataHolder: PlayerItemDataHolder,
    callBack: PlayerOperationCallBack
) : PlayerItemHandler, PlayerItemContract.ItemPresenter, Handler.Callback {

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter> = view
    @JvmField
    val playerItemDataHolder = dataHolder
    @JvmField
    val operationCallBack: PlayerOperationCallBack = callBack
    @JvmField
    val mRealPlayerHelper = RealPlayerHelper()
    @JvmField
    var recordDisposable: Disposable? = null
    /**
     * Must be assigned before any handler runs. Every play-result path reads it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    private fun handlePlaySuccess() {
        // operators[0] is the operate id and operators[1] the trace id; every log entry in this
        // class uses the same layout.
        val operators = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
        EzvizSceneLog.with(playerItemView.getActivity())
            .sceneLog(
                SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.SUCCESS).extra(playerItemDataHolder.getCameraKey())
                    .desc(mRealPlayManager.getPlayType()).operateId(operators[0]).traceId(operators[1]).build()
            )
        playerItemDataHolder.setPlayStartTime(System.currentTimeMillis())
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_PLAY)

        if (Config.LOGGING) {
            playerItemView.updateDebugPlayInfo(mRealPlayManager.getPlayInfo())
        }

        playerItemView.playSuccess()
        operationCallBack.playOfficeLine(false)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY)
        updateBatteryOperation(null, true)
    }

    private fun handlePlayFail(errorCode: Int, subErrorCode: Int) {

        // 400034 直播限制 回调
        if (errorCode == 400034 && playerItemDataHolder.getVideoLevel() != 0) {
            playerItemView.showToast(R.string.live_limit_play_tip)
            // Drop to level 0 and retry; no failure is logged and playback is not stopped. At
            // level 0 the code falls through to the normal failure path, so this cannot repeat
            // endlessly.
            setVideoLevel(0, false)
            return
        }

        val operators = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        var isEncrypt = ""

        when (errorCode) {
            380205, 380380 -> {
                val deviceInfo = playerItemDataHolder.getDeviceInfo()

                // Missing capability or key info is reported as -1 or "Null" rather than skipping
                // the log entry.
                val v3Sect = deviceInfo?.deviceCapability?.v3Sec ?: -1
                val secretKeyVersion = deviceInfo?.deviceSecretKeyInfo?.version ?: "Null"
                // Only report whether a key is present, never the key itself
                val secretKey = if (deviceInfo?.deviceSecretKeyInfo?.secretKey == null) "Null" else "******"
                // errorDesc stays empty for every code other than 380205 and 380380.
                isEncrypt = "$v3Sect   $secretKeyVersion   $secretKey"
            }
        }

        EzvizSceneLog.with(playerItemView.getActivity())
            .sceneError(
                SceneErrorLogInfo.builder().operateId(operators[0]).traceId(operators[1])
                    .sceneInfo(LivePlayScene.LIVE_PLAY).errorCode(errorCode).errorDesc(isEncrypt)
                    .deviceInfo(playerItemDataHolder.getDeviceInfo()).build()
            )

        // The error code is handed to the manager before stopPlay().
        mRealPlayManager.setReportErrorCode(errorCode, subErrorCode)
        stopPlay()

        var hit = ""
        var hitType = -1
        val context = playerItemView.getActivity()
        when (errorCode) {
            380146, 99997, 245412, 380253 -> {
                val localInfo = LocalInfo.getInstance()
                // With no stored user name this returns silently: no status change, no view update
                // and no listener callback.
                if (TextUtils.isEmpty(localInfo.userName)) {
                    return
                }
                XRouter.getRouter()
                    .create(UserNavigator::class.java)
                    .toUserLoginActivity(false, false, false, "")
                return
            }
            245411 -> hit = if (playerItemDataHolder.isShared()) {
                context.getString(R.string.live_share_no_permission)
            } else {
                context.getString(R.string.live_play_no_permission)
            }

            102003, 245404, 380121, 400003 -> {
                playerItemDataHolder.updateRelateDevice()
                hit = context.getString(R.string.live_fail_device_not_exist)
                hitType = 8
                // Shared devices get the message with hitType -1 instead of 8.
                if (playerItemDataHolder.isShared()) hitType = -1
            }

            102004 -> hit = context.getString(R.string.live_fail_connect_device)
            245410, 245416, 380045, 245546, 330005, 330426 -> {
                hit = "${context.getString(R.string.live_too_many_preview)}(${errorCode})"
                hitType = 18

            }

            245544 -> hit = CommonUtils.getErrorTip(context, R.string.live_play_no_video_source, errorCode)
            245451 -> hit = CommonUtils.getErrorTip(context, R.string.live_play_fail, errorCode)
            245454 -> hit = context.getString(R.string.live_error_stream_fail_status)
            400012 -> {
                playerItemView.showToast(R.string.live_play_fail_network)
                // Shows a network toast and also the generic failure text on the tile.
                hitType = 99991
                hit = playerItemView.getActivity().getString(R.string.live_play_fail)
            }

            // Privacy mode returns before setPlayStatus(STATUS_FAIL), so the stored status is left
            // unchanged even though listeners are told STATUS_FAIL.
            330409, 245409 -> {
                val isOwn = !playerItemDataHolder.isShared()
                playerItemView.deviceOnPrivacyMode(isOwn)
                if (!playerItemDataHolder.isOnPrivacy()
                    && playerItemDataHolder.getOperationStatus(OperationType.PRIVACY) != OperationStatus.NOT_SUPPORT
                ) {
                    updateData(false, false)
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
                return
            }

            330001, 330002 -> {
                // Only share status 2 or 5 counts as shared here, not isShared().
                val sharedPlay = playerItemDataHolder.getShareStatus() == 2 || playerItemDataHolder.getShareStatus() == 5
                operationCallBack.playDeviceEncrypt(this, true, sharedPlay)
                return
            }

            106002, 380128 -> {
                XRouter.getRouter().create(TerminalMagNavigator::class.java)
                    .toAccountCheckHardwareSignatresActivity(null, null, null)
                return
            }

            else -> hit = CommonUtils.getErrorTip(context, R.string.live_play_fail, errorCode)
        }

        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_FAIL)
        playerItemView.playFail(hit, hitType)

        // Listed codes reload data after the failure is shown; 380356 has no case above and
        // reaches here through the else branch.
        if (errorCode == 380356 || errorCode == 102003
            || errorCode == 245404
            || errorCode == 380121
            || errorCode == 380045
        ) {
            updateData(false, false)
        }
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
    }

    private fun handlePlayStopped() {
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP)
    }

    private fun handlePtzControlFail(msg: Message) {
        playerItemView.updatePtzDirection(false, -1)
        // arg2 carries the error code that is logged and forwarded; arg1 is passed to the callback
        // unchanged.
        val arg1 = msg.arg1
        val arg2 = msg.arg2
        // Error codes 380515 to 380518 are not reported to the scene log
        if (arg2 != 380515 && arg2 != 380516 && arg2 != 380517 && arg2 != 380518) {
            val operators = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
            EzvizSceneLog.with(playerItemView.getActivity())
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(operators[0]).traceId(operators[1])
                        .sceneInfo(LivePlayScene.PTZ).errorCode(arg2)
                        .deviceInfo(playerItemDataHolder.getDeviceInfo()).build()
                )
        }
        operationCallBack.onPtzFailed(this, arg1, arg2)
    }

    private fun handleRecordFailed(errorCode: Int) {
        playerItemView.changeRecordStatus(false, -1L)
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
        operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, errorCode)
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        playerItemView.changeTalkStatus(false)

        // Cleared after disposal so the field never holds a finished subscription.
        recordDisposable?.dispose()
        recordDisposable = null
    }

    private fun handlePlayEncrypt(isUpdateEncrypt: Boolean) {
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_ENCRYPT)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_ENCRYPT)

        // Both branches differ only in the shared flag passed along.
        if (playerItemDataHolder.isShared()) {
            operationCallBack.playDeviceEncrypt(this, isUpdateEncrypt, true)
        } else {
            operationCallBack.playDeviceEncrypt(this, isUpdateEncrypt, false)
        }
        playerItemView.playEncrypt()
    }

}
