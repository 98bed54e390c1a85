/*
 * Drives a single camera's player tile by keeping live play, voice talk, snapshot capture,
 * recording and PTZ actions in step across three parts: the shared data holder, the item view and
 * the real-play and voice-talk managers. The data holder holds the shared state: play status, talk
 * status, per-operation status and cached bitmaps. Each action reads that state first to decide
 * whether to act, then writes it around its calls to the managers. Blocking work goes through
 * subscribeIo or subscribeAsync, whose success and error lambdas report back to the view. Both
 * lateinit managers must be assigned before any play, talk, capture or record call. Selection,
 * sharing and PTZ are handed on to operationCallBack.
 */
package com.videogo.play.component.base.item

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler

import com.oblatix.xrouter.XRouter
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.R
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.SDCardUtil
import com.videogo.util.WebUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.xrouter.navigator.AddDeviceNavigator

import io.reactivex.Observable

/**
 * Base presenter for one player item, with PlayInterceptor attached through CustomInterceptor; it
 * holds no play state of its own apart from traceEnable.
 */
@CustomInterceptor(interceptors = [(PlayInterceptor::class)])
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, Handler.Callback, PlayerItemHandler {
    /**
     * Both managers are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder
    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>
    @JvmField
    val mRealPlayerHelper: RealPlayerHelper
    @JvmField
    val operationCallBack: PlayerOperationCallBack

    /**
     * Cleared in pausePlay together with operationCallBack.traceEnable(false), so this flag and
     * the callback's copy agree after a pause.
     */
    @JvmField
    public var traceEnable: Boolean = false

    constructor(playerItemDataHolder: PlayerItemDataHolder,
                playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
                operationCallBack: PlayerOperationCallBack,
                realPlayerHelper: RealPlayerHelper) {
        this.playerItemDataHolder = playerItemDataHolder
        this.playerItemView = playerItemView
        this.operationCallBack = operationCallBack
        this.mRealPlayerHelper = realPlayerHelper
    }

    /**
     * initView runs before updateDeviceName so that the name is written into a view that has
     * already been set up.
     */
    @CallValidCheck
    override fun init() {
        playerItemView.initView()
        playerItemView.updateDeviceName(playerItemDataHolder.getCameraName())
    }

    @CallValidCheck
    override fun getPlayerItemDataHolder(): PlayerItemDataHolder {
        return playerItemDataHolder
    }

    @CallValidCheck
    override fun getPlayerItemViewHolder(): PlayerItemContract.ItemViewHolder<out PlayerItemContract.ItemPresenter> {
        return TODO()
    }

    @CallValidCheck
    override fun getPlayerOptions(): PlayerConfig {
        return PlayerConfig.get()
    }

    @CallValidCheck
    override fun getOperationCallBack(): PlayerOperationCallBack {
        return operationCallBack
    }

    //---------------------实况播放----------------------
    //---------------------实况播放----------------------
    @CallValidCheck
    override fun pausePlayAfterCaptureCover() {
        // The scene is recorded before any status check, so setPlayerScene in pausePlay reports it
        // even when nothing is playing.
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        if (playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_PLAY) {
            // Chooses the freeze-frame image in this order: the current play bitmap if present and
            // not recycled, then the view snapshot, then the last capture decoded by ImageUtils,
            // then the cover URL loaded by ImageLoaderUtil, and finally the play bitmap as it
            // stands. Both the success and the error lambda end in pausePlay, so playback pauses
            // whether or not an image was found.
            subscribeAsync(Observable.defer {
                if (playerItemDataHolder.getPlayBitmap() != null
                        && !(playerItemDataHolder.getPlayBitmap() as android.graphics.Bitmap).isRecycled()) {
                    return@defer post(playerItemDataHolder.getPlayBitmap())
                }
                if (playerItemView.getPlayViewSnapshot() != null) {
                    return@defer post(playerItemView.getPlayViewSnapshot())
                }
                if (playerItemDataHolder.getLastCaptureBitmap() != null) {
                    return@defer post(ImageUtils.getBitmap(playerItemDataHolder.getLastCaptureBitmap()))
                }
                if (playerItemDataHolder.getCameraCoverUrl() != null) {
                    return@defer post(
                            ImageLoaderUtil.getBitmap(playerItemDataHolder.getCameraCoverUrl(), 1))
                }
                return@defer post(playerItemDataHolder.getPlayBitmap())
            }, {
                playerItemView.setPlayViewBitmap(it)
                playerItemView.voiceStop()
                playerItemView.playCaptureSuccess()
                pausePlay()
            }) { t -> pausePlay() }
        } else {
            pausePlay()
        }
    }

    @CallValidCheck
    override fun pausePlay() {
        // Acts only when the status is none of fail, encrypt, stop, pause or TV; a playing item
        // goes on. A second call returns here because the first one sets STATUS_PAUSE.
        if (playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_FAIL
                || playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_ENCRYPT
                || playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_STOP
                || playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_PAUSE
                || playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_TV) {
            return
        }
        // The play task is stopped before both surfaces are detached, so the manager stops
        // rendering before its surfaces are set to null.
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        mRealPlayManager.setPlaySurfaceEx(null)
        mRealPlayManager.setPlaySurface(null)
        traceEnable = false
        playerItemView.updateAssistantSurfaceVisible(false)
        operationCallBack.traceEnable(false)
        // Turns off the super-eye effect and the assistant display that a trace session may have
        // enabled; it matches the trace flags being cleared just above.
        mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
        mRealPlayManager.setAssistantDisplayEx(null, 1)
        // The scene log is written only when the view's context is an Activity; element 0 of the
        // log id pair is the operate id and element 1 is the trace id.
        val ctx = playerItemView.getContext()
        if (ctx is Activity) {
            val data = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
            EzvizSceneLog.with(ctx as Activity).sceneLog(SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.STOP)
                    .extra(playerItemDataHolder.getCameraKey())
                    .operateId(data[0])
                    .traceId(data[1]).build())
        }
        // The status becomes pause before setPlayerScene and the view update, so anything they
        // trigger already sees the paused state.
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_PAUSE)
        mRealPlayManager.setPlayerScene(false, playerItemDataHolder.getPlayScene())
        // An item in privacy mode shows the privacy screen instead of the stop screen; the
        // argument is true only when the device is not shared.
        if (playerItemDataHolder.isOnPrivacy()) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared())
        } else {
            playerItemView.playStop()
        }
        handlePlayStopped()
    }

    @CallValidCheck
    override fun stopPlay() {
        // Unlike pausePlay this has no guard: the task is stopped only if playing, but status,
        // view and handlePlayStopped always move to stop. The surfaces stay attached.
        if (playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_PLAY) {
            mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
        }
        playerItemDataHolder.setPlayStatus(PlayStatus.STATUS_STOP)
        playerItemView.playStop()
        handlePlayStopped()
    }

    @CallValidCheck
    override fun restartPlay() {
        // stopPlay leaves the status at STATUS_STOP, so startPlay always begins from a stopped
        // item.
        stopPlay()
        startPlay()
    }

    @CallValidCheck
    override fun requestForSelect() {
        operationCallBack.itemRequestForSelected(this)
    }


    override fun updateDataSource(dataSource: PlayerDataSource?) {
        // The non-null assertion makes a null data source throw before the holder or the view
        // changes.
        playerItemDataHolder.setPlayerDataSource(dataSource!!)
        playerItemView.updateDataSource()
    }

    //---------------------对讲操作----------------------
    @CallValidCheck
    override fun startVoiceTalk() {
        // A talk starts only from STATUS_STOP. Because the status moves to STATUS_PLAY before the
        // privilege check, a repeated call returns here.
        if (playerItemDataHolder.getTalkStatus() !== VoiceTalkStatus.STATUS_STOP) {
            return
        }
        playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_PLAY)
        if (getStartTalkPrivilege(true)) {
            TalkPlayRecord.isInVoiceTalk()
        }
    }

    @CallValidCheck
    override fun openTalkMicrophone() {
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    @CallValidCheck
    override fun stopVoiceTalk() {
        // Talk status and microphone are reset first and the view is told the stop succeeded
        // straight away; the network stop below runs in the background.
        playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
        mVoiceTalkManager.setVoiceTalkMicrophone(false)
        stopVoiceTalk(true)
        playerItemView.stopVoiceTalkSucceed()
        TalkPlayRecord.isInVoiceTalk()
    }

    private fun stopVoiceTalk(isTalkStop: kotlin.Boolean) {
        // Uses the same capability test as getStartTalkPrivilege, so a talk is stopped over the
        // same path, camera or device, that started it.
        if (!OblatixWebConstances.hasCloudTalkBack(playerItemDataHolder.getDeviceSupportAbility(),
                        playerItemDataHolder.getCameraSupportAbility(), playerItemDataHolder.getChannelNo())
                && !OblatixWebConstances.hasSupperSIXTalk(playerItemDataHolder.getCameraSupportAbility())) {
            stopCameraTalk()
        } else {
            stopDeviceTalk(isTalkStop)
        }
    }

    private fun getStartTalkPrivilege(needToAdd: kotlin.Boolean): kotlin.Boolean {
        // Without cloud talkback and without SIX talk, camera talk starts and true is returned.
        // With either capability, device talk starts only if the serial has talk privilege.
        // Otherwise the add flow or a not-shared message is shown and false is returned.
        if (!OblatixWebConstances.hasCloudTalkBack(playerItemDataHolder.getDeviceSupportAbility(),
                        playerItemDataHolder.getCameraSupportAbility(), playerItemDataHolder.getChannelNo())
                && !OblatixWebConstances.hasSupperSIXTalk(playerItemDataHolder.getCameraSupportAbility())) {
            startCameraTalk()
            return true
        } else if (hasTalkPrivilege()) {
            startDeviceTalk()
            return true
        }
        val fLAddDevice = XRouter.getRouter().create(AddDeviceNavigator::class.java)
        // The add-device flow is offered only when needToAdd is true and the navigator's add
        // service asks for it.
        if (needToAdd && fLAddDevice.addService.needToAddFlowFromFLAppPage()) {
            playerItemView.showAddFlow(playerItemDataHolder.getDeviceSerial())
        } else {
            playerItemView.showOperationFailed(R.string.play_component_not_share_talk)
        }
        return false
    }

    private fun hasTalkPrivilege(): kotlin.Boolean {
        // A null property set means no privilege, so the result is false.
        val properties = playerItemDataHolder.getLocalInfo().getTalkPrivateProperty()
        return if (properties != null && properties.isPrivilege(playerItemDataHolder.getDeviceSerial())) {
            true
        } else false
    }

    private fun startCameraTalk() {
        var remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getCameraKey())
        // post(0) emits one item, so the subscription completes after startTalkByCamera returns
        // without throwing.
        subscribeIo({
            mVoiceTalkManager.startTalkByCamera(remoteDeviceInfo)
            post(0)
        }) { t ->
            mVoiceTalkManager.stopTalk()
            val throwable: Throwable? = t
            if (throwable is KeeperSDKException) {
                val errCode: Int = (throwable as KeeperSDKException).getErrCode()
                if (errCode == KeeperSDKException.ERROR_KEEPER_NOT_LOGIN || errCode == KeeperSDKException.ERROR_USER_NOT_LOGIN) {
                    playerItemView.showOperationFailed(R.string.play_component_user_have_logout)
                } else {
                    playerItemView.stopVoiceTalkFailed()
                    playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
                }
            } else {
                playerItemView.stopVoiceTalkFailed()
                playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
            }
        }
    }

    private fun startDeviceTalk() {
        var remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getDeviceSerial(),
                playerItemDataHolder.getCameraKey(), playerItemDataHolder.getCameraSupportAbility())
        Logger.d("Decide to talk at ", remoteDeviceInfo)
        subscribeIo({
            mVoiceTalkManager.startTalkByDevice(remoteDeviceInfo)
            post(0)
        }) { t ->
            mVoiceTalkManager.stopTalk()
            val throwable: Throwable? = t
            if (throwable is KeeperSDKException) {
                val errCode: Int = (throwable as KeeperSDKException).getErrCode()
                val keeperKeyPermission = throwable as KeeperSDKException
                // Here a session error also counts as logged out, in addition to
                // ERROR_KEEPER_NOT_LOGIN. That is wider than the camera path, which checks the two
                // not-login codes.
                if (keeperKeyPermission.isSessionError() || errCode == KeeperSDKException.ERROR_KEEPER_NOT_LOGIN) {
                    playerItemView.showOperationFailed(R.string.play_component_user_have_logout)
                } else {
                    playerItemView.stopVoiceTalkFailed()
                    playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
                    playerItemView.stopVoiceTalkFailed()
                }
            } else {
                playerItemView.stopVoiceTalkFailed()
                playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
            }
        }
    }

    private fun stopDeviceTalk(isTalkStop: kotlin.Boolean) {
        // With no network the view is told the stop failed, and the stop request below is still
        // sent.
        if (!LocalInfo.getInstance().isNetWorkAvailable()) {
            playerItemView.stopVoiceTalkFailed()
        }
        var remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getDeviceSerial(),
                playerItemDataHolder.getCameraKey(), playerItemDataHolder.getCameraSupportAbility())
        subscribeIo({
            mVoiceTalkManager!!.stopTalkByDevice(remoteDeviceInfo)
            // Emits the isTalkStop flag that stopVoiceTalk passed in.
            post(isTalkStop)
        }) { t -> playerItemView.stopVoiceTalkFailed() }
    }

    private fun stopCameraTalk() {
        subscribeIo({
            mVoiceTalkManager.stopTalkByCamera()
            post(0)
        }) { t -> playerItemView.stopVoiceTalkFailed() }
    }

    //----------------------云台操作----------------------
    //----------------------云台操作----------------------
    @CallValidCheck
    override fun ptzCommandStart(command: Int) {
        // Only the START action is sent from here; ptzCommandEnd below updates the view and sends
        // no PTZ command.
        operationCallBack.ptzControl(command, PTZCommand.PTZ_ACTION_START)
    }

    @CallValidCheck
    override fun ptzCommandEnd() {
        playerItemView.ptzCommandEnd()
    }


    /**
     * The return type is nullable, but reading an unassigned lateinit field throws instead of
     * returning null.
     */
    override fun getRealPlayManager(): IRealPlayerManager? {
        return this.mRealPlayManager
    }

    //----------------------录像操作----------------------
    //----------------------录像操作----------------------
    @CallValidCheck
    override fun startPlayBack() {
        playerItemView.startPlayBack()
    }

    //----------------------截图操作----------------------
    //----------------------截图操作----------------------
    @CallValidCheck
    override fun captureOperation() {
        subscribeIo({
            // A null bitmap from the capture is turned into a BaseException, so it takes the toast
            // branch. Every other error is logged under TAG and ends in onCaptureFail.
            mRealPlayerHelper.capturePicture(playerItemView.playViewGLSurface,
                    playerItemDataHolder.getLocalInfo().getRecordPath(),
                    Config.DEFAULT_PICTURE_FILE_NAME_PATTERN, Call() {
                val bitMap = it()
                bitMap ?: throw BaseException()
                bitMap
            })
        }) { t ->
            if (t is BaseException) {
                playerItemView.showToast(t.getErrorInfo())
            } else {
                Logger.error(TAG, t)
                playerItemView.onCaptureFail()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun capturePicture(call: Call<Bitmap>) {
        // Failures are split the same way as in captureOperation: a BaseException shows its error
        // text, and anything else goes to onCaptureFail through sendCapturePictureFailedMessage.
        subscribeIo({
            call()
            playerItemView.onCaptureSuccess(it)
        }) { t ->
            if (t is BaseException) {
                playerItemView.showToast((t as BaseException).getErrorInfo())
            } else {
                sendCapturePictureFailedMessage()
            }
        }
    }

    private fun sendCapturePictureFailedMessage() {
        playerItemView.onCaptureFail()
    }

    @CallValidCheck
    override fun shareOperation() {
        operationCallBack.share(this)
    }

    @CallValidCheck
    override fun getCameraType(): Int {
        // The non-null assertion throws if the holder has no camera type; getDeviceSerial and
        // getCameraNo below behave the same way.
        return playerItemDataHolder.getCameraType()!!
    }

    @CallValidCheck
    override fun getCameraName(): String {
        return playerItemDataHolder.getCameraName()
    }

    @CallValidCheck
    override fun getDeviceSerial(): String {
        return playerItemDataHolder.getDeviceSerial()!!
    }

    @CallValidCheck
    override fun getCameraNo(): Int {
        return playerItemDataHolder.getCameraNo()!!
    }

    @CallValidCheck
    override fun getPosition(): PlayerItemPositionInfo {
        // Packs the item's index among its parents and its index within its group, so callers can
        // locate the tile.
        return PlayerItemPositionInfo(playerItemDataHolder.getPositionInParents(),
                playerItemDataHolder.getPositionInGroup())
    }

    @CallValidCheck
    override fun isPlaying(): kotlin.Boolean {
        return playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_PLAY
    }


    override fun getCameraCaptureBitmapUrl(): String? {
        return playerItemDataHolder.getCameraCoverUrl()
    }


    override fun getCameraCaptureBitmap(): Bitmap? {
        return playerItemDataHolder.getCameraCaptureBitmap()
    }

    @CallValidCheck
    override fun openPlayFailureHelp(errorCode: Int) {
        // Code 8 opens the offline configuration page for this serial through the add-device
        // navigator, and code 18 opens the flux-limit guide. Any other code, for example 5, calls
        // openQuestionHelp with that same code.
        when (errorCode) {
            8 -> {
                val fLAddDevice = XRouter.getRouter().create(AddDeviceNavigator::class.java)
                fLAddDevice.addService.startDeviceOfflineConfigPage(playerItemView.getContext(),
                        playerItemDataHolder.getDeviceSerial())
            }
            18 -> WebUtil.openGuideFluxLimit(playerItemView.getContext())
            else -> WebUtil.openQuestionHelp(playerItemView.getContext(), errorCode)
        }
    }

    private fun record() {
        // A recording that is already running or requested ends the call here, so repeated taps
        // cannot start a second task.
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.OPERATING
                || playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.REQUESTING) {
            return
        }

        //判断是否有存储卡可用
        if (!SDCardUtil.isSDCardUseable()) {
            playerItemView.showToast(R.string.play_component_storage_disable_use)
            return
        }

        //判断内存是否达到10M
        val freeSpace = SDCardUtil.getSDCardRemainSize()
        // 10 * 1024 * 1024 is 10,485,760 bytes. With 8 MB free the check fails, the memory toast
        // is shown and nothing is recorded.
        if (freeSpace < 10 * 1024 * 1024) {
            playerItemView.showToast(R.string.play_component_record_fail_for_memory)
            return
        }
        // REQUESTING is set before the sound and the record task start, so any call arriving
        // meanwhile returns at the first guard.
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
        AudioPlayUtil.getInstance(LocalInfo.getInstance().getApplication()).playAudioFile(AudioPlayUtil.RECORD_SOUND)
        // The watermark drawable is passed in with the view's resources, which the helper uses for
        // the recorded file.
        mRealPlayerHelper.startRecordTask(mRealPlayManager, playerItemView.getContext().getResources(),
                R.drawable.play_component_video_file_watermark)
    }

    companion object {
        /**
         * Tag used by Logger.error in captureOperation.
         */
        private val TAG: kotlin.String = "BasePlayerItemPresenter"
    }
}
