/*
 * Base presenter for one player item: it turns player message codes into overridable hooks and
 * decides whether playback may start. handleMessage runs as a Handler.Callback and ignores
 * everything once the item is no longer valid. Each code goes to a hook, to the item view, or into
 * the data holder's record info. prePlayCheck must run before playing: it reads flags from
 * playerItemDataHolder, calls stopRealPlayTask on mRealPlayManager, and on each blocking condition
 * tells the view and sets playStatus to failed. Subclasses assign mRealPlayManager before use and
 * override the empty hooks.
 */
package com.videogo.play.component.base.item

import android.os.Handler
import android.os.Message
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable

abstract class BasePlayerItemPresenter(
        val playerItemDataHolder: PlayerItemDataHolder,
        val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
        val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Must be assigned before prePlayCheck runs, since that method calls it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    val mRealPlayerHelper = RealPlayerHelper()

    /**
     * Only code 148, with a true obj and arg1 of 0, sets this to true; nothing here sets it back
     * to false.
     */
    var traceEnable = false

    /**
     * init sets this to true, and isValid sets it to false once the holder reports invalid. While
     * it is false, handleMessage drops all messages and prePlayCheck refuses, so init must be
     * called first.
     */
    var valid = false

    override fun init() {
        valid = true
    }

    /**
     * Latches valid to false when the holder is invalid; only another init call sets it back to
     * true. Because the method is final, subclasses cannot skip this latch.
     */
    @NotCheck
    final override fun isValid(): Boolean {
        if (!playerItemDataHolder.isValid) {
            valid = false
        }
        return valid
    }

    /**
     * Always returns true, so the Handler treats every message as consumed, including unknown
     * codes and messages that arrive while invalid.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (!valid) {
            return true
        }
        when (msg.what) {
            102 -> {
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            105 -> handleSetVideoLevelSucceed()
            106 -> handleSetVideoLevelFail(msg.arg1)
            107 -> {
                // The file path and thumbnail path are stored on the RECORD operation info, and
                // handleRecordSucceed then gets the thumbnail path. If obj is missing or of
                // another type, nothing happens.
                val realPlayerHelper = msg.obj as? RealPlayerHelper.RecordResult
                realPlayerHelper?.let {
                    val itemOperationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
                    itemOperationInfo.recordPath = realPlayerHelper.filePath
                    itemOperationInfo.capturePath = realPlayerHelper.thumbnailPath
                    handleRecordSucceed(realPlayerHelper.thumbnailPath)
                }
            }
            108 -> handleRecordFailed(msg.arg1)
            109 -> {
                // Success is reported only when obj is a String path; otherwise the message is
                // dropped.
                val capturePath = msg.obj as? String
                capturePath?.let {
                    handleCaptureSucceed(it)
                }
            }
            110 -> handleCaptureFailed(msg.arg1)
            103 -> handlePlayFail(msg.arg1, msg.arg2)
            111 -> handlePlayEncrypt(true)
            112 -> handlePlayEncrypt(false)
            113 -> handleVoiceTalkSucceed()
            114 -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            115 -> handleVoiceTalkStopped()
            116 -> handleVoiceTalkStarted()
            123 -> handlePtzControlFail(msg)
            // Codes 124 to 126 map to fixed loading progress of 25, 50 and 75 percent.
            124 -> playerItemView.showLoadingPercent(25)
            125 -> playerItemView.showLoadingPercent(50)
            126 -> playerItemView.showLoadingPercent(75)
            136 -> {
                (msg.obj as? Float)?.let { time ->
                    handlePlayDelay(time)
                }
            }
            // Code 204 is consumed with no action.
            204 -> {
            }
            // The infrared hook runs only when arg1 is exactly 1.
            143 -> if (msg.arg1 == 1) {
                handleInfraredCovered()
            }
            144 -> {
                val additionalInfo = msg.obj as? RealPlayerAdditionalInfo
                additionalInfo?.let {
                    handlePlayAdditionalInfo(additionalInfo)
                }
            }
            148 -> {
                // Tracing turns on only when both conditions hold: the flag is set, the assistant
                // surface is shown and the callback is told.
                if (msg.obj as Boolean) {
                    if (msg.arg1 == 0) {
                        traceEnable = true
                        playerItemView.updateAssistantSurfaceVisible(true)
                        operationCallBack.traceEnable(true)
                    }
                }
            }
            145 -> handleSetTalkModeSucceed()
            146 -> handleSetTalkModeFail(msg.arg1)
            128 -> handleSwitchSetSucceed(msg)
            129 -> handleSwitchSetFail(msg)
            132 -> handleSetMicroscopeSucceed()
            133 -> handleSetMicroscopeFail(msg.arg1)
            149 -> handleRemoteQuietSuccess()
            150 -> handleRemoteQuietFail(msg.arg1)
            135 -> {
                val message = msg.obj as? String
                handleCheckPermissionFail(msg.arg1, message)
            }
            138 -> {
                // For code 138, only arg1 400037 shows the zoom toast; other values are dropped.
                if (msg.arg1 == 400037) {
                    playerItemView.showToast(R.string.play_component_voice_talk_not_support_zoom)
                }
            }
        }
        return true
    }

    @NotCheck
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        if (!valid) {
            return false
        }
        // An item already starting or playing is refused without changing its status, so a
        // repeated call does not fail the running play.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_START
                || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            return false
        }

        if (!playerItemDataHolder.isValid) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // This runs after the validity checks but before the pause check, so even a paused item
        // has its error codes reset and its task stopped.
        mRealPlayManager.setReportErrorCode(0, 0)
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)

        if (playerItemDataHolder.isPause) {
            return false
        }

        // Every item gets the time-limit failure; only shared items also notify the callback.
        if (playerItemDataHolder.shareStatus == 4) {
            playerItemView.playFail(playerItemView.context.resources.getString(R.string.play_component_not_in_time_by_share), -1, false)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerItemDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }

        // Status 5 is checked before the generic "not 1" test, so that device shows standby with
        // its battery state and not offline.
        if (playerItemDataHolder.deviceStatus == 5) {
            playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        if (playerItemDataHolder.deviceStatus != 1) {
            playerItemView.deviceOffline(playerItemDataHolder.isShared,
                    playerItemDataHolder.offlineNotifyStatus, playerItemDataHolder.offlineTime)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        if (playerItemDataHolder.isOnSleepMode) {
            playerItemView.deviceSleep(playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // This does not block play: the serial is added to the global set, the callback is
        // notified, and the checks go on.
        if (playerItemDataHolder.needToShowSdFormatDialog()) {
            GlobalVariable.STORAGE_CHECK_SET.get().add(playerItemDataHolder.deviceSerial)
            operationCallBack.storageNeedFormat(this)
        }

        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // checkRealPlay runs for every item, but its result blocks only non-LAN items that are
        // unshared or lack supportRemoteAuthRandCode. For example, a shared remote item that
        // supports the rand code goes on even when the check fails.
        val needNetPermissionEncrypt = !mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, false, false)
        if (playerItemDataHolder.playerDataType != PlayerDataType.LAN
                && (!playerItemDataHolder.isShared || !playerItemDataHolder.supportRemoteAuthRandCode())) {

            if (needNetPermissionEncrypt) {
                handlePlayEncrypt(false)
                return false
            }
        }
        return true
    }

    /**
     * The hooks below do nothing here; subclasses override the ones they need.
     */
    override fun pausePlay() {
    }

    override fun pausePlayAfterCaptureCover() {
    }

    override fun openTalkMicrophone() {
    }

    override fun openPlayFailureHelp(helpType: Int) {
    }

    /**
     * handleMessage calls this for code 103 with arg1 as errorCode and arg2 as retryCount.
     */
    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
    }

    override fun handlePlaySuccess() {
    }

    override fun handlePlayStopped() {
    }

    /**
     * handleMessage passes true for code 111 and false for code 112; prePlayCheck passes false
     * when the permission check fails.
     */
    override fun handlePlayEncrypt(lowVersion: Boolean) {
    }

    override fun handleVoiceTalkStarted() {
    }

    override fun handleVoiceTalkSucceed() {

    }

    override fun handleVoiceTalkStopped() {

    }

    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) {

    }

    override fun handlePtzControlFail(msg: Message) {
    }

    override fun handleSetVideoLevelSucceed() {

    }

    override fun handleSetVideoLevelFail(errorCode: Int) {

    }

    override fun handleSwitchSetSucceed(msg: Message) {

    }

    override fun handleSwitchSetFail(msg: Message) {

    }

    override fun handleSetMicroscopeSucceed() {

    }

    override fun handleSetMicroscopeFail(errorCode: Int) {

    }

    /**
     * No message code in handleMessage routes here.
     */
    override fun handleSetAlarmSucceed() {

    }

    override fun handleSetAlarmFail(message: String?) {

    }

    /**
     * Receives the thumbnail path; the video file path stays on the RECORD operation info.
     */
    override fun handleRecordSucceed(recordFilePath: String) {

    }

    override fun handleRecordFailed(errorCode: Int) {

    }

    override fun handleSetTalkModeSucceed() {

    }

    override fun handleSetTalkModeFail(errorCode: Int) {

    }

    override fun handleRemoteQuietSuccess() {

    }

    override fun handleRemoteQuietFail(errorCode: Int) {

    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {

    }

    /**
     * handleMessage calls this for code 136, and only when obj is a Float.
     */
    override fun handlePlayDelay(time: Float) {

    }

}
