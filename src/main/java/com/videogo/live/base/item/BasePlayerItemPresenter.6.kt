package com.videogo.live.base.item

import android.os.Handler
import android.os.Message
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.realplay.IRealPlayerManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack
) :
    PlayerItemHandler,
    Handler.Callback, PlayerItemContract.ItemPresenter {

    lateinit var mRealPlayManager: IRealPlayerManager
    // 录像计时定时器
    @JvmField
    var recordDisposable: Disposable? = null
    // 告警倒计时定时器
    @JvmField
    var alarmDisposable: Disposable? = null

    // 以下 handle 方法由 PlayerOperationInterceptor 在外层校验 isValid()，无效时不执行

    /**
     * 处理开启语音对讲成功的方法
     */
    override fun handleSetTalkModeSucceed() {
        operationCallBack.setTalkModeFinished(this, true, 0)
    }

    /**
     * 处理开启语音对讲失败的方法
     *
     * @param errorCode 错误码
     */
    override fun handleSetTalkModeFail(errorCode: Int) {
        operationCallBack.setTalkModeFinished(this, false, errorCode)
    }

    override fun handleSetMicroscopeSucceed() {
        // 设置 数字变焦 微距模式 成功，不刷新流
        operationCallBack.setMicroscopeFinished(this, true, 0)
    }

    /**
     * 处理设置数字变焦微距失败的方法
     *
     * @param errorCode 错误码
     */
    override fun handleSetMicroscopeFail(errorCode: Int) {
        operationCallBack.setMicroscopeFinished(this, false, errorCode)
    }

    /**
     * 设置告警模式
     */
    override fun handleSetAlarmSucceed() {
        val operationHolder = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // 操作耗时（秒）
        val duration = ((System.currentTimeMillis() - operationHolder.lastOperationTime) / 1000).toInt()
        // Any running countdown is cancelled first so that two timers never drive the alarm view
        // at once.
        alarmDisposable?.dispose()
        alarmDisposable = null
        if (operationHolder.operationStatus == OperationStatus.STOPPED) {
            playerItemView.changeAlarmStatus(false, 0)
        } else if (duration < 60) {
            // 告警剩余秒数
            val time = 60 - duration
            val recordInterval = Observable.interval(0, 1, TimeUnit.SECONDS)
            val observable =
                recordInterval.take((time + 1).toLong()).map { take -> time - take.toInt() }
            alarmDisposable = subscribeAsync(
                observable,
                { t -> playerItemView.changeAlarmStatus(t >= 0, t) }
            )
        }
        operationCallBack.setAlarmFinished(this, true, null)
    }

    /**
     * 设置告警失败的处理
     *
     * @param errorMsg  错误信息
     */
    override fun handleSetAlarmFail(errorMsg: String?) {
        val operationHolder = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // The FAIL status is set before the callback, so listeners see it.
        operationHolder.operationStatus = OperationStatus.FAIL
        operationCallBack.setAlarmFinished(this, false, errorMsg)
    }

    /**
     * 录像功能状态更新后实际要执行的方法
     *
     * @param recordFilePath     录像路径
     */
    override fun handleRecordSucceed(recordFilePath: String) {
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
        val operationHolder = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
        operationHolder.recordPath = recordFilePath
        operationCallBack.recordStatusChanged(this, OperationStatus.OPERATING, 0)
        // Recording start time. The ticker below then reports elapsed seconds from 0 and runs
        // until recordDisposable is disposed.
        operationHolder.lastOperationTime = System.currentTimeMillis()
        recordDisposable?.dispose()
        recordDisposable = null
        val recordInterval = Observable.interval(0, 1, TimeUnit.SECONDS)
        recordDisposable = subscribeAsync(
            recordInterval,
            { take ->
                playerItemView.changeRecordStatus(true, take)
            }
        )
    }

    /**
     * 设备开关设置成功的处理
     *
     * @param msg 消息：arg2 为协议，obj 为开关状态
     */
    override fun handleSwitchSetSucceed(msg: Message) {
        // True only when obj equals the Int 1. A null or non-Int obj counts as off.
        val status = msg.obj == 1
        // The switch status is stored before the branches below read holder flags such as
        // isOnPrivacy and isOnSleepMode.
        playerItemDataHolder.updateSwitchStatus(msg.arg2, status)
        // Protocols other than 7, 21 and 651 only update the stored status and report the result.
        when (msg.arg2) {
            // 隐私遮蔽
            7 -> {
                val privacyOperation = playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
                privacyOperation.lastOperationTime = System.currentTimeMillis()
                playerItemView.updatePrivacyStatus(
                    playerItemDataHolder.isOnPrivacy,
                    !playerItemDataHolder.isShared
                )
                if (!playerItemDataHolder.isOnPrivacy) {
                    startPlay()
                } else {
                    stopPlay()
                }
            }

            // 休眠模式
            21 -> {
                // Playback only resumes on leaving sleep mode. Entering sleep mode doesn't stop it
                // here.
                if (!playerItemDataHolder.isOnSleepMode) {
                    startPlay()
                }
            }

            // 人形检测
            651 -> {
                mRealPlayManager.setHumanDetectStatus(playerItemDataHolder.humanDetectStatus)
            }
        }
        operationCallBack.deviceCommandFinished(this, msg.arg2, true, status, 0)
    }

    /**
     * 设备开关设置失败的处理
     *
     * @param msg 消息：arg1 为错误码，arg2 为协议
     */
    override fun handleSwitchSetFail(msg: Message) {
        // Only privacy failures are written to the scene log. Every failure is still reported
        // below.
        if (msg.arg2 == 7) {
            // logId[0] is the operate id and logId[1] is the trace id.
            val logId = playerItemDataHolder.getLogId(LivePlayScene.PRIVACY, SceneOperate.FAIL)
            EzvizSceneLog.with(playerItemView.activity)
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                        .sceneInfo(LivePlayScene.PRIVACY).errorCode(msg.arg1)
                        .deviceInfo(playerItemDataHolder.deviceInfo).build()
                )
        }
        operationCallBack.deviceCommandFinished(
            this,
            msg.arg2,
            false,
            msg.obj == 1,
            msg.arg1
        )
    }

    /**
     * 画质切换成功，正在播放时重新开始播放
     */
    override fun handleSetVideoLevelSucceed() {
        // Playback is only restarted when it is playing or starting and not paused. The status is
        // reset to INIT and the scene is tagged before restartPlay.
        if (!playerItemDataHolder.isPause && (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY || playerItemDataHolder.playStatus == PlayStatus.STATUS_START)) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
            playerItemDataHolder.playScene = PlayerSceneType.VIDEO_LEVEL_CHANGE
            restartPlay()
        }
        operationCallBack.setVideoLevelFinished(this, true, 0)
    }

    /**
     * 画质切换失败，记录错误日志
     *
     * @param errorCode 错误码
     */
    override fun handleSetVideoLevelFail(errorCode: Int) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.FAIL)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneError(
                SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.VIDEO_LEVEL).errorCode(errorCode)
                    .deviceInfo(playerItemDataHolder.deviceInfo).build()
            )
        operationCallBack.setVideoLevelFinished(this, false, errorCode)
    }
}
