package com.videogo.live.base.item

import android.os.Handler
import com.oblatix.xrouter.XRouter
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.SDCardUtil
import com.videogo.util.WebUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.xrouter.navigator.AddDeviceNavigator
import io.reactivex.Observable

/**
 * Base presenter for one player tile. It tracks talk, record and alarm states in
 * playerItemDataHolder and reports each change through operationCallBack.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    @JvmField
    val operationCallBack: PlayerOperationCallBack

    /**
     * Must be assigned before any playback or talk call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    @JvmField
    val mRealPlayerHelper: RealPlayerHelper

    lateinit var mVoiceTalkManager: IVoiceTalkManager

    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>

    override fun handleVoiceTalkFailed(errorCode: Int, extraCode: Int) {
        playerItemView.showTalkFailPercent()
        // getLogId returns the operate id at index 0 and the trace id at index 1.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.FAIL)
        EzvizSceneLog.with(playerItemView.getActivity())
            .sceneError(
                SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.TALK).errorCode(errorCode)
                    .deviceInfo(playerItemDataHolder.getDeviceInfo())
                    .build()
            )
        // The FAIL state is stored before talkStatusChanged so listeners see the new state.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.FAIL)
        if (playerItemDataHolder.isOpenSound) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.FAIL, errorCode)
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handleVoiceTalkStarted() {
        playerItemView.showTalkLoadingPercent()
        getBabyInfo()
    }

    override fun handleVoiceTalkStopped() {
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        if (playerItemDataHolder.isOpenSound) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPED, 0)
        playerItemView.changeTalkStatus(false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handleVoiceTalkSucceed() {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.SUCCESS)
        EzvizSceneLog.with(playerItemView.getActivity())
            .sceneLog(
                SceneOperationLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.TALK).extra(playerItemDataHolder.getCameraKey())
                    .operationStatus(SceneOperate.SUCCESS).build()
            )
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        operationInfo.setOperationStatus(OperationStatus.OPERATING)
        operationInfo.setLastOperationTime(System.currentTimeMillis())
        // Live sound is muted while talk is active. The stop and fail handlers turn it back on
        // only if isOpenSound is set.
        mRealPlayManager.closeSound()
        operationCallBack.talkStatusChanged(this, OperationStatus.OPERATING, 0)
        playerItemView.changeTalkStatus(true)
        updateBatteryOperation(OperationType.TALK, true)
    }

    override fun init() {
        playerItemView.initView()
        playerItemView.updateDeviceName(playerItemDataHolder.getCameraName())
    }

    override fun openPlayFailureHelp(errorCode: Int) {
        when (errorCode) {
            // device offline: open the offline configuration page
            8 -> XRouter.getRouter().create(AddDeviceNavigator::class.java).getAddService()
                .startDeviceOfflineConfigPage(playerItemView.getActivity(), playerItemDataHolder.getDeviceSerial())
            // traffic limit guide
            18 -> WebUtil.openGuideFluxLimit(playerItemView.getActivity())
            else -> WebUtil.openQuestionHelp(playerItemView.getActivity(), errorCode)
        }
    }

    override fun openTalkMicrophone() {
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    private fun record() {
        // A second request is ignored while a recording is starting or running.
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.OPERATING
            && playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.REQUESTING
        ) {
            if (!SDCardUtil.isSDCardUseable()) {
                playerItemView.showToast(com.videogo.live.R.string.live_storage_disable_use)
                return
            }
            // at least 10 MB of free storage is required to record
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                playerItemView.showToast(com.videogo.live.R.string.live_record_fail_for_memory)
                return
            }
            // The state is marked REQUESTING before the record task starts, so repeated taps are
            // ignored while it starts.
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().getApplication()).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            mRealPlayerHelper.startRecordTask(
                mRealPlayManager, playerItemView.getActivity().resources,
                com.videogo.live.R.drawable.live_video_file_watermark
            )
        }
    }

    override fun requestForSelect() {
        operationCallBack.itemRequestForSelected(this)
    }

    override fun restartPlay() {
        // Playback is stopped before it is started again, so no stream is left running when the
        // new one opens.
        stopPlay()
        startPlay()
    }

    override fun setAlarmStatus(enable: Boolean) {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // Calls are refused while the alarm is unsupported or a request is still in flight, so
        // only one request runs at a time. A refused call still reports failure to the callback.
        if (operationInfo.getOperationStatus() != OperationStatus.NOT_SUPPORT
            && operationInfo.getOperationStatus() != OperationStatus.REQUESTING
            && operationInfo.getOperationStatus() != OperationStatus.STOPPING
        ) {
            // The interim state tells a later call that a request is pending. An active alarm
            // becomes STOPPING; any other state becomes REQUESTING.
            if (operationInfo.getOperationStatus() == OperationStatus.OPERATING) {
                operationInfo.setOperationStatus(OperationStatus.STOPPING)
            } else {
                operationInfo.setOperationStatus(OperationStatus.REQUESTING)
            }
            val observable: Observable<Boolean> = DeviceAlarmRepository.sendDeviceAlarm(
                playerItemDataHolder.getDeviceSerial(), 0, if (enable) 2 else 1
            ).rxRemote()
            subscribeAsync(observable, {
                // Only a successful response moves the state to its final value. The error path
                // reports failure and leaves the state as it is.
                operationInfo.setOperationStatus(if (enable) OperationStatus.OPERATING else OperationStatus.STOPPED)
                operationCallBack.setAlarmFinished(this, true, "")
            }, {
                operationCallBack.setAlarmFinished(this, false, "")
            })
            return
        }
        operationCallBack.setAlarmFinished(this, false, "")
    }

    override fun setDeviceRoiInfo(left: Float, top: Float, right: Float, bottom: Float) {
        val observable: Observable<Boolean> = LivePlayerRepository.configDeviceRoiInfo(
            playerItemDataHolder.getDeviceSerial(),
            playerItemDataHolder.getChannelNo(), left, top, right, bottom
        ).rxRemote()
        // The ROI result is only logged. Neither success nor failure changes any state.
        subscribeAsync(observable, {
            LogUtil.debugLog("BasePlayerItemPresenter", "config roi info result: $it")
        }, {
            LogUtil.debugLog("BasePlayerItemPresenter", "config roi info failed: $it")
        })
    }
}
