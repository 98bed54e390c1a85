package com.videogo.live.base.item

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IMediaPlayer
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.LogUtil
import com.videogo.util.PermissionUtils
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerItemPresenter(
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val operationCallBack: PlayerOperationCallBack,
    @JvmField val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    @JvmField
    var valid: Boolean = false

    lateinit var mRealPlayManager: IRealPlayerManager

    @JvmField
    var mVoiceTalkManager: IVoiceTalkManager? = null

    @JvmField
    var mPtzManager: IPtzControlManager? = null

    companion object {

        @JvmStatic
        fun startPlay_aroundBody24(
            presenter: BasePlayerItemPresenter,
            password: String?,
            isPlayActive: Boolean,
            point: JoinPoint?
        ) {
            // startPlay is also guarded by its advice. This second check reads the valid field
            // directly.
            if (!presenter.valid) {
                return
            }
            // Only an active start marks the scene as a button click. Automatic starts keep the
            // scene already stored.
            if (isPlayActive) {
                presenter.playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
            }
            // logId[0] is the operate id and logId[1] the trace id. The same trace id goes to
            // startRealPlayTask below, linking the START scene log to the play task.
            val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.START)
            EzvizSceneLog.with(presenter.playerItemView.activity)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.START)
                        .extra(presenter.playerItemDataHolder.cameraKey)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .build()
                )
            // INIT is stored and reported before the pre-play check, so listeners see a fresh
            // attempt even when the check then rejects it.
            presenter.playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_INIT)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_INIT)
            presenter.playerItemDataHolder.setStopByLifeCycle(false)
            presenter.playerItemDataHolder.setPlayActiveFlag(isPlayActive)
            // On a failed check, no new player manager is created. The listener gets whatever
            // status the check left behind, which replaces the INIT reported just above.
            if (!presenter.prePlayCheck(password)) {
                presenter.operationCallBack.playStatusChanged(presenter, presenter.playerItemDataHolder.playStatus)
                return
            }
            // fish-eye and panoramic devices need the FEC player
            val isFecMode = presenter.playerItemDataHolder.supportFishEyeMode()
                    || presenter.playerItemDataHolder.supportHorizontalPanoramic()
                    || presenter.playerItemDataHolder.supportVerticalPanoramic()
            // LAN data type maps to play mode 2, and every other type maps to 0. startPtz uses the
            // same mapping.
            val playMode = if (presenter.playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
            // Each start builds a new manager and fully configures it before startRealPlayTask.
            // Any setter added later must also run before that call.
            presenter.mRealPlayManager = RealPlayerManager(presenter.playerItemView.activity, playMode, isFecMode)
            presenter.mRealPlayManager.setDoorVideoType(presenter.playerItemDataHolder.isDoorVideo)
            presenter.mRealPlayManager.setHandler(presenter.playerHandler)
            presenter.mRealPlayManager.setTemperatureMonitorStatus(
                presenter.playerItemDataHolder.temperaturePipStatus,
                presenter.playerItemDataHolder.highTemperatureAlarmStatus
            )
            presenter.mRealPlayManager.setHumanDetectStatus(presenter.playerItemDataHolder.humanDetectStatus)
            presenter.mRealPlayManager.setForceStreamType(presenter.playerItemDataHolder.forceStreamType)
            // The view decides the surface kind. stopPlay clears both kinds, so either path is
            // torn down.
            if (presenter.playerItemView.isTextureView()) {
                presenter.mRealPlayManager.setPlaySurfaceEx(presenter.playerItemView.surfaceTexture)
            } else {
                presenter.mRealPlayManager.setPlaySurface(presenter.playerItemView.surfaceHolder)
            }
            presenter.mRealPlayManager.setCameraInfo(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.playerItemDataHolder.deviceInfoEx
            )
            // Live sound is enabled only when talk is not operating, sound is switched on, and
            // this item is selected. It stays muted during talk and on unselected items.
            presenter.mRealPlayManager.setSoundOpen(
                presenter.playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                        && presenter.playerItemDataHolder.isOpenSound
                        && presenter.playerItemDataHolder.isSelected
            )
            // Paired with setPlayerScene(false, ...) in stopPlay.
            presenter.mRealPlayManager.setPlayerScene(true, presenter.playerItemDataHolder.playScene)
            presenter.mRealPlayerHelper.startRealPlayTask(presenter.mRealPlayManager, password, logId[1])
            presenter.playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_START)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_START)
            // The four FEC sub-views (indices 0 to 3) are bound only after the play task is handed
            // off, and only if the manager produced a FEC player.
            if (isFecMode && presenter.mRealPlayManager.getFECMediaPlayer() != null) {
                for (index in 0..3) {
                    presenter.mRealPlayManager.getFECMediaPlayer()
                        .setFecPlayerViewEx(index, presenter.playerItemView.getFecSurfaceTexture(index))
                    presenter.mRealPlayManager.getFECMediaPlayer()
                        .setFecSurfaceSize(
                            index,
                            presenter.playerItemView.getFecSurfaceTextureWidth(index),
                            presenter.playerItemView.getFecSurfaceTextureHeight(index)
                        )
                }
            }
            // The loading indicator restarts from 0 on every start.
            presenter.playerItemView.showLoadingPercent(0)
        }

        // Woven around-advice: skips the call when the presenter is no longer valid and logs how long it took.
        @JvmStatic
        fun `startPlay_aroundBody25$advice`(
            presenter: BasePlayerItemPresenter,
            password: String?,
            isPlayActive: Boolean,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // The validity check uses the join point's target, not the presenter argument. A
            // skipped call logs a message but no cost time.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startPlay_aroundBody24(presenter, password, isPlayActive, proceedingJoinPoint)
            // Cost time covers only the body; it is not logged when the call is skipped.
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun startPtz_aroundBody44(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // Any running PTZ control is stopped before mPtzManager is replaced, so the old
            // instance is not left active.
            presenter.mRealPlayerHelper.stopPtzControl(presenter.mPtzManager)
            val playMode = if (presenter.playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
            // PTZ reuses the current media player's trace id, so its logs share the live stream's
            // trace.
            val mediaPlayer: IMediaPlayer = presenter.mRealPlayManager.mediaPlayer
            val traceId = mediaPlayer.traceId
            presenter.mPtzManager = PtzControlManager(playMode, traceId)
            presenter.mPtzManager?.setCameraInfo(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.playerItemDataHolder.deviceInfoEx
            )
            presenter.mPtzManager?.setHandler(presenter.playerHandler)
            // Stream type comes from the current real play, so PTZ follows the stream that is
            // actually playing.
            presenter.mPtzManager?.setStreamType(presenter.mRealPlayManager.realPlayType)
            presenter.mRealPlayerHelper.startPtzControl(presenter.mPtzManager)
            // PTZ is marked OPERATING once start is handed off. stopOperation(PTZ) later delegates
            // to stopPtz.
            presenter.playerItemDataHolder.setOperationStatus(OperationType.PTZ, OperationStatus.OPERATING)
        }

        @JvmStatic
        fun `startPtz_aroundBody45$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startPtz_aroundBody44(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun startRecord_aroundBody58(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // With an Activity, recording starts only from the storage permission callback.
            // Without one, it starts at once with no permission request.
            val activity = presenter.playerItemView.activity as? Activity
            if (activity != null) {
                PermissionUtils.requestExternalStoragePermission(
                    activity,
                    activity.getString(com.videogo.common.R.string.liveplay_record_external_storage_hint)
                ) {
                    presenter.record()
                }
            } else {
                presenter.record()
            }
        }

        @JvmStatic
        fun `startRecord_aroundBody59$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startRecord_aroundBody58(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun startTalk_aroundBody38(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // A start request is ignored while talk is REQUESTING or OPERATING, so repeated taps
            // cannot start a second talk task.
            if (presenter.playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.REQUESTING
                && presenter.playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
            ) {
                val activity = presenter.playerItemView.activity as? Activity
                // The log id is taken even when no Activity is available. Its trace id still goes
                // to the voice talk task though no START scene is logged.
                val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.START)
                if (activity != null) {
                    EzvizSceneLog.with(activity)
                        .sceneLog(
                            SceneOperationLogInfo.builder()
                                .sceneInfo(LivePlayScene.TALK)
                                .operationStatus(SceneOperate.START)
                                .operateId(logId[0])
                                .traceId(logId[1])
                                .extra(presenter.playerItemDataHolder.cameraKey)
                                .build()
                        )
                }
                // REQUESTING is stored and reported before the permission prompt. This makes the
                // guard above reject further starts while the prompt is open.
                presenter.playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
                presenter.operationCallBack.talkStatusChanged(presenter, OperationStatus.REQUESTING, -1)
                // Any previous talk task is stopped before a new one can start from the permission
                // callback.
                presenter.mRealPlayerHelper.stopVoiceTalkTask(presenter.mVoiceTalkManager, true)
                PermissionUtils.requestRecordPermission(activity, presenter.recordPermissionHint) {
                    // Voice talk starts only once the record permission callback runs.
                    presenter.mRealPlayerHelper.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
                }
            }
        }

        @JvmStatic
        fun `startTalk_aroundBody39$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            startTalk_aroundBody38(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun stopAllOperation_aroundBody2(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // Every entry in the operation list goes through stopOperation, so the listener gets
            // one callback per type.
            for (info in presenter.playerItemDataHolder.operationInfoList) {
                presenter.stopOperation(info.operationType)
            }
        }

        @JvmStatic
        fun `stopAllOperation_aroundBody3$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            stopAllOperation_aroundBody2(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun stopOperation_aroundBody6(
            presenter: BasePlayerItemPresenter,
            operationType: OperationType,
            point: JoinPoint?
        ) {
            val operationInfo = presenter.playerItemDataHolder.getOperationInfo(operationType)
            // TALK, PTZ and RECORD delegate to their own stop methods. ENLARGE resets the scale to
            // 1 and marks the operation STOPPED. ALARM is left unchanged. Every other type is only
            // marked STOPPED.
            when (operationType) {
                OperationType.TALK -> presenter.stopTalk()
                OperationType.PTZ -> presenter.stopPtz()
                OperationType.RECORD -> presenter.stopRecord()
                OperationType.ENLARGE -> {
                    operationInfo.enlargeScale = 1f
                    operationInfo.operationStatus = OperationStatus.STOPPED
                }
                OperationType.ALARM -> {}
                else -> operationInfo.operationStatus = OperationStatus.STOPPED
            }
            // This runs for every type, ALARM included, even though ALARM's state is not changed.
            presenter.operationCallBack.operationStatusChanged(presenter, operationType)
        }

        @JvmStatic
        fun `stopOperation_aroundBody7$advice`(
            presenter: BasePlayerItemPresenter,
            type: OperationType,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            stopOperation_aroundBody6(presenter, type, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun stopPlayAfterCaptureCover_aroundBody30(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // The scene is set to button click on both paths, including the plain stopPlay
            // fallback.
            presenter.playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
            // A cover is captured only while playing on a device that is not fish-eye or
            // panoramic. In every other case playback stops at once.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
                && !presenter.playerItemDataHolder.supportFishEyeMode()
                && !presenter.playerItemDataHolder.supportHorizontalPanoramic()
                && !presenter.playerItemDataHolder.supportVerticalPanoramic()
            ) {
                // defer delays the capture and setCaptureResult until subscription, not until this
                // observable is built.
                val observable = Observable.defer {
                    val bundle = Bundle()
                    val capturedBitmap = presenter.mRealPlayManager.capture(bundle)
                    presenter.playerItemView.setCaptureResult(bundle)
                    Observable.just(capturedBitmap)
                }
                // On success, the view stops playback with the captured bitmap as cover. On error,
                // the code falls back to stopPlay, so playback stops either way.
                presenter.subscribeAsync(observable,
                    {
                        presenter.playerItemView.playStopAfterCaptureCover(it)
                    },
                    {
                        presenter.stopPlay()
                    })
                // Returning here leaves the stop to the capture callbacks. Without it, stopPlay
                // would run before the capture.
                return
            }
            presenter.stopPlay()
        }

        @JvmStatic
        fun `stopPlayAfterCaptureCover_aroundBody31$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            stopPlayAfterCaptureCover_aroundBody30(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun stopPlay_aroundBody26(presenter: BasePlayerItemPresenter, isAuto: Boolean, point: JoinPoint?) {
            // Only a play that is still active is stopped. FAIL, ENCRYPT, STOP and PAUSE make this
            // a no-op, so repeated calls neither log a second STOP scene nor tear down the task
            // twice.
            if (presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_FAIL
                && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT
                && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_STOP
                && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_PAUSE
            ) {
                val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
                EzvizSceneLog.with(presenter.playerItemView.activity)
                    .sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.LIVE_PLAY)
                            .operationStatus(SceneOperate.STOP)
                            .extra(presenter.playerItemDataHolder.cameraKey)
                            .operateId(logId[0])
                            .traceId(logId[1])
                            .build()
                    )
                // STOP is recorded before teardown begins, so a call that re-enters during
                // teardown hits the guard above and returns.
                presenter.playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_STOP)
                presenter.mRealPlayManager.setPlayerScene(false, presenter.playerItemDataHolder.playScene)
                presenter.mRealPlayerHelper.stopRealPlayTask(presenter.mRealPlayManager)
                // Both surface kinds are detached, whichever one startPlay set.
                presenter.mRealPlayManager.setPlaySurfaceEx(null)
                presenter.mRealPlayManager.setPlaySurface(null)
                // A device in privacy mode gets the privacy view instead of the normal stop view.
                // The flag passed is the inverse of isShared.
                if (presenter.playerItemDataHolder.isOnPrivacy) {
                    presenter.playerItemView.deviceOnPrivacyMode(!presenter.playerItemDataHolder.isShared)
                } else {
                    presenter.playerItemView.playStop(isAuto)
                }
                // Runs only after the status, task and surfaces have all been torn down.
                presenter.handlePlayStopped()
            }
        }

        @JvmStatic
        fun `stopPlay_aroundBody27$advice`(
            presenter: BasePlayerItemPresenter,
            isAuto: Boolean,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            stopPlay_aroundBody26(presenter, isAuto, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }
    }
}
