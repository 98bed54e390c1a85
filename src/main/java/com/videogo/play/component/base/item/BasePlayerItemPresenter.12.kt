/*
 * Base presenter for one player item that tears down live playback, voice talk, PTZ and recording,
 * and switches talk mode and device operation states. The view, data holder, callback and the four
 * managers are lateinit and must all be assigned before any method runs. Each stop method reads
 * the current status from playerItemDataHolder, asks mRealPlayerHelper to stop the matching task,
 * updates the view and then calls the matching stopped hook. When a stop is not a save-record
 * stop, play and talk also write a scene log and a new stored status.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.local.DatabaseUtil
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.MediaStoreInterUtils
import com.videogo.voicetalk.IVoiceTalkManager

import io.reactivex.disposables.Disposable

import java.util.Calendar

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    lateinit var playerItemDataHolder: PlayerItemDataHolder
    lateinit var operationCallBack: PlayerOperationCallBack

    lateinit var mRealPlayerHelper: RealPlayerHelper
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    /**
     * Cleared by stopPlay, which also passes false to operationCallBack so the view and callback
     * agree.
     */
    var traceEnable = false
    /**
     * Disposed and set back to null by stopRecord, so a later stopRecord skips it.
     */
    var recordDisposable: Disposable? = null

    /**
     * Passes the width, height and index straight to the manager for the assistant surface at that
     * index.
     */
    fun updateAssistantTextureViewSize(width: Int, height: Int, index: Int) {
        mRealPlayManager.setAssistantSurfaceSize(width, height, index)
    }

    fun stopPlay(mIsNeedSaveRecord: Boolean) {
        // Returns early in every state where nothing is playing, so a repeated stopPlay does not
        // stop the task again or log a second STOP.
        if (playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_FAIL
                || playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_ENCRYPT
                || playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_STOP
                || playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_PAUSE
                || playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_TV) {
            return
        }
        // The task is stopped before both surfaces are detached, then trace, super-eye and the
        // assistant display are switched off.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        mRealPlayManager.setAssistantDisplayEx(null, 1)

        // With mIsNeedSaveRecord true, only the teardown above and handlePlayStopped run, and the
        // stored status stays as it was.
        if (!mIsNeedSaveRecord) {
            val context = playerItemView.context
            // The scene log is written only when the view's context is an Activity; the status and
            // view updates below run either way.
            if (context is Activity) {
                val playScene = LivePlayScene.LIVE_PLAY
                // Element 0 of the returned array is used as the operate id and element 1 as the
                // trace id.
                val sceneInfo = playerItemDataHolder.getLogId(playScene, SceneOperate.STOP)
                EzvizSceneLog.with(context).sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(playScene)
                        .operationStatus(SceneOperate.STOP)
                        .extra(playerItemDataHolder.cameraKey)
                        .operateId(sceneInfo[0])
                        .traceId(sceneInfo[1])
                        .build())
            }
            playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_STOP)
            mRealPlayManager.setPlayerScene(false, playerItemDataHolder.playScene)
            // A device in privacy mode shows the privacy view instead of the stopped view, and the
            // flag passed is true only when the device is not shared.
            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared())
            } else {
                playerItemView.playStop()
            }
        }
        handlePlayStopped()
    }

    fun stopTalk(mIsNeedSaveRecord: Boolean) {
        // STOPPED and STOPPING both count as already stopped, so a second call does nothing.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPED
                || playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPING) {
            return
        }
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager,false)
        if (!mIsNeedSaveRecord) {
            val talkOperationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
            val context = playerItemView.context
            // A STOP log is written only if talk had reached OPERATING, not while it was still
            // being requested.
            if (talkOperationInfo.operationStatus == OperationStatus.OPERATING) {
                if (context is Activity) {
                    val sceneInfo = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.STOP)
                    EzvizSceneLog.with(context).sceneLog(SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.TALK)
                            .operationStatus(SceneOperate.STOP)
                            .operateId(sceneInfo[0])
                            .traceId(sceneInfo[1])
                            .extra(playerItemDataHolder.cameraKey)
                            .build())
                }
            }
        }
        // The view update and handleVoiceTalkStopped run whatever mIsNeedSaveRecord is.
        playerItemView.changeTalkStatus(false)
        handleVoiceTalkStopped()
    }

    fun switchTalkMode(talkMode: Boolean) {
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING) {
            return
        }

        val observable = PlayComponentRepository.configDeviceTalkMode(playerItemDataHolder.deviceSerial, playerDataHolder.channelNo, talkMode).rxRemote()
        // The local talk mode changes only after the remote config succeeds; on error the stack
        // trace is printed and the mode stays unchanged.
        subscribeAsync(observable, {
            mRealPlayerHelper.switchTalkMode(mVoiceTalkManager,talkMode)
        }, {
            it.printStackTrace()
        })
    }

    fun switchOperateStatus(status: Int, enable: Boolean) {
        // 7: privacy mode; repeated switching within 10 seconds is rejected
        if (status == 7) {
            val privacyInfo = playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
            // Elapsed time is in milliseconds: an operation 4000 ms ago gives 4000 <= 10000 and is
            // rejected with a toast, while 10001 ms passes. The toast depends on isOnPrivacy.
            val checkElapsed = System.currentTimeMillis() - privacyInfo.lastOperationTime
            if (checkElapsed <= 10 * 1000) {
                if (playerItemDataHolder.isOnPrivacy) {
                    playerItemView.showToast(R.string.play_component_ptz_privacy_closing)
                } else {
                    playerItemView.showToast(R.string.play_component_ptz_privacy_starting)
                }
                return
            }
        }
        // The callback is told before the task starts, and enable is sent as 1 or 0.
        operationCallBack.deviceCommandStart(this, status)
        mRealPlayerHelper.switchOperateTask(playerItemDataHolder.cameraInfoEx, playerHandler, if (enable) 1 else 0, status)
    }

    fun stopPtz() {
        val ptzOperationInfo = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzOperationInfo.lastPtzCommand
        // -1 means no command is pending; after the last command is resent it is reset so a second
        // stopPtz does not send it again.
        if (lastPtzCommand != -1) {
            setPtzCommand(lastPtzCommand, 5, false)
            ptzOperationInfo.lastPtzCommand = -1
        }
        val zoomScale = ptzOperationInfo.zoomScale
        // A zoomScale of 0 means no zoom is active. Above 1.01 sends command 5, otherwise 6, so
        // 1.5 gives 5 and both 0.8 and 1.005 give 6.
        if (zoomScale != 0f) {
            setPtzCommand(if (zoomScale > 1.01) 5 else 6, 5, false)
            ptzOperationInfo.zoomScale = 0f
        }
        playerItemView.updatePtzAngle(false, playerItemDataHolder.supportPtzInfinityMode(), true, 0, 0, 0)
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        // Set on the info object directly, after the manager has stopped control.
        ptzOperationInfo.operationStatus = OperationStatus.STOPPED
    }

    fun stopRecord() {
        // The view is reset first, even if no recording was active.
        playerItemView.changeRecordStatus(false, -1)
        val recordOperationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
        // OPERATING and REQUESTING both count as active. The file is added to the database and
        // media store only when recordPath is non-null.
        if (recordOperationInfo.operationStatus == OperationStatus.OPERATING
                || playerItemDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.REQUESTING) {
            recordOperationInfo.recordPath?.let {
                DatabaseUtil.insertImageDatabase(playerItemView.getContext(), playerItemDataHolder.cameraId, playerItemDataHolder.deviceSerial, Calendar.getInstance(), it, recordOperationInfo.capturePath, 1)
                MediaStoreInterUtils.insertMediaStore(playerItemView.getContext(), it, "video/mp4")
            }
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.STOPPED)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            operationCallBack.recordStatusChanged(this, OperationStatus.STOPPED, 0)
        }
        // The helper stop and the dispose run on every call, active or not.
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        recordDisposable?.dispose()
        recordDisposable = null
    }

}
