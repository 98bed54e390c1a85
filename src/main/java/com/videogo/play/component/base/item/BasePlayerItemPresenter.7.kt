/*
 * Handles the results of voice talk, video level changes and device switch commands for one player
 * item. Each handler first updates per-item state in playerItemDataHolder. It then reports the
 * outcome through operationCallBack and refreshes playerItemView. Talk handlers also report
 * through updateBatteryOperation. Talk success and all logged failures are written as scene logs
 * only when the view's context is an Activity. mRealPlayManager must be assigned before the talk
 * or switch handlers run, because they use it directly.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.realplay.IRealPlayerManager

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>

    @JvmField
    val operationCallBack: PlayerOperationCallBack

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The talk
     * handlers use it to close and reopen live sound.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    override fun handleVoiceTalkStopped() {
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        // Sound reopens only when the user had sound on and this item is selected. This undoes the
        // closeSound call made by handleVoiceTalkSucceed.
        if (playerItemDataHolder.isOpenSound) {
            if (playerItemDataHolder.isSelected) mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPED, 0)
        playerItemView.changeTalkStatus(false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handleVoiceTalkSucceed() {
        // The first entry of the returned array becomes the operate id and the second becomes the
        // trace id. The same layout is used in every handler.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.SUCCESS)
        // With a non-Activity context, such as an application context, no scene log is written,
        // but the state updates below still run.
        val activity = playerItemView.getContext() as? Activity
        if (activity != null) {
            EzvizSceneLog.with(activity)
                .sceneLog(
                    SceneOperationLogInfo.builder().operateId(
                        logId[0]
                    ).traceId(
                        logId[1]
                    ).sceneInfo(
                        LivePlayScene.TALK
                    ).extra(playerItemDataHolder.cameraKey).operationStatus(SceneOperate.SUCCESS).build()
                )
        }
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        // The status and timestamp are set on the shared operation info object itself, not through
        // setOperationStatus.
        operationInfo.operationStatus = OperationStatus.OPERATING
        operationInfo.lastOperationTime = System.currentTimeMillis()
        // Live sound stays closed while talking. The stop and fail handlers reopen it under the
        // same conditions.
        mRealPlayManager.closeSound()
        operationCallBack.talkStatusChanged(this, OperationStatus.OPERATING, 0)
        // The talk view turns on only for duplex talk. For other talk modes the status is still
        // OPERATING, but the view is left as it was.
        if (operationInfo.isDuplexTalk) {
            playerItemView.changeTalkStatus(true)
        }
        updateBatteryOperation(OperationType.TALK, true)
    }

    override fun handleVoiceTalkFailed(errorCode: Int, arg2: Int) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.FAIL)
        val activity = playerItemView.getContext() as? Activity
        if (activity != null) {
            EzvizSceneLog.with(activity)
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(
                        logId[0]
                    ).traceId(
                        logId[1]
                    ).sceneInfo(
                        LivePlayScene.TALK
                    ).errorCode(
                        errorCode
                    ).deviceSerial(
                        playerItemDataHolder.deviceSerial
                    ).deviceModel(
                        playerDataHolder.deviceType
                    ).deviceVersion(
                        playerItemDataHolder.version
                    ).build()
                )
        }
        // The error code is kept on the TALK operation info, so it can still be read after the
        // callback has fired.
        playerItemDataHolder.getOperationInfo(OperationType.TALK).resultCode = errorCode
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.FAIL)
        if (playerItemDataHolder.isOpenSound) {
            if (playerItemDataHolder.isSelected) mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.FAIL, errorCode)
        playerItemView.changeTalkStatus(false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handleSetVideoLevelSucceed() {
        operationCallBack.setVideoLevelFinished(this, true, 0)
        // Encrypted or TV play states are not restarted. In every other state, the status is reset
        // to INIT and the scene is tagged as a video level change before restartPlay.
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT && playerItemDataHolder.playStatus != PlayStatus.STATUS_TV) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
            playerItemDataHolder.playScene = PlayerSceneType.VIDEO_LEVEL_CHANGE
            restartPlay()
        }
    }

    override fun handleSetVideoLevelFail(errorCode: Int) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.FAIL)
        val activity = playerItemView.getContext() as? Activity
        if (activity != null) {
            EzvizSceneLog.with(activity)
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(
                        logId[0]
                    ).traceId(
                        logId[1]
                    ).sceneInfo(
                        LivePlayScene.VIDEO_LEVEL
                    ).errorCode(errorCode).deviceSerial(
                        playerItemDataHolder.deviceSerial
                    ).deviceModel(
                        playerDataHolder.deviceType
                    ).deviceVersion(
                        playerItemDataHolder.version
                    ).build()
                )
        }
        // Unlike success, a failure leaves playback alone and only passes the error code on.
        operationCallBack.setVideoLevelFinished(this, false, errorCode)
    }

    /**
     * arg2 identifies the switch, and obj holds the new state. Example: arg2 7 with obj 1 means
     * the privacy switch turned on.
     */
    override fun handleSwitchSetSucceed(msg: Message) {
        // obj is compared with the boxed Int 1, so any other value, including null, counts as off.
        val isChecked = msg.obj == 1
        playerItemDataHolder.updateSwitchStatus(msg.arg2, isChecked)
        when (msg.arg2) {
            7 -> {//隐私模式
                // The time of the last privacy change is recorded, just as the talk success
                // handler records the time for talk.
                playerItemDataHolder.getOperationInfo(OperationType.PRIVACY).lastOperationTime =
                    System.currentTimeMillis()
                playerItemView.updatePrivacyStatus(
                    playerItemDataHolder.isOnPrivacy,
                    !playerItemDataHolder.isShared
                )
                // Turning privacy off resumes playback, and turning it on stops it. The state is
                // read from the holder after updateSwitchStatus has run.
                if (!playerItemDataHolder.isOnPrivacy) {
                    startPlay()
                } else {
                    stopPlay()
                }
            }

            21 -> {//休眠模式
                // Only leaving sleep mode starts playback. Entering sleep mode does nothing here.
                if (!playerItemDataHolder.isOnSleepMode) {
                    startPlay()
                }
            }

            651 -> {
                // The holder's humanDetectStatus is copied to the play manager after
                // updateSwitchStatus has applied the new value.
                mRealPlayManager.humanDetectStatus = playerItemDataHolder.humanDetectStatus
            }
        }
        // This callback fires for every switch id, including ids not handled above, always with
        // error code 0.
        operationCallBack.deviceCommandFinished(this, msg.arg2, true, isChecked, 0)
    }

    override fun handleSwitchSetFail(msg: Message) {
        // Only a failed privacy switch is logged. Every other id goes straight to the callback.
        if (msg.arg2 == 7) {//隐私模式
            val activity = playerItemView.getContext() as? Activity
            if (activity != null) {
                val logId = playerItemDataHolder.getLogId(LivePlayScene.PRIVACY, SceneOperate.FAIL)
                EzvizSceneLog.with(activity)
                    .sceneError(
                        SceneErrorLogInfo.builder().operateId(
                            logId[0]
                        ).traceId(
                            logId[1]
                        ).sceneInfo(
                            LivePlayScene.PRIVACY
                        ).errorCode(
                            msg.arg1
                        ).deviceSerial(
                            playerItemDataHolder.deviceSerial
                        ).deviceModel(
                            playerDataHolder.deviceType
                        ).deviceVersion(
                            playerItemDataHolder.version
                        ).build()
                    )
            }
        }
        // msg.arg1 serves both as the logged error code and as the code passed to the callback.
        // The requested state is taken from msg.obj the same way as on success.
        operationCallBack.deviceCommandFinished(this, msg.arg2, false, msg.obj == 1, msg.arg1)
    }
}
