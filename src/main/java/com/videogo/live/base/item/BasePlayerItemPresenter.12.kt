package com.videogo.live.base.item

import android.os.Handler
import android.os.Message
import com.videogo.live.R
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

// This file shows part 11 of 12 of the abstract base presenter for a live play item.
// This part covers the Handler message dispatch and the play, record, talk, PTZ and
// setting callbacks, along with validity checks, play pre-checks and release.
// Intercepted calls build a join point and hand over to the interceptor's around advice.
//
// Members used here and declared in other parts:
//   playerItemDataHolder, playerItemView, operationCallBack, mCompositeSubscription,
//   mRealPlayerHelper, valid, mRealPlayManager
//   handleCaptureFailed(errorCode: Int)
//   handleCaptureSucceed(path: String)
//   stopPlay()
//   stopTalk()
//   stopAllOperation()
//   Join point static parts, one per intercepted method: initStaticPart, openTalkMicrophoneStaticPart,
//   requestForSelectStaticPart, openPlayFailureHelpStaticPart, handlePlaySuccessStaticPart,
//   handlePlayFailStaticPart, handlePlayStoppedStaticPart, handleCheckPermissionFailStaticPart,
//   handlePlayDelayStaticPart, handlePlayEncryptStaticPart, handleRecordSucceedStaticPart,
//   handleRecordFailedStaticPart, handleVoiceTalkStartedStaticPart, handleVoiceTalkSucceedStaticPart,
//   handleVoiceTalkStoppedStaticPart, handleVoiceTalkFailedStaticPart, handlePtzControlFailStaticPart,
//   handleSetVideoLevelSucceedStaticPart, handleSetVideoLevelFailStaticPart, handleSwitchSetSucceedStaticPart,
//   handleSwitchSetFailStaticPart, handleSetMicroscopeSucceedStaticPart, handleSetMicroscopeFailStaticPart,
//   handleSetAlarmSucceedStaticPart, handleSetAlarmFailStaticPart, handleInfraredCoveredStaticPart,
//   handlePlayAdditionalInfoStaticPart, handleSetTalkModeSucceedStaticPart, handleSetTalkModeFailStaticPart
//   init_aroundBody1Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   openTalkMicrophoneAroundBody51Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   openPlayFailureHelpAroundBody89Advice(target: BasePlayerItemPresenter, helpType: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   requestForSelectAroundBody87Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlaySuccessAroundBody93Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlayFailAroundBody95Advice(target: BasePlayerItemPresenter, errorCode: Int, retryCount: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlayStoppedAroundBody97Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleCheckPermissionFailAroundBody99Advice(target: BasePlayerItemPresenter, errorCode: Int, message: String?, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlayDelayAroundBody101Advice(target: BasePlayerItemPresenter, time: Float, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlayEncryptAroundBody103Advice(target: BasePlayerItemPresenter, lowVersion: Boolean, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleRecordSucceedAroundBody109Advice(target: BasePlayerItemPresenter, recordFilePath: String, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleRecordFailedAroundBody111Advice(target: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleVoiceTalkStartedAroundBody113Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleVoiceTalkSucceedAroundBody117Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleVoiceTalkStoppedAroundBody119Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleVoiceTalkFailedAroundBody121Advice(target: BasePlayerItemPresenter, errorCode: Int, retryCount: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePtzControlFailAroundBody123Advice(target: BasePlayerItemPresenter, message: Message, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetVideoLevelSucceedAroundBody125Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetVideoLevelFailAroundBody127Advice(target: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSwitchSetSucceedAroundBody129Advice(target: BasePlayerItemPresenter, msg: Message, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSwitchSetFailAroundBody131Advice(target: BasePlayerItemPresenter, msg: Message, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetMicroscopeSucceedAroundBody133Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetMicroscopeFailAroundBody135Advice(target: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetAlarmSucceedAroundBody137Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetAlarmFailAroundBody139Advice(target: BasePlayerItemPresenter, message: String?, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleInfraredCoveredAroundBody141Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handlePlayAdditionalInfoAroundBody143Advice(target: BasePlayerItemPresenter, additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetTalkModeSucceedAroundBody145Advice(target: BasePlayerItemPresenter, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
//   handleSetTalkModeFailAroundBody147Advice(target: BasePlayerItemPresenter, errorCode: Int, point: JoinPoint, aspect: PlayerOperationInterceptor, pjp: ProceedingJoinPoint)
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Every intercepted wrapper follows this pattern: build a join point from the static part with
     * this as both caller and target, then pass the same object twice, as JoinPoint and as
     * ProceedingJoinPoint, to the around advice, which decides whether the body runs.
     */
    override fun init() {
        val point = Factory.makeJP(initStaticPart, this, this)
        init_aroundBody1Advice(this, point, PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @get:NotCheck
    final override val isValid: Boolean
        get() {
            if (!playerItemDataHolder.isValid) {
                valid = false
            }
            return valid
        }

    /**
     * Runs its own valid check and returns false when invalid.
     */
    @NotCheck
    override fun prePlayCheck(password: String?): Boolean {
        // Any call while already starting or playing, or after invalidation, returns false with no
        // side effects, so a repeated tap never restarts a running stream.
        if (valid && playerItemDataHolder.playStatus != PlayStatus.STATUS_START
                && playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            if (!playerItemDataHolder.isValid) {
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // These two steps run before any early return, so every path below leaves the error
            // code cleared and the previous play task stopped.
            mRealPlayManager.setReportErrorCode(0, 0)
            mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
            // A paused item reports false but keeps its current playStatus, unlike the failure
            // branches below, which all set STATUS_FAIL.
            if (playerItemDataHolder.isPause) {
                return false
            }
            // Sets STATUS_FAIL and shows the not-in-time message; the share permission callback
            // fires only for shared items.
            if (playerItemDataHolder.shareStatus == 4) {
                playerItemView.playFail(playerItemView.activity.resources
                        .getString(R.string.live_not_in_time_by_share), -1)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerItemDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                return false
            }
            if (playerItemDataHolder.deviceStatus == 5) {
                playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // Any deviceStatus other than 1 reaches this branch, apart from the standby code
            // handled just above.
            if (playerItemDataHolder.deviceStatus != 1) {
                playerItemView.deviceOffline(playerItemDataHolder.isShared,
                        playerItemDataHolder.offlineNotifyStatus, playerItemDataHolder.offlineTime)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                operationCallBack.playOfficeLine(true)
                return false
            }
            if (playerItemDataHolder.isOnSleepMode) {
                playerItemView.deviceSleep(playerItemDataHolder.isShared)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // The serial goes into the global set before the callback fires, and the status
            // becomes STOP rather than FAIL, so this item shows as stopped instead of failed while
            // the format prompt is open.
            if (playerItemDataHolder.needToShowSdFormatDialog()) {
                GlobalVariable.STORAGE_CHECK_SET.get().add(playerItemDataHolder.deviceSerial)
                operationCallBack.storageNeedFormat(this)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP
                playerItemView.playStop()
                return false
            }
            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // checkRealPlay is evaluated before the condition, so it runs even for LAN items and
            // shared items whose result is then ignored.
            val checkFailed = !mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, false, false)
            // The encrypt prompt is shown only for non-LAN data when the item is not shared or its
            // device lacks remote auth rand code support, and the password check failed.
            if (playerItemDataHolder.playerDataType != PlayerDataType.LAN
                    && (!playerItemDataHolder.isShared || !playerItemDataHolder.supportRemoteAuthRandCode()) && checkFailed) {
                handlePlayEncrypt(false)
                return false
            }
            return true
        }
        return false
    }

    @Throws(JSONException::class)
    override fun openPlayFailureHelp(helpType: Int) {
        // Join point arguments are Objects, so primitives are boxed through Conversions; the
        // unboxed helpType is passed to the advice separately.
        val point = Factory.makeJP(openPlayFailureHelpStaticPart, this, this, Conversions.intObject(helpType))
        openPlayFailureHelpAroundBody89Advice(this, helpType, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun openTalkMicrophone() {
        val point = Factory.makeJP(openTalkMicrophoneStaticPart, this, this)
        openTalkMicrophoneAroundBody51Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun requestForSelect() {
        val point = Factory.makeJP(requestForSelectStaticPart, this, this)
        requestForSelectAroundBody87Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        val point = Factory.makeJP(handleCheckPermissionFailStaticPart, this, this,
                Conversions.intObject(errorCode), message)
        handleCheckPermissionFailAroundBody99Advice(this, errorCode, message, point,
                PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning true even when invalid marks the message as consumed, so nothing reaches the
        // presenter after release. Unknown codes fall through to the empty else and are consumed
        // as well.
        if (!valid) return true
        when (msg.what) {
            // A non-String obj becomes null through the safe cast instead of throwing.
            135 -> handleCheckPermissionFail(msg.arg1, msg.obj as? String)
            // The payload is checked before the cast, so a message with a missing or non-Float obj
            // is dropped instead of throwing.
            136 -> if (msg.obj != null && msg.obj is Float)
                handlePlayDelay(msg.obj as Float)
            102 -> {
                // The stat event is recorded before handlePlaySuccess runs, so it is logged even
                // if the interceptor skips the success body.
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            103 -> handlePlayFail(msg.arg1, msg.arg2)
            // The operation info receives both paths first, then handleRecordSucceed is given the
            // thumbnail path, not the record file path, despite its parameter name.
            107 -> if (msg.obj is RealPlayerHelper.RecordResult) {
                val result = msg.obj as RealPlayerHelper.RecordResult
                val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
                operationInfo.setRecordPath(result.filePath)
                operationInfo.setCapturePath(result.thumbnailPath)
                handleRecordSucceed(result.thumbnailPath)
            }
            108 -> handleRecordFailed(msg.arg1)
            // Only a String payload is handed on; any other obj is ignored without reporting a
            // capture failure.
            109 -> if (msg.obj is String) handleCaptureSucceed(msg.obj as String)
            110 -> handleCaptureFailed(msg.arg1)
            111 -> handlePlayEncrypt(true)
            112 -> handlePlayEncrypt(false)
            113 -> handleVoiceTalkSucceed()
            114 -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            115 -> handleVoiceTalkStopped()
            116 -> handleVoiceTalkStarted()
            123 -> handlePtzControlFail(msg)
            // Messages 124 to 126 only advance the loading indicator to 25, 50 and 75 percent;
            // they do not change playStatus.
            124 -> playerItemView.showLoadingPercent(25)
            125 -> playerItemView.showLoadingPercent(50)
            126 -> playerItemView.showLoadingPercent(75)
            // 设置清晰度成功
            105 -> handleSetVideoLevelSucceed()

            // 设置清晰度失败
            106 -> handleSetVideoLevelFail(msg.arg1)

            147 -> playerItemView.showToast(R.string.live_play_record_transform_failed)

            128 -> handleSwitchSetSucceed(msg)

            129 -> handleSwitchSetFail(msg)

            132 -> handleSetMicroscopeSucceed()

            133 -> handleSetMicroscopeFail(msg.arg1)

            // Only this arg1 code produces the toast; every other arg1 value of message 138 is
            // silently consumed.
            138 -> if (msg.arg1 == 400037) {
                playerItemView.showToast(R.string.live_voice_talk_not_support_zoom)
            }

            // Only arg1 equal to 1 triggers the covered handling; any other value is ignored.
            143 -> if (msg.arg1 == 1) {
                handleInfraredCovered()
            }
            // Type-checked before the cast; a missing or wrong-typed payload is dropped.
            144 -> if (msg.obj is RealPlayerAdditionalInfo) {
                val additionalInfo = msg.obj as RealPlayerAdditionalInfo
                handlePlayAdditionalInfo(additionalInfo)
            }
            145 -> handleSetTalkModeSucceed()
            146 -> handleSetTalkModeFail(msg.arg1)
            else -> {
            }
        }
        return true
    }

    override fun handleInfraredCovered() {
        val point = Factory.makeJP(handleInfraredCoveredStaticPart, this, this)
        handleInfraredCoveredAroundBody141Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {
        val point = Factory.makeJP(handlePlayAdditionalInfoStaticPart, this, this, additionalInfo)
        handlePlayAdditionalInfoAroundBody143Advice(this, additionalInfo, point,
                PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handlePlayDelay(time: Float) {
        // The float is boxed for the join point while the raw value still goes to the advice body.
        val point = Factory.makeJP(handlePlayDelayStaticPart, this, this, Conversions.floatObject(time))
        handlePlayDelayAroundBody101Advice(this, time, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handlePlayEncrypt(lowVersion: Boolean) {
        val point = Factory.makeJP(handlePlayEncryptStaticPart, this, this, Conversions.booleanObject(lowVersion))
        handlePlayEncryptAroundBody103Advice(this, lowVersion, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    /**
     * errorCode and retryCount arrive as arg1 and arg2 of message 103; both are boxed for the join
     * point.
     */
    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        val point = Factory.makeJP(handlePlayFailStaticPart, this, this, Conversions.intObject(errorCode),
                Conversions.intObject(retryCount))
        handlePlayFailAroundBody95Advice(this, errorCode, retryCount, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handlePlayStopped() {
        val point = Factory.makeJP(handlePlayStoppedStaticPart, this, this)
        handlePlayStoppedAroundBody97Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handlePlaySuccess() {
        val point = Factory.makeJP(handlePlaySuccessStaticPart, this, this)
        handlePlaySuccessAroundBody93Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handlePtzControlFail(msg: Message) {
        // The whole Message is passed on, so the handler can read what, arg1, arg2 and obj itself.
        val point = Factory.makeJP(handlePtzControlFailStaticPart, this, this, msg)
        handlePtzControlFailAroundBody123Advice(this, msg, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleRecordFailed(errorCode: Int) {
        val point = Factory.makeJP(handleRecordFailedStaticPart, this, this, Conversions.intObject(errorCode))
        handleRecordFailedAroundBody111Advice(this, errorCode, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleRecordSucceed(recordFilePath: String) {
        val point = Factory.makeJP(handleRecordSucceedStaticPart, this, this, recordFilePath)
        handleRecordSucceedAroundBody109Advice(this, recordFilePath, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetAlarmFail(message: String?) {
        val point = Factory.makeJP(handleSetAlarmFailStaticPart, this, this, message)
        handleSetAlarmFailAroundBody139Advice(this, message, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetAlarmSucceed() {
        val point = Factory.makeJP(handleSetAlarmSucceedStaticPart, this, this)
        handleSetAlarmSucceedAroundBody137Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetMicroscopeFail(errorCode: Int) {
        val point = Factory.makeJP(handleSetMicroscopeFailStaticPart, this, this, Conversions.intObject(errorCode))
        handleSetMicroscopeFailAroundBody135Advice(this, errorCode, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetMicroscopeSucceed() {
        val point = Factory.makeJP(handleSetMicroscopeSucceedStaticPart, this, this)
        handleSetMicroscopeSucceedAroundBody133Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetTalkModeFail(errorCode: Int) {
        val point = Factory.makeJP(handleSetTalkModeFailStaticPart, this, this, Conversions.intObject(errorCode))
        handleSetTalkModeFailAroundBody147Advice(this, errorCode, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetTalkModeSucceed() {
        val point = Factory.makeJP(handleSetTalkModeSucceedStaticPart, this, this)
        handleSetTalkModeSucceedAroundBody145Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetVideoLevelFail(errorCode: Int) {
        val point = Factory.makeJP(handleSetVideoLevelFailStaticPart, this, this, Conversions.intObject(errorCode))
        handleSetVideoLevelFailAroundBody127Advice(this, errorCode, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSetVideoLevelSucceed() {
        val point = Factory.makeJP(handleSetVideoLevelSucceedStaticPart, this, this)
        handleSetVideoLevelSucceedAroundBody125Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSwitchSetFail(msg: Message) {
        val point = Factory.makeJP(handleSwitchSetFailStaticPart, this, this, msg)
        handleSwitchSetFailAroundBody131Advice(this, msg, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleSwitchSetSucceed(msg: Message) {
        val point = Factory.makeJP(handleSwitchSetSucceedStaticPart, this, this, msg)
        handleSwitchSetSucceedAroundBody129Advice(this, msg, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    /**
     * Mirrors handlePlayFail: arg1 and arg2 of message 114 become errorCode and retryCount.
     */
    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) {
        val point = Factory.makeJP(handleVoiceTalkFailedStaticPart, this, this, Conversions.intObject(errorCode),
                Conversions.intObject(retryCount))
        handleVoiceTalkFailedAroundBody121Advice(this, errorCode, retryCount, point,
                PlayerOperationInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun handleVoiceTalkStarted() {
        val point = Factory.makeJP(handleVoiceTalkStartedStaticPart, this, this)
        handleVoiceTalkStartedAroundBody113Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleVoiceTalkStopped() {
        val point = Factory.makeJP(handleVoiceTalkStoppedStaticPart, this, this)
        handleVoiceTalkStoppedAroundBody119Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    override fun handleVoiceTalkSucceed() {
        val point = Factory.makeJP(handleVoiceTalkSucceedStaticPart, this, this)
        handleVoiceTalkSucceedAroundBody117Advice(this, point, PlayerOperationInterceptor.aspectOf(),
                point as ProceedingJoinPoint)
    }

    @NotCheck
    final override fun release() {
        // The guard makes release idempotent; the flag is cleared only at the end, so a second
        // call after completion returns here at once.
        if (!valid) return
        // The removal scene log is written before teardown, while playerItemView and the camera
        // key are still available.
        EzvizSceneLog.with(playerItemView.activity)
                .sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.CAMERA_REMOVE)
                        .extra(playerItemDataHolder.cameraKey)
                        .operationStatus(SceneOperate.COMMAND)
                        .build())
        // Play data is saved before subscriptions are disposed and playback is stopped, so it
        // reflects the state before release.
        playerItemDataHolder.savePlayData()
        // Disposing subscriptions first keeps pending results from reaching the presenter while
        // playback and talk are being stopped.
        mCompositeSubscription.dispose()
        // Play, talk and remaining operations are stopped in that order before the view is
        // released.
        stopPlay()
        stopTalk()
        stopAllOperation()

        // Unregistering is guarded so a presenter that never registered with EventBus can still be
        // released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // The view is released after all playback and talk work has been stopped.
        playerItemView.releaseView()
        // Cleared last, so isValid, prePlayCheck and handleMessage treat this presenter as
        // inactive from here on.
        valid = false
    }
}
