package com.videogo.live.base.item

import android.graphics.RectF
import android.os.Handler
import android.util.Log
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.voicetalk.IVoiceTalkManager

/**
 * Base presenter for one player item. Every lateinit dependency must be assigned before any
 * operation runs, or access throws UninitializedPropertyAccessException.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    lateinit var playerItemDataHolder: PlayerItemDataHolder
    lateinit var operationCallBack: PlayerOperationCallBack
    lateinit var mRealPlayerHelper: RealPlayerHelper
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager

    @ProxyAnnotation(ModuleType.ITEM, "startOperation")
    override fun startOperation(operationType: OperationType) {
        // TALK, PTZ and RECORD hand off to their start methods. Every other type is marked
        // OPERATING here.
        val info = playerItemDataHolder.getOperationInfo(operationType)
        when (operationType) {
            OperationType.TALK -> startTalk()
            OperationType.PTZ -> startPtz()
            OperationType.RECORD -> startRecord()
            else -> {
                info.operationStatus = OperationStatus.OPERATING
            }
        }
        // The callback fires for every type, after the branch, so it sees the updated status.
        operationCallBack.operationStatusChanged(this, operationType)
    }

    @ProxyAnnotation(ModuleType.ITEM, "startDecrypt")
    override fun startDecrypt() {
        // This only acts while the item is in STATUS_ENCRYPT. In any other state the call does
        // nothing.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
            playerItemDataHolder.playActiveFlag = true
            // The first flag passed is always false. The second mirrors isShared.
            if (playerItemDataHolder.isShared) {
                operationCallBack.playDeviceEncrypt(this@BasePlayerItemPresenter, false, true)
            } else {
                operationCallBack.playDeviceEncrypt(this@BasePlayerItemPresenter, false, false)
            }
        }
    }

    @ProxyAnnotation(ModuleType.ITEM, "setFecMode")
    override fun setFecMode(fecPlace: Int, fecCorrect: Int) {
        // Fish-eye wins over horizontal panoramic, and an item supporting neither is treated as
        // vertical panoramic.
        val fecType: OperationType = if (playerItemDataHolder.supportFishEyeMode()) {
            OperationType.FISH_EYE
        } else if (playerItemDataHolder.supportHorizontalPanoramic()) {
            OperationType.HORIZONTAL_PANORAMIC
        } else {
            OperationType.VERTICAL_PANORAMIC
        }
        val operationInfo = playerItemDataHolder.getOperationInfo(fecType)
        // The mode is recorded on the operation info even when no fec player exists yet.
        operationInfo.fecCorrect = fecCorrect
        operationInfo.fecPlace = fecPlace
        if (mRealPlayManager.fecMediaPlayer != null) {
            mRealPlayManager.fecMediaPlayer.openFecPlay(fecCorrect, fecPlace)
            // With fecCorrect 0, the last saved PTZ position is reapplied, if one was saved.
            if (fecCorrect == 0) {
                val fecPtzLoc = playerItemDataHolder.lastFecPtzLoc
                if (fecPtzLoc != null) {
                    mRealPlayManager.fecMediaPlayer.setFecMovePosition(fecPtzLoc)
                }
            }
        }

        // The holder and the view are updated whether or not a fec player exists.
        playerItemDataHolder.updateFecMode(fecPlace, fecCorrect)
        playerItemView.changeFecView(fecCorrect)
    }

    @ProxyAnnotation(ModuleType.ITEM, "setVideoLevel")
    override fun setVideoLevel(videoLevel: Int, silent: Boolean) {
        // logId holds the operate id at index 0 and the trace id at index 1.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.START)
        EzvizSceneLog.with(playerItemView.activity)
                .sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.VIDEO_LEVEL)
                        .operationStatus(SceneOperate.START)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .extra(playerItemDataHolder.cameraKey)
                        .desc(videoLevel.toString())
                        .build())
        if (!silent) {
            operationCallBack.setVideoLevelStart(this@BasePlayerItemPresenter)
        }
        // A silent switch gets no handler, so no result is reported back
        mRealPlayerHelper.setVideoModeTask(mRealPlayManager, if (silent) null else playerHandler, videoLevel)
    }

    @ProxyAnnotation(ModuleType.ITEM, "setSoundStatus")
    override fun setSoundStatus(open: Boolean, save: Boolean) {
        if (open) {
            mRealPlayManager.openSound()
        } else {
            mRealPlayManager.closeSound()
        }
        // With save false the sound is toggled without touching the stored isOpenSound, as stopPtz
        // relies on.
        if (save) {
            playerItemDataHolder.isOpenSound = open
        }
    }

    override fun changeScreenshotState(shotState: Boolean) {

    }

    @ProxyAnnotation(ModuleType.ITEM, "setTalkSpeakerType")
    override fun setTalkSpeakerType(isEarpiece: Boolean) {
        // The flag is inverted before being passed on, so isEarpiece true becomes false.
        mVoiceTalkManager.setSpeakerType(!isEarpiece)
    }

    @ProxyAnnotation(ModuleType.ITEM, "setTalkStatus")
    override fun setTalkStatus(talking: Boolean) {
        mVoiceTalkManager.setVoiceTalkStatus(talking)
    }

    @ProxyAnnotation(ModuleType.ITEM, "setPtzCommand")
    override fun setPtzCommand(command: Int, speed: Int, value: Boolean) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
        EzvizSceneLog.with(playerItemView.activity)
                .sceneLog(SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.PTZ)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .extra(playerItemDataHolder.cameraKey)
                        .operationStatus(SceneOperate.COMMAND)
                        .extra(command.toString())
                        .build())
        // The log's trace id travels with the command, so the request and the log entry share it.
        mRealPlayerHelper.setPtzCommand(mPtzManager, command, speed, value, logId[1])
        val info = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        // Commands 0..3 are the directional moves
        val isPtzChanged = command == 2
                || command == 3
                || command == 0
                || command == 1
        // True while a command is being sent, false when it is released.
        info.sendingPtzCommand = value
        // The direction indicator shows only for a directional command being sent while PTZ is
        // OPERATING.
        playerItemView.updatePtzDirection(isPtzChanged && value && info.operationStatus == OperationStatus.OPERATING, command)
    }

    open fun startPtz() {
        val info = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        info.operationStatus = OperationStatus.OPERATING
        playerItemView.updatePtzDirection(true, 0)
    }

    open fun startRecord() {
    }

    open fun startTalk() {
        // Platforms without voice talk fall back to the real player's audio-only mode.
        if (CheckUtil.isVoiceTalkPlatform()) {
            mVoiceTalkManager.startVoiceTalk()
        } else {
            mRealPlayManager.enableAudioOnlyMode()
        }
    }

    @ProxyAnnotation(ModuleType.ITEM, "setScaleRegion")
    override fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF) {
        val info = playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
        // Ignore enlarge requests arriving within 100 ms of the last one
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && System.currentTimeMillis() - info.lastEnlargeTime > 100) {
            info.operationStatus = OperationStatus.OPERATING
            info.enlargeScale = scale
            // Only a scale above 1 passes true, so 1.0 or less passes false.
            mRealPlayerHelper.setDisplayRegionTask(mRealPlayManager, scale > 1,
                    oRect, curRect)
            playerItemView.updateScale(scale)
        } else {
            // Rejected requests, whether not playing or too soon, reset the view scale to 1.
            playerItemView.updateScale(1f)
        }
    }

    override fun stopOperation(operationType: OperationType, showUI: Boolean) {
        val info = playerItemDataHolder.getOperationInfo(operationType)
        when (operationType) {
            OperationType.TALK -> stopTalk(showUI)
            OperationType.PTZ -> stopPtz(showUI)
            OperationType.RECORD -> stopRecord(showUI)
            else -> {
                info.operationStatus = OperationStatus.STOP
            }
        }
        operationCallBack.operationStatusChanged(this@BasePlayerItemPresenter, operationType)
    }

    private fun stopTalk(showUI: Boolean) {
        var showRecord = false
        // Remote recording is stopped only when showUI is true, so the tips dialog can only follow
        // in that case.
        if (showUI) {
            showRecord = mRealPlayManager.stopRemoteRecord()
        }
        Log.d("StopTalk", "showRecord:$showRecord")
        if (CheckUtil.isVoiceTalkPlatform()) {
            mVoiceTalkManager.stopVoiceTalk()
        } else {
            mRealPlayManager.disableAudioOnlyMode()
        }
        if (showRecord) {
            operationCallBack.showRecordTipsDialog(this@BasePlayerItemPresenter)
        }
    }

    private fun stopRecord(showUI: Boolean) {
        // The tips dialog is shown only when stopRemoteRecord returns true.
        val recording = mRealPlayManager.stopRemoteRecord()
        if (recording) {
            operationCallBack.showRecordTipsDialog(this)
        }
    }

    private fun stopPtz(showUI: Boolean) {
        if (playerItemView.canStopRealTimeSoundOnPtz()) {
            // Sound is closed with save false, so the stored sound preference is kept.
            setSoundStatus(false, false)
            playerItemDataHolder.startStopRealPlay()
        }
        if (showUI) {
            setPtzCommand(Constant.PTZ_LEFT, 7, true)
        }

        val info = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        info.operationStatus = OperationStatus.STOP
        playerItemView.updatePtzDirection(true, 0)
    }

    @ProxyAnnotation(ModuleType.ITEM, "setDeviceRoiInfo")
    override fun setDeviceRoiInfo(imgLeft: Float, imgTop: Float, imgRight: Float, imgBottom: Float) {
        // The base supportRoi returns false, so this is a no-op unless a subclass overrides it.
        if (!supportRoi()) {
            return
        }
        mRealPlayManager.setDeviceRoiInfoContent(imgLeft, imgTop, imgRight, imgBottom)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_presenter_base_layout
    }

    /**
     * Base defaults disable PTZ and ROI. Subclasses override these to enable them.
     */
    override fun supportPtz(): Boolean {
        return false
    }

    override fun supportRoi(): Boolean {
        return false
    }
}
