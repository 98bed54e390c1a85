package com.videogo.play.component.base.item

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.TextureView
import com.facebook.react.uimanager.ThemedReactContext
import com.oblatix.xrouter.XRouter
import com.videogo.camera.CameraInfoEx
import com.videogo.constant.Config
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.device.BatteryManageRepository
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.exception.BaseException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.play.component.R
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.play.component.utils.Themis
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.live.base.item.PlayLimitCountdownFunction
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.stat.HikStat
import com.videogo.local.DatabaseUtil
import com.videogo.util.AudioPlayUtil
import com.videogo.util.MediaStoreInterUtils
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.PermissionUtils
import com.videogo.util.SDCardUtil
import com.videogo.util.WebUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import com.videogo.xrouter.navigator.AddDeviceNavigator
import com.videogo.xrouter.navigator.TerminalMagNavigator
import com.videogo.xrouter.navigator.UserNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Base presenter of one player item: it drives a player, a voice-talk manager and a PTZ manager
 * for the item's camera, keeps the item's play and operation states in the data holder, and
 * reports every change to the view and to the operation callback. The managers report back
 * through one Handler, whose messages land in [handleMessage].
 *
 * Every public void operation is woven with [PlayInterceptor]'s around advice: it runs
 * only while the presenter is valid, and its cost is logged.
 */
@CustomInterceptor(interceptors = [(PlayInterceptor::class)])
abstract class BasePlayerItemPresenter(
    playerDataHolder: PlayerItemDataHolder,
    playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder = playerDataHolder

    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter> = playerItemView

    /** Open so that a page's items can take the page's own callback type. */
    open val operationCallBack: PlayerOperationCallBack = operationCallBack

    private val mCompositeSubscription = CompositeDisposable()

    /**
     * All three managers share this Handler, and this class handles their messages through
     * Handler.Callback.
     */
    val playerHandler: Handler by lazy { Handler(this) }

    @JvmField
    val mRealPlayerHelper: RealPlayerHelper = RealPlayerHelper.getInstance()
    lateinit var mRealPlayManager: IRealPlayerManager
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager
    @JvmField
    var recordDisposable: Disposable? = null
    @JvmField
    var limitDisposable: Disposable? = null
    @JvmField
    var batteryDisposable: Disposable? = null
    @JvmField
    var alarmDisposable: Disposable? = null
    @JvmField
    var valid = true

    /**
     * Only code 148, with a true obj and arg1 of 0, sets this to true; nothing here sets it back
     * to false.
     */
    var traceEnable = false

    /**
     * True when Themis rates the device level at least 1.
     */
    val hardEnable: Boolean

    init {
        val supportFishEyeMode = playerItemDataHolder.supportFishEyeMode()
        // LAN data gives 2 and any other type gives 0. The same value is passed to both
        // RealPlayerManager and PtzControlManager.
        val cameraType = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
            2
        } else {
            0
        }
        hardEnable = Themis.judgeDeviceLevel(playerItemView.context) >= 1
        //实例化操作对象
        mRealPlayManager = RealPlayerManager(
                LocalInfo.getInstance().context, cameraType, supportFishEyeMode,
                false
        )
        mRealPlayManager.setBizType(playerItemDataHolder.bizType)
        // playerHandler is first created here, inside init, so the Handler binds to the Looper of
        // the thread constructing this presenter; that thread must have a Looper.
        mRealPlayManager.setHandler(playerHandler)
        //设置surface和相机信息
        if (playerItemView.surfaceTexture != null) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.surfaceTexture)
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.surfaceHolder)
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager = VoiceTalkManager(playerItemView.context, playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager.setHandler(playerHandler)
        mPtzManager = PtzControlManager(cameraType, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)
        if (!playerItemDataHolder.isValid) {
            valid = false
        }
    }

    /**
     * Runs [body] as the join point [staticPart] of this presenter through the around advice of
     * [PlayInterceptor], as the woven call sites do.
     */
    private fun around(staticPart: JoinPoint.StaticPart?, vararg args: Any?, body: () -> Unit) {
        val point = Factory.makeJP(staticPart, this, this, args)
        PlayInterceptor.aspectOf()
            .checkPlayerItemValid(AjcClosure(arrayOf(this, point), body).linkClosureAndJoinPoint(4112))
    }

    /** The closure the advice proceeds into. */
    internal class AjcClosure(state: Array<Any?>, private val body: () -> Unit) : AroundClosure(state) {
        override fun run(args: Array<Any?>): Any? {
            body()
            return null
        }
    }


    // ---------------------------------------------------------------- properties

    @NotCheck
    override fun getPlayerDataHolder(): PlayerItemDataHolder = playerItemDataHolder

    @NotCheck
    final override fun getRealPlayerHelper(): RealPlayerHelper = mRealPlayerHelper

    @NotCheck
    final override fun getRealPlayerManager(): IRealPlayerManager = mRealPlayManager

    @NotCheck
    final override fun getPlayStreamType(): Int = mRealPlayManager.realPlayType

    @NotCheck
    final override fun getFecMediaPlayer(): IFecMediaPlayer? = mRealPlayManager.getFECMediaPlayer()

    /**
     * Latches valid to false when the holder is invalid; only another init call sets it back to
     * true. Because the method is final, subclasses cannot skip this latch.
     */
    @NotCheck
    final override fun isValid(): Boolean {
        if (!playerItemDataHolder.isValid) {
            valid = false
        }
        return valid
    }

    @NotCheck
    override fun getImage(): Bitmap? {
        if (playerItemDataHolder.playStatus === PlayStatus.STATUS_PLAY) {
            try {
                val picture: Bitmap? = mRealPlayManager.getPicture()
                return picture ?: playerItemView.textureBitmap
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    @NotCheck
    override fun getRecordPermissionHint(): String {
        val context = playerItemView.context
        val activity = if (context is Activity) context else (context as? ThemedReactContext)?.currentActivity
        return activity?.getString(com.videogo.common.R.string.videogoonly_normal_record_permission_hint) ?: ""
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread; errors are only printed
     * unless onError says otherwise. The Disposable is also kept until release.
     */
    fun <T> subscribeAsync(
        observable: Observable<T>,
        onNext: (T) -> Unit = { },
        onError: (Throwable) -> Unit = { t -> t.printStackTrace() },
        onComplete: () -> Unit = { }
    ): Disposable {
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
        mCompositeSubscription.add(disposable)
        return disposable
    }

    // ---------------------------------------------------------------- life cycle

    override fun init() = around(tjp0) {
        playerItemView.initView()
        playerItemView.updateDeviceName(playerItemDataHolder.cameraName)
    }

    @NotCheck
    final override fun release() {
        if (mCompositeSubscription.isDisposed) return
        EzvizSceneLog.with(playerItemView.context)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.CAMERA_REMOVE)
                    .extra(playerItemDataHolder.cameraKey)
                    .operationStatus(SceneOperate.COMMAND)
                    .build()
            )
        playerItemDataHolder.savePlayData()
        mCompositeSubscription.dispose()
        stopPlayBody(false)
        stopTalkBody()
        stopAllOperation()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        playerItemView.releaseView()
        valid = false
    }

    override fun requestForSelect() = around(tjp43) {
        operationCallBack.itemRequestForSelected(this)
    }

    // ---------------------------------------------------------------- play

    /**
     * Runs its own valid check and returns false when invalid.
     */
    @NotCheck
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        if (!valid) {
            return false
        }
        // An item already starting or playing is refused without changing its status, so a
        // repeated call does not fail the running play.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_START
                || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            return false
        }

        if (!playerItemDataHolder.isValid) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // This runs after the validity checks but before the pause check, so even a paused item
        // has its error codes reset and its task stopped.
        mRealPlayManager.setReportErrorCode(0, 0)
        mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)

        if (playerItemDataHolder.isPause) {
            return false
        }

        // Every item gets the time-limit failure; only shared items also notify the callback.
        if (playerItemDataHolder.shareStatus == 4) {
            playerItemView.playFail(playerItemView.context.resources.getString(R.string.play_component_not_in_time_by_share), -1, false)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerItemDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }

        // Status 5 is checked before the generic "not 1" test, so that device shows standby with
        // its battery state and not offline.
        if (playerItemDataHolder.deviceStatus == 5) {
            playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        if (playerItemDataHolder.deviceStatus != 1) {
            playerItemView.deviceOffline(playerItemDataHolder.isShared,
                    playerItemDataHolder.offlineNotifyStatus, playerItemDataHolder.offlineTime)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        if (playerItemDataHolder.isOnSleepMode) {
            playerItemView.deviceSleep(playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // This does not block play: the serial is added to the global set, the callback is
        // notified, and the checks go on.
        if (playerItemDataHolder.needToShowSdFormatDialog()) {
            GlobalVariable.STORAGE_CHECK_SET.get().add(playerItemDataHolder.deviceSerial)
            operationCallBack.storageNeedFormat(this)
        }

        if (playerItemDataHolder.isOnPrivacy) {
            playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }

        // checkRealPlay runs for every item, but its result blocks only non-LAN items that are
        // unshared or lack supportRemoteAuthRandCode. For example, a shared remote item that
        // supports the rand code goes on even when the check fails.
        val needNetPermissionEncrypt = !mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, false, false)
        if (playerItemDataHolder.playerDataType != PlayerDataType.LAN
                && (!playerItemDataHolder.isShared || !playerItemDataHolder.supportRemoteAuthRandCode())) {

            if (needNetPermissionEncrypt) {
                handlePlayEncrypt(false)
                return false
            }
        }
        return true
    }

    override fun startPlay(password: String?, activeByUser: Boolean) = around(tjp12, password, activeByUser) {
        startPlayBody(password, activeByUser)
    }

    private fun startPlayBody(password: String?, isPlayActive: Boolean) {
        if (!valid) {
            return
        }
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_START
                || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            return
        }
        if (isPlayActive) {
            playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        }
        val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.START)
        EzvizSceneLog.with(playerItemView.context)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.START)
                    .extra(playerItemDataHolder.cameraKey)
                    .operateId(logId[0])
                    .traceId(logId[1])
                    .build()
            )
        playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_INIT, 0)
        playerItemDataHolder.isStopByLifeCycle = false
        playerItemDataHolder.setPlayActiveFlag(isPlayActive)
        // On a failed check, no new player manager is created. The listener gets whatever
        // status the check left behind, which replaces the INIT reported just above.
        if (!prePlayCheck(password, true)) {
            operationCallBack.playStatusChanged(this, playerItemDataHolder.playStatus, 0)
            return
        }
        // fish-eye devices need the FEC player
        val isFecMode = playerItemDataHolder.supportFishEyeMode()
        // LAN data type maps to play mode 2, and every other type maps to 0. startPtz uses the
        // same mapping.
        val playMode = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        // Each start builds a new manager and fully configures it before startRealPlayTask.
        mRealPlayManager = RealPlayerManager(playerItemView.context, playMode, isFecMode, false)
        mRealPlayManager.setHandler(playerHandler)
        mRealPlayManager.setTemperatureMonitorStatus(
            playerItemDataHolder.temperaturePipStatus,
            playerItemDataHolder.highTemperatureAlarmStatus
        )
        mRealPlayManager.setHumanDetectStatus(playerItemDataHolder.humanDetectStatus)
        mRealPlayManager.setForceStreamType(playerItemDataHolder.forceStreamType)
        // The view decides the surface kind. stopPlay clears both kinds, so either path is
        // torn down.
        if (playerItemView.isTextureView) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.surfaceTexture)
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.surfaceHolder)
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // Live sound is enabled only when talk is not operating, sound is switched on, and
        // this item is selected. It stays muted during talk and on unselected items.
        mRealPlayManager.setSoundOpen(
            playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                    && playerItemDataHolder.isOpenSound
                    && playerItemDataHolder.isSelected
        )
        // Paired with setPlayerScene(false, ...) in stopPlay.
        mRealPlayManager.setPlayerScene(true, playerItemDataHolder.playScene)
        mRealPlayerHelper.startRealPlayTask(mRealPlayManager, password, logId[1])
        playerItemDataHolder.playStatus = PlayStatus.STATUS_START
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_START, 0)
        if (isFecMode && mRealPlayManager.getFECMediaPlayer() != null) {
            for (index in 0..3) {
                mRealPlayManager.getFECMediaPlayer()
                    .setFecPlayerViewEx(index, playerItemView.getFecSurfaceTexture(index))
                mRealPlayManager.getFECMediaPlayer()
                    .setFecSurfaceSize(
                        index,
                        playerItemView.getFecSurfaceTextureWidth(index),
                        playerItemView.getFecSurfaceTextureHeight(index)
                    )
            }
        }
        playerItemView.showLoadingPercent(0)
    }

    override fun stopPlay(playFail: Boolean) = around(tjp13, playFail) {
        stopPlayBody(playFail)
    }

    override fun stopPlay() = around(tjp14) {
        stopPlayBody(false)
    }

    /**
     * Stops the play as stopPlay does, but the item is left paused (STATUS_PAUSE).
     */
    fun pausePlay() = around(tjpPausePlay) {
        stopPlayBody(false, PlayStatus.STATUS_PAUSE)
    }

    /**
     * Pauses with the last frame kept on the item as its cover: the player's picture, else the
     * view's texture bitmap. With no frame, or when not playing, it only pauses.
     */
    fun pausePlayAfterCaptureCover() = around(tjpPausePlayAfterCaptureCover) {
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        if (playerItemDataHolder.getPlayStatus() != PlayStatus.STATUS_PLAY) {
            pausePlay()
            return@around
        }
        subscribeAsync(Observable.fromCallable { getImage() }, {
            playerItemView.updateCover(it)
            pausePlay()
        }, { pausePlay() })
    }

    /**
     * With playFail true (a failed play) only the teardown and handlePlayStopped run, and the
     * stored status stays as the failure set it.
     */
    private fun stopPlayBody(playFail: Boolean, endStatus: PlayStatus = PlayStatus.STATUS_STOP) {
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

        // With playFail true, only the teardown above and handlePlayStopped run, and the
        // stored status stays as it was.
        if (!playFail) {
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
            playerItemDataHolder.setPlayStatus(endStatus)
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

    override fun stopPlayAfterCaptureCover() = around(tjp15) {
        // The play scene is set on both paths, before stopPlay.
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        if (playerItemDataHolder.getPlayStatus() != PlayStatus.STATUS_PLAY) {
            stopPlay()
            return@around
        }
        // Capture the current frame as cover first, then stop playing
        val observable = Observable.defer {
            Observable.just(mRealPlayManager.capturePicture())
        }
        // Play stops on both success and error; the captured result is not used here.
        subscribeAsync(observable, { stopPlay() }, { stopPlay() })
    }

    override fun restartPlay() = around(tjp16) {
        stopPlay()
        startPlay()
    }

    override fun startDecrypt() = around(tjp17) {
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
            playerItemDataHolder.setPlayActiveFlag(true)
            operationCallBack.playDeviceEncrypt(this)
        }
    }

    override fun updateData(isLocal: Boolean, sync: Boolean) = around(tjp18, isLocal, sync) {
        if (sync) {
            playerItemDataHolder.updateData(isLocal)
            operationCallBack.itemDataUpdated(this, true)
        } else {
            subscribeAsync(
                Observable.fromCallable(UpdateDataCall(this, isLocal)),
                { operationCallBack.itemDataUpdated(this, true) },
                UpdateDataError(this)
            )
        }
    }

    override fun setVideoLevel(videoLevel: Int, silent: Boolean) = around(tjp28, videoLevel, silent) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.START)
        EzvizSceneLog.with(playerItemView.context)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.VIDEO_LEVEL)
                    .operationStatus(SceneOperate.START)
                    .operateId(logId[0])
                    .traceId(logId[1])
                    .extra(playerItemDataHolder.cameraKey)
                    .desc(videoLevel.toString())
                    .build()
            )
        if (!silent) {
            operationCallBack.setVideoLevelStart(this)
        }
        // A silent switch passes no handler, so no result message comes back.
        mRealPlayerHelper.setVideoModeTask(mRealPlayManager, if (silent) null else playerHandler, videoLevel)
    }

    override fun setSoundStatus(open: Boolean, remember: Boolean) = around(tjp35, open, remember) {
        if (open) {
            mRealPlayManager.openSound()
        } else {
            mRealPlayManager.closeSound()
        }
        if (remember) {
            playerItemDataHolder.isOpenSound = open
        }
    }

    override fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF) = around(tjp36, scale, oRect, curRect) {
        scaleRegion(null, scale, oRect, curRect)
    }

    /**
     * The same for the window [regionNum] of the picture.
     */
    fun setScaleRegion(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) =
        around(tjpScaleRegionWindow, regionNum, scale, oRect, curRect) {
            scaleRegion(regionNum, scale, oRect, curRect)
        }

    private fun scaleRegion(regionNum: Int?, scale: Float, oRect: RectF, curRect: RectF) {
        val info = playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
        // Ignore enlarge requests arriving within 100 ms of the last one
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && System.currentTimeMillis() - info.lastEnlargeTime > 100) {
            info.operationStatus = OperationStatus.OPERATING
            info.enlargeScale = scale
            // Only a scale above 1 passes true, so 1.0 or less passes false.
            if (regionNum == null) {
                mRealPlayerHelper.setDisplayRegionTask(mRealPlayManager, scale > 1, oRect, curRect)
            } else {
                mRealPlayerHelper.setDisplayRegionTask(regionNum, mRealPlayManager, scale > 1, oRect, curRect)
            }
            playerItemView.updateScale(scale)
        } else {
            // Rejected requests, whether not playing or too soon, reset the view scale to 1.
            playerItemView.updateScale(1f)
        }
    }

    override fun updatePlayLimitTask(on: Boolean) = around(tjp40, on) {
        limitDisposable?.dispose()
        limitDisposable = null
        // Only relayed streams (types 3 and 5) of playing, non-LAN, mains-powered items are
        // limited.
        if (!on || playerItemDataHolder.playerDataType === PlayerDataType.LAN
            || playerItemDataHolder.playStatus !== PlayStatus.STATUS_PLAY
            || (mRealPlayManager.getRealPlayType() != 3 && mRealPlayManager.getRealPlayType() != 5)
            || playerItemDataHolder.deviceAliveTime > 0
        ) {
            return@around
        }
        // The limit comes from the system config: after it runs out a five-second countdown is
        // shown, then the play stops with a cover captured.
        val limitTime = LongArray(1)
        val observable = SystemConfigRepository.getSystemConfig().rxLocal()
            .map { config -> config.streamStopTimeMs }
            .flatMap(PlayLimitCountdownFunction(limitTime))
        limitDisposable = subscribeAsync(observable, UpdatePlayLimitAction(this, limitTime))
    }

    @Throws(JSONException::class)
    override fun openPlayFailureHelp(helpType: Int) = around(tjp44, helpType) {
        when (helpType) {
            8 -> XRouter.getRouter().create(AddDeviceNavigator::class.java).getAddService()
                .startDeviceOfflineConfigPage(playerItemView.context, playerItemDataHolder.deviceSerial)
            18 -> WebUtil.openGuideFluxLimit(playerItemView.context)
            else -> WebUtil.openQuestionHelp(playerItemView.context, helpType)
        }
    }

    // ---------------------------------------------------------------- surfaces and FEC

    override fun updateTextureViewSize(width: Int, height: Int) = around(tjp5, width, height) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun updateTextureView(create: Boolean) = around(tjp4, create) {
        mRealPlayManager.setPlaySurfaceEx(if (create) playerItemView.surfaceTexture else null)
    }

    override fun updateSurfaceViewSize(width: Int, height: Int) = around(tjp11, width, height) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun updateSurfaceView(create: Boolean) = around(tjp10, create) {
        mRealPlayManager.setPlaySurface(if (create) playerItemView.surfaceHolder else null)
    }

    override fun updateAssistantTexture(regionNum: Int, create: Boolean) = around(tjpAssistantTexture, regionNum, create) {
        if (create) {
            // With no assistant view the display gets null, the same as hiding.
            val assistantSurfaceTexture = playerItemView.assistantSurfaceTexture
            mRealPlayManager.setAssistantDisplayEx(assistantSurfaceTexture?.surfaceTexture, regionNum)
        } else {
            // Passing null for the given index detaches that assistant display.
            mRealPlayManager.setAssistantDisplayEx(null, regionNum)
        }
    }

    override fun updateAssistantTextureViewSize(regionNum: Int, width: Int, height: Int) =
        around(tjpAssistantTextureSize, regionNum, width, height) {
            mRealPlayManager.setAssistantSurfaceSize(width, height, regionNum)
        }

    override fun updateFecTextureViewSize(index: Int, width: Int, height: Int) = around(tjp7, index, width, height) {
        if (mRealPlayManager.getFECMediaPlayer() != null) {
            mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(index, width, height)
        }
    }

    override fun updateFecTextureView(index: Int, create: Boolean) = around(tjp6, index, create) {
        if (mRealPlayManager.getFECMediaPlayer() == null) {
            return@around
        }
        if (create) {
            playerItemDataHolder.fecViewCount += 1
            mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(index, playerItemView.getFecSurfaceTexture(index))
            mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(
                index,
                playerItemView.getFecSurfaceTextureWidth(index),
                playerItemView.getFecSurfaceTextureHeight(index)
            )
        } else {
            mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(index, null)
            playerItemDataHolder.fecViewCount -= 1
        }
    }

    override fun updateFecPosition(index: Int, event: MotionEvent) = around(tjp8, index, event) {
        if (mRealPlayManager.getFECMediaPlayer() == null) {
            return@around
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mRealPlayManager.getFECMediaPlayer().onFecTouchDown(index, event.x, event.y)
            MotionEvent.ACTION_MOVE -> mRealPlayManager.getFECMediaPlayer().onFecTouchMove(index, event.x, event.y)
            MotionEvent.ACTION_UP -> {
                mRealPlayManager.getFECMediaPlayer().onFecTouchUp(index)
                // After the gesture ends, the player's final position is kept in the holder.
                playerItemDataHolder.updateFecLoc(mRealPlayManager.getFECMediaPlayer().getFecMovePosition())
            }
        }
    }

    override fun updateFecScale(index: Int, absoluteScale: Float, relativeScale: Float) =
        around(tjp9, index, absoluteScale, relativeScale) {
            if (mRealPlayManager.getFECMediaPlayer() == null) {
                return@around
            }
            // Mode 0 uses the absolute scale; modes 8 and 9 the relative one.
            if (playerItemDataHolder.lastFecCorrectMode == 0) {
                mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, absoluteScale, 4f)
            } else if (playerItemDataHolder.lastFecCorrectMode == 8 || playerItemDataHolder.lastFecCorrectMode == 9) {
                mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, relativeScale, 4f)
            }
        }

    override fun setFecMode(placeMode: Int, correctMode: Int) = around(tjp37, placeMode, correctMode) {
        // The requested mode is stored in the FISH_EYE info before the player is touched, so it
        // is recorded even when no fish-eye player exists.
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.FISH_EYE)
        operationInfo.fecCorrect = correctMode
        operationInfo.fecPlace = placeMode
        val fecPlayer = mRealPlayManager.getFECMediaPlayer()
        if (fecPlayer != null) {
            fecPlayer.openFecPlay(correctMode, placeMode)
            // The last PTZ position of the corrected view is restored in mode 0
            if (correctMode == 0) {
                playerItemDataHolder.lastFecPtzLoc?.let { fecPlayer.setFecMovePosition(it) }
            }
        }
        playerItemDataHolder.updateFecMode(placeMode, correctMode)
        playerItemView.changeFecView(correctMode)
    }

    // ---------------------------------------------------------------- operations

    override fun resumeOperationStatus() = around(tjpResumeOperation) {
        // Only an alarm already in OPERATING state is re-applied through handleSetAlarmSucceed.
        // Any other status leaves the alarm alone.
        if (getPlayerDataHolder().getOperationInfo(OperationType.ALARM).operationStatus == OperationStatus.OPERATING) {
            handleSetAlarmSucceed()
        }
    }

    override fun stopAllOperation() = around(tjp1) {
        for (info in playerItemDataHolder.getOperationInfoList()) {
            stopOperation(info.operationType)
        }
    }

    override fun startOperation(operationType: OperationType) = around(tjp2, operationType) {
        val info = playerItemDataHolder.getOperationInfo(operationType)
        when (operationType) {
            OperationType.TALK -> startTalk()
            OperationType.PTZ -> startPtz()
            OperationType.RECORD -> startRecord()
            else -> info.operationStatus = OperationStatus.OPERATING
        }
        operationCallBack.operationStatusChanged(this, operationType)
    }

    override fun stopOperation(operationType: OperationType) = around(tjp3, operationType) {
        val operationInfo = playerItemDataHolder.getOperationInfo(operationType)
        // Operations that are unsupported, never started or already stopped exit early, and no
        // callback fires.
        if (operationInfo.getOperationStatus() == OperationStatus.NOT_SUPPORT ||
            operationInfo.getOperationStatus() == OperationStatus.INIT ||
            operationInfo.getOperationStatus() == OperationStatus.STOPPED) {
            return@around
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
                    return@around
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

    override fun switchOperateStatus(operationType: Int, on: Boolean) = around(tjp34, operationType, on) {
        // Privacy (7) may be switched again only 10 s after the last switch
        if (operationType == 7) {
            val info = playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
            if (System.currentTimeMillis() - info.lastOperationTime <= 10000) {
                if (playerItemDataHolder.isOnPrivacy) {
                    playerItemView.showToast(R.string.play_component_ptz_privacy_closing)
                } else {
                    playerItemView.showToast(R.string.play_component_ptz_privacy_starting)
                }
                return@around
            }
        }
        operationCallBack.deviceCommandStart(this, operationType)
        mRealPlayerHelper.switchOperateTask(playerItemDataHolder.cameraInfoEx, playerHandler, if (on) 1 else 0, operationType)
    }

    override fun setAlarmStatus(open: Boolean) = around(tjp39, open) {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        if (operationInfo.operationStatus != OperationStatus.NOT_SUPPORT
            && operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.STOPPING
        ) {
            if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                operationInfo.operationStatus = OperationStatus.STOPPING
            } else {
                operationInfo.operationStatus = OperationStatus.REQUESTING
            }
            val observable: Observable<Boolean> = DeviceAlarmRepository.sendDeviceAlarm(
                playerItemDataHolder.deviceSerial, 0, if (open) 2 else 1
            ).rxRemote()
            subscribeAsync(observable, {
                operationInfo.operationStatus = if (open) OperationStatus.OPERATING else OperationStatus.STOPPED
                operationInfo.lastOperationTime = System.currentTimeMillis()
                handleSetAlarmSucceed()
            }, SetAlarmStatusError(this))
            return@around
        }
        operationCallBack.setAlarmFinished(this, false, "")
    }

    override fun setDeviceRoiInfo(x: Float, y: Float, width: Float, height: Float) = around(tjp45, x, y, width, height) {
        val observable: Observable<Boolean> = PlayComponentRepository.configDeviceRoiInfo(
            playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, x, y, width, height
        ).rxRemote()
        subscribeAsync(observable, {
            operationCallBack.setDeviceRoiFinished(this, it, 0)
        }, SetDeviceRoiInfoError(this))
    }

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) =
        around(tjp38, operationType, centerX, centerY) {
            // Uses the data holder's video level rather than cameraInfoEx.videoLevel, which the
            // delay check uses.
            mRealPlayerHelper.microscopeConfigTask(
                playerItemDataHolder.cameraInfoEx,
                playerHandler,
                operationType,
                centerX,
                centerY,
                playerItemDataHolder.videoLevel
            )
        }

    // ---------------------------------------------------------------- capture and record

    override fun capturePicture() = around(tjp32) {
        // Only a real Activity can show the storage permission prompt. There, capture runs only
        // from the permission callback; in any other case it runs at once without a prompt.
        val activity = playerItemView.context
        if (activity is Activity) {
            PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(com.videogo.common.R.string.liveplay_capture_external_storage_hint),
                CapturePicturePermissionListener(this)
            )
        } else {
            capture()
        }
    }

    override fun captureForCover() = around(tjp33) {
        // Unlike capturePicture, this does no storage or permission checks.
        mRealPlayerHelper.captureCoverPictureTask(mRealPlayManager)
    }

    /**
     * Storage checks run in order and stop at the first failure, each with its own toast: a
     * capture needs 10 MB (10,485,760 bytes) free.
     */
    fun capture() {
        if (!SDCardUtil.isSDCardUseable()) {
            playerItemView.showToast(R.string.play_component_storage_disable_use)
            return
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            playerItemView.showToast(R.string.play_component_capture_fail_for_memory)
            return
        }
        mRealPlayerHelper.capturePictureTask(mRealPlayManager)
    }

    override fun startRecord() = around(tjp29) {
        val activity = playerItemView.context
        if (activity is Activity) {
            PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(com.videogo.common.R.string.liveplay_record_external_storage_hint),
                StartRecordPermissionListener(this)
            )
        } else {
            record()
        }
    }

    /**
     * Starts a recording unless one is running or requested; it needs usable storage with 10 MB
     * (10,485,760 bytes) free.
     */
    fun record() {
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.OPERATING
            && playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.REQUESTING
        ) {
            if (!SDCardUtil.isSDCardUseable()) {
                playerItemView.showToast(R.string.play_component_storage_disable_use)
                return
            }
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                playerItemView.showToast(R.string.play_component_record_fail_for_memory)
                return
            }
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            mRealPlayerHelper.startRecordTask(
                mRealPlayManager, playerItemView.context.resources, R.drawable.play_component_video_file_watermark
            )
        }
    }

    override fun stopRecord() = around(tjp30) {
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

    // ---------------------------------------------------------------- talk

    override fun startTalk() = around(tjp19) {
        // A talk that is being requested or running is not started again.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.REQUESTING
            && playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
        ) {
            val activity = playerItemView.context
            val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.START)
            EzvizSceneLog.with(activity)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.TALK)
                        .operationStatus(SceneOperate.START)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .extra(playerItemDataHolder.cameraKey)
                        .build()
                )
            playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
            operationCallBack.talkStatusChanged(this, OperationStatus.REQUESTING, -1)
            mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, true)
            PermissionUtils.requestRecordPermission(activity, recordPermissionHint, StartTalkPermissionListener(this, logId))
        }
    }

    override fun stopTalk() = around(tjp21) {
        stopTalkBody()
    }

    private fun stopTalkBody() {
        // STOPPED and STOPPING both count as already stopped, so a second call does nothing.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPED
                || playerItemDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.STOPPING) {
            return
        }
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager,false)
        run {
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
        playerItemView.changeTalkStatus(false)
        handleVoiceTalkStopped()
    }

    override fun switchTalkMode(duplex: Boolean) = around(tjp20, duplex) {
        // The mode can be switched only during a talk.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) !== OperationStatus.OPERATING) {
            return@around
        }
        val talkModeObservable: Observable<Boolean> = PlayComponentRepository.configDeviceTalkMode(
            playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, duplex
        ).rxRemote()
        subscribeAsync(talkModeObservable, SwitchTalkModeAction(this, duplex), SwitchTalkModeError(this))
    }

    override fun closeTalkMicrophone() = around(tjp24) {
        // Only turns the microphone off; the voice talk itself is left as it is.
        mVoiceTalkManager.setVoiceTalkMicrophone(false)
    }

    override fun openTalkMicrophone() = around(tjp25) {
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    override fun setTalkSpeakerType(headphone: Boolean) = around(tjp26, headphone) {
        mVoiceTalkManager.setSpeakerType(!headphone)
    }

    override fun setTalkStatus(out: Boolean) = around(tjp27, out) {
        mVoiceTalkManager.setVoiceTalkStatus(out)
    }

    /**
     * On a channel change the running talk is stopped and a new one started.
     */
    fun changeTalkChannel() = around(tjpChangeTalkChannel) {
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, true)
        // STOPPED first, so that startTalk does not take the talk as still running.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        startTalk()
    }

    // ---------------------------------------------------------------- PTZ

    override fun startPtz() = around(tjp22) {
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        // LAN data type maps to play mode 2, and every other type maps to 0.
        val playMode = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        mPtzManager = PtzControlManager(playMode, mRealPlayManager.mediaPlayer.traceId)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)
        mPtzManager.setStreamType(mRealPlayManager.realPlayType)
        mRealPlayerHelper.startPtzControl(mPtzManager)
        // PTZ is marked OPERATING once start is handed off.
        playerItemDataHolder.setOperationStatus(OperationType.PTZ, OperationStatus.OPERATING)
    }

    override fun stopPtz() = around(tjp23) {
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

    override fun setPtzCommand(command: Int, speed: Int, value: Boolean) = around(tjp31, command, speed, value) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
        EzvizSceneLog.with(playerItemView.context)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.PTZ)
                    .operateId(logId[0])
                    .traceId(logId[1])
                    .operationStatus(SceneOperate.COMMAND)
                    .extra(command.toString())
                    .build()
            )
        mRealPlayerHelper.setPtzCommand(mPtzManager, command, speed, value, logId[1])
        val info = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        // Commands 0 to 3 move the head; the direction shows while one is being sent.
        val isPtzChanged = command == 0 || command == 1 || command == 2 || command == 3
        info.isSendingPtzCommand = value
        playerItemView.updatePtzDirection(isPtzChanged && value && info.operationStatus == OperationStatus.OPERATING, command)
    }

    fun ptzCommandEnd() = around(tjpPtzCommandEnd) {
        playerItemView.ptzCommandEnd()
    }

    // ---------------------------------------------------------------- screen and infrared hint

    override fun changeScreenOrientation(screenOrientation: Int) = around(tjpChangeScreenOrientation, screenOrientation) {
        playerItemView.updateScreenOrientation(screenOrientation)
        playerItemDataHolder.screenVertical = screenOrientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The infrared hint is switched per camera, under the serial followed by the channel number.
     */
    override fun closeInfraredHint() = around(tjpCloseInfraredHint) {
        setInfraredHint(false)
    }

    override fun showInfraredHint() = around(tjpShowInfraredHint) {
        setInfraredHint(true)
    }

    private fun setInfraredHint(show: Boolean) {
        val infraredMap = GlobalVariable.INFRARED_SHOW_SWITCH.get()
        infraredMap[playerItemDataHolder.deviceSerial + playerItemDataHolder.channelNo] = show
        GlobalVariable.INFRARED_SHOW_SWITCH.set(infraredMap)
    }

    // ---------------------------------------------------------------- battery

    override fun updateBatteryOperation(operationType: OperationType?, start: Boolean) =
        around(tjp41, operationType, start) {
            batteryDisposable?.dispose()
            batteryDisposable = null
            // The countdown runs while playing, or while the given operation is operating.
            var operating = playerItemDataHolder.playStatus === PlayStatus.STATUS_PLAY
            if (operationType != null) {
                operating = playerItemDataHolder.getOperationStatus(operationType) === OperationStatus.OPERATING || operating
            }
            if (playerItemDataHolder.deviceAliveTime > 0 && start && operating) {
                val deviceAliveTime = playerItemDataHolder.deviceAliveTime
                val observable = Observable.interval(0, 1, TimeUnit.SECONDS).take((deviceAliveTime + 1).toLong())
                    .map(UpdateBatteryTimeCount(deviceAliveTime))
                    .filter(UpdateBatteryInRange)
                batteryDisposable = subscribeAsync(observable, UpdateBatteryAction(this, operationType))
            }
        }

    override fun delayBatterySleep(operationType: OperationType?) = around(tjp42, operationType) {
        // The countdown stops while the request runs; only a success starts it again.
        updateBatteryOperation(operationType, false)
        // Talk requests a different sleep delay mode than the other operations
        val batteryReq = if (operationType == OperationType.TALK) 4 else 1
        val observable: Observable<Boolean> = BatteryManageRepository.sendDelaySleep(
            playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, batteryReq
        ).rxRemote()
        subscribeAsync(observable, DelayBatterySleepAction(this, operationType))
    }

    override fun startRemoteQuiet() = around(tjpRemoteQuiet) {
        // Listeners are told first, then the task starts and reports through the handler.
        operationCallBack.remoteQuietStart(this)
        mRealPlayerHelper.startRemoteQuietTask(mRealPlayManager, playerHandler)
    }

    // ---------------------------------------------------------------- task results, talker and player settings

    override fun getRecordSate(): Boolean = playerItemView.getRecordState()

    /**
     * Only a result of exactly 1 counts as success; any other value, for example 0, is passed on
     * unchanged as the error code.
     */
    fun onCaptureResult(filePath: String, result: Int) {
        if (result == 1) {
            handleCaptureSucceed(filePath)
        } else {
            handleCaptureFailed(result)
        }
    }

    /**
     * The working flag is cleared whatever the outcome. On success the status comes from
     * isRecording: true gives STARTED and false gives STOPPED. On failure the previous status
     * stays, and the view and callback are still updated.
     */
    override fun onRecordResult(isSucceed: Boolean) {
        playerItemDataHolder.setOperationWorking(OperationType.RECORD, false)
        if (isSucceed) {
            playerItemDataHolder.setOperationStatus(
                OperationType.RECORD,
                if (playerItemDataHolder.isRecording) OperationStatus.STARTED else OperationStatus.STOPPED
            )
        }
        playerItemView.updateItemView()
        operationCallBack.onRecordFinished(this, isSucceed)
    }

    override fun switchVideoLevel(videoLevel: Int) {
        // Also passes whether a RECORD operation is currently working, along with the stream URL.
        mRealPlayerHelper.switchVideoLevelTask(
            mRealPlayManager, videoLevel, playerItemDataHolder.streamUrl,
            playerItemDataHolder.getOperationInfo(OperationType.RECORD).isWorking
        )
    }

    override fun handleVideoQualityResult(status: Boolean, videoLevel: Int) {
        // Cleared on both outcomes, so a failed switch does not leave the quality control stuck as
        // busy.
        playerItemDataHolder.setOperationWorking(OperationType.VIDEO_QUALITY, false)
        if (status) {
            // TODO 可配置对应的回调状态
        }
    }

    @Deprecated("The quota was removed in Android 10")
    @Trace
    override fun storeRecord(srcPath: String) {
        // Marked working before the store task starts and the view is refreshed at once;
        // onRecordResult clears the flag when the task reports back.
        playerItemDataHolder.setOperationWorking(OperationType.RECORD, true)
        mRealPlayerHelper.storeRecordTask(playerItemView.context, srcPath, playerItemDataHolder.cameraId)
        playerItemView.updateItemView()
    }

    @Trace
    override fun handleRTieResult() {
        if (!playerItemDataHolder.enableTargetFrame()) return
        // Any pending hide message is removed first, so each new result restarts the full display
        // delay instead of letting an older timer hide the rectangle early.
        if (playerItemDataHolder.canShowDetectRect()) {
            playerHandler.removeMessages(MSG_HANDLE_DETECT_RECT)
            playerItemView.showRTieDetectRect()
            playerHandler.sendEmptyMessageDelayed(
                MSG_HANDLE_DETECT_RECT, EZConstants.EZRTieFrameView.RTIE_MESSAGE_DELAY_TIME.toLong()
            )
        }
    }

    @Trace
    override fun handleVCaS() {
    }

    override fun onTalkResult(isSucceed: Boolean) {
        //设置 已终止的状态
        playerItemDataHolder.setOperationWorking(OperationType.TALK, false)
        // Unlike recording, a successful talk always becomes STARTED. A failure leaves the status
        // as it was.
        if (isSucceed) {
            //如果成功，操作状态修改为开始
            playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STARTED)
        }
        playerItemView.updateItemView()
        operationCallBack.onTalkFinished(this, isSucceed)
    }

    /**
     * 设置对讲开关，不区分设备，统一设置
     */
    protected fun switchTalker(isOpen: Boolean) {
        // One flag on the voice talk manager, used for every device type.
        mVoiceTalkManager.isTalkerOpened = isOpen
    }

    override fun isTalkerOpened(): Boolean = mVoiceTalkManager.isTalkerOpened

    override fun setVolume(volume: Int) {
        mVoiceTalkManager.setVolume(volume)
    }

    override fun getVolume(): Int = mVoiceTalkManager.getVolume()

    fun setTalkMicrophone(isOpen: Boolean) {
        mVoiceTalkManager.setVoiceTalkMicrophone(isOpen)
    }

    @Trace
    private fun handleDetectRectHide() {
        // Checked again when the message fires, so if target frames were disabled during the
        // delay, nothing is hidden.
        if (!playerItemDataHolder.enableTargetFrame()) return
        playerItemView.hideDetectRect()
    }

    override fun setPlayerUserID(playerUserID: Long) {
        playerItemDataHolder.playerUserID = playerUserID
    }

    override fun setZoom(zoom: Float) {
        mRealPlayerHelper.setZoomTask(mRealPlayManager, zoom)
    }

    override fun saveCachedConfigCmdResult(result: Int) {
        playerItemDataHolder.cachedConfigCmdResult = result
    }

    override fun sendSRTargetFrameData(frameData: ByteArray?) {
        mRealPlayerHelper.sendSRTargetFrameData(mRealPlayManager, frameData)
    }

    override fun openTalker() {
        switchTalker(true)
    }

    override fun closeTalker() {
        switchTalker(false)
    }

    override fun clearPlayerUserID() {
        // Passes the stored ID to the helper. The holder's playerUserID field itself is not reset
        // here.
        mRealPlayerHelper.clearPlayerUserID(playerItemDataHolder.playerUserID)
    }

    override fun onExitVendorFullscreenEvent(onExitFullscreenEvent: OnExitVendorFullscreenEvent) {
        // For RECORD, the expanding state is cleared only when the event comes from the top tab
        // activity. TALK always clears it. Other operation types do nothing.
        if (onExitFullscreenEvent.operationType == OperationType.RECORD) {
            if (onExitFullscreenEvent.isTopTabActivity) {
                playerItemView.setOnExpanding(false)
            }
            startRecord()
        } else if (onExitFullscreenEvent.operationType == OperationType.TALK) {
            playerItemView.setOnExpanding(false)
            startTalk()
        }
    }

    // ---------------------------------------------------------------- item view, data source and identity

    /** The item's view is its view holder. */
    @CallValidCheck
    override fun getPlayerItemViewHolder(): PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter> {
        return playerItemView
    }

    @CallValidCheck
    override fun getPlayerOptions(): PlayerConfig {
        return PlayerConfig.get()
    }

    override fun updateDataSource(dataSource: IPlayDataInfo?) {
        // The non-null assertion makes a null data source throw before the holder or the view
        // changes.
        playerItemDataHolder.setPlayerDataSource(dataSource!!)
        playerItemView.updateDataSource()
    }

    @CallValidCheck
    override fun getCameraType(): Int {
        return playerItemDataHolder.getCameraType()
    }

    @CallValidCheck
    override fun getCameraName(): String {
        return playerItemDataHolder.getCameraName()
    }

    @CallValidCheck
    override fun getDeviceSerial(): String {
        // The non-null assertion throws if the holder has no serial.
        return playerItemDataHolder.getDeviceSerial()!!
    }

    @CallValidCheck
    override fun getCameraNo(): Int {
        return playerItemDataHolder.getCameraNo()
    }

    @CallValidCheck
    override fun getPosition(): PlayerItemPositionInfo {
        // Packs the item's index among its parents and its index within its group, so callers can
        // locate the tile.
        return PlayerItemPositionInfo(playerItemDataHolder.getPositionInParents(),
                playerItemDataHolder.getPositionInGroup())
    }

    @CallValidCheck
    override fun isPlaying(): Boolean {
        return playerItemDataHolder.getPlayStatus() === PlayStatus.STATUS_PLAY
    }

    override fun getCameraCaptureBitmapUrl(): String? {
        return playerItemDataHolder.getCameraCoverUrl()
    }

    override fun getCameraCaptureBitmap(): Bitmap? {
        return playerItemDataHolder.getCameraCaptureBitmap()
    }

    @CallValidCheck
    override fun ptzCommandStart(command: Int) {
        // Only the START action is sent from here; ptzCommandEnd updates the view and sends no PTZ
        // command.
        operationCallBack.ptzControl(command, PTZCommand.PTZ_ACTION_START)
    }

    @CallValidCheck
    override fun startPlayBack() {
        playerItemView.startPlayBack()
    }

    @CallValidCheck
    override fun shareOperation() {
        operationCallBack.share(this)
    }

    // ---------------------------------------------------------------- talk over the talk service

    /** Runs [task] on the io scheduler; a failure reaches [onError] on the main thread. */
    fun subscribeIo(task: () -> Any?, onError: (Throwable) -> Unit): Disposable =
        subscribeAsync(Observable.fromCallable { task(); Unit }, { }, onError)

    /** Hands [value] on as the task's result. */
    private fun <T> post(value: T): T = value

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
    override fun stopVoiceTalk() {
        // Talk status and microphone are reset first and the view is told the stop succeeded
        // straight away; the network stop below runs in the background.
        playerItemDataHolder.setTalkStatus(VoiceTalkStatus.STATUS_STOP)
        mVoiceTalkManager.setVoiceTalkMicrophone(false)
        stopVoiceTalk(true)
        playerItemView.stopVoiceTalkSucceed()
        TalkPlayRecord.isInVoiceTalk()
    }

    private fun stopVoiceTalk(isTalkStop: Boolean) {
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

    private fun getStartTalkPrivilege(needToAdd: Boolean): Boolean {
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

    private fun hasTalkPrivilege(): Boolean {
        // A null property set means no privilege, so the result is false.
        val properties = playerItemDataHolder.getLocalInfo().getTalkPrivateProperty()
        return if (properties != null && properties.isPrivilege(playerItemDataHolder.getDeviceSerial())) {
            true
        } else false
    }

    private fun startCameraTalk() {
        val remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getCameraKey())
        subscribeIo({
            mVoiceTalkManager.startTalkByCamera(remoteDeviceInfo)
            post(0)
        }) { t ->
            mVoiceTalkManager.stopTalk()
            val throwable: Throwable? = t
            if (throwable is KeeperSDKException) {
                val errCode: Int = throwable.getErrCode()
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
        val remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getDeviceSerial(),
                playerItemDataHolder.getCameraKey(), playerItemDataHolder.getCameraSupportAbility())
        LogUtil.debugLog(TAG, "Decide to talk at $remoteDeviceInfo")
        subscribeIo({
            mVoiceTalkManager.startTalkByDevice(remoteDeviceInfo)
            post(0)
        }) { t ->
            mVoiceTalkManager.stopTalk()
            val throwable: Throwable? = t
            if (throwable is KeeperSDKException) {
                val errCode: Int = throwable.getErrCode()
                // Here a session error also counts as logged out, in addition to
                // ERROR_KEEPER_NOT_LOGIN. That is wider than the camera path, which checks the two
                // not-login codes.
                if (throwable.isSessionError() || errCode == KeeperSDKException.ERROR_KEEPER_NOT_LOGIN) {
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

    private fun stopDeviceTalk(isTalkStop: Boolean) {
        // With no network the view is told the stop failed, and the stop request below is still
        // sent.
        if (!LocalInfo.getInstance().isNetWorkAvailable()) {
            playerItemView.stopVoiceTalkFailed()
        }
        val remoteDeviceInfo = RemoteDeviceInfo(playerItemDataHolder.getDeviceSerial(),
                playerItemDataHolder.getCameraKey(), playerItemDataHolder.getCameraSupportAbility())
        subscribeIo({
            mVoiceTalkManager.stopTalkByDevice(remoteDeviceInfo)
            // Hands on the isTalkStop flag that stopVoiceTalk passed in.
            post(isTalkStop)
        }) { playerItemView.stopVoiceTalkFailed() }
    }

    private fun stopCameraTalk() {
        subscribeIo({
            mVoiceTalkManager.stopTalkByCamera()
            post(0)
        }) { playerItemView.stopVoiceTalkFailed() }
    }

    // ---------------------------------------------------------------- capture from the view

    @CallValidCheck
    override fun captureOperation() {
        subscribeIo({
            // A null bitmap from the capture is turned into a BaseException, so it takes the toast
            // branch. Every other error is logged under TAG and ends in onCaptureFail.
            mRealPlayerHelper.capturePicture(playerItemView.playViewGLSurface,
                    playerItemDataHolder.getLocalInfo().getRecordPath(),
                    Config.DEFAULT_PICTURE_FILE_NAME_PATTERN, Call {
                val bitMap = it()
                bitMap ?: throw BaseException()
                bitMap
            })
        }) { t ->
            if (t is BaseException) {
                playerItemView.showToast(t.getErrorInfo())
            } else {
                LogUtil.errorLog(TAG, "capture failed", t)
                playerItemView.onCaptureFail()
            }
        }
    }

    override fun capturePicture(call: Call<Bitmap>) {
        // Failures are split the same way as in captureOperation: a BaseException shows its error
        // text, and anything else goes to onCaptureFail through sendCapturePictureFailedMessage.
        subscribeAsync(Observable.fromCallable { call() }, {
            playerItemView.onCaptureSuccess(it)
        }, { t ->
            if (t is BaseException) {
                playerItemView.showToast(t.getErrorInfo())
            } else {
                sendCapturePictureFailedMessage()
            }
        })
    }

    private fun sendCapturePictureFailedMessage() {
        playerItemView.onCaptureFail()
    }

    // ---------------------------------------------------------------- handler messages

    override fun handleMessage(msg: Message): Boolean {
        if (!valid) {
            return true
        }
        when (msg.what) {
            102 -> {
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            105 -> handleSetVideoLevelSucceed()
            106 -> handleSetVideoLevelFail(msg.arg1)
            107 -> {
                // The file path and thumbnail path are stored on the RECORD operation info, and
                // handleRecordSucceed then gets the thumbnail path. If obj is missing or of
                // another type, nothing happens.
                val realPlayerHelper = msg.obj as? RealPlayerHelper.RecordResult
                realPlayerHelper?.let {
                    val itemOperationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
                    itemOperationInfo.recordPath = realPlayerHelper.filePath
                    itemOperationInfo.capturePath = realPlayerHelper.thumbnailPath
                    handleRecordSucceed(realPlayerHelper.thumbnailPath)
                }
            }
            108 -> handleRecordFailed(msg.arg1)
            109 -> {
                // Success is reported only when obj is a String path; otherwise the message is
                // dropped.
                val capturePath = msg.obj as? String
                capturePath?.let {
                    handleCaptureSucceed(it)
                }
            }
            110 -> handleCaptureFailed(msg.arg1)
            103 -> handlePlayFail(msg.arg1, msg.arg2)
            111 -> handlePlayEncrypt(true)
            112 -> handlePlayEncrypt(false)
            113 -> handleVoiceTalkSucceed()
            114 -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            115 -> handleVoiceTalkStopped()
            116 -> handleVoiceTalkStarted()
            123 -> handlePtzControlFail(msg)
            // Codes 124 to 126 map to fixed loading progress of 25, 50 and 75 percent.
            124 -> playerItemView.showLoadingPercent(25)
            125 -> playerItemView.showLoadingPercent(50)
            126 -> playerItemView.showLoadingPercent(75)
            136 -> {
                (msg.obj as? Float)?.let { time ->
                    handlePlayDelay(time)
                }
            }
            // Code 204 is consumed with no action.
            204 -> {
            }
            // The infrared hook runs only when arg1 is exactly 1.
            143 -> if (msg.arg1 == 1) {
                handleInfraredCovered()
            }
            144 -> {
                val additionalInfo = msg.obj as? RealPlayerAdditionalInfo
                additionalInfo?.let {
                    handlePlayAdditionalInfo(additionalInfo)
                }
            }
            148 -> {
                // Tracing turns on only when both conditions hold: the flag is set, the assistant
                // surface is shown and the callback is told.
                if (msg.obj as Boolean) {
                    if (msg.arg1 == 0) {
                        traceEnable = true
                        playerItemView.updateAssistantSurfaceVisible(true)
                        operationCallBack.traceEnable(true)
                    }
                }
            }
            145 -> handleSetTalkModeSucceed()
            146 -> handleSetTalkModeFail(msg.arg1)
            128 -> handleSwitchSetSucceed(msg)
            129 -> handleSwitchSetFail(msg)
            132 -> handleSetMicroscopeSucceed()
            133 -> handleSetMicroscopeFail(msg.arg1)
            149 -> handleRemoteQuietSuccess()
            150 -> handleRemoteQuietFail(msg.arg1)
            135 -> {
                val message = msg.obj as? String
                handleCheckPermissionFail(msg.arg1, message)
            }
            // Hides the detection rectangle once its display delay has passed.
            MSG_HANDLE_DETECT_RECT -> handleDetectRectHide()
            138 -> {
                // For code 138, only arg1 400037 shows the zoom toast; other values are dropped.
                if (msg.arg1 == 400037) {
                    playerItemView.showToast(R.string.play_component_voice_talk_not_support_zoom)
                }
            }
        }
        return true
    }

    override fun handlePlaySuccess() = around(tjp46) {
        val operateId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
        (playerItemView.context as? Activity)?.let {
            EzvizSceneLog.with(it).sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.SUCCESS)
                    .extra(playerItemDataHolder.cameraKey)
                    .desc(mRealPlayManager.getPlayType())
                    .operateId(operateId[0])
                    .traceId(operateId[1])
                    .build()
            )
        }

        // The start time is taken when success arrives, not when play was requested.
        playerItemDataHolder.playStartTime = System.currentTimeMillis()
        playerItemDataHolder.playStatus = PlayStatus.STATUS_PLAY
        if (Config.LOGGING) {
            // Debug play info is pushed to the view only when Config.LOGGING is on.
            playerItemView.updateDebugPlayInfo(mRealPlayManager.playInfo)
        }
        playerItemView.playSuccess()
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY, 0)
        //更新电量信息
        updateBatteryOperation(null, true)
        // Cover capture runs last, after playStatus is STATUS_PLAY and the view has been told of
        // success.
        captureForCover()
    }

    override fun handlePlayFail(errorCode: Int, retryCount: Int) = around(tjp47, errorCode, retryCount) {
        handlePlayFailBody(errorCode, retryCount)
    }

    private fun handlePlayFailBody(errorCode: Int, reportCode: Int) {
        if (errorCode == 400034){
            //切换到清晰度 0 后不再提示播放失败
            if (playerItemDataHolder.videoLevel != 0){
                playerItemView.showToast(R.string.play_component_limit_play_tip)
                setVideoLevel(0, false)
                return
            }
        }
        // getLogId returns an array: index 0 is the operate id and index 1 is the trace id.
        val operateId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        (playerItemView.context as? Activity)?.let {
            EzvizSceneLog.with(it).sceneError(
                SceneErrorLogInfo.builder()
                    .operateId(operateId[0])
                    .traceId(operateId[1])
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .errorCode(errorCode)
                    .deviceSerial(playerItemDataHolder.deviceSerial)
                    .deviceModel(getPlayerDataHolder().getDeviceType())
                    .deviceVersion(playerItemDataHolder.version)
                    .build()
            )
        }
        mRealPlayManager.setReportErrorCode(errorCode, reportCode)

        stopPlay(true)
        // These defaults of type -1 and retryable apply unless a branch overrides them; only
        // 245454 and 400012 keep canRetry true.
        var iExcetionType = -1
        var failTip: String
        var canRetry = true
        when (errorCode) {
            // These codes return without setting STATUS_FAIL, calling playFail or notifying the
            // callback; the login screen opens only when a stored user name is not empty.
            99997, 245412, 380146, 380253 ->{
                val loginInfo = LocalInfo.getInstance()
                if (TextUtils.isEmpty(loginInfo.userName)) {
                    return
                }
                XRouter.getRouter().create(UserNavigator::class.java).toUserLoginActivity(false, false, false, "")
                return
            }
            102003, 245404, 380121, 400003 -> {
                failTip = playerItemView.context.getString(R.string.play_component_fail_device_not_exist)
                iExcetionType = 8
                canRetry = false
            }
            102004 ->  {
                failTip = playerItemView.context.getString(R.string.play_component_fail_connect_device)
                canRetry = false
            }
            // Opens the hardware signature check screen and returns with no fail UI or status
            // change.
            106002, 380128 -> {
                XRouter.getRouter().create(TerminalMagNavigator::class.java).toAccountCheckHardwareSignatresActivity(null,null,null)
                return
            }
            // Tells the view about privacy mode, passing true when the item is not shared. Data is
            // refreshed only if the holder is not yet marked private and privacy is supported. The
            // callback gets STATUS_FAIL with code 0, and playFail is not called.
            245409, 330409 ->{
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                if (!playerItemDataHolder.isOnPrivacy){
                    if (playerItemDataHolder.getOperationStatus(OperationType.PRIVACY) != OperationStatus.NOT_SUPPORT){
                        updateData(false, false)
                    }
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL,0)
                return
            }
            245410, 245546, 330005, 330426, 380045 ->{
                // Example: code 245410 gives the preview-limit tip followed by "(245410)".
                failTip = (playerItemView.context.getString(R.string.play_component_too_many_preview)
                                + "(" + errorCode + ")")
                iExcetionType = 18
                canRetry = false
            }
            245411 -> {
                if (playerItemDataHolder.isShared) {
                    failTip = playerItemView.context.getString(R.string.play_component_share_no_permission)
                    canRetry = false
                } else {
                    failTip = playerItemView.context.getString(R.string.play_component_play_no_permission)
                    canRetry = false
                }
            }
            245451 -> {
                failTip = CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_fail, errorCode)
                canRetry = false
            }
            245454, 400012 -> {
                failTip = playerItemView.context.getString(R.string.play_component_error_stream_net_fail)
            }
            245544 -> {
                failTip = CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_no_video_source, errorCode)
                canRetry = false
            }
            // Hands the item to the callback's encryption flow and returns before any fail status
            // is set.
            330001, 330002 -> run {
                operationCallBack.playDeviceEncrypt(this)
                return
            }
            else -> {
                canRetry = false
                failTip =  CommonUtils.getErrorTip(playerItemView.context, R.string.play_component_play_fail, errorCode)
            }
        }
        playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
        playerItemView.playFail(failTip, iExcetionType, canRetry)
        // Runs after the fail UI is shown; 102003, 245404 and 380121 also hit the device-not-exist
        // branch, and 380045 the preview-limit branch.
        if (errorCode == 380356 ||
                errorCode == 102003||
                errorCode == 245404||
                errorCode == 380121||
                errorCode == 380045){
            updateData(false, false)
        }
        // Unlike the privacy branch, the callback here gets the real error code.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
    }

    override fun handlePlayStopped() = around(tjp48) {
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP, 0)
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) = around(tjp49, errorCode, message) {
        // The error code is set on the manager before stopPlay, so it is already in place when
        // playback stops.
        mRealPlayManager.setReportErrorCode(135, 0)
        stopPlay()
        // Code 141001 always picks the over-share-limit string and ignores msg; any other code
        // uses msg, falling back to the generic share-permission string when msg is null, e.g.
        // code 5 with msg null shows that fallback.
        val errorInfo: String = if (errorCode == 141001) {
            playerItemView.context.resources
                .getString(com.videogo.play.component.R.string.play_component_over_share_limit)
        } else message ?: playerItemView.context
            .getString(com.videogo.play.component.R.string.play_component_get_device_share_permission_fail)
        playerItemView.playFail(errorInfo, -1, false)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
        // Share permission is cleared in the holder before onShareCheckPermissionFail fires,
        // so the callback sees the updated flag.
        playerItemDataHolder.setSharePermission(false)
        operationCallBack.onShareCheckPermissionFail(this)
    }

    override fun handlePlayDelay(time: Float) = around(tjp50, time) {
        // Nothing happens when cameraInfoEx is null.
        val cameraInfoEx: CameraInfoEx? = playerItemDataHolder.cameraInfoEx
        if (cameraInfoEx != null) {
            val videoLevel = cameraInfoEx.videoLevel
            val videoQualityInfo: List<PlayQualityInfo> = playerItemDataHolder.videoQualityInfo
            // The hint needs all of these: a time above 999.9 (1000.0 passes, 999.9 does
            // not), the holder's show flag set, a videoLevel of at least 2 and more than one
            // quality option.
            if (time > 999.9f && playerItemDataHolder.isShowDelayFlag && videoLevel >= 2
                && videoQualityInfo.size > 1
            ) {
                // The flag is cleared before the toast, which makes the hint one-shot until
                // something sets the flag again.
                playerItemDataHolder.isShowDelayFlag = false
                playerItemView.showToast(com.videogo.play.component.R.string.play_component_play_block_hint)
            }
        }
    }

    override fun handlePlayEncrypt(lowVersion: Boolean) = around(tjp51, lowVersion) {
        // Status is stored in the holder before the callbacks fire, so listeners that read the
        // holder see STATUS_ENCRYPT.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_ENCRYPT, 0)
        operationCallBack.playDeviceEncrypt(this)
        // The view switches to its encrypted state last, after both callbacks have run.
        playerItemView.playEncrypt()
    }

    override fun handleCaptureSucceed(filePath: String) = around(tjp52, filePath) {
        //抓拍成功后，将文件地址插入到数据库以及系统相册
        DatabaseUtil.insertImageDatabase(
            playerItemView.context, playerItemDataHolder.cameraId,
            playerItemDataHolder.deviceSerial, Calendar.getInstance(),
            filePath, filePath, 0
        )
        MediaStoreInterUtils.insertMediaStore(
            playerItemView.context,
            filePath,
            "image/jpeg"
        )
        playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).setCapturePath(filePath)
        operationCallBack.onCaptureFinished(this@BasePlayerItemPresenter, true, 0)
    }

    override fun handleCaptureFailed(errorCode: Int) = around(tjp53, errorCode) {
        operationCallBack.onCaptureFinished(this, false, errorCode)
    }

    override fun handleRecordSucceed(recordFilePath: String) = around(tjp54, recordFilePath) {
        // The RECORD status is set to OPERATING before any callback fires, so listeners that
        // query the holder during the callback already see recording in progress.
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
        // The file path of the recording is kept on the RECORD operation info, under the field
        // named capturePath.
        operationInfo.capturePath = recordFilePath
        // Reports 0 elapsed seconds right away so the UI can show recording before the first
        // timer tick.
        operationCallBack.recordStatusChanged(this, OperationStatus.OPERATING, 0)
        // The timer measures elapsed time against this start timestamp, so it must be set
        // before the interval is subscribed.
        operationInfo.lastOperationTime = System.currentTimeMillis()
        // Disposing the old timer first means a repeated success restarts the count from zero
        // instead of leaving two timers reporting.
        recordDisposable?.dispose()
        recordDisposable = null
        // The interval's first emission comes at time zero and then one comes each second. It
        // never completes on its own, so it runs until recordDisposable is disposed.
        val interval = Observable.interval(0, 1, TimeUnit.SECONDS)
        recordDisposable =
            subscribeAsync(interval, {
                // Elapsed seconds come from integer division of wall-clock milliseconds. For
                // example, 2,900 ms since lastOperationTime reports 2, and 3,100 ms reports 3.
                operationCallBack.recordStatusChanged(
                    this,
                    OperationStatus.OPERATING,
                    ((System.currentTimeMillis() - operationInfo.lastOperationTime) / 1000).toInt()
                )
            })
    }

    override fun handleRecordFailed(errorCode: Int) = around(tjp55, errorCode) {
        playerItemView.changeRecordStatus(false, -1L)
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
        operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, errorCode)
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        playerItemView.changeRecordStatus(false, 0L)
        if (recordDisposable != null) {
            recordDisposable?.dispose()
        }
        // Cleared so that a later recording can store a new disposable.
        recordDisposable = null
    }

    override fun handleVoiceTalkStarted() = around(tjp56) {
        // Nothing to do when the talk task starts; the result arrives as succeed or failed.
    }

    override fun handleVoiceTalkSucceed() = around(tjp58) {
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

    override fun handleVoiceTalkStopped() = around(tjp59) {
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

    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) = around(tjp60, errorCode, retryCount) {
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

    override fun handlePtzControlFail(msg: Message) = around(tjp61, msg) {
        playerItemView.updatePtzDirection(false, -1)
        val cmdType = msg.arg1
        val errorCode = msg.arg2
        // The eight codes left out are the direction-end codes mapped below; they are never logged
        // as scene errors.
        if (errorCode != 380515 && errorCode != 380516 && errorCode != 380517 && errorCode != 380518 && errorCode != 151015 && errorCode != 151016 && errorCode != 151017 && errorCode != 151018) {
            (playerItemView.context as? Activity)?.let {
                val operateId =
                    playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
                EzvizSceneLog.with(it).sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(operateId[0])
                        .traceId(operateId[1])
                        .sceneInfo(LivePlayScene.PTZ)
                        .errorCode(errorCode)
                        .deviceSerial(playerItemDataHolder.deviceSerial)
                        .deviceModel(getPlayerDataHolder().getDeviceType())
                        .deviceVersion(playerItemDataHolder.version)
                        .build()
                )
            }
        }
        //按错误码确定云台结束的方向
        var direction = -1
        // Example: 380516 or 151016 gives direction 1; any code not listed keeps -1.
        when (errorCode) {
            151015, 380515 -> {
                direction = 0
            }
            151016, 380516 -> {
                direction = 1
            }
            151017, 380517 -> {
                direction = 2
            }
            151018, 380518 -> {
                direction = 3
            }
        }
        // ptzDirectionEnd is sent only while PTZ is OPERATING, but the callback below is always
        // told of the failure.
        if (playerItemDataHolder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING) {
            playerItemView.ptzDirectionEnd(direction)
        }
        operationCallBack.onPtzFailed(this, cmdType, errorCode)
    }

    override fun handleSetVideoLevelSucceed() = around(tjp62) {
        operationCallBack.setVideoLevelFinished(this, true, 0)
        // Encrypted or TV play states are not restarted. In every other state, the status is reset
        // to INIT and the scene is tagged as a video level change before restartPlay.
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT && playerItemDataHolder.playStatus != PlayStatus.STATUS_TV) {
            playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
            playerItemDataHolder.setPlayScene(PlayerSceneType.VIDEO_LEVEL_CHANGE)
            restartPlay()
        }
    }

    override fun handleSetVideoLevelFail(errorCode: Int) = around(tjp63, errorCode) {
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
     * arg2 is the switch type and obj its new state (1 = on).
     */
    override fun handleSwitchSetSucceed(msg: Message) = around(tjp64, msg) {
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

    /**
     * arg1 is the error code and arg2 the switch type.
     */
    override fun handleSwitchSetFail(msg: Message) = around(tjp65, msg) {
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

    override fun handleSetMicroscopeSucceed() = around(tjp66) {
        // Reports success with 0 as the cause.
        operationCallBack.setMicroscopeFinished(this, true, 0)
    }

    override fun handleSetMicroscopeFail(errorCode: Int) = around(tjp67, errorCode) {
        // Reports failure with the errorCode code. No data holder state is changed.
        operationCallBack.setMicroscopeFinished(this, false, errorCode)
    }

    override fun handleSetAlarmSucceed() = around(tjp68) {
        // Elapsed time since the last alarm operation, in whole seconds by integer division.
        // For example, 15,400 ms gives a costTime of 15.
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        val currentTime = System.currentTimeMillis()
        val costTime = ((currentTime - operationInfo.lastOperationTime) / 1000).toInt()
        //取消之前的定时任务
        alarmDisposable?.dispose()
        // The reference is nulled so it stays null when neither branch below starts a new
        // timer.
        alarmDisposable = null
        // A STOPPED status makes the view show the alarm as off with 0 seconds, and no
        // countdown starts.
        if (operationInfo.operationStatus == OperationStatus.STOPPED) {
            playerItemView.changeAlarmStatus(false, 0)
        } else {
            //距上次操作不足60秒时，按剩余秒数倒计时
            if (costTime < 60) {
                // The seconds left in the 60-second window. For example, a costTime of 15
                // gives a time of 45.
                val time = 60 - costTime
                // take(time + 1) limits the interval to the values 0 through time, and the map
                // turns them into a countdown. With a time of 45, the view receives 45, 44,
                // and so on down to 0.
                val interval =
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take((time + 1).toLong())
                        .map { time - it }
                // Each tick reports active while remaining is above zero. The final emission
                // of 0 calls changeAlarmStatus(false, 0), after which the interval completes.
                // When costTime is 60 or more, no timer starts and the view is not updated
                // here.
                alarmDisposable =
                    subscribeAsync(interval, { remaining ->
                        playerItemView.changeAlarmStatus(remaining > 0, remaining.toInt())
                    })
            }
        }
        // Success is reported in every branch, whether the status was STOPPED, a countdown
        // started or the window had already passed, with a null message.
        operationCallBack.setAlarmFinished(this, true, null)
    }

    override fun handleSetAlarmFail(message: String?) = around(tjp69, message) {
        // Only operationStatus is changed; lastOperationTime is left alone, so a later success
        // still measures against the earlier operation time.
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // The status is set to FAIL before the callback, so listeners read the failed state.
        operationInfo.operationStatus = OperationStatus.FAIL
        // alarmDisposable is left untouched here, so any countdown that is already running
        // keeps ticking after a failure.
        operationCallBack.setAlarmFinished(this, false, message)
    }

    override fun handleInfraredCovered() = around(tjp70) {
        // Only forwards the event; no holder or view state changes here.
        operationCallBack.onInfraredCovered(this)
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) = around(tjp71, additionalInfo) {
        val additionalInfoType = additionalInfo.additionalInfoType
        // A null fallback, used when the view has no assistant TextureView.
        val texture: SurfaceTexture? = null
        // PTZ angle info
        if (additionalInfoType == 4097 || additionalInfoType == 4099) {
            val info = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // Angles are shown only while a PTZ operation is in progress and a command is
            // being sent; otherwise the view gets false, the holder's infinity-mode flag, true
            // and zero angles.
            if (info.operationStatus == OperationStatus.OPERATING && info.isSendingPtzCommand) {
                val lastPtzCommand = info.lastPtzCommand
                // Commands 2 and 3 pass the horizontal start, end and current angles with the
                // third flag true; commands 0 and 1 pass the vertical angles with it false;
                // any other command leaves the view untouched.
                if (lastPtzCommand != 2 && lastPtzCommand != 3) {
                    if (lastPtzCommand == 0 || lastPtzCommand == 1) {
                        playerItemView.updatePtzAngle(
                            true,
                            playerItemDataHolder.supportPtzInfinityMode(), false,
                            additionalInfo.verStartAng, additionalInfo.verEndAng, additionalInfo.verCurAng
                        )
                    }
                } else {
                    playerItemView.updatePtzAngle(
                        true,
                        playerItemDataHolder.supportPtzInfinityMode(), true, additionalInfo.horStartAng,
                        additionalInfo.horEndAng, additionalInfo.horCurAng
                    )
                }
            } else {
                playerItemView.updatePtzAngle(
                    false, playerItemDataHolder.supportPtzInfinityMode(),
                    true, 0, 0, 0
                )
            }
        }
        // Type 4099 has already passed through the angle block above and is also logged to the
        // PTZ manager here.
        if (additionalInfo.additionalInfoType == 4099) {
            // A null uuid returns early; because 4099 never equals 4161, this skips only the
            // PTZ log and never the trace handling.
            if (additionalInfo.uuid == null) {
                return@around
            }
            mPtzManager.addStreamPtzLogInfo(additionalInfo)
        }
        // trace (super eye) info
        if (additionalInfo.additionalInfoType == 4161) {
            // When isTraceEnable is 1, the effect is requested whenever the field is false,
            // and a display is attached to assistant slot 1 only if that slot has none, so
            // repeated packets do not reattach it.
            if (additionalInfo.isTraceEnable == 1) {
                if (!traceEnable) {
                    mRealPlayManager.setEnableSuperEyeEffect(true, 0, false)
                }
                if (mRealPlayManager.getAssistantDisplayEx(1) == null) {
                    val mRealPlayManager: IRealPlayerManager = mRealPlayManager
                    val assistantSurfaceTexture: TextureView? = playerItemView.assistantSurfaceTexture
                    // Passes the assistant view's SurfaceTexture, or null when the view has no
                    // assistant TextureView.
                    mRealPlayManager.setAssistantDisplayEx(
                        if (assistantSurfaceTexture != null) assistantSurfaceTexture.surfaceTexture else texture, 1
                    )
                }
            } else if (traceEnable) {
                // Any other isTraceEnable value while the field is true hides the assistant
                // surface, disables the effect, clears the field and reports false, in that
                // order; clearing the field makes later packets skip this branch.
                playerItemView.updateAssistantSurfaceVisible(false)
                mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
                traceEnable = false
                operationCallBack.traceEnable(false)
            }
        }
    }

    override fun handleSetTalkModeSucceed() = around(tjp72) {
        // Reports success with 0 as the cause, completing the talk mode result path.
        operationCallBack.setTalkModeFinished(this, true, 0)
    }

    override fun handleSetTalkModeFail(errorCode: Int) = around(tjp73, errorCode) {
        // Reports failure with the errorCode code and leaves the operation info untouched.
        operationCallBack.setTalkModeFinished(this, false, errorCode)
    }

    override fun handleRemoteQuietSuccess() = around(tjpRemoteQuietSuccess) {
        // Reports success using 0 as the cause value, as the microscope and talk mode success
        // paths do.
        operationCallBack.remoteQuietFinished(this, true, 0)
    }

    override fun handleRemoteQuietFail(errorCode: Int) = around(tjpRemoteQuietFail, errorCode) {
        // Forwards the failure with the cause code; no operation status is changed on this path.
        operationCallBack.remoteQuietFinished(this, false, errorCode)
    }


    // ---------------------------------------------------------------- callbacks

    /**
     * 设置ROI信息
     */
    internal class SetDeviceRoiInfoError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.operationCallBack.setDeviceRoiFinished(presenter, false, 0)
        }
    }

    /**
     * 设置是否在线报警
     */
    internal class SetAlarmStatusError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Only an SDK exception's message is passed on, and any other error gives null.
            if (throwable is VideoGoNetSDKException) {
                presenter.handleSetAlarmFail(throwable.message)
            } else {
                presenter.handleSetAlarmFail(null)
            }
        }
    }

    /**
     * 返回计算时间
     */
    internal class AlarmSucceedTime(private val time: Int) : Function<Long, Long> {
        override fun apply(aLong: Long): Long {
            // Turns elapsed ticks into remaining time. For example, time 30 and tick 4 give 26.
            return time - aLong
        }
    }

    /**
     * 更新电池操作动作
     */
    internal class UpdateBatteryAction(
        private val presenter: BasePlayerItemPresenter,
        private val operationType: OperationType?
    ) : (Long) -> Unit {
        /**
         * The warning is refreshed only while the stream plays or a talk is operating; with
         * neither, the tick is ignored.
         */
        override fun invoke(time: Long) {
            var shouldUpdateBatteryDeviceOperationWarn = false
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                // A countdown at or below zero ends playback, but only after the cover is
                // captured.
                if (time <= 0) {
                    presenter.stopPlayAfterCaptureCover()
                }
                shouldUpdateBatteryDeviceOperationWarn = true
            }
            if (presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                if (time <= 0) {
                    presenter.stopOperation(OperationType.TALK)
                }
                shouldUpdateBatteryDeviceOperationWarn = true
            }
            if (shouldUpdateBatteryDeviceOperationWarn) {
                presenter.playerItemView.updateBatteryDeviceOperationWarn(operationType, time.toInt())
            }
        }
    }

    /**
     * 剩余时间范围
     */
    internal object UpdateBatteryInRange : Predicate<Long> {
        override fun test(aLong: Long): Boolean {
            // The bounds are inclusive: values from 0 through 10 pass.
            return aLong in 0..10
        }
    }

    /**
     * 设置定时更新的时间
     */
    internal class UpdateBatteryTimeCount(private val batteryCount: Int) : Function<Long, Long> {
        override fun apply(aLong: Long): Long {
            // Turns elapsed ticks into time left. For example, batteryCount 10 and tick 3 give 7.
            return batteryCount - aLong
        }
    }

    /**
     * 延迟电池休眠后，更新电池操作
     */
    internal class DelayBatterySleepAction(
        private val presenter: BasePlayerItemPresenter,
        private val operationType: OperationType?
    ) : (Boolean) -> Unit {
        override fun invoke(aBoolean: Boolean) {
            // The boolean result is ignored, and updateBatteryOperation always runs with true.
            presenter.updateBatteryOperation(operationType, true)
        }
    }

    /**
     * 切换talk模式
     */
    internal class SwitchTalkModeError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.operationCallBack.setTalkModeFinished(presenter, false, 0)
        }
    }

    /**
     * 切换talk模式
     */
    internal class SwitchTalkModeAction(
        private val presenter: BasePlayerItemPresenter,
        private val duplexMode: Boolean
    ) : (Boolean) -> Unit {
        override fun invoke(aBoolean: Boolean) {
            // The holder and the talk receive the same duplexMode; the talk reports the result.
            presenter.playerItemDataHolder.updateTalkMode(duplexMode)
            presenter.mRealPlayerHelper.setVoiceTalkMode(presenter.mVoiceTalkManager, duplexMode)
        }
    }

    /**
     * 更新播放限制
     */
    internal class UpdatePlayLimitAction(
        private val presenter: BasePlayerItemPresenter,
        private val limitTime: LongArray
    ) : (Long) -> Unit {
        override fun invoke(aLong: Long) {
            // Ticks are ignored unless the stream is playing.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                // Positive remaining time only updates the hint, and zero or less stops playback
                // after capturing the cover.
                if (aLong > 0) {
                    presenter.playerItemView.updatePlayLimitHint(
                        limitTime[0],
                        aLong,
                        presenter.playerItemDataHolder.playerDataType
                    )
                } else {
                    presenter.stopPlayAfterCaptureCover()
                }
            }
        }
    }

    /**
     * 通知更新数据
     */
    internal class UpdateDataCall(private val presenter: BasePlayerItemPresenter, private val local: Boolean) : Callable<Unit> {
        override fun call() {
            presenter.playerItemDataHolder.updateData(local)
        }
    }

    /**
     * 数据更新失败
     */
    internal class UpdateDataError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.operationCallBack.itemDataUpdated(presenter, false)
        }
    }

    companion object {

        /** Tag of this presenter's log lines. */
        private const val TAG: String = "BasePlayerItemPresenter"

        /** What of the message that hides the detection rectangle after its display delay. */
        const val MSG_HANDLE_DETECT_RECT = 300

        @JvmField
        var tjp2: JoinPoint.StaticPart? = null

        @JvmField
        var tjp3: JoinPoint.StaticPart? = null

        @JvmField
        var tjp0: JoinPoint.StaticPart? = null

        @JvmField
        var tjp1: JoinPoint.StaticPart? = null

        @JvmField
        var tjp4: JoinPoint.StaticPart? = null

        @JvmField
        var tjp5: JoinPoint.StaticPart? = null

        @JvmField
        var tjp6: JoinPoint.StaticPart? = null

        @JvmField
        var tjp10: JoinPoint.StaticPart? = null

        @JvmField
        var tjp12: JoinPoint.StaticPart? = null

        @JvmField
        var tjp13: JoinPoint.StaticPart? = null

        @JvmField
        var tjp14: JoinPoint.StaticPart? = null

        @JvmField
        var tjp15: JoinPoint.StaticPart? = null

        @JvmField
        var tjp16: JoinPoint.StaticPart? = null

        @JvmField
        var tjp17: JoinPoint.StaticPart? = null

        @JvmField
        var tjp18: JoinPoint.StaticPart? = null

        @JvmField
        var tjp19: JoinPoint.StaticPart? = null

        @JvmField
        var tjp20: JoinPoint.StaticPart? = null

        @JvmField
        var tjp21: JoinPoint.StaticPart? = null

        @JvmField
        var tjp22: JoinPoint.StaticPart? = null

        @JvmField
        var tjp23: JoinPoint.StaticPart? = null

        @JvmField
        var tjp26: JoinPoint.StaticPart? = null

        @JvmField
        var tjp27: JoinPoint.StaticPart? = null

        @JvmField
        var tjp30: JoinPoint.StaticPart? = null

        @JvmField
        var tjp32: JoinPoint.StaticPart? = null

        @JvmField
        var tjp33: JoinPoint.StaticPart? = null

        @JvmField
        var tjp34: JoinPoint.StaticPart? = null

        @JvmField
        var tjp35: JoinPoint.StaticPart? = null

        @JvmField
        var tjp36: JoinPoint.StaticPart? = null

        @JvmField
        var tjp37: JoinPoint.StaticPart? = null

        @JvmField
        var tjp38: JoinPoint.StaticPart? = null

        @JvmField
        var tjp39: JoinPoint.StaticPart? = null

        @JvmField
        var tjp40: JoinPoint.StaticPart? = null

        @JvmField
        var tjp41: JoinPoint.StaticPart? = null

        @JvmField
        var tjp42: JoinPoint.StaticPart? = null

        @JvmField
        var tjp45: JoinPoint.StaticPart? = null

        @JvmField
        var tjp46: JoinPoint.StaticPart? = null

        @JvmField
        var tjp47: JoinPoint.StaticPart? = null

        @JvmField
        var tjp48: JoinPoint.StaticPart? = null

        @JvmField
        var tjp49: JoinPoint.StaticPart? = null

        @JvmField
        var tjp50: JoinPoint.StaticPart? = null

        @JvmField
        var tjp51: JoinPoint.StaticPart? = null

        @JvmField
        var tjp54: JoinPoint.StaticPart? = null

        @JvmField
        var tjp55: JoinPoint.StaticPart? = null

        @JvmField
        var tjp56: JoinPoint.StaticPart? = null

        @JvmField
        var tjp58: JoinPoint.StaticPart? = null

        @JvmField
        var tjp59: JoinPoint.StaticPart? = null

        @JvmField
        var tjp60: JoinPoint.StaticPart? = null

        @JvmField
        var tjp63: JoinPoint.StaticPart? = null

        @JvmField
        var tjp64: JoinPoint.StaticPart? = null

        @JvmField
        var tjp65: JoinPoint.StaticPart? = null

        @JvmField
        var tjp66: JoinPoint.StaticPart? = null

        @JvmField
        var tjp67: JoinPoint.StaticPart? = null

        @JvmField
        var tjp68: JoinPoint.StaticPart? = null

        @JvmField
        var tjp11: JoinPoint.StaticPart? = null

        @JvmField
        var tjp43: JoinPoint.StaticPart? = null

        @JvmField
        var tjp44: JoinPoint.StaticPart? = null

        @JvmField
        var tjp28: JoinPoint.StaticPart? = null

        @JvmField
        var tjp25: JoinPoint.StaticPart? = null

        @JvmField
        var tjp31: JoinPoint.StaticPart? = null

        @JvmField
        var tjp24: JoinPoint.StaticPart? = null

        @JvmField
        var tjp29: JoinPoint.StaticPart? = null

        @JvmField
        var tjp52: JoinPoint.StaticPart? = null

        @JvmField
        var tjp53: JoinPoint.StaticPart? = null

        @JvmField
        var tjp61: JoinPoint.StaticPart? = null

        @JvmField
        var tjp62: JoinPoint.StaticPart? = null

        @JvmField
        var tjp7: JoinPoint.StaticPart? = null

        @JvmField
        var tjp8: JoinPoint.StaticPart? = null

        @JvmField
        var tjp9: JoinPoint.StaticPart? = null

        @JvmField
        var tjp69: JoinPoint.StaticPart? = null

        @JvmField
        var tjp70: JoinPoint.StaticPart? = null

        @JvmField
        var tjp71: JoinPoint.StaticPart? = null

        @JvmField
        var tjp72: JoinPoint.StaticPart? = null

        @JvmField
        var tjp73: JoinPoint.StaticPart? = null

        @JvmField
        var tjpRemoteQuiet: JoinPoint.StaticPart? = null

        @JvmField
        var tjpAssistantTexture: JoinPoint.StaticPart? = null

        @JvmField
        var tjpAssistantTextureSize: JoinPoint.StaticPart? = null

        @JvmField
        var tjpResumeOperation: JoinPoint.StaticPart? = null

        @JvmField
        var tjpRemoteQuietSuccess: JoinPoint.StaticPart? = null

        @JvmField
        var tjpRemoteQuietFail: JoinPoint.StaticPart? = null

        @JvmField
        var tjpPausePlay: JoinPoint.StaticPart? = null

        @JvmField
        var tjpPausePlayAfterCaptureCover: JoinPoint.StaticPart? = null

        @JvmField
        var tjpScaleRegionWindow: JoinPoint.StaticPart? = null

        @JvmField
        var tjpChangeTalkChannel: JoinPoint.StaticPart? = null

        @JvmField
        var tjpPtzCommandEnd: JoinPoint.StaticPart? = null

        @JvmField
        var tjpChangeScreenOrientation: JoinPoint.StaticPart? = null

        @JvmField
        var tjpCloseInfraredHint: JoinPoint.StaticPart? = null

        @JvmField
        var tjpShowInfraredHint: JoinPoint.StaticPart? = null

        // Builds the static join point descriptors of the traced methods.
        @JvmStatic
        fun preClinit() {
            Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java).run {
                tjp0 = makeSJP("method-execution", makeMethodSig("1", "init", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 138)
                tjp1 = makeSJP("method-execution", makeMethodSig("1", "stopAllOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 271)
                tjp10 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 367)
                tjp11 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 375)
                tjp12 = makeSJP("method-execution", makeMethodSig("1", "startPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String:boolean", "password:activeByUser", "", "void"), 379)
                tjp13 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "isAuto", "", "void"), 428)
                tjp14 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 447)
                tjp15 = makeSJP("method-execution", makeMethodSig("1", "stopPlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 467)
                tjp16 = makeSJP("method-execution", makeMethodSig("1", "restartPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 489)
                tjp17 = makeSJP("method-execution", makeMethodSig("1", "startDecrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 494)
                tjp18 = makeSJP("method-execution", makeMethodSig("1", "updateData", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "isLocal:sync", "", "void"), 505)
                tjp19 = makeSJP("method-execution", makeMethodSig("1", "startTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 521)
                tjp2 = makeSJP("method-execution", makeMethodSig("1", "startOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
                tjp20 = makeSJP("method-execution", makeMethodSig("1", "switchTalkMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 569)
                tjp21 = makeSJP("method-execution", makeMethodSig("1", "stopTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 582)
                tjp22 = makeSJP("method-execution", makeMethodSig("1", "startPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 594)
                tjp23 = makeSJP("method-execution", makeMethodSig("1", "stopPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 608)
                tjp24 = makeSJP("method-execution", makeMethodSig("1", "closeTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 625)
                tjp25 = makeSJP("method-execution", makeMethodSig("1", "openTalkMicrophone", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 629)
                tjp26 = makeSJP("method-execution", makeMethodSig("1", "setTalkSpeakerType", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"), 633)
                tjp27 = makeSJP("method-execution", makeMethodSig("1", "setTalkStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 637)
                tjp28 = makeSJP("method-execution", makeMethodSig("1", "setVideoLevel", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "", "void"), 641)
                tjp29 = makeSJP("method-execution", makeMethodSig("1", "startRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 650)
                tjp3 = makeSJP("method-execution", makeMethodSig("1", "stopOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
                tjp30 = makeSJP("method-execution", makeMethodSig("1", "stopRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 692)
                tjp31 = makeSJP("method-execution", makeMethodSig("1", "setPtzCommand", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:boolean", "command:speed:value", "", "void"), 705)
                tjp32 = makeSJP("method-execution", makeMethodSig("1", "capturePicture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 718)
                tjp33 = makeSJP("method-execution", makeMethodSig("1", "captureForCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 755)
                tjp34 = makeSJP("method-execution", makeMethodSig("1", "switchOperateStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "", "void"), 759)
                tjp35 = makeSJP("method-execution", makeMethodSig("1", "setSoundStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "", "void"), 776)
                tjp36 = makeSJP("method-execution", makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
                tjp37 = makeSJP("method-execution", makeMethodSig("1", "setFecMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "placeMode:correctMode", "", "void"), 799)
                tjp38 = makeSJP("method-execution", makeMethodSig("1", "configMicroscope", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "operationType:centerX:centerY", "", "void"), 820)
                tjp39 = makeSJP("method-execution", makeMethodSig("1", "setAlarmStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 825)
                tjp4 = makeSJP("method-execution", makeMethodSig("1", "updateTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 307)
                tjp40 = makeSJP("method-execution", makeMethodSig("1", "updatePlayLimitTask", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 856)
                tjp41 = makeSJP("method-execution", makeMethodSig("1", "updateBatteryOperation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType:boolean", "operationType:start", "", "void"), 897)
                tjp42 = makeSJP("method-execution", makeMethodSig("1", "delayBatterySleep", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 935)
                tjp43 = makeSJP("method-execution", makeMethodSig("1", "requestForSelect", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 945)
                tjp44 = makeSJP("method-execution", makeMethodSig("1", "openPlayFailureHelp", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 949)
                tjp45 = makeSJP("method-execution", makeMethodSig("1", "setDeviceRoiInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:float:float:float", "x:y:width:height", "", "void"), 957)
                tjp46 = makeSJP("method-execution", makeMethodSig("1", "handlePlaySuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 962)
                tjp47 = makeSJP("method-execution", makeMethodSig("1", "handlePlayFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 979)
                tjp48 = makeSJP("method-execution", makeMethodSig("1", "handlePlayStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1070)
                tjp49 = makeSJP("method-execution", makeMethodSig("1", "handleCheckPermissionFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:java.lang.String", "errorCode:message", "", "void"), 1075)
                tjp5 = makeSJP("method-execution", makeMethodSig("1", "updateTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 315)
                tjp50 = makeSJP("method-execution", makeMethodSig("1", "handlePlayDelay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1091)
                tjp51 = makeSJP("method-execution", makeMethodSig("1", "handlePlayEncrypt", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"), 1099)
                tjp52 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "", "void"), 0)
                tjp53 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1116)
                tjp54 = makeSJP("method-execution", makeMethodSig("1", "handleRecordSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath", "", "void"), 0)
                tjp55 = makeSJP("method-execution", makeMethodSig("1", "handleRecordFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1136)
                tjp56 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStarted", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1146)
                tjp58 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1160)
                tjp59 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStopped", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1172)
                tjp6 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureView", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "", "void"), 320)
                tjp60 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkFailed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1182)
                tjp61 = makeSJP("method-execution", makeMethodSig("1", "handlePtzControlFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp62 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1206)
                tjp63 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1216)
                tjp64 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp65 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp66 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1258)
                tjp67 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1262)
                tjp68 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1266)
                tjp69 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "", "void"), 1298)
                tjp7 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "", "void"), 334)
                tjp70 = makeSJP("method-execution", makeMethodSig("1", "handleInfraredCovered", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1304)
                tjp71 = makeSJP("method-execution", makeMethodSig("1", "handlePlayAdditionalInfo", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
                tjp72 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeSucceed", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1331)
                tjp73 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1335)
                tjp8 = makeSJP("method-execution", makeMethodSig("1", "updateFecPosition", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent", "index:event", "", "void"), 0)
                tjp9 = makeSJP("method-execution", makeMethodSig("1", "updateFecScale", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:float", "index:absoluteScale:relativeScale", "", "void"), 356)
                tjpResumeOperation = makeSJP("method-execution", makeMethodSig("1", "resumeOperationStatus", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpAssistantTexture = makeSJP("method-execution", makeMethodSig("1", "updateAssistantTexture", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "regionNum:create", "", "void"), 0)
                tjpAssistantTextureSize = makeSJP("method-execution", makeMethodSig("1", "updateAssistantTextureViewSize", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "regionNum:width:height", "", "void"), 0)
                tjpRemoteQuiet = makeSJP("method-execution", makeMethodSig("1", "startRemoteQuiet", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpRemoteQuietSuccess = makeSJP("method-execution", makeMethodSig("1", "handleRemoteQuietSuccess", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpPausePlay = makeSJP("method-execution", makeMethodSig("1", "pausePlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpPausePlayAfterCaptureCover = makeSJP("method-execution", makeMethodSig("1", "pausePlayAfterCaptureCover", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpScaleRegionWindow = makeSJP("method-execution", makeMethodSig("1", "setScaleRegion", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:android.graphics.RectF:android.graphics.RectF", "regionNum:scale:oRect:curRect", "", "void"), 0)
                tjpChangeTalkChannel = makeSJP("method-execution", makeMethodSig("1", "changeTalkChannel", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpPtzCommandEnd = makeSJP("method-execution", makeMethodSig("1", "ptzCommandEnd", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpChangeScreenOrientation = makeSJP("method-execution", makeMethodSig("1", "changeScreenOrientation", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "screenOrientation", "", "void"), 0)
                tjpCloseInfraredHint = makeSJP("method-execution", makeMethodSig("1", "closeInfraredHint", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpShowInfraredHint = makeSJP("method-execution", makeMethodSig("1", "showInfraredHint", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 0)
                tjpRemoteQuietFail = makeSJP("method-execution", makeMethodSig("1", "handleRemoteQuietFail", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 0)
            }
        }


        init {
            preClinit()
        }
    }
}
