package com.videogo.live.base.item

import android.os.Handler
import android.view.MotionEvent
import com.videogo.live.R
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * The lateinit members must be assigned before any operation runs. Reading one earlier throws
 * UninitializedPropertyAccessException.
 */
abstract class BasePlayerItemPresenter constructor() : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
        private set

    lateinit var operationCallBack: PlayerOperationCallBack
        private set

    lateinit var playerItemDataHolder: PlayerItemDataHolder
        private set

    lateinit var mRealPlayerHelper: RealPlayerHelper
        private set
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    /**
     * These hold the running record and battery subscriptions. The stop and battery bodies dispose
     * them and set them to null.
     */
    var recordDisposable: Disposable? = null
    var batteryDisposable: Disposable? = null

    // Each operation has a body and an advice; the advice runs the body only while the
    // target presenter is still valid and logs the time the body took.
    companion object {

        /**
         * Can be called with a null join point. The body does not use the join point.
         */
        @JvmStatic
        fun switchOperateStatusBody(presenter: BasePlayerItemPresenter, type: Int, start: Boolean, joinPoint: JoinPoint?) {
            // Type 7 is the privacy switch, as its operation info shows, and it alone is rate
            // limited.
            if (type == 7) {
                val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
                // A privacy switch within 10 seconds of the last one is refused
                if (System.currentTimeMillis() - info.lastOperationTime <= 10000) {
                    // The toast shown depends on the privacy state the device is in now.
                    if (presenter.playerItemDataHolder.isOnPrivacy) {
                        presenter.playerItemView.showToast(R.string.live_ptz_privacy_closing)
                    } else {
                        presenter.playerItemView.showToast(R.string.live_ptz_privacy_starting)
                    }
                    return
                }
            }
            presenter.operationCallBack.deviceCommandStart(presenter, type)
            // The start flag is passed as 1 for start and 0 for stop. The device command callback
            // fires before the task is queued.
            presenter.mRealPlayerHelper.switchOperateTask(presenter.playerItemDataHolder.cameraInfoEx, presenter.getPlayerHandler(), if (start) 1 else 0, type)
        }

        @JvmStatic
        fun switchOperateStatusAdvice(preseter: BasePlayerItemPresenter, type: Int, start: Boolean, jointPoint: JoinPoint,
                                      interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            // The validity check is made on the join point's target, not on the presenter
            // argument. When the target is null or not an ItemPresenter, the body always runs.
            // When the target is invalid, the method returns before the body, and no cost time is
            // logged.
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            switchOperateStatusBody(preseter, type, start, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        /**
         * Callers are expected to go through stopPlayAdvice, which skips the body for an invalid
         * presenter.
         */
        @JvmStatic
        fun stopPlayBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // Stopping only acts from an active state. A second stop, or a stop after a failure,
            // an encryption prompt or a pause, changes nothing and logs nothing.
            if (presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_FAIL
                    && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT
                    && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_STOP
                    && presenter.playerItemDataHolder.playStatus != PlayStatus.STATUS_PAUSE) {
                // The operate id is read from index 0 and the trace id from index 1, so the
                // returned array needs at least two entries.
                val logIds = presenter.playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
                EzvizSceneLog.with(presenter.playerItemView.activity).sceneLog(SceneOperationLogInfo
                        .builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.STOP)
                        .extra(presenter.playerItemDataHolder.cameraKey)
                        .operateId(logIds[0])
                        .traceId(logIds[1])
                        .build())
                // The status is set to STOP before the player is torn down. Any stop call made
                // during teardown then fails the guard above and does nothing, so the STOP scene
                // log is written once per playback.
                presenter.playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP
                presenter.mRealPlayManager.setPlayerScene(false, presenter.playerItemDataHolder.playScene)
                presenter.mRealPlayerHelper.stopRealPlayTask(presenter.mRealPlayManager)
                // Both play surfaces are cleared only after the stop task has been handed the
                // manager.
                presenter.mRealPlayManager.setPlaySurfaceEx(null)
                presenter.mRealPlayManager.setPlaySurface(null)
                // In privacy mode the item shows the privacy view instead of the plain stopped
                // view. The flag passed is true only when the device is not shared.
                if (presenter.playerItemDataHolder.isOnPrivacy) {
                    presenter.playerItemView.deviceOnPrivacyMode(!presenter.playerItemDataHolder.isShared)
                } else {
                    presenter.playerItemView.playStop()
                }
                presenter.handlePlayStopped()
            }
        }

        @JvmStatic
        fun stopPlayAdvice(presenter: BasePlayerItemPresenter, type: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            stopPlayBody(presenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun stopPtzBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            val ptzInfo = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            val ptzCmd = ptzInfo.lastPtzCommand
            // A last command of -1 means none is pending. Otherwise that command is sent again
            // with false, and the slot is reset so the next stop does not repeat it.
            if (ptzCmd != -1) {
                presenter.setPtzCommand(ptzCmd, 5, false)
                ptzInfo.lastPtzCommand = -1
            }
            val zoomScale = ptzInfo.zoomScale
            if (zoomScale != 0f) {
                // A zoom scale of 0f means no zoom is pending. Above the 1.01 tolerance command 5
                // is sent, otherwise command 6. For example, 1.5 sends 5, while 0.8 or 1.005 sends
                // 6.
                presenter.setPtzCommand(if (zoomScale > 1.01) 5 else 6, 5, false)
                ptzInfo.zoomScale = 0f
            }
            presenter.playerItemView.updatePtzAngle(false,
                    presenter.playerItemDataHolder.supportPtzInfinityMode(),
                    true, 0, 0, 0)
            presenter.mRealPlayerHelper.stopPtzControl(presenter.mPtzManager)
            // The angle view is reset and the PTZ control stopped on every call, whether or not a
            // command or zoom was pending.
            ptzInfo.operationStatus = OperationStatus.STOPPED
        }

        @JvmStatic
        fun stopPtzAdvice(presenter: BasePlayerItemPresenter, type: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            stopPtzBody(presenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun stopRecordBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            // The record view is reset on every call. The sound and the status callback happen
            // only when a recording was requesting or operating, so a repeated stop stays silent.
            presenter.playerItemView.changeRecordStatus(false, -1L)
            if (presenter.playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.OPERATING
                    || presenter.playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.REQUESTING) {
                presenter.playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.STOPPED)
                AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
                presenter.operationCallBack.recordStatusChanged(presenter, OperationStatus.STOPPED, 0)
            }
            // The record task and its timer are released even when the status was already stopped.
            presenter.mRealPlayerHelper.stopRecordTask(presenter.mRealPlayManager)
            presenter.recordDisposable?.dispose()
            // Cleared so a later stop does not dispose the same subscription twice.
            presenter.recordDisposable = null
        }

        @JvmStatic
        fun stopRecordAdvice(presenter: BasePlayerItemPresenter, type: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            stopRecordBody(presenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun stopTalkBody(presenter: BasePlayerItemPresenter, joinPoint: JoinPoint) {
            val talkInfo = presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK)
            // The TALK scene log is written only when talk was operating. The status below becomes
            // STOPPING, not STOPPED, whatever the previous state was.
            if (talkInfo.operationStatus === OperationStatus.OPERATING) {
                val logIds = presenter.playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.STOP)
                EzvizSceneLog.with(presenter.playerItemView.activity).sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.TALK)
                        .operationStatus(SceneOperate.STOP)
                        .operateId(logIds[0])
                        .traceId(logIds[1])
                        .extra(presenter.playerItemDataHolder.cameraKey)
                        .build())
            }
            // The view and the voice talk task are stopped before the status and the callback
            // report STOPPING.
            presenter.playerItemView.changeTalkStatus(false)
            presenter.mRealPlayerHelper.stopVoiceTalkTask(presenter.mVoiceTalkManager, false)
            talkInfo.operationStatus = OperationStatus.STOPPING
            presenter.operationCallBack.talkStatusChanged(presenter, OperationStatus.STOPPING, 0)
        }

        @JvmStatic
        fun stopTalkAdvice(presenter: BasePlayerItemPresenter, type: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            stopTalkBody(presenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun updateDataBody(presenter: BasePlayerItemPresenter, isLocal: Boolean, isSync: Boolean, joinPoint: JoinPoint?) {
            // The synchronous path updates the holder on the calling thread and reports success
            // straight away. The other path runs the same update through subscribeAsync with
            // success and error actions.
            if (isSync) {
                presenter.playerItemDataHolder.updateData(isLocal)
                presenter.operationCallBack.itemDataUpdated(presenter, true)
            } else {
                val observable = Observable.fromCallable(UpdateDataCallable(presenter, isLocal))
                presenter.subscribeAsync(observable, UpdateDataSuccessAction(presenter), UpdateDataErrorAction(presenter))
            }
        }

        @JvmStatic
        fun updateDataAdvice(presenter: BasePlayerItemPresenter, isLocal: Boolean, isSync: Boolean, jointPoint: JoinPoint,
                             interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            updateDataBody(presenter, isLocal, isSync, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun switchTalkModeBody(presenter: BasePlayerItemPresenter, cancel: Boolean, joinPoint: JoinPoint?) {
            // The talk mode is only configured while talk is operating. In any other state the
            // call is a no-op.
            if (presenter.playerItemDataHolder.getOperationStatus(OperationType.TALK) !== OperationStatus.OPERATING) {
                return
            }
            // The channel number comes from getPlayerDataHolder(), while the serial comes from
            // playerItemDataHolder.
            val talkModeObservable: Observable<Boolean> = LivePlayerRepository.configDeviceTalkMode(presenter.playerItemDataHolder.deviceSerial, presenter.getPlayerDataHolder().channelNo, cancel).rxRemote()
            presenter.subscribeAsync(talkModeObservable, SwitchTalkModeAction(presenter, cancel), SwitchTalkModeErrorAction(presenter))
        }

        @JvmStatic
        fun switchTalkModeAdvice(presenter: BasePlayerItemPresenter, cancel: Boolean, type: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            switchTalkModeBody(presenter, cancel, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun updateBatteryOperationBody(presenter: BasePlayerItemPresenter, type: OperationType?, needUpdate: Boolean, joinPoint: JoinPoint) {
            // Any earlier battery countdown is always disposed first, so at most one runs. A call
            // with needUpdate false simply cancels it.
            presenter.batteryDisposable?.dispose()
            presenter.batteryDisposable = null
            // The countdown counts as active when the item is playing, or when the given operation
            // is operating. A null type checks playback only.
            var operating = presenter.playerItemDataHolder.playStatus === PlayStatus.STATUS_PLAY
            if (type != null) {
                operating = presenter.playerItemDataHolder.getOperationStatus(type) === OperationStatus.OPERATING || operating
            }
            // A countdown starts only with a positive alive time, needUpdate set and an active
            // item. Otherwise the item is left with no countdown.
            if (presenter.playerItemDataHolder.deviceAliveTime > 0 && needUpdate && operating) {
                val deviceAliveTime = presenter.playerItemDataHolder.deviceAliveTime
                // The first tick is emitted at once, and take keeps deviceAliveTime + 1 ticks. For
                // example, an alive time of 30 yields ticks 0 through 30 over 30 seconds.
                val observable = Observable.interval(0, 1, TimeUnit.SECONDS).take((deviceAliveTime + 1).toLong())
                        .map(UpdateBatteryMapper(deviceAliveTime))
                        .filter(UpdateBatteryFilter)
                presenter.batteryDisposable = presenter.subscribeAsync(observable, UpdateBatteryAction(presenter, type))
            }
        }

        @JvmStatic
        fun updateBatteryOperationAdvice(presenter: BasePlayerItemPresenter, type: OperationType?, needUpdate: Boolean, jointPoint: JoinPoint,
                                         interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter) {
                if (!target.isValid()) {
                    LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                            "  current presenter is not valid, method will not execute,please check")
                    return
                }
            }
            updateBatteryOperationBody(presenter, type, needUpdate, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play item valid signature: ${proceedingJoinPoint.signature.toShortString()} " +
                    "  costTime: ${endTime - beginTime}")
        }

        @JvmStatic
        fun updateFecPositionBody(presenter: BasePlayerItemPresenter, channelNo: Int, event: MotionEvent, joinPoint: JoinPoint) {
            // Touches are dropped when no FEC player exists.
            if (presenter.mRealPlayManager.getFECMediaPlayer() == null) {
                return
            }
            val action = event.action
            // Only down, move and up are handled. Other actions, including ACTION_CANCEL, reach
            // neither the player nor the stored position.
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchDown(channelNo, event.x, event.y)
                }
                MotionEvent.ACTION_MOVE -> {
                    presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchMove(channelNo, event.x, event.y)
                }

                MotionEvent.ACTION_UP -> {
                    presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchUp(channelNo)
                    // The position is saved to the holder only when the finger lifts, after the
                    // player has processed the up event.
                    presenter.playerItemDataHolder.updateFecLoc(presenter.mRealPlayManager.getFECMediaPlayer().getFecMovePosition())
                }
            }
        }
    }

}
