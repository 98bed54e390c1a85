package com.videogo.live.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.camera.CameraInfo
import com.videogo.data.device.BatteryManageRepository
import com.videogo.live.R
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import com.videogo.util.PermissionUtils
import com.videogo.util.SDCardUtil
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Base for a player item presenter. Each "Advice" method in the companion wraps the matching
 * "Body" method with a validity check and a timing log.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    abstract val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    abstract val playerItemDataHolder: PlayerItemDataHolder
    abstract val mRealPlayerHelper: RealPlayerHelper
    abstract val operationCallBack: PlayerOperationCallBack

    /**
     * These managers must be assigned before any body that uses them runs; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    /**
     * Storage checks run in order and stop at the first failure, each with its own toast. The size
     * limit is 10 * 1024 * 1024 = 10,485,760, the 10 MB below counted in bytes.
     */
    private fun capture() {
        if (!SDCardUtil.isSDCardUseable()) {
            playerItemView.showToast(R.string.live_storage_disable_use)
            return
        }
        // At least 10 MB of free storage is needed for a capture
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            playerItemView.showToast(R.string.live_capture_fail_for_memory)
            return
        }
        mRealPlayerHelper.capturePictureTask(mRealPlayManager)
    }

    companion object {

        @JvmStatic
        fun configMicroscopeAdvice(presenter: BasePlayerItemPresenter, horizontal: Int, vertical: Int, zoom: Int, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            // A target that is a presenter but reports itself invalid skips the body, and no cost
            // time is logged. A target that is not a presenter always runs the body.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            configMicroscopeBody(presenter, horizontal, vertical, zoom, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            // The cost time covers the body call only, so it is logged only when the body actually
            // ran.
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun configMicroscopeBody(presenter: BasePlayerItemPresenter, horizontal: Int, vertical: Int, zoom: Int, joinPoint: JoinPoint) {
            // Uses the data holder's video level rather than cameraInfoEx.videoLevel, which the
            // delay check uses.
            presenter.mRealPlayerHelper.microscopeConfigTask(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.getPlayerHandler(),
                horizontal,
                vertical,
                zoom,
                presenter.playerItemDataHolder.videoLevel
            )
        }


        @JvmStatic
        fun captureForCoverAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            captureForCoverBody(presenter, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun captureForCoverBody(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Unlike capturePictureBody, this does no storage or permission checks.
            presenter.mRealPlayerHelper.captureCoverPictureTask(presenter.mRealPlayManager)
        }


        @JvmStatic
        fun capturePictureAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            capturePictureBody(presenter, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun capturePictureBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Only a real Activity can show the storage permission prompt. There, capture runs
            // only from the permission callback; in any other case it runs at once without a
            // prompt.
            val activity = presenter.playerItemView.activity
            if (activity is Activity) {
                PermissionUtils.requestExternalStoragePermission(
                    activity,
                    activity.getString(com.videogo.common.R.string.liveplay_capture_external_storage_hint)
                ) { presenter.capture() }
            } else {
                presenter.capture()
            }
        }


        @JvmStatic
        fun closeTalkMicrophoneAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            closeTalkMicrophoneBody(presenter, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun closeTalkMicrophoneBody(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Only turns the microphone off; the voice talk itself is left as it is.
            presenter.mVoiceTalkManager.setVoiceTalkMicrophone(false)
        }


        @JvmStatic
        fun delayBatterySleepAdvice(presenter: BasePlayerItemPresenter, type: OperationType?, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            delayBatterySleepBody(presenter, type, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun delayBatterySleepBody(presenter: BasePlayerItemPresenter, type: OperationType?, point: JoinPoint) {
            // The operation is marked false before the request is sent. Only the success callback
            // marks it true again.
            presenter.updateBatteryOperation(type, false)
            // Talk requests a different sleep delay mode than the other operations
            val batteryReq = if (type == OperationType.TALK) 4 else 1
            val observable: Observable<Boolean> = BatteryManageRepository.sendDelaySleep(
                presenter.playerItemDataHolder.deviceSerial,
                presenter.playerItemDataHolder.channelNo,
                batteryReq
            ).rxRemote()
            // No error handler is passed here, so a failed request never sets the operation back
            // to true here.
            presenter.subscribeAsync(observable, { presenter.updateBatteryOperation(type, true) })
        }


        @JvmStatic
        fun getBabyInfoAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            getBabyInfoBody(presenter, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun getBabyInfoBody(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            val observable: Observable<BabyInfo> =
                LivePlayerRepository.getBabyInfo(presenter.getPlayerDataHolder().deviceSerial).rxRemote()
            // A failure is only logged; the view is not told, so it keeps whatever baby info it
            // already had.
            presenter.subscribeAsync(
                observable,
                { babyInfo -> presenter.playerItemView.getBabyInfoSuccess(babyInfo) },
                { t, _ -> LogUtil.errorLog("PlayerDebug", "get baby info error: ${t.message}") }
            )
        }


        @JvmStatic
        fun handleInfraredCoveredAdvice(presenter: BasePlayerItemPresenter, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleInfraredCoveredBody(presenter, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun handleInfraredCoveredBody(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Only forwarded to the callback; this presenter keeps no state about the covered
            // condition.
            presenter.operationCallBack.onInfraredCovered(presenter)
        }


        @JvmStatic
        fun handleCaptureFailedAdvice(presenter: BasePlayerItemPresenter, int: Int, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleCaptureFailedBody(presenter, int, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun handleCaptureFailedBody(presenter: BasePlayerItemPresenter, int: Int, point: JoinPoint) {
            // The incoming code is passed on unchanged as the failure code.
            presenter.operationCallBack.onCaptureFinished(presenter, false, int)
        }


        @JvmStatic
        fun handleCaptureSucceedAdvice(presenter: BasePlayerItemPresenter, string: String, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleCaptureSucceedBody(presenter, string, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun handleCaptureSucceedBody(presenter: BasePlayerItemPresenter, string: String, point: JoinPoint) {
            // The path is stored before the callback, so listeners of onCaptureFinished can read
            // it from the CAPTURE operation info.
            presenter.playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath = string
            // Success always reports result code 0.
            presenter.operationCallBack.onCaptureFinished(presenter, true, 0)
        }


        @JvmStatic
        fun handlePlayAdditionalInfoAdvice(presenter: BasePlayerItemPresenter, additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handlePlayAdditionalInfoBody(presenter, additionalInfo, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun handlePlayAdditionalInfoBody(presenter: BasePlayerItemPresenter, additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint) {
            // Only types 4097 and 4099 touch the PTZ angle view; every other type leaves it
            // unchanged.
            when (additionalInfo.additionalInfoType) {
                4097, 4099 -> {
                    val playOp = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
                    // The angle is shown only while a PTZ operation is in progress and a command
                    // is being sent. Otherwise the indicator is hidden and its values are reset to
                    // zero.
                    if (playOp.operationStatus == OperationStatus.OPERATING && playOp.isSendingPtzCommand) {
                        // Commands other than 0 to 3 neither show nor hide the indicator.
                        when (playOp.lastPtzCommand) {
                            // Horizontal movement commands
                            2, 3 -> presenter.playerItemView.updatePtzAngle(
                                true,
                                presenter.playerItemDataHolder.supportPtzInfinityMode(),
                                true,
                                additionalInfo.horStartAng,
                                additionalInfo.horEndAng,
                                additionalInfo.horCurAng
                            )
                            // Vertical movement commands
                            0, 1 -> presenter.playerItemView.updatePtzAngle(
                                true,
                                presenter.playerItemDataHolder.supportPtzInfinityMode(),
                                false,
                                additionalInfo.verStartAng,
                                additionalInfo.verEndAng,
                                additionalInfo.verCurAng
                            )
                            else -> {
                            }
                        }
                    } else {
                        presenter.playerItemView.updatePtzAngle(
                            false,
                            presenter.playerItemDataHolder.supportPtzInfinityMode(),
                            true,
                            0,
                            0,
                            0
                        )
                    }
                }
                else -> {
                }
            }
            // Type 4099 is also forwarded to the PTZ log after the angle update. Without a uuid it
            // is not forwarded; this is the last step, so returning early skips nothing else.
            if (additionalInfo.additionalInfoType == 4099) {
                additionalInfo.uuid ?: return
                presenter.mPtzManager.addStreamPtzLogInfo(additionalInfo)
            }
        }


        @JvmStatic
        fun handleCheckPermissionFailAdvice(presenter: BasePlayerItemPresenter, errorCode: Int, message: String?, point: JoinPoint, delegate: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check")
                return
            }
            handleCheckPermissionFailBody(presenter, errorCode, message, joinPoint)
            val currentTimeMillis2 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (currentTimeMillis2 - currentTimeMillis))
        }

        @JvmStatic
        fun handleCheckPermissionFailBody(presenter: BasePlayerItemPresenter, errorCode: Int, message: String?, point: JoinPoint) {
            // The error code is reported before playback stops.
            presenter.mRealPlayManager.setReportErrorCode(135, 0)
            presenter.stopPlay()
            // Codes 141001 and 101048 have their own messages. Any other code uses the supplied
            // message, or a generic share permission message when that is null.
            val errorInfo: String? = when (errorCode) {
                141001 -> presenter.playerItemView.activity.resources.getString(R.string.live_over_share_limit)
                101048 -> presenter.playerItemView.activity.resources.getString(R.string.live_not_in_time_by_share)
                else -> {
                    message
                        ?: presenter.playerItemView.activity.getString(R.string.live_get_device_share_permission_fail)
                }
            }
            // The view shows the failure first, then listeners get the fail status.
            presenter.playerItemView.playFail(errorInfo, -1)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_FAIL)
            // The flag is cleared before onShareCheckPermissionFail, so that listener already sees
            // isSharePermission as false.
            presenter.playerItemDataHolder.isSharePermission = false
            presenter.operationCallBack.onShareCheckPermissionFail(presenter)
        }


        @JvmStatic
        fun handlePlayDelayBody(presenter: BasePlayerItemPresenter, delayTime: Float, point: JoinPoint) {
            val cameraInfoEx: CameraInfo? = presenter.playerItemDataHolder.cameraInfoEx
            if (cameraInfoEx != null) {
                val videoLevel = cameraInfoEx.videoLevel
                // The toast needs three things: a delay above 999.9, the show flag still set, and
                // a video level of 2 or higher. Clearing the flag keeps it from showing again
                // until something sets the flag back. With no camera info, nothing happens.
                if (delayTime > 999.9f && presenter.playerItemDataHolder.isShowDelayFlag && videoLevel >= 2) {
                    presenter.playerItemDataHolder.isShowDelayFlag = false
                    presenter.playerItemView.showToast(R.string.live_play_block_hint)
                }
            }
        }
    }

}
