/*
 * Presenter base for a single player item that drives talk, PTZ, recording, remote quiet and
 * stopping operations, keeping each operation's status in playerItemDataHolder and reporting
 * changes through operationCallBack. Each public action runs inside checkPlayItemValid, which
 * skips the action when isValid() is false and otherwise logs its duration and arguments. Talk,
 * PTZ and remote-quiet work is handed to mRealPlayerHelper, which runs the tasks and reports back
 * through getPlayerHandler(). Before a task starts, the status is set to REQUESTING or OPERATING.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.videogo.common.R
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import com.videogo.util.PermissionUtils
import com.videogo.voicetalk.IVoiceTalkManager
import io.reactivex.Observable

/**
 * Subclasses supply the view, data holder, callbacks and managers below, plus members such as
 * record, stopTalk, stopPtz, stopRecord, configMicroscope, stopPlay and subscribeAsync.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    abstract val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    abstract val playerItemDataHolder: PlayerItemDataHolder
    abstract val operationCallBack: PlayerOperationCallBack
    abstract val mRealPlayerHelper: RealPlayerHelper
    /**
     * These managers are var because actions may swap them; startPtz, for example, builds a new
     * PtzControlManager on every call.
     */
    abstract var mVoiceTalkManager: IVoiceTalkManager
    abstract var mPtzManager: IPtzControlManager
    abstract var mRealPlayManager: IRealPlayerManager

    override fun startTalk() {
        checkPlayItemValid("startTalk", emptyArray()) {
            // A second startTalk while one is already requesting or operating is ignored, so the
            // permission prompt and talk task are not started twice.
            if (playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.REQUESTING ||
                playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING) {
                return@checkPlayItemValid
            }
            val context = playerItemView.getContext()
            val activity = context as? Activity
            // The returned array supplies the operate id at index 0 and the trace id at index 1
            // for the scene log.
            val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.START)
            // The scene log needs an Activity, so a non-Activity context skips logging but talk
            // still proceeds.
            if (activity != null) {
                EzvizSceneLog.with(activity).sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.TALK)
                        .operationStatus(SceneOperate.START)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .extra(playerItemDataHolder.getCameraKey())
                        .build()
                )
            }
            // REQUESTING is set before the permission request, so the duplicate guard above
            // already applies while the prompt is showing.
            playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
            operationCallBack.talkStatusChanged(this, OperationStatus.REQUESTING, -1)
            // Any running talk task is stopped before a new one can be started on permission
            // grant.
            mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, true)
            val permissionCallback = object : PermissionUtils.PermissionCallback {

                override fun onPermissionDenied() {
                    // Resetting to STOPPED lets a later startTalk pass the duplicate guard again.
                    playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
                    operationCallBack.talkStatusChanged(
                        this@BasePlayerItemPresenter,
                        OperationStatus.STOPPED,
                        -1
                    )
                }

                override fun onPermissionGranted() {
                    // The status stays REQUESTING here; later talk results arrive through the
                    // player handler.
                    mRealPlayerHelper.startVoiceTalkTask(mVoiceTalkManager, getPlayerHandler())
                }
            }

            PermissionUtils.requestRecordPermission(activity, getRecordPermissionHint(), permissionCallback, true)
        }
    }

    override fun startPtz() {
        checkPlayItemValid("startPtz", emptyArray()) {
            // The old PTZ control is stopped before mPtzManager is replaced, so only one manager
            // stays active.
            mRealPlayerHelper.stopPtzControl(mPtzManager)
            mPtzManager = PtzControlManager(
                if (playerItemDataHolder.getPlayerDataType() == PlayerDataType.LAN) 2 else 0,
                mRealPlayManager.getMediaPlayer().getTraceId()
            )
            mPtzManager.setCameraInfo(playerItemDataHolder.getCameraInfoEx(), playerItemDataHolder.getDeviceInfoEx())
            mPtzManager.setHandler(getPlayerHandler())
            mPtzManager.setStreamType(mRealPlayManager.getRealPlayType())
            mRealPlayerHelper.startPtzControl(mPtzManager)
            // Unlike talk, PTZ is marked OPERATING right away, without a REQUESTING step.
            playerItemDataHolder.setOperationStatus(OperationType.PTZ, OperationStatus.OPERATING)
        }
    }

    override fun startRecord() {
        checkPlayItemValid("startRecord", emptyArray()) {
            val context: Context = playerItemView.getContext()
            // Storage permission is requested only when the context is an Activity; any other
            // context records directly.
            if (context is Activity) {
                PermissionUtils.requestExternalStoragePermission(
                    context,
                    context.getString(R.string.liveplay_record_external_storage_hint),
                    object : PermissionUtils.PermissionCallback {

                        // A denial changes no status and sends no callback.
                        override fun onPermissionDenied() {
                        }

                        override fun onPermissionGranted() {
                            record()
                        }
                    },
                    true
                )
            } else {
                record()
            }
        }
    }

    override fun startRemoteQuiet() {
        checkPlayItemValid("startRemoteQuiet", emptyArray()) {
            // Listeners are told first, then the task starts and reports through the handler.
            operationCallBack.remoteQuietStart(this)
            mRealPlayerHelper.startRemoteQuietTask(mRealPlayManager, getPlayerHandler())
        }
    }

    override fun stopOperation(operationType: OperationType) {
        checkPlayItemValid("stopOperation", arrayOf<Any?>(operationType)) {
            val operationInfo = playerItemDataHolder.getOperationInfo(operationType)
            // Operations that are unsupported, never started or already stopped exit early, and no
            // callback fires.
            if (operationInfo.getOperationStatus() == OperationStatus.NOT_SUPPORT ||
                operationInfo.getOperationStatus() == OperationStatus.INIT ||
                operationInfo.getOperationStatus() == OperationStatus.STOPPED) {
                return@checkPlayItemValid
            }

            when (operationType) {
                OperationType.TALK -> stopTalk()
                OperationType.PTZ -> stopPtz()
                OperationType.RECORD -> stopRecord()
                OperationType.ENLARGE -> {
                    // Enlarge is undone by resetting the scale to 1 before marking it stopped.
                    operationInfo.setEnlargeScale(1f)
                    operationInfo.setOperationStatus(OperationStatus.STOPPED)
                }
                OperationType.MICROSCOPE -> {
                    // After a failed play the microscope is left untouched, its status is kept and
                    // no callback fires.
                    if (playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_FAIL) {
                        return@checkPlayItemValid
                    }

                    configMicroscope(1, 0, 0)
                    operationInfo.setOperationStatus(OperationStatus.STOPPED)
                }
                // ALARM keeps its status, but operationStatusChanged below still fires.
                OperationType.ALARM -> { }
                else -> operationInfo.setOperationStatus(OperationStatus.STOPPED)
            }

            // This is reached for TALK, PTZ, RECORD, ENLARGE, ALARM, a MICROSCOPE that was not
            // skipped, and other types.
            operationCallBack.operationStatusChanged(this, operationType)
        }
    }

    override fun stopAllOperation() {
        checkPlayItemValid("stopAllOperation", emptyArray()) {
            val operationList = playerItemDataHolder.getOperationInfoList()
            // Each nested stopOperation runs its own validity check and writes its own timing log.
            operationList.forEach { operationIndo ->
                stopOperation(operationIndo.getOperationType())
            }
        }
    }

    override fun stopPlayAfterCaptureCover() {
        checkPlayItemValid("stopPlayAfterCaptureCover", emptyArray()) {
            // The play scene is set on both paths, before stopPlay.
            playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
            if (playerItemDataHolder.getPlayStatus() != PlayStatus.STATUS_PLAY) {
                stopPlay()
                return@checkPlayItemValid
            }
            // Capture the current frame as cover first, then stop playing
            val observable = Observable.defer {
                Observable.just(mRealPlayManager.capturePicture())
            }
            // Play stops on both success and error; the captured result is not used here.
            subscribeAsync(observable, { stopPlay() }, { stopPlay() })
        }
    }

    // Runs the action only while this presenter is valid, then logs the time it took and its arguments
    private fun checkPlayItemValid(methodName: String, args: Array<Any?>, action: () -> Unit) {
        val startTime = System.currentTimeMillis()
        val signature = "BasePlayerItemPresenter.$methodName(..)"
        // An invalid presenter only logs the skip; the action does not run and no timing is
        // logged.
        if (!isValid()) {
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: $signature " +
                        "  current presenter is not valid, method will not execute,please check"
            )
            return
        }
        action()
        val endTime = System.currentTimeMillis()
        val sb = StringBuilder()
        // Each argument is appended as index and value. For example, arrayOf(OperationType.TALK)
        // gives "0: TALK" followed by spaces, and a null argument prints as "null".
        args.forEachIndexed { index, arg -> sb.append("$index: ${arg?.toString() ?: "null"}     ") }
        LogUtil.debugLog(
            "PlayInterceptor",
            "check play item valid signature: $signature" +
                    "   costTime: ${endTime - startTime}" +
                    "   and parameters are ${sb.toString()}"
        )
    }
}
