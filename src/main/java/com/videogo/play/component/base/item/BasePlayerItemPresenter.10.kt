/*
 * Drives one live-view player item by turning sound, talk, video-level, decrypt, operation and
 * play requests into calls on the real-player and voice-talk managers. Each step records its state
 * in playerItemDataHolder and reports changes through operationCallBack. startPlay builds a fresh
 * RealPlayerManager from the data holder and the view's surfaces, then hands it to
 * RealPlayerHelper. The other player methods act on that manager, so they depend on it being
 * assigned first. Start events are scene-logged with an operate id and a trace id taken from the
 * data holder.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.os.Handler
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.voicetalk.IVoiceTalkManager

/*
 * Methods marked with @CheckItemValid are skipped while this item is not valid;
 * otherwise they run and their arguments and run time are logged.
 */
abstract class BasePlayerItemPresenter @JvmOverloads constructor() :
    PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    /**
     * All lateinit fields must be assigned before any method touches them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerItemDataHolder: PlayerItemDataHolder
    lateinit var playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    lateinit var operationCallBack: PlayerOperationCallBack
    lateinit var mRealPlayerHelper: RealPlayerHelper
    var valid: Boolean = false
    /**
     * In the shown code this is reassigned only by startPlay, which replaces it with a new manager
     * on every successful start.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager

    @CheckItemValid
    @PlayInterceptorMark
    protected open fun setTalkSpeakerType(isEarPhone: Boolean) {
        // The flag is inverted: an earphone request (true) passes false to setSpeakerType.
        mVoiceTalkManager.setSpeakerType(!isEarPhone)
    }

    @CheckItemValid
    @PlayInterceptorMark
    protected open fun setSoundStatus(isOpen: Boolean, isNeedMark: Boolean) {
        if (isOpen) {
            mRealPlayManager.openSound()
        } else {
            mRealPlayManager.closeSound()
        }

        // With isNeedMark false the live sound changes but the stored preference does not, so the
        // next startPlay opens sound from the older stored value.
        if (isNeedMark) {
            playerItemDataHolder.setOpenSound(isOpen)
        }
    }

    @CheckItemValid
    @PlayInterceptorMark
    private fun setTalkStatus(isInTalk: Boolean) {
        mVoiceTalkManager.setVoiceTalkStatus(isInTalk)
    }

    @CheckItemValid
    @PlayInterceptorMark
    protected open fun setVideoLevel(videoLevel: Int, isSwitchForAuto: Boolean) {
        // The scene log is written only for an Activity context; the level switch below still runs
        // for any other context.
        val context = playerItemView.getContext()
        if (context is Activity) {
            val ids: Array<String?> =
                playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.START)
            EzvizSceneLog.with(context).sceneLog(
                SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.VIDEO_LEVEL)
                    .operationStatus(SceneOperate.START).operateId(ids[0]).traceId(ids[1])
                    .extra(playerItemDataHolder.getCameraKey())
                    .desc(videoLevel.toString())
                    .build()
            )
        }
        // Only a user-chosen level notifies the listener that a switch started; an automatic
        // switch stays silent.
        if (!isSwitchForAuto) {
            operationCallBack.setVideoLevelStart(this@BasePlayerItemPresenter)
        }

        // For an automatic switch a null handler is passed, so no results are posted to
        // playerHandler.
        mRealPlayerHelper.setVideoModeTask(
            mRealPlayManager, if (isSwitchForAuto) null else playerHandler,
            videoLevel
        )
    }

    @CheckItemValid
    @PlayInterceptorMark
    protected open fun startDecrypt() {
        // Acts only while the status is STATUS_ENCRYPT; the active flag is set before the callback
        // so the handler sees a user-active play.
        if (playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_ENCRYPT) {//视频加密
            playerItemDataHolder.setPlayActiveFlag(true)
            operationCallBack.playDeviceEncrypt(this@BasePlayerItemPresenter)
        }
    }

    @CheckItemValid
    @PlayInterceptorMark
    private fun startOperation(operationType: OperationType) {
        val operationInfo = playerItemDataHolder.getOperationInfo(operationType)

        // TALK, PTZ and RECORD delegate to their own start methods; any other type is only marked
        // OPERATING here.
        when (operationType) {
            OperationType.TALK -> startTalk()
            OperationType.PTZ -> startPtz()
            OperationType.RECORD -> startRecord()
            else -> operationInfo.setOperationStatus(OperationStatus.OPERATING)
        }
        // The listener is notified for every operation type, after the branch above has run.
        operationCallBack.operationStatusChanged(
            this@BasePlayerItemPresenter, operationType
        )
    }

    @CheckItemValid
    @PlayInterceptorMark
    protected open fun startPlay(cancelTokenFrom: String?, isPlayBtnClick: Boolean) {
        if (!valid) {
            return
        }
        if (isPlayBtnClick) {
            playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        }

        val context = playerItemView.getContext()
        // ids[0] is the operate id and ids[1] the trace id; ids[1] is reused by startRealPlayTask
        // so the task shares this log's trace.
        val ids: Array<String?> = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.START)
        if (context is Activity) {
            EzvizSceneLog.with(context).sceneLog(
                SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.START).extra(playerItemDataHolder.getCameraKey())
                    .operateId(ids[0]).traceId(ids[1])
                    .build()
            )
        }
        // INIT is reported before the checks, so listeners see the reset even when the checks stop
        // the play.
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_INIT)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_INIT, 0)

        playerItemDataHolder.setStopByLifeCycle(false)
        playerItemDataHolder.setPlayActiveFlag(isPlayBtnClick)

        // On a failed check the status now held by the data holder is reported, and no new manager
        // is built, so mRealPlayManager keeps any earlier instance.
        if (!prePlayCheck(cancelTokenFrom)) {
            operationCallBack.playStatusChanged(this, playerItemDataHolder.getPlayStatus(), 0)
            return
        }

        val isSupportFishMode = playerItemDataHolder.supportFishEyeMode()
        // Example: a LAN data type gives connectType 2, and every other type gives 0.
        val connectType =  if (playerItemDataHolder.getPlayerDataType() == PlayerDataType.LAN) 2 else 0
        mRealPlayManager = RealPlayerManager(
            playerItemView.getContext(), connectType,
            isSupportFishMode, false
        )
        mRealPlayManager.setHandler(playerHandler)
        mRealPlayManager.setTemperatureMonitorStatus(
            playerItemDataHolder.getTemperaturePipStatus(),
            playerItemDataHolder.getHighTemperatureAlarmStatus()
        )
        mRealPlayManager.setHumanDetectStatus(playerItemDataHolder.getHumanDetectStatus())
        mRealPlayManager.setForceStreamType(playerItemDataHolder.getForceStreamType())
        if (playerItemView.isTextureView()) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.getSurfaceHolder())
        }
        mRealPlayManager.setCameraInfo(
            playerItemDataHolder.getCameraInfoEx(), playerItemDataHolder.getDeviceInfoEx()
        )
        // Sound opens only when talk is not OPERATING, sound is marked open and the item is
        // selected; an active talk forces false.
        mRealPlayManager.setSoundOpen(playerItemDataHolder.getOperationStatus(OperationType.TALK)
                !== OperationStatus.OPERATING
                && playerItemDataHolder.isOpenSound()
                && playerItemDataHolder.isSelected())
        mRealPlayManager.setPlayerScene(true, playerItemDataHolder.getPlayScene())
        mRealPlayerHelper.startRealPlayTask(mRealPlayManager, cancelTokenFrom, ids[1])
        // STATUS_START is set right after the task is handed off, without waiting for its result.
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_START)

        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_START, 0)

        // For fisheye devices each of the four FEC views, indices 0 to 3, gets its texture and
        // size from the item view.
        if (isSupportFishMode && mRealPlayManager.getFECMediaPlayer() != null) {
            for (i in 0..3) {
                mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(
                    i, playerItemView.getFecSurfaceTexture(i)
                )
                mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(
                    i, playerItemView.getFecSurfaceTextureWidth(i),
                    playerItemView.getFecSurfaceTextureHeight(i)
                )
            }
        }
        // The loading indicator restarts at 0 once the play task is queued.
        playerItemView.showLoadingPercent(0)
    }

}
