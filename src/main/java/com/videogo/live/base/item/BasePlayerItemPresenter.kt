/*
 * Runs one camera item's live play and the operations on it, and keeps the shared data holder and
 * the view in step with every result. The constructor builds a player, a voice-talk manager and a
 * PTZ manager, and points all three at one Handler; startPlay and startPtz replace the player and
 * PTZ managers, and a talk permission grant replaces the voice-talk manager. Commands go out as
 * tasks through the RealPlayerHelper singleton, and results come back as Handler messages, which
 * handleMessage sends to the handle* methods. Those methods set the holder's play or operation
 * status, update the view and notify the operation callback. Remote requests and timers go through
 * subscribeAsync and are gathered in one CompositeDisposable, which release disposes. After
 * release, valid is false and late messages are dropped.
 */
package com.videogo.live.base.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import com.facebook.react.uimanager.ThemedReactContext
import com.oblatix.xrouter.XRouter
import com.videogo.cameralist.CaptureImageCache
import com.videogo.constant.Config
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.device.BatteryManageRepository
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.live.R
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.live.log.scene.PlayerSceneType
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
import com.videogo.util.AudioPlayUtil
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
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Base presenter of one player item: it drives a player, a voice-talk manager and a PTZ manager
 * for the item's camera, keeps the item's play and operation states in the data holder, and
 * reports every change to the view and to the operation callback. The managers report back
 * through one Handler, whose messages land in [handleMessage].
 *
 * Every public void operation is woven with [PlayerOperationInterceptor]'s around advice: it runs
 * only while the presenter is valid, and its cost is logged.
 */
abstract class BasePlayerItemPresenter(
    playerDataHolder: PlayerItemDataHolder,
    playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * The shared state of the item. Every method and each nested callback class reads and writes
     * play status, operation infos, device flags and log ids here, so a status set in one method
     * is what the next method checks.
     */
    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder = playerDataHolder

    /**
     * The view this presenter drives: surfaces, toasts, play and operation indicators. Its
     * activity is also used as the context for scene logs and resources.
     */
    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter> = playerItemView

    /** Open so that a page's items can take the page's own callback type. */
    open val operationCallBack: PlayerOperationCallBack = operationCallBack

    /**
     * Holds every disposable made by subscribeAsync. release disposes it once, and its isDisposed
     * flag is what makes a second release return at once.
     */
    private val mCompositeSubscription = CompositeDisposable()

    /**
     * Created on first access, which happens while the constructor runs, so it is bound to the
     * looper of the thread that builds the presenter. All three managers and the helper's tasks
     * post their results here, and handleMessage receives them.
     */
    val playerHandler: Handler by lazy { Handler(this) }

    /**
     * The shared helper that starts and stops play, talk, PTZ, record, capture and switch tasks
     * against whichever manager is passed in.
     */
    @JvmField
    val mRealPlayerHelper: RealPlayerHelper = RealPlayerHelper.getInstance()
    /**
     * Replaced with a fresh manager on each startPlayBody, so any value read from it (stream type,
     * FEC player, picture) refers to the current play only.
     */
    lateinit var mRealPlayManager: IRealPlayerManager
    /**
     * Replaced each time StartTalkListener gets the record permission. Until then it is the
     * instance built in the constructor.
     */
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    /**
     * Replaced in startPtz with a manager that carries the current play's trace id and stream
     * type. The constructor's instance has no trace id.
     */
    lateinit var mPtzManager: IPtzControlManager
    /**
     * The once-a-second record timer that drives the view's record time. It is disposed on stop,
     * on failure and before a new one is made, so at most one runs.
     */
    @JvmField
    var recordDisposable: Disposable? = null
    /**
     * The play-limit countdown. updatePlayLimitTask disposes it before deciding whether to start a
     * new one, so calling it with false just cancels.
     */
    @JvmField
    var limitDisposable: Disposable? = null
    /**
     * The battery keep-alive countdown, shared by play and talk. Any updateBatteryOperation call
     * disposes it first, whatever the operation type.
     */
    @JvmField
    var batteryDisposable: Disposable? = null
    /**
     * The 60-second alarm countdown set up by handleSetAlarmSucceed. A new success disposes the
     * old one before building another.
     */
    @JvmField
    var alarmDisposable: Disposable? = null
    /**
     * True until release, or until isValid finds the holder invalid. startPlayBody, prePlayCheck
     * and handleMessage test it directly.
     */
    @JvmField
    var valid = true

    init {
        // The communication type given to the player and PTZ managers: 2 for LAN items and 0 for
        // all others.
        var type = 0
        // Only fish-eye and horizontal panoramic decide FEC mode here, while startPlayBody also
        // counts vertical panoramic when it builds its manager.
        val playMode = playerItemDataHolder.supportFishEyeMode() || playerItemDataHolder.supportHorizontalPanoramic()
        if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) {
            // communication type used for LAN playback
            type = 2
        }
        // This first manager takes the application context from LocalInfo, while the managers
        // built in startPlayBody take the view's activity.
        mRealPlayManager = RealPlayerManager(LocalInfo.getInstance().context, type, playMode)
        mRealPlayManager.setDoorVideoType(playerItemDataHolder.isDoorVideo)
        mRealPlayManager.setHandler(playerHandler)
        // The texture surface is chosen whenever the view has one, otherwise the surface holder is
        // used; startPlayBody chooses by isTextureView instead.
        if (playerItemView.surfaceTexture != null) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.surfaceTexture)
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.surfaceHolder)
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)

        // The talk mode is fixed when the manager is built, from the TALK operation info's duplex
        // flag. A later mode change is applied through the helper, not by rebuilding.
        mVoiceTalkManager = VoiceTalkManager(
            playerItemView.activity,
            playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
        )
        mVoiceTalkManager.setDoorVideoType(playerItemDataHolder.isDoorVideo)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager.setHandler(playerHandler)

        // A null trace id here. startPtz rebuilds the manager with the trace id of the play that
        // is running.
        mPtzManager = PtzControlManager(type, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)

        // Read once; later changes to the holder's validity are checked again by isValid.
        valid = playerItemDataHolder.isValid()
    }

    /**
     * Runs [body] as the join point [staticPart] of this presenter through the around advice of
     * [PlayerOperationInterceptor], as the woven call sites do.
     */
    private fun around(staticPart: JoinPoint.StaticPart?, vararg args: Any?, body: () -> Unit) {
        // The join point uses this presenter as both this and target and carries the woven
        // method's arguments, so the advice can log or inspect them.
        val point = Factory.makeJP(staticPart, this, this, args)
        // The advice either proceeds into the closure, which runs body, or skips it. When it
        // skips, the calling method returns Unit with no effect, so no state is set and no
        // callback fires.
        PlayerOperationInterceptor.aspectOf()
            .checkPlayerItemValid(AjcClosure(arrayOf(this, point), body).linkClosureAndJoinPoint(4112))
    }

    /** The closure the advice proceeds into. */
    internal class AjcClosure(state: Array<Any?>, private val body: () -> Unit) : AroundClosure(state) {
        /**
         * The advice's arguments are ignored, because body already captures them. Null is returned
         * because every woven operation returns Unit.
         */
        override fun run(args: Array<Any?>): Any? {
            body()
            return null
        }
    }

    // ---------------------------------------------------------------- properties

    override val playerDataHolder: PlayerItemDataHolder
        /**
         * The property getters below are annotated NotCheck and never go through around, so they
         * answer even after release.
         */
        @NotCheck get() = playerItemDataHolder

    @get:NotCheck
    final override val realPlayerHelper: RealPlayerHelper
        get() = mRealPlayerHelper

    @get:NotCheck
    final override val realPlayerManager: IRealPlayerManager
        get() = mRealPlayManager

    /**
     * Read from the current manager, so it changes whenever startPlayBody builds a new one.
     */
    @get:NotCheck
    final override val playStreamType: Int
        get() = mRealPlayManager.realPlayType

    /**
     * Null whenever the current manager was built without FEC mode. The FEC methods below check
     * for this before each use.
     */
    @get:NotCheck
    final override val fecMediaPlayer: IFecMediaPlayer?
        get() = mRealPlayManager.getFECMediaPlayer()

    /**
     * The flag only ever turns from true to false here: once the holder reports invalid, valid
     * stays false even if the holder later becomes valid again.
     */
    @get:NotCheck
    final override val isValid: Boolean
        get() {
            if (!playerItemDataHolder.isValid()) {
                valid = false
            }
            return valid
        }

    /**
     * A frame is returned only in STATUS_PLAY. The manager's picture comes first, then the view's
     * texture bitmap; any throwable is printed and turned into null, and StopPlayCaptureObservable
     * turns that null into an error.
     */
    @get:NotCheck
    override val image: Bitmap?
        get() {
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

    /**
     * The view's context may be a plain Activity or a React ThemedReactContext, whose current
     * activity is used. When neither gives an activity, the hint is the empty string.
     */
    @get:NotCheck
    override val recordPermissionHint: String
        get() {
            val context = playerItemView.activity
            val activity = if (context is Activity) context else (context as? ThemedReactContext)?.currentActivity
            return activity?.getString(com.videogo.common.R.string.videogoonly_normal_record_permission_hint) ?: ""
        }

    /**
     * The work is subscribed on the io scheduler and its results are observed on the main thread.
     * The disposable is added to the composite so release disposes it, and it is returned so that
     * callers can keep their own handle. After release, the RxJava composite disposes any newly
     * added disposable at once.
     */
    override fun <T> subscribeAsync(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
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

    /**
     * Not wrapped, so it runs even when the item is already invalid. The isDisposed check makes a
     * second call a no-op.
     */
    @NotCheck
    final override fun release() {
        if (mCompositeSubscription.isDisposed) return
        EzvizSceneLog.with(playerItemView.activity)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.CAMERA_REMOVE)
                    .extra(playerItemDataHolder.cameraKey)
                    .operationStatus(SceneOperate.COMMAND)
                    .build()
            )
        // Play data is saved before anything is stopped, while the holder still has the play
        // state.
        playerItemDataHolder.savePlayData()
        // Subscriptions are disposed first, so remote replies and timers cannot call back into a
        // presenter that is being torn down.
        mCompositeSubscription.dispose()
        // The body methods are called directly, without around, so play and talk are stopped
        // whatever the advice decides. stopAllOperation is wrapped and runs while valid is still
        // true.
        stopPlayBody(false)
        stopTalkBody()
        stopAllOperation()

        // Registration happens outside this class, so the check keeps unregister from running when
        // nothing registered this presenter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        playerItemView.releaseView()
        // Set last, so that the wrapped calls above still run. Once it is false, handleMessage
        // drops every message.
        valid = false
    }

    override fun requestForSelect() = around(tjp43) {
        operationCallBack.itemRequestForSelected(this)
    }

    // ---------------------------------------------------------------- play

    @NotCheck
    override fun prePlayCheck(password: String?): Boolean {
        if (valid && playerItemDataHolder.playStatus != PlayStatus.STATUS_START
            && playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY
        ) {
            if (!playerItemDataHolder.isValid()) {
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // The reported error code is cleared to 0,0 and any task left from the last play is
            // stopped before the checks run.
            mRealPlayManager.setReportErrorCode(0, 0)
            mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
            // A paused item returns false with its status unchanged, which is the STATUS_INIT that
            // startPlayBody set just before calling.
            if (playerItemDataHolder.isPause) {
                return false
            }
            // shareStatus 4 shows the view's not-in-time share text. The callback's
            // share-permission failure is raised only when the device is shared.
            if (playerItemDataHolder.shareStatus == 4) {
                playerItemView.playFail(
                    playerItemView.activity.resources.getString(R.string.live_not_in_time_by_share), -1
                )
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerItemDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                return false
            }
            // This check must come before the deviceStatus != 1 check, or a standby device (5)
            // would be reported as offline.
            if (playerItemDataHolder.deviceStatus == 5) {
                playerItemView.deviceStandby(playerItemDataHolder.deviceBatteryStatus)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerItemDataHolder.deviceStatus != 1) {
                playerItemView.deviceOffline(
                    playerItemDataHolder.isShared,
                    playerItemDataHolder.offlineNotifyStatus, playerItemDataHolder.offlineTime
                )
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                // Only this branch tells the callback the device is offline. handlePlaySuccess
                // clears the flag with false.
                operationCallBack.playOfficeLine(true)
                return false
            }
            if (playerItemDataHolder.isOnSleepMode) {
                playerItemView.deviceSleep(playerItemDataHolder.isShared)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // The serial is added to the global storage-check set before the callback runs, and
            // the item ends as STOP rather than FAIL, so it is shown as stopped, not failed.
            if (playerItemDataHolder.needToShowSdFormatDialog()) {
                playerItemDataHolder.deviceSerial?.let { GlobalVariable.STORAGE_CHECK_SET.get().add(it) }
                operationCallBack.storageNeedFormat(this)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP
                playerItemView.playStop()
                return false
            }
            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            // checkRealPlay runs on every path that reaches here, but its result only counts for
            // non-LAN items. Worked cases: a LAN item passes even if the check fails; a shared
            // item that supports the remote auth rand code passes; an own device whose check fails
            // goes to the encrypt state.
            val checkFailed = !mRealPlayerHelper.checkRealPlay(mRealPlayManager, password, false, false)
            if (playerItemDataHolder.playerDataType != PlayerDataType.LAN
                && (!playerItemDataHolder.isShared || !playerItemDataHolder.supportRemoteAuthRandCode()) && checkFailed
            ) {
                // lowVersion false. The wrapped handlePlayEncrypt sets ENCRYPT and asks the
                // callback for a password.
                handlePlayEncrypt(false)
                return false
            }
            return true
        }
        // Reached when the presenter is invalid or a play is already starting or running; nothing
        // is changed.
        return false
    }

    /**
     * activeByUser becomes the body's isPlayActive, which marks the play scene as a button click
     * and sets the holder's active flag.
     */
    override fun startPlay(password: String?, activeByUser: Boolean) = around(tjp12, password, activeByUser) {
        startPlayBody(password, activeByUser)
    }

    private fun startPlayBody(password: String?, isPlayActive: Boolean) {
        if (!valid) {
            return
        }
        // A second start while starting or playing is ignored. restartPlay stops first so that
        // this guard lets the new start through.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_START
            || playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
        ) {
            return
        }
        if (isPlayActive) {
            playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        }
        // Element 0 is the operate id and element 1 the trace id. The trace id is also handed to
        // startRealPlayTask, so the task's logs join this start log.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.START)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.START)
                    .extra(playerItemDataHolder.cameraKey)
                    .operateId(logId[0])
                    .traceId(logId[1])
                    .build()
            )
        // INIT is reported before the checks. When a check fails, the second report carries
        // whatever prePlayCheck left: FAIL, STOP or ENCRYPT, or still INIT for a paused item.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_INIT)
        playerItemDataHolder.isStopByLifeCycle = false
        playerItemDataHolder.setPlayActiveFlag(isPlayActive)
        // On any failed check no manager is built, so the previous manager stays current.
        if (!prePlayCheck(password)) {
            operationCallBack.playStatusChanged(this, playerItemDataHolder.playStatus)
            return
        }
        // fish-eye and panoramic devices need the FEC player
        val isFecMode = playerItemDataHolder.supportFishEyeMode()
                || playerItemDataHolder.supportHorizontalPanoramic()
                || playerItemDataHolder.supportVerticalPanoramic()
        // The same mapping as the constructor's type: 2 for LAN and 0 otherwise.
        val playMode = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        // Each start builds a new manager and fully configures it before startRealPlayTask.
        mRealPlayManager = RealPlayerManager(playerItemView.activity, playMode, isFecMode)
        mRealPlayManager.setDoorVideoType(playerItemDataHolder.isDoorVideo)
        mRealPlayManager.setHandler(playerHandler)
        // The new manager takes the current temperature, human-detect and forced stream settings
        // from the holder, because none of the old manager's settings carry over.
        mRealPlayManager.setTemperatureMonitorStatus(
            playerItemDataHolder.temperaturePipStatus,
            playerItemDataHolder.highTemperatureAlarmStatus
        )
        mRealPlayManager.setHumanDetectStatus(playerItemDataHolder.humanDetectStatus)
        mRealPlayManager.setForceStreamType(playerItemDataHolder.forceStreamType)
        if (playerItemView.isTextureView) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.surfaceTexture)
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.surfaceHolder)
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // Sound is opened only when no talk is operating, the stored sound preference is on and
        // the item is selected. For example, a selected item with sound on during a running talk
        // starts muted.
        mRealPlayManager.setSoundOpen(
            playerItemDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                    && playerItemDataHolder.isOpenSound
                    && playerItemDataHolder.isSelected
        )
        // Paired with setPlayerScene(false, ...) in stopPlayBody, so each started play has a
        // matching end.
        mRealPlayManager.setPlayerScene(true, playerItemDataHolder.playScene)
        mRealPlayerHelper.startRealPlayTask(mRealPlayManager, password, logId[1])
        // START is set only after the task is handed off. STATUS_PLAY comes later, when
        // MSG_REALPLAY_PLAY_SUCCESS reaches handlePlaySuccess.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_START
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_START)
        // The four FEC views, indices 0 to 3, are bound to the new FEC player with the view's
        // current texture sizes, because the new manager knows none of them yet.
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
        // The loading indicator starts at 0, and the connection and play-start messages move it to
        // 25, 50 and 75.
        playerItemView.showLoadingPercent(0)
    }

    /**
     * isAuto is passed to the view's playStop. The parameterless overload below passes false.
     */
    override fun stopPlay(isAuto: Boolean) = around(tjp13, isAuto) {
        stopPlayBody(isAuto)
    }

    override fun stopPlay() = around(tjp14) {
        stopPlayBody(false)
    }

    /**
     * Statuses that reach the body are those such as INIT, START and PLAY;
     * handleSetVideoLevelSucceed relies on INIT passing here.
     */
    private fun stopPlayBody(isAuto: Boolean) {
        // A stop only acts on a play that is starting or running; failed, encrypted, stopped and
        // paused items are left as they are.
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_FAIL
            && playerItemDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT
            && playerItemDataHolder.playStatus != PlayStatus.STATUS_STOP
            && playerItemDataHolder.playStatus != PlayStatus.STATUS_PAUSE
        ) {
            val logId = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.STOP)
            EzvizSceneLog.with(playerItemView.activity)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .operationStatus(SceneOperate.STOP)
                        .extra(playerItemDataHolder.cameraKey)
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .build()
                )
            // STOP is set before the task is stopped and the surfaces are detached.
            playerItemDataHolder.playStatus = PlayStatus.STATUS_STOP
            mRealPlayManager.setPlayerScene(false, playerItemDataHolder.playScene)
            mRealPlayerHelper.stopRealPlayTask(mRealPlayManager)
            // Both surface kinds are cleared whichever one was bound. The next startPlayBody binds
            // them again on its new manager.
            mRealPlayManager.setPlaySurfaceEx(null)
            mRealPlayManager.setPlaySurface(null)
            // A device in privacy mode shows the privacy view in place of the stopped view.
            if (playerItemDataHolder.isOnPrivacy) {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
            } else {
                playerItemView.playStop(isAuto)
            }
            // Wrapped, so STOP reaches the callback only while the advice lets it through.
            handlePlayStopped()
        }
    }

    /**
     * Both branches end in stopPlay. The capture branch does so later, on the main thread, after
     * the cover is cached or the capture fails.
     */
    override fun stopPlayAfterCaptureCover() = around(tjp15) {
        // The scene is set first, so the stop log and any later start carry it.
        playerItemDataHolder.setPlayScene(PlayerSceneType.PLAY_BTN_CLICK)
        // Only a plain playing stream is captured as the cover; fish-eye and panoramic views stop
        // at once.
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
            && !playerItemDataHolder.supportFishEyeMode()
            && !playerItemDataHolder.supportHorizontalPanoramic()
            && !playerItemDataHolder.supportVerticalPanoramic()
        ) {
            // defer reads image only on subscription, which happens on the io thread. The cast is
            // needed because the Callable is typed Observable<*>.
            @Suppress("UNCHECKED_CAST")
            val observable = Observable.defer(StopPlayCaptureObservable(this)) as Observable<Bitmap>
            subscribeAsync(observable, StopPlayCaptureSuccess(this), StopPlayCaptureError(this))
        } else {
            stopPlay()
        }
    }

    /**
     * Stop runs first. It also acts on an item set back to INIT, so startPlayBody's guard then
     * lets the new start through with the interface's default arguments.
     */
    override fun restartPlay() = around(tjp16) {
        stopPlay()
        startPlay()
    }

    /**
     * Only an item in ENCRYPT reacts. It marks the play as active and asks the callback for a
     * password, with lowVersion false and the share flag.
     */
    override fun startDecrypt() = around(tjp17) {
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) {
            playerItemDataHolder.setPlayActiveFlag(true)
            operationCallBack.playDeviceEncrypt(this, false, playerItemDataHolder.isShared)
        }
    }

    /**
     * The sync path runs the holder update on the caller's thread and always reports true. The
     * async path runs it on the io thread through UpdateDataCall and reports true on success, or
     * false through UpdateDataError.
     */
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

    /**
     * The result comes back as MSG_SET_VEDIOMODE_SUCCESS or MSG_SET_VEDIOMODE_FAIL. On success,
     * handleSetVideoLevelSucceed restarts a running play at the new level.
     */
    override fun setVideoLevel(videoLevel: Int, silent: Boolean) = around(tjp28, videoLevel, silent) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.START)
        EzvizSceneLog.with(playerItemView.activity)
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
        // A silent switch gives the callback no start event, to match the missing result message.
        if (!silent) {
            operationCallBack.setVideoLevelStart(this)
        }
        // A silent switch passes no handler, so no result message comes back.
        mRealPlayerHelper.setVideoModeTask(mRealPlayManager, if (silent) null else playerHandler, videoLevel)
    }

    /**
     * With remember false, only the current stream changes. The holder's sound preference is left
     * as it was, and the next startPlayBody and a talk stop both use that preference.
     */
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
        // The ENLARGE info keeps the scale so that stopOperation can reset it to 1.
        val info = playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
        // Ignore enlarge requests arriving within 100 ms of the last one
        if (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY && System.currentTimeMillis() - info.lastEnlargeTime > 100) {
            info.operationStatus = OperationStatus.OPERATING
            info.enlargeScale = scale
            // scale > 1 tells the task whether the region is enlarged. For example, scale 2 sends
            // true and the view shows 2, while scale 1 sends false.
            mRealPlayerHelper.setDisplayRegionTask(mRealPlayManager, scale > 1, oRect, curRect)
            playerItemView.updateScale(scale)
        } else {
            // Outside play, or inside the 100 ms window, the view is reset to scale 1 and nothing
            // is sent to the player.
            playerItemView.updateScale(1f)
        }
    }

    override fun updatePlayLimitTask(on: Boolean) = around(tjp40, on) {
        // Any running countdown is cancelled first, so at most one runs and a call with on false
        // only cancels.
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
            .map(PlayLimitTimeMapper(this))
            .flatMap(PlayLimitCountdownFunction(limitTime))
        limitDisposable = subscribeAsync(observable, UpdatePlayLimitAction(this, limitTime))
    }

    @Throws(JSONException::class)
    override fun openPlayFailureHelp(helpType: Int) = around(tjp44, helpType) {
        // helpType is the hitType that handlePlayFailBody gave the view: 8 for a device that does
        // not exist, which opens the offline config page for the serial; 18 for too many previews,
        // which opens the flux-limit guide; and any other value, 99991 among them, opens the
        // question help with that value.
        when (helpType) {
            8 -> XRouter.getRouter().create(AddDeviceNavigator::class.java).getAddService()
                .startDeviceOfflineConfigPage(playerItemView.activity, playerItemDataHolder.deviceSerial)
            18 -> WebUtil.openGuideFluxLimit(playerItemView.activity)
            else -> WebUtil.openQuestionHelp(playerItemView.activity, helpType)
        }
    }

    // ---------------------------------------------------------------- surfaces and FEC

    override fun updateTextureViewSize(width: Int, height: Int) = around(tjp5, width, height) {
        // The texture and surface size methods both pass the size to the current manager only. A
        // manager built later gets its size from these calls when they come again.
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun updateTextureView(create: Boolean) = around(tjp4, create) {
        // create true binds the view's current texture and false detaches it. Only the current
        // manager is affected.
        mRealPlayManager.setPlaySurfaceEx(if (create) playerItemView.surfaceTexture else null)
    }

    override fun updateSurfaceViewSize(width: Int, height: Int) = around(tjp11, width, height) {
        mRealPlayManager.setSurfaceSize(width, height)
    }

    override fun updateSurfaceView(create: Boolean) = around(tjp10, create) {
        // The same as updateTextureView, but for the SurfaceHolder path.
        mRealPlayManager.setPlaySurface(if (create) playerItemView.surfaceHolder else null)
    }

    override fun updateFecTextureViewSize(index: Int, width: Int, height: Int) = around(tjp7, index, width, height) {
        // Does nothing when the current manager has no FEC player.
        if (mRealPlayManager.getFECMediaPlayer() != null) {
            mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(index, width, height)
        }
    }

    /**
     * fecViewCount changes only when a FEC player exists: it goes up by one for each bound view
     * and down by one for each detached view.
     */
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
        // Down and move pass touch coordinates for the given view index. Other actions, such as
        // cancel, are ignored.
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
                // The same 4f is passed as the third argument in both modes. Any other correct
                // mode ignores the pinch.
                mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, absoluteScale, 4f)
            } else if (playerItemDataHolder.lastFecCorrectMode == 8 || playerItemDataHolder.lastFecCorrectMode == 9) {
                mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, relativeScale, 4f)
            }
        }

    override fun setFecMode(placeMode: Int, correctMode: Int) = around(tjp37, placeMode, correctMode) {
        // Fish-eye wins over horizontal panoramic. Any other item, even one that supports neither,
        // is treated as vertical panoramic.
        val fecType: OperationType = if (playerItemDataHolder.supportFishEyeMode()) {
            OperationType.FISH_EYE
        } else if (playerItemDataHolder.supportHorizontalPanoramic()) {
            OperationType.HORIZONTAL_PANORAMIC
        } else {
            OperationType.VERTICAL_PANORAMIC
        }
        val operationInfo = playerItemDataHolder.getOperationInfo(fecType)
        // Both modes are stored on the operation info whether or not a FEC player exists, so the
        // next play can read them.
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
        // The holder and the view are updated even when there is no FEC player to apply the mode
        // to.
        playerItemDataHolder.updateFecMode(placeMode, correctMode)
        playerItemView.changeFecView(correctMode)
    }

    // ---------------------------------------------------------------- operations

    override fun stopAllOperation() = around(tjp1) {
        // Each operation info in the holder's list goes through stopOperation, so each stop sends
        // its own operationStatusChanged.
        for (info in playerItemDataHolder.getOperationInfoList()) {
            stopOperation(info.operationType)
        }
    }

    override fun startOperation(operationType: OperationType) = around(tjp2, operationType) {
        val info = playerItemDataHolder.getOperationInfo(operationType)
        // TALK, PTZ and RECORD delegate to their own start methods. Any other type is only marked
        // OPERATING with no device call.
        when (operationType) {
            OperationType.TALK -> startTalk()
            OperationType.PTZ -> startPtz()
            OperationType.RECORD -> startRecord()
            else -> info.operationStatus = OperationStatus.OPERATING
        }
        // Always reported right after the start call. For a talk, the status at this point is
        // still REQUESTING, since OPERATING arrives later through message 113.
        operationCallBack.operationStatusChanged(this, operationType)
    }

    override fun stopOperation(operationType: OperationType) = around(tjp3, operationType) {
        val operationInfo = playerItemDataHolder.getOperationInfo(operationType)
        // ALARM is left untouched here, because its status follows the device reply in
        // setAlarmStatus, but the callback still hears of it.
        when (operationType) {
            OperationType.TALK -> stopTalk()
            OperationType.PTZ -> stopPtz()
            OperationType.RECORD -> stopRecord()
            // The scale goes back to 1 so that a later enlarge starts unzoomed.
            OperationType.ENLARGE -> {
                operationInfo.enlargeScale = 1f
                operationInfo.operationStatus = OperationStatus.STOPPED
            }
            OperationType.ALARM -> {
            }
            else -> operationInfo.operationStatus = OperationStatus.STOPPED
        }
        operationCallBack.operationStatusChanged(this, operationType)
    }

    override fun switchOperateStatus(operationType: Int, on: Boolean) = around(tjp34, operationType, on) {
        // Privacy (7) may be switched again only 10 s after the last switch
        if (operationType == 7) {
            val info = playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
            if (System.currentTimeMillis() - info.lastOperationTime <= 10000) {
                if (playerItemDataHolder.isOnPrivacy) {
                    playerItemView.showToast(R.string.live_ptz_privacy_closing)
                } else {
                    playerItemView.showToast(R.string.live_ptz_privacy_starting)
                }
                return@around
            }
        }
        // The callback hears of the start before the task is sent. The result comes back as
        // message 128 or 129, which handleSwitchSetSucceed or handleSwitchSetFail handle, with the
        // type in arg2.
        operationCallBack.deviceCommandStart(this, operationType)
        // on is sent as 1 and off as 0.
        mRealPlayerHelper.switchOperateTask(playerItemDataHolder.cameraInfoEx, playerHandler, if (on) 1 else 0, operationType)
    }

    override fun setAlarmStatus(open: Boolean) = around(tjp39, open) {
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // NOT_SUPPORT, or a request already in flight (REQUESTING or STOPPING), blocks the call
        // and reports a failure with an empty message.
        if (operationInfo.operationStatus != OperationStatus.NOT_SUPPORT
            && operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.STOPPING
        ) {
            // A running alarm moves to STOPPING and any other allowed state to REQUESTING, so a
            // second call is blocked until the reply comes.
            if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                operationInfo.operationStatus = OperationStatus.STOPPING
            } else {
                operationInfo.operationStatus = OperationStatus.REQUESTING
            }
            // The last argument is 2 to open and 1 to close.
            val observable: Observable<Boolean> = DeviceAlarmRepository.sendDeviceAlarm(
                playerItemDataHolder.deviceSerial, 0, if (open) 2 else 1
            ).rxRemote()
            subscribeAsync(observable, {
                // The status and the time stamp are set before handleSetAlarmSucceed, which
                // measures the countdown from that stamp.
                operationInfo.operationStatus = if (open) OperationStatus.OPERATING else OperationStatus.STOPPED
                operationInfo.lastOperationTime = System.currentTimeMillis()
                handleSetAlarmSucceed()
            }, SetAlarmStatusError(this))
            return@around
        }
        operationCallBack.setAlarmFinished(this, false, "")
    }

    override fun setDeviceRoiInfo(x: Float, y: Float, width: Float, height: Float) = around(tjp45, x, y, width, height) {
        val observable: Observable<Boolean> = LivePlayerRepository.configDeviceRoiInfo(
            playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, x, y, width, height
        ).rxRemote()
        // The device's boolean reply is passed on as the result with error code 0. A request error
        // reports false through SetDeviceRoiInfoError.
        subscribeAsync(observable, {
            operationCallBack.setDeviceRoiFinished(this, it, 0)
        }, SetDeviceRoiInfoError(this))
    }

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) =
        around(tjp38, operationType, centerX, centerY) {
            // The current video level is sent along with the centre point. The reply comes as
            // message 132 or 133.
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
        // Only a real Activity can request the storage permission, and capture runs from
        // CapturePictureListener once it is granted. Any other context captures straight away.
        val activity = playerItemView.activity
        if (activity is Activity) {
            PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(com.videogo.common.R.string.liveplay_capture_external_storage_hint),
                CapturePictureListener(this)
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
    private fun capture() {
        if (!SDCardUtil.isSDCardUseable()) {
            playerItemView.showToast(R.string.live_storage_disable_use)
            return
        }
        // 10 * 1024 * 1024 bytes, the same 10 MB limit that record uses.
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            playerItemView.showToast(R.string.live_capture_fail_for_memory)
            return
        }
        // The result comes back as MSG_REALPLAY_CAPTURE_PICTURE_SUCCESS or its failure message and
        // reaches handleCaptureSucceed or handleCaptureFailed.
        mRealPlayerHelper.capturePictureTask(mRealPlayManager)
    }

    override fun startRecord() = around(tjp29) {
        // Same pattern as capturePicture: a real Activity goes through the permission request and
        // StartRecordListener, and any other context records at once.
        val activity = playerItemView.activity
        if (activity is Activity) {
            PermissionUtils.requestExternalStoragePermission(
                activity,
                activity.getString(com.videogo.common.R.string.liveplay_record_external_storage_hint),
                StartRecordListener(this)
            )
        } else {
            record()
        }
    }

    /**
     * Starts a recording unless one is running or requested; it needs usable storage with 10 MB
     * (10,485,760 bytes) free.
     */
    private fun record() {
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.OPERATING
            && playerItemDataHolder.getOperationStatus(OperationType.RECORD) != OperationStatus.REQUESTING
        ) {
            if (!SDCardUtil.isSDCardUseable()) {
                playerItemView.showToast(R.string.live_storage_disable_use)
                return
            }
            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                playerItemView.showToast(R.string.live_record_fail_for_memory)
                return
            }
            // REQUESTING is set before the task starts, so a repeated call is skipped.
            // MSG_REALPLAY_RECORD_SUCCESS later moves it to OPERATING, and
            // MSG_REALPLAY_RECORD_FAIL to FAIL.
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.REQUESTING)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            // The record is started with the view's resources and the watermark drawable.
            mRealPlayerHelper.startRecordTask(
                mRealPlayManager, playerItemView.activity.resources, R.drawable.live_video_file_watermark
            )
        }
    }

    override fun stopRecord() = around(tjp30) {
        // The view's record indicator is turned off first, with -1 as the time, whatever the
        // status.
        playerItemView.changeRecordStatus(false, -1L)
        // The stop sound and the STOPPED report come only when a recording was running or
        // requested.
        if (playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.OPERATING
            || playerItemDataHolder.getOperationStatus(OperationType.RECORD) === OperationStatus.REQUESTING
        ) {
            playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.STOPPED)
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.RECORD_SOUND)
            operationCallBack.recordStatusChanged(this, OperationStatus.STOPPED, 0)
        }
        // The task stop and the timer disposal run even when no recording was running.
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
            // The START log's ids are made here, and the trace id travels through
            // StartTalkListener to startVoiceTalkTask, so the start and the task share it.
            val activity = playerItemView.activity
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
            // REQUESTING is set and reported with -1 before the permission prompt, which blocks a
            // second start while the user answers.
            playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.REQUESTING)
            operationCallBack.talkStatusChanged(this, OperationStatus.REQUESTING, -1)
            // Any earlier talk task is stopped, with true as the flag, before a new manager is
            // built on a grant.
            mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, true)
            // A grant builds a new voice-talk manager and starts the task. A denial or cancel goes
            // to handleVoiceTalkFailed(0, 0).
            PermissionUtils.requestRecordPermission(activity, recordPermissionHint, StartTalkListener(this, logId))
        }
    }

    override fun stopTalk() = around(tjp21) {
        stopTalkBody()
    }

    /**
     * Also called directly from release, without around.
     */
    private fun stopTalkBody() {
        val talkInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        // Only a running talk writes the STOP log, but the view, the task stop and the STOPPING
        // report run in every case.
        if (talkInfo.operationStatus === OperationStatus.OPERATING) {
            val logIds = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.STOP)
            EzvizSceneLog.with(playerItemView.activity).sceneLog(
                SceneOperationLogInfo.builder()
                    .sceneInfo(LivePlayScene.TALK)
                    .operationStatus(SceneOperate.STOP)
                    .operateId(logIds[0])
                    .traceId(logIds[1])
                    .extra(playerItemDataHolder.cameraKey)
                    .build()
            )
        }
        playerItemView.changeTalkStatus(false)
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, false)
        // STOPPING is an interim state. Message 115 later brings STOPPED through
        // handleVoiceTalkStopped.
        talkInfo.operationStatus = OperationStatus.STOPPING
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPING, 0)
    }

    override fun switchTalkMode(duplex: Boolean) = around(tjp20, duplex) {
        // The mode can be switched only during a talk.
        if (playerItemDataHolder.getOperationStatus(OperationType.TALK) !== OperationStatus.OPERATING) {
            return@around
        }
        // The device gets the new mode first. Only on success does SwitchTalkModeAction store it
        // and apply it to the running talk, whose result comes back as message 145 or 146.
        val talkModeObservable: Observable<Boolean> = LivePlayerRepository.configDeviceTalkMode(
            playerItemDataHolder.deviceSerial, playerItemDataHolder.channelNo, duplex
        ).rxRemote()
        subscribeAsync(talkModeObservable, SwitchTalkModeAction(this, duplex), SwitchTalkModeError(this))
    }

    override fun closeTalkMicrophone() = around(tjp24) {
        // The microphone is switched on the current voice-talk manager only, so a manager built on
        // a later grant starts from its own default.
        mVoiceTalkManager.setVoiceTalkMicrophone(false)
    }

    override fun openTalkMicrophone() = around(tjp25) {
        mVoiceTalkManager.setVoiceTalkMicrophone(true)
    }

    override fun setTalkSpeakerType(headphone: Boolean) = around(tjp26, headphone) {
        // The flag is inverted: headphone true passes false to setSpeakerType.
        mVoiceTalkManager.setSpeakerType(!headphone)
    }

    override fun setTalkStatus(out: Boolean) = around(tjp27, out) {
        mVoiceTalkManager.setVoiceTalkStatus(out)
    }

    // ---------------------------------------------------------------- PTZ

    override fun startPtz() = around(tjp22) {
        // The previous control is stopped on the old manager before it is replaced.
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        // LAN data type maps to play mode 2, and every other type maps to 0.
        val playMode = if (playerItemDataHolder.playerDataType == PlayerDataType.LAN) 2 else 0
        // The new manager takes the trace id of the current play's media player, and on the next
        // line the play's stream type, so PTZ commands and logs follow the live stream.
        mPtzManager = PtzControlManager(playMode, mRealPlayManager.mediaPlayer.traceId)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(playerHandler)
        mPtzManager.setStreamType(mRealPlayManager.realPlayType)
        mRealPlayerHelper.startPtzControl(mPtzManager)
        // PTZ is marked OPERATING once start is handed off.
        playerItemDataHolder.setOperationStatus(OperationType.PTZ, OperationStatus.OPERATING)
    }

    override fun stopPtz() = around(tjp23) {
        val ptzInfo = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
        // A direction still being sent is stopped first, then a running zoom, each once.
        val ptzCmd = ptzInfo.lastPtzCommand
        // -1 means no direction command is pending. The stop is sent as the same command with
        // speed 5 and value false.
        if (ptzCmd != -1) {
            setPtzCommand(ptzCmd, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
        val zoomScale = ptzInfo.zoomScale
        if (zoomScale != 0f) {
            // A zoom above 1.01 stops with command 5, otherwise with 6.
            setPtzCommand(if (zoomScale > 1.01) 5 else 6, 5, false)
            ptzInfo.zoomScale = 0f
        }
        // The angle overlay is hidden with zero angles.
        playerItemView.updatePtzAngle(false, playerItemDataHolder.supportPtzInfinityMode(), true, 0, 0, 0)
        mRealPlayerHelper.stopPtzControl(mPtzManager)
        // Only the status is set here. The callback hears of it through stopOperation, which calls
        // this method.
        ptzInfo.operationStatus = OperationStatus.STOPPED
    }

    override fun setPtzCommand(command: Int, speed: Int, value: Boolean) = around(tjp31, command, speed, value) {
        // The command number goes into the log's extra, and the trace id is also passed to the
        // helper so the command and its log share it.
        val logId = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
        EzvizSceneLog.with(playerItemView.activity)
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
        // isSendingPtzCommand is stored for every command, and handlePlayAdditionalInfo reads it
        // to decide whether to show angles.
        info.isSendingPtzCommand = value
        // The direction shows only for commands 0 to 3, while value is true and PTZ is OPERATING.
        // Any other case clears it.
        playerItemView.updatePtzDirection(isPtzChanged && value && info.operationStatus == OperationStatus.OPERATING, command)
    }

    // ---------------------------------------------------------------- battery

    override fun updateBatteryOperation(operationType: OperationType?, start: Boolean) =
        around(tjp41, operationType, start) {
            // Disposed first, whatever the type, so a call for one operation also ends a countdown
            // started for another.
            batteryDisposable?.dispose()
            batteryDisposable = null
            // The countdown runs while playing, or while the given operation is operating.
            var operating = playerItemDataHolder.playStatus === PlayStatus.STATUS_PLAY
            if (operationType != null) {
                // The given operation's state is ORed with play, so a talk countdown also starts
                // while the item is playing.
                operating = playerItemDataHolder.getOperationStatus(operationType) === OperationStatus.OPERATING || operating
            }
            if (playerItemDataHolder.deviceAliveTime > 0 && start && operating) {
                val deviceAliveTime = playerItemDataHolder.deviceAliveTime
                // Worked case with deviceAliveTime 30: interval emits 0 to 30 (31 ticks),
                // UpdateBatteryTimeCount maps them to 30 down to 0, and UpdateBatteryInRange lets
                // through only 10 to 0, so the action first runs 20 seconds in and gets 0 at 30
                // seconds.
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
        // Only the success path restarts the countdown, with start true and a fresh count from
        // deviceAliveTime.
        subscribeAsync(observable, DelayBatterySleepAction(this, operationType))
    }

    // ---------------------------------------------------------------- baby info

    fun getBabyInfo() {
        // Called when a talk starts. The avatar path goes to the view, or an empty path when the
        // request fails.
        val observable: Observable<BabyInfo> = LivePlayerRepository.getBabyInfo(playerItemDataHolder.deviceSerial).rxRemote()
        subscribeAsync(observable, GetBabyInfoSuccess(this), GetBabyInfoError(this))
    }

    // ---------------------------------------------------------------- handler messages

    override fun handleMessage(msg: Message): Boolean {
        // Returning true even when invalid marks the message as consumed, so nothing reaches the
        // presenter after release.
        if (!valid) return true
        // Message codes written as bare numbers are matched as they stand against what the
        // managers send.
        when (msg.what) {
            135 -> handleCheckPermissionFail(msg.arg1, msg.obj as? String)
            // Only a Float payload is passed on; any other obj is ignored.
            136 -> if (msg.obj is Float) handlePlayDelay(msg.obj as Float)
            RealPlayerManager.MSG_REALPLAY_PLAY_SUCCESS -> {
                // The core stat event is recorded before the success handling runs.
                HikStat.onCoreEvent(6001, 1, System.currentTimeMillis(), 0)
                handlePlaySuccess()
            }
            RealPlayerManager.MSG_REALPLAY_PLAY_FAIL -> handlePlayFail(msg.arg1, msg.arg2)
            // The operation info receives both paths first, then handleRecordSucceed is given the
            // record file path.
            RealPlayerManager.MSG_REALPLAY_RECORD_SUCCESS -> if (msg.obj is RealPlayerHelper.RecordResult) {
                val result = msg.obj as RealPlayerHelper.RecordResult
                val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
                operationInfo.recordPath = result.filePath
                operationInfo.capturePath = result.thumbnailPath
                handleRecordSucceed(result.filePath)
            }
            RealPlayerManager.MSG_REALPLAY_RECORD_FAIL -> handleRecordFailed(msg.arg1)
            // Only a String path is handled as a capture success.
            RealPlayerManager.MSG_REALPLAY_CAPTURE_PICTURE_SUCCESS -> if (msg.obj is String) handleCaptureSucceed(msg.obj as String)
            RealPlayerManager.MSG_REALPLAY_CAPTURE_PICTURE_FAIL -> handleCaptureFailed(msg.arg1)
            // A plain password error is treated as the low-version case (true), and an encrypt
            // password error as false.
            RealPlayerManager.MSG_REALPLAY_PASSWORD_ERROR -> handlePlayEncrypt(true)
            RealPlayerManager.MSG_REALPLAY_ENCRYPT_PASSWORD_ERROR -> handlePlayEncrypt(false)
            113 -> handleVoiceTalkSucceed()
            114 -> handleVoiceTalkFailed(msg.arg1, msg.arg2)
            115 -> handleVoiceTalkStopped()
            116 -> handleVoiceTalkStarted()
            123 -> handlePtzControlFail(msg)
            // The connection and play-start messages only advance the loading indicator.
            RealPlayerManager.MSG_REALPLAY_CONNECTION_START -> playerItemView.showLoadingPercent(25)
            RealPlayerManager.MSG_REALPLAY_CONNECTION_SUCCESS -> playerItemView.showLoadingPercent(50)
            RealPlayerManager.MSG_REALPLAY_PLAY_START -> playerItemView.showLoadingPercent(75)
            RealPlayerManager.MSG_SET_VEDIOMODE_SUCCESS -> handleSetVideoLevelSucceed()
            RealPlayerManager.MSG_SET_VEDIOMODE_FAIL -> handleSetVideoLevelFail(msg.arg1)
            147 -> playerItemView.showToast(R.string.live_play_record_transform_failed)
            128 -> handleSwitchSetSucceed(msg)
            129 -> handleSwitchSetFail(msg)
            132 -> handleSetMicroscopeSucceed()
            133 -> handleSetMicroscopeFail(msg.arg1)
            // Message 138 shows the talk-zoom toast only for error 400037.
            138 -> if (msg.arg1 == 400037) {
                playerItemView.showToast(R.string.live_voice_talk_not_support_zoom)
            }
            // Only arg1 1 counts as the infrared cover being covered.
            143 -> if (msg.arg1 == 1) {
                handleInfraredCovered()
            }
            144 -> if (msg.obj is RealPlayerAdditionalInfo) {
                handlePlayAdditionalInfo(msg.obj as RealPlayerAdditionalInfo)
            }
            145 -> handleSetTalkModeSucceed()
            146 -> handleSetTalkModeFail(msg.arg1)
            else -> {
            }
        }
        // Every message is consumed, even the ones that match no case.
        return true
    }

    override fun handlePlaySuccess() = around(tjp46) {
        // The success log carries the manager's play type as its description.
        val operators = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.SUCCESS)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneLog(
                SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.LIVE_PLAY)
                    .operationStatus(SceneOperate.SUCCESS).extra(playerItemDataHolder.cameraKey)
                    .desc(mRealPlayManager.getPlayType()).operateId(operators[0]).traceId(operators[1]).build()
            )
        // The start time is stamped as the play enters STATUS_PLAY.
        playerItemDataHolder.playStartTime = System.currentTimeMillis()
        playerItemDataHolder.playStatus = PlayStatus.STATUS_PLAY
        if (Config.LOGGING) {
            playerItemView.updateDebugPlayInfo(mRealPlayManager.getPlayInfo())
        }
        playerItemView.playSuccess()
        // Clears the offline flag that prePlayCheck raised with true.
        operationCallBack.playOfficeLine(false)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_PLAY)
        // With a null type, the battery countdown runs for play alone, and only for devices with a
        // keep-alive time.
        updateBatteryOperation(null, true)
    }

    override fun handlePlayFail(errorCode: Int, retryCount: Int) = around(tjp47, errorCode, retryCount) {
        handlePlayFailBody(errorCode, retryCount)
    }

    private fun handlePlayFailBody(errorCode: Int, subErrorCode: Int) {
        // A stream limit on a high video level is retried once at level 0.
        if (errorCode == 400034 && playerItemDataHolder.videoLevel != 0) {
            // This path returns before logging or stopping. Because it is not silent,
            // setVideoLevel's success restarts play at level 0, and a second 400034 at level 0
            // then falls through to the normal failure handling.
            playerItemView.showToast(R.string.live_limit_play_tip)
            setVideoLevel(0, false)
            return
        }
        val operators = playerItemDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
        var isEncrypt = ""
        when (errorCode) {
            // For these two codes, the error description holds the v3Sec capability, the secret
            // key version and whether a secret key exists, separated by three spaces. The defaults
            // are -1 and Null, and the key itself is never written, only asterisks.
            380205, 380380 -> {
                val deviceInfo = playerItemDataHolder.deviceInfo
                val v3Sect = deviceInfo?.deviceCapability?.v3Sec ?: -1
                val secretKeyVersion = deviceInfo?.deviceSecretKeyInfo?.version ?: "Null"
                val secretKey = if (deviceInfo?.deviceSecretKeyInfo?.secretKey == null) "Null" else "******"
                isEncrypt = "$v3Sect   $secretKeyVersion   $secretKey"
            }
        }
        EzvizSceneLog.with(playerItemView.activity)
            .sceneError(
                SceneErrorLogInfo.builder().operateId(operators[0]).traceId(operators[1])
                    .sceneInfo(LivePlayScene.LIVE_PLAY).errorCode(errorCode).errorDesc(isEncrypt)
                    .deviceInfo(playerItemDataHolder.deviceInfo).build()
            )
        // The codes are set on the manager before stopPlay, so the stop task can report them.
        mRealPlayManager.setReportErrorCode(errorCode, subErrorCode)
        // stopPlay sets STOP and reports it. The branches that return early leave the item at
        // STOP, and all others overwrite it with FAIL below.
        stopPlay()

        var hit: String
        var hitType = -1
        val context = playerItemView.activity
        when (errorCode) {
            // The session is gone: back to the login page.
            380146, 99997, 245412, 380253 -> {
                // With no stored user name, the method returns without opening the login page.
                if (TextUtils.isEmpty(LocalInfo.getInstance().userName)) {
                    return
                }
                XRouter.getRouter().create(UserNavigator::class.java).toUserLoginActivity(false, false, false, "")
                return
            }
            245411 -> hit = if (playerItemDataHolder.isShared) {
                context.getString(R.string.live_share_no_permission)
            } else {
                context.getString(R.string.live_play_no_permission)
            }
            102003, 245404, 380121, 400003 -> {
                playerItemDataHolder.updateRelateDevice()
                hit = context.getString(R.string.live_fail_device_not_exist)
                // hitType 8 lets openPlayFailureHelp open the offline config page, for own devices
                // only; shared devices get -1.
                hitType = if (playerItemDataHolder.isShared) -1 else 8
            }
            102004 -> hit = context.getString(R.string.live_fail_connect_device)
            245410, 245416, 380045, 245546, 330005, 330426 -> {
                // The error code is added in parentheses to the text, and hitType 18 opens the
                // flux-limit guide.
                hit = "${context.getString(R.string.live_too_many_preview)}($errorCode)"
                hitType = 18
            }
            245544 -> hit = CommonUtils.getErrorTip(context, R.string.live_play_no_video_source, errorCode)
            245451 -> hit = CommonUtils.getErrorTip(context, R.string.live_play_fail, errorCode)
            245454 -> hit = context.getString(R.string.live_error_stream_fail_status)
            400012 -> {
                playerItemView.showToast(R.string.live_play_fail_network)
                // A toast and an inline failure text are both shown. 99991 matches no special case
                // in openPlayFailureHelp, so it opens the question help with that value.
                hitType = 99991
                hit = context.getString(R.string.live_play_fail)
            }
            330409, 245409 -> {
                playerItemView.deviceOnPrivacyMode(!playerItemDataHolder.isShared)
                // Data is read again only when the holder does not yet know about privacy mode and
                // the device supports privacy. FAIL is reported, but the holder keeps the STOP
                // status that stopPlay set.
                if (!playerItemDataHolder.isOnPrivacy
                    && playerItemDataHolder.getOperationStatus(OperationType.PRIVACY) != OperationStatus.NOT_SUPPORT
                ) {
                    updateData(false, false)
                }
                operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
                return
            }
            330001, 330002 -> {
                // The play counts as shared when shareStatus is 2 or 5. The callback asks for a
                // password with lowVersion true.
                val sharedPlay = playerItemDataHolder.shareStatus == 2 || playerItemDataHolder.shareStatus == 5
                operationCallBack.playDeviceEncrypt(this, true, sharedPlay)
                return
            }
            106002, 380128 -> {
                XRouter.getRouter().create(TerminalMagNavigator::class.java)
                    .toAccountCheckHardwareSignatresActivity(null, null, null)
                return
            }
            else -> hit = CommonUtils.getErrorTip(context, R.string.live_play_fail, errorCode)
        }

        // FAIL is set after the stop's STOP report, so the callback sees STOP and then FAIL.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_FAIL
        playerItemView.playFail(hit, hitType)
        // These codes mean the device's data changed, so it is read again.
        if (errorCode == 380356 || errorCode == 102003 || errorCode == 245404 || errorCode == 380121 || errorCode == 380045) {
            updateData(false, false)
        }
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
    }

    override fun handlePlayStopped() = around(tjp48) {
        // Only reports STOP; the holder's status has already been set by the caller.
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_STOP)
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) = around(tjp49, errorCode, message) {
        // 135 is recorded as the report code, the same value as the message that brings this call,
        // before the play is stopped.
        mRealPlayManager.setReportErrorCode(135, 0)
        stopPlay()
        // 141001 and 101048 get their own texts. Any other code uses the message that came with
        // it, or the default share-permission text when that is null.
        val errorInfo: String? = when (errorCode) {
            141001 -> playerItemView.activity.resources.getString(R.string.live_over_share_limit)
            101048 -> playerItemView.activity.resources.getString(R.string.live_not_in_time_by_share)
            else -> message ?: playerItemView.activity.getString(R.string.live_get_device_share_permission_fail)
        }
        playerItemView.playFail(errorInfo, -1)
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
        // Share permission is cleared before the callback hears of the failure.
        playerItemDataHolder.setSharePermission(false)
        operationCallBack.onShareCheckPermissionFail(this)
    }

    override fun handlePlayDelay(time: Float) = around(tjp50, time) {
        val cameraInfoEx = playerItemDataHolder.cameraInfoEx
        if (cameraInfoEx != null) {
            // A delay above 999.9 on video level 2 or higher is told once, until the flag is set
            // again.
            if (time > 999.9f && playerItemDataHolder.isShowDelayFlag && cameraInfoEx.videoLevel >= 2) {
                playerItemDataHolder.isShowDelayFlag = false
                playerItemView.showToast(R.string.live_play_block_hint)
            }
        }
    }

    override fun handlePlayEncrypt(lowVersion: Boolean) = around(tjp51, lowVersion) {
        // Used both by prePlayCheck (lowVersion false) and by the two password-error messages, so
        // every path sets ENCRYPT, reports it and shows the encrypt view in the same order.
        playerItemDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
        operationCallBack.playStatusChanged(this, PlayStatus.STATUS_ENCRYPT)
        operationCallBack.playDeviceEncrypt(this, lowVersion, playerItemDataHolder.isShared)
        playerItemView.playEncrypt()
    }

    override fun handleCaptureSucceed(filePath: String) = around(tjp52, filePath) {
        // The path is stored before the callback, so listeners can read it from the CAPTURE
        // operation info.
        playerItemDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath = filePath
        operationCallBack.onCaptureFinished(this, true, 0)
    }

    override fun handleCaptureFailed(errorCode: Int) = around(tjp53, errorCode) {
        operationCallBack.onCaptureFinished(this, false, errorCode)
    }

    override fun handleRecordSucceed(recordFilePath: String) = around(tjp54, recordFilePath) {
        // The handleMessage path has already stored the path on the info; it is set again here for
        // direct callers.
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
        val operationHolder = playerItemDataHolder.getOperationInfo(OperationType.RECORD)
        operationHolder.recordPath = recordFilePath
        operationCallBack.recordStatusChanged(this, OperationStatus.OPERATING, 0)
        // Stamped after the callback.
        operationHolder.lastOperationTime = System.currentTimeMillis()
        // The view's record time counts up once a second from 0.
        recordDisposable?.dispose()
        // interval emits 0, 1, 2 and so on, once a second, and each value is passed to the view as
        // the record time.
        recordDisposable = subscribeAsync(Observable.interval(0, 1, TimeUnit.SECONDS), { take ->
            playerItemView.changeRecordStatus(true, take)
        })
    }

    override fun handleRecordFailed(errorCode: Int) = around(tjp55, errorCode) {
        // The same cleanup as stopRecord: the view is reset, the task stopped and the timer
        // disposed, with FAIL and the code reported.
        playerItemView.changeRecordStatus(false, -1L)
        playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.FAIL)
        operationCallBack.recordStatusChanged(this, OperationStatus.FAIL, errorCode)
        mRealPlayerHelper.stopRecordTask(mRealPlayManager)
        recordDisposable?.dispose()
        recordDisposable = null
    }

    override fun handleVoiceTalkStarted() = around(tjp56) {
        // Shows the talk loading state and asks for the baby info, whose avatar path the view then
        // gets.
        playerItemView.showTalkLoadingPercent()
        getBabyInfo()
    }

    override fun handleVoiceTalkSucceed() = around(tjp58) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.SUCCESS)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneLog(
                SceneOperationLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.TALK).extra(playerItemDataHolder.cameraKey)
                    .operationStatus(SceneOperate.SUCCESS).build()
            )
        val operationInfo = playerItemDataHolder.getOperationInfo(OperationType.TALK)
        operationInfo.operationStatus = OperationStatus.OPERATING
        operationInfo.lastOperationTime = System.currentTimeMillis()
        // Live sound is muted while talking.
        mRealPlayManager.closeSound()
        operationCallBack.talkStatusChanged(this, OperationStatus.OPERATING, 0)
        playerItemView.changeTalkStatus(true)
        // Starts the keep-alive countdown for TALK. Because the check is ORed with play, a playing
        // item's countdown also goes on.
        updateBatteryOperation(OperationType.TALK, true)
    }

    override fun handleVoiceTalkStopped() = around(tjp59) {
        // The final state after stopTalkBody's interim STOPPING.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.STOPPED)
        // Live sound is opened again only when the stored preference is on, since the manager
        // muted it while talking.
        if (playerItemDataHolder.isOpenSound) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.STOPPED, 0)
        playerItemView.changeTalkStatus(false)
        // With start false, the shared battery countdown is cancelled and not restarted, and that
        // includes any countdown play had.
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int) = around(tjp60, errorCode, retryCount) {
        // The view's failure indicator is shown before logging.
        playerItemView.showTalkFailPercent()
        val logId = playerItemDataHolder.getLogId(LivePlayScene.TALK, SceneOperate.FAIL)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneError(
                SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.TALK).errorCode(errorCode)
                    .deviceInfo(playerItemDataHolder.deviceInfo)
                    .build()
            )
        // FAIL also clears a REQUESTING status, so startTalk can try again.
        playerItemDataHolder.setOperationStatus(OperationType.TALK, OperationStatus.FAIL)
        if (playerItemDataHolder.isOpenSound) {
            mRealPlayManager.openSound()
        }
        operationCallBack.talkStatusChanged(this, OperationStatus.FAIL, errorCode)
        // The talk task is stopped so a half-open talk does not stay, and the battery countdown is
        // cancelled as in handleVoiceTalkStopped.
        mRealPlayerHelper.stopVoiceTalkTask(mVoiceTalkManager, false)
        updateBatteryOperation(OperationType.TALK, false)
    }

    override fun handlePtzControlFail(msg: Message) = around(tjp61, msg) {
        // Any shown direction is cleared first.
        playerItemView.updatePtzDirection(false, -1)
        // arg2 carries the error code; arg1 the command. The head's limits (380515 to 380518) are
        // not errors to log.
        val arg1 = msg.arg1
        val arg2 = msg.arg2
        if (arg2 != 380515 && arg2 != 380516 && arg2 != 380517 && arg2 != 380518) {
            val operators = playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.FAIL)
            EzvizSceneLog.with(playerItemView.activity)
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(operators[0]).traceId(operators[1])
                        .sceneInfo(LivePlayScene.PTZ).errorCode(arg2)
                        .deviceInfo(playerItemDataHolder.deviceInfo).build()
                )
        }
        // The command and the error code reach the callback for every failure, including the limit
        // codes that are not logged.
        operationCallBack.onPtzFailed(this, arg1, arg2)
    }

    override fun handleSetVideoLevelSucceed() = around(tjp62) {
        // A playing or starting item replays at the new level.
        if (!playerItemDataHolder.isPause && (playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY
                    || playerItemDataHolder.playStatus == PlayStatus.STATUS_START)
        ) {
            // INIT is set so that stopPlayBody inside restartPlay still runs and startPlayBody's
            // guard then lets the new start through.
            playerItemDataHolder.playStatus = PlayStatus.STATUS_INIT
            playerItemDataHolder.setPlayScene(PlayerSceneType.VIDEO_LEVEL_CHANGE)
            restartPlay()
        }
        // Success is reported whether or not a restart happened.
        operationCallBack.setVideoLevelFinished(this, true, 0)
    }

    override fun handleSetVideoLevelFail(errorCode: Int) = around(tjp63, errorCode) {
        val logId = playerItemDataHolder.getLogId(LivePlayScene.VIDEO_LEVEL, SceneOperate.FAIL)
        EzvizSceneLog.with(playerItemView.activity)
            .sceneError(
                SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                    .sceneInfo(LivePlayScene.VIDEO_LEVEL).errorCode(errorCode)
                    .deviceInfo(playerItemDataHolder.deviceInfo).build()
            )
        operationCallBack.setVideoLevelFinished(this, false, errorCode)
    }

    /**
     * arg2 is the switch type and obj its new state (1 = on).
     */
    override fun handleSwitchSetSucceed(msg: Message) = around(tjp64, msg) {
        // obj is compared with the boxed 1, so only an integer 1 counts as on.
        val status = msg.obj == 1
        // The holder stores the new switch state before the per-type handling reads it back
        // through isOnPrivacy or isOnSleepMode.
        playerItemDataHolder.updateSwitchStatus(msg.arg2, status)
        when (msg.arg2) {
            // Privacy: the play follows the privacy state
            7 -> {
                val privacyOperation = playerItemDataHolder.getOperationInfo(OperationType.PRIVACY)
                // This stamp starts the 10-second window that switchOperateStatus enforces for
                // privacy.
                privacyOperation.lastOperationTime = System.currentTimeMillis()
                playerItemView.updatePrivacyStatus(playerItemDataHolder.isOnPrivacy, !playerItemDataHolder.isShared)
                if (!playerItemDataHolder.isOnPrivacy) {
                    startPlay()
                } else {
                    stopPlay()
                }
            }
            // Sleep: play again once awake
            21 -> if (!playerItemDataHolder.isOnSleepMode) {
                startPlay()
            }
            // The holder's updated human-detect state is pushed to the running manager, and
            // startPlayBody applies the same state to later managers.
            651 -> mRealPlayManager.setHumanDetectStatus(playerItemDataHolder.humanDetectStatus)
        }
        // Reported as a success with the decoded state and error code 0.
        operationCallBack.deviceCommandFinished(this, msg.arg2, true, status, 0)
    }

    /**
     * arg1 is the error code and arg2 the switch type.
     */
    override fun handleSwitchSetFail(msg: Message) = around(tjp65, msg) {
        // Only privacy failures are logged as errors. Every failure reports the error code from
        // arg1 and obj decoded as in the success handler.
        if (msg.arg2 == 7) {
            val logId = playerItemDataHolder.getLogId(LivePlayScene.PRIVACY, SceneOperate.FAIL)
            EzvizSceneLog.with(playerItemView.activity)
                .sceneError(
                    SceneErrorLogInfo.builder().operateId(logId[0]).traceId(logId[1])
                        .sceneInfo(LivePlayScene.PRIVACY).errorCode(msg.arg1)
                        .deviceInfo(playerItemDataHolder.deviceInfo).build()
                )
        }
        operationCallBack.deviceCommandFinished(this, msg.arg2, false, msg.obj == 1, msg.arg1)
    }

    override fun handleSetMicroscopeSucceed() = around(tjp66) {
        // The microscope succeed and fail handlers only forward the result to the callback with
        // code 0 or the device code.
        operationCallBack.setMicroscopeFinished(this, true, 0)
    }

    override fun handleSetMicroscopeFail(errorCode: Int) = around(tjp67, errorCode) {
        operationCallBack.setMicroscopeFinished(this, false, errorCode)
    }

    override fun handleSetAlarmSucceed() = around(tjp68) {
        val operationHolder = playerItemDataHolder.getOperationInfo(OperationType.ALARM)
        // Whole seconds since the stamp set in setAlarmStatus's success path.
        val duration = ((System.currentTimeMillis() - operationHolder.lastOperationTime) / 1000).toInt()
        alarmDisposable?.dispose()
        alarmDisposable = null
        // A running alarm counts down what is left of its 60 seconds.
        if (operationHolder.operationStatus == OperationStatus.STOPPED) {
            playerItemView.changeAlarmStatus(false, 0)
        } else if (duration < 60) {
            // Worked case: right after a success the duration is 0, so the time is 60, 61 ticks
            // are taken and AlarmSucceedTime maps them to 60 down to 0. The view shows the alarm
            // as on while the value is above 0 and off at 0. At 60 seconds or more, no countdown
            // starts and the view is left as it is.
            val time = 60 - duration
            val observable = Observable.interval(0, 1, TimeUnit.SECONDS).take((time + 1).toLong())
                .map(AlarmSucceedTime(time))
            alarmDisposable = subscribeAsync(observable, { t -> playerItemView.changeAlarmStatus(t > 0, t.toInt()) })
        }
        // Success is reported with a null message, after the countdown is set up.
        operationCallBack.setAlarmFinished(this, true, null)
    }

    override fun handleSetAlarmFail(message: String?) = around(tjp69, message) {
        // FAIL frees the status so the next setAlarmStatus is allowed again.
        playerItemDataHolder.getOperationInfo(OperationType.ALARM).operationStatus = OperationStatus.FAIL
        operationCallBack.setAlarmFinished(this, false, message)
    }

    override fun handleInfraredCovered() = around(tjp70) {
        // Forwarded to the callback only.
        operationCallBack.onInfraredCovered(this)
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) = around(tjp71, additionalInfo) {
        // Types 4097 and 4099 carry the PTZ head's angles.
        when (additionalInfo.additionalInfoType) {
            4097, 4099 -> {
                val playOp = playerItemDataHolder.getOperationInfo(OperationType.PTZ)
                // The angle shows while PTZ runs and a command is being sent; otherwise it hides.
                if (playOp.operationStatus == OperationStatus.OPERATING && playOp.isSendingPtzCommand) {
                    when (playOp.lastPtzCommand) {
                        // Commands 2 and 3 show the horizontal angles, with the third argument
                        // true, and commands 0 and 1 the vertical ones, with false. Other commands
                        // leave the overlay as it is.
                        2, 3 -> playerItemView.updatePtzAngle(
                            true, playerItemDataHolder.supportPtzInfinityMode(), true,
                            additionalInfo.horStartAng, additionalInfo.horEndAng, additionalInfo.horCurAng
                        )
                        0, 1 -> playerItemView.updatePtzAngle(
                            true, playerItemDataHolder.supportPtzInfinityMode(), false,
                            additionalInfo.verStartAng, additionalInfo.verEndAng, additionalInfo.verCurAng
                        )
                        else -> {
                        }
                    }
                } else {
                    // When PTZ is not operating or no command is being sent, the overlay is hidden
                    // with zero angles.
                    playerItemView.updatePtzAngle(false, playerItemDataHolder.supportPtzInfinityMode(), true, 0, 0, 0)
                }
            }
            else -> {
            }
        }
        // Type 4099 also goes to the PTZ log when it has a uuid.
        if (additionalInfo.additionalInfoType == 4099 && additionalInfo.uuid != null) {
            // Sent to the current PTZ manager, the one startPtz last built.
            mPtzManager.addStreamPtzLogInfo(additionalInfo)
        }
    }

    override fun handleSetTalkModeSucceed() = around(tjp72) {
        // The talk-mode result handlers forward the result to the callback with code 0 or the
        // device code.
        operationCallBack.setTalkModeFinished(this, true, 0)
    }

    override fun handleSetTalkModeFail(errorCode: Int) = around(tjp73, errorCode) {
        operationCallBack.setTalkModeFinished(this, false, errorCode)
    }

    // ---------------------------------------------------------------- callbacks

    /**
     * 获取宝宝信息成功
     */
    internal class GetBabyInfoSuccess(private val presenter: BasePlayerItemPresenter) : (BabyInfo) -> Unit {
        /**
         * Passes the avatar path from the reply on to the view.
         */
        override fun invoke(babyInfo: BabyInfo) {
            presenter.playerItemView.getBabayAvatarPath(babyInfo.avatarPath)
        }
    }

    internal class GetBabyInfoError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // An empty path tells the view there is no avatar.
            presenter.playerItemView.getBabayAvatarPath("")
        }
    }

    /**
     * 设置ROI信息
     */
    internal class SetDeviceRoiInfoError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Reported as a failure with error code 0, since the throwable's code is not read.
            presenter.operationCallBack.setDeviceRoiFinished(presenter, false, 0)
        }
    }

    /**
     * 设置是否在线报警
     */
    internal class SetAlarmStatusError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Only the SDK exception's message is passed on; any other error gives null.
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
            // Turns the tick index into the time left. With time 60, tick 0 gives 60 and tick 60
            // gives 0.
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
        override fun invoke(time: Long) {
            // Play and talk are checked on their own, and each one that is active may be stopped
            // at 0 and sets the warning flag.
            var shouldUpdateBatteryDeviceOperationWarn = false
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                if (time <= 0) {
                    // At 0 the play stops with a cover capture. The capture is asynchronous, so
                    // the status is still PLAY during this call.
                    presenter.stopPlayAfterCaptureCover()
                }
                shouldUpdateBatteryDeviceOperationWarn = true
            }
            if (presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                if (time <= 0) {
                    // At 0 a running talk is stopped through stopOperation, which also reports the
                    // change.
                    presenter.stopOperation(OperationType.TALK)
                }
                shouldUpdateBatteryDeviceOperationWarn = true
            }
            if (shouldUpdateBatteryDeviceOperationWarn) {
                // The warning is shown with the operation type this countdown was started for, and
                // the seconds left.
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
            // Seconds left: batteryCount minus the tick. With 30, tick 25 gives 5.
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
            // The device's boolean reply is ignored. Any success restarts the countdown for the
            // same operation type.
            presenter.updateBatteryOperation(operationType, true)
        }
    }

    /**
     * 停止播放取得封面
     */
    internal class StopPlayCaptureError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // A failed capture still stops the play, without a cover.
            presenter.stopPlay()
        }
    }

    /**
     * 停止播放取得封面
     */
    internal class StopPlayCaptureSuccess(private val presenter: BasePlayerItemPresenter) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            // The bitmap is cached for the camera, then shown as the cover, then the play is
            // stopped, in that order.
            CaptureImageCache.cacheCoverBitmap(presenter.playerItemDataHolder.cameraInfo, bitmap)
            presenter.playerItemView.updateCover(bitmap)
            presenter.stopPlay()
        }
    }

    /**
     * 获取封面截图，为空时发出错误
     */
    internal class StopPlayCaptureObservable(private val presenter: BasePlayerItemPresenter) : Callable<Observable<*>> {
        override fun call(): Observable<*> {
            // The frame is read when the deferred observable is subscribed. A null frame becomes a
            // NullPointerException error, which StopPlayCaptureError handles.
            return presenter.image.run {
                if (this != null) {
                    Observable.just(this)
                } else {
                    Observable.error<Any>(NullPointerException())
                }
            }
        }
    }

    /**
     * 切换talk模式
     */
    internal class SwitchTalkModeError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Reported as a failure with code 0 whatever the error.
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
            // Ticks that arrive after the play has left STATUS_PLAY are ignored.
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
            // Runs on the io thread, since subscribeAsync subscribes on it.
            presenter.playerItemDataHolder.updateData(local)
        }
    }

    /**
     * 数据更新失败
     */
    internal class UpdateDataError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Only the failure is reported; the throwable is not read.
            presenter.operationCallBack.itemDataUpdated(presenter, false)
        }
    }

    /**
     * talk
     */
    internal class StartTalkListener(
        private val presenter: BasePlayerItemPresenter,
        private val logId: Array<String>
    ) : PermissionUtils.RequestPermissionInterface {
        /**
         * Both grant callbacks start the talk the same way.
         */
        override fun onPermissionGet() {
            start()
        }

        override fun permissionGranted(requestCode: Int) {
            start()
        }

        /**
         * Each grant builds a fresh VoiceTalkManager with the current duplex setting, replacing
         * any previous one. logId needs at least two entries, and only the second is used.
         */
        private fun start() {
            // The duplex flag is read at grant time, so a mode stored by SwitchTalkModeAction is
            // used here.
            presenter.mVoiceTalkManager = VoiceTalkManager(
                presenter.playerItemView.activity,
                presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
            )
            presenter.mVoiceTalkManager.setCameraInfo(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.playerItemDataHolder.deviceInfoEx
            )
            presenter.mVoiceTalkManager.setHandler(presenter.playerHandler)
            presenter.mRealPlayerHelper.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
        }

        /**
         * A denied or cancelled permission ends the talk as a failure with code 0 and retry 0,
         * which sets FAIL and restores the sound.
         */
        override fun permissionDenied(requestCode: Int) {
            presenter.handleVoiceTalkFailed(0, 0)
        }

        override fun onPermissionCancel() {
            presenter.handleVoiceTalkFailed(0, 0)
        }
    }

    /**
     * record
     */
    internal class StartRecordListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
        /**
         * Both grant callbacks run the private record, with its storage checks. Only grant
         * callbacks are overridden here.
         */
        override fun onPermissionGet() {
            presenter.record()
        }

        override fun permissionGranted(requestCode: Int) {
            presenter.record()
        }
    }

    /**
     * capture
     */
    internal class CapturePictureListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
        /**
         * Both grant callbacks run the private capture, with its storage checks.
         */
        override fun onPermissionGet() {
            presenter.capture()
        }

        override fun permissionGranted(requestCode: Int) {
            presenter.capture()
        }
    }

    /**
     * Static join point descriptors, one per traced method, passed to around by that method. They
     * are null until preClinit fills them.
     */
    companion object {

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
        var tjp57: JoinPoint.StaticPart? = null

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
        var tjp74: JoinPoint.StaticPart? = null

        @JvmField
        var tjp75: JoinPoint.StaticPart? = null

        @JvmField
        var tjp76: JoinPoint.StaticPart? = null

        // Builds the static join point descriptors of the traced methods.
        @JvmStatic
        fun preClinit() {
            // The Factory is built with this file's name and the class. Each makeSJP describes a
            // method execution by its modifiers, name, declaring type, parameter types and names,
            // and void return type.
            Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java).run {
                // The descriptors are stored in the companion fields used by the matching methods,
                // such as init, stopAllOperation and the surface updates.
                tjp0 = makeSJP("method-execution", makeMethodSig("1", "init", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 138)
                tjp1 = makeSJP("method-execution", makeMethodSig("1", "stopAllOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 271)
                tjp10 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceView", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 367)
                tjp11 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 375)
                tjp12 = makeSJP("method-execution", makeMethodSig("1", "startPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String:boolean", "password:activeByUser", "", "void"), 379)
                tjp13 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "isAuto", "", "void"), 428)
                tjp14 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 447)
                tjp15 = makeSJP("method-execution", makeMethodSig("1", "stopPlayAfterCaptureCover", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 467)
                tjp16 = makeSJP("method-execution", makeMethodSig("1", "restartPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 489)
                tjp17 = makeSJP("method-execution", makeMethodSig("1", "startDecrypt", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 494)
                tjp18 = makeSJP("method-execution", makeMethodSig("1", "updateData", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean:boolean", "isLocal:sync", "", "void"), 505)
                tjp19 = makeSJP("method-execution", makeMethodSig("1", "startTalk", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 521)
                tjp2 = makeSJP("method-execution", makeMethodSig("1", "startOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 0)
                tjp20 = makeSJP("method-execution", makeMethodSig("1", "switchTalkMode", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 569)
                tjp21 = makeSJP("method-execution", makeMethodSig("1", "stopTalk", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 582)
                tjp22 = makeSJP("method-execution", makeMethodSig("1", "startPtz", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 594)
                tjp23 = makeSJP("method-execution", makeMethodSig("1", "stopPtz", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 608)
                tjp24 = makeSJP("method-execution", makeMethodSig("1", "closeTalkMicrophone", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 625)
                tjp25 = makeSJP("method-execution", makeMethodSig("1", "openTalkMicrophone", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 629)
                tjp26 = makeSJP("method-execution", makeMethodSig("1", "setTalkSpeakerType", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"), 633)
                tjp27 = makeSJP("method-execution", makeMethodSig("1", "setTalkStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 637)
                tjp28 = makeSJP("method-execution", makeMethodSig("1", "setVideoLevel", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "", "void"), 641)
                tjp29 = makeSJP("method-execution", makeMethodSig("1", "startRecord", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 650)
                tjp3 = makeSJP("method-execution", makeMethodSig("1", "stopOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 0)
                tjp30 = makeSJP("method-execution", makeMethodSig("1", "stopRecord", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 692)
                tjp31 = makeSJP("method-execution", makeMethodSig("1", "setPtzCommand", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:boolean", "command:speed:value", "", "void"), 705)
                tjp32 = makeSJP("method-execution", makeMethodSig("1", "capturePicture", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 718)
                tjp33 = makeSJP("method-execution", makeMethodSig("1", "captureForCover", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 755)
                tjp34 = makeSJP("method-execution", makeMethodSig("1", "switchOperateStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "", "void"), 759)
                tjp35 = makeSJP("method-execution", makeMethodSig("1", "setSoundStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "", "void"), 776)
                tjp36 = makeSJP("method-execution", makeMethodSig("1", "setScaleRegion", "com.videogo.live.base.item.BasePlayerItemPresenter", "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
                tjp37 = makeSJP("method-execution", makeMethodSig("1", "setFecMode", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "placeMode:correctMode", "", "void"), 799)
                tjp38 = makeSJP("method-execution", makeMethodSig("1", "configMicroscope", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:int", "operationType:centerX:centerY", "", "void"), 820)
                tjp39 = makeSJP("method-execution", makeMethodSig("1", "setAlarmStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 825)
                tjp4 = makeSJP("method-execution", makeMethodSig("1", "updateTextureView", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 307)
                tjp40 = makeSJP("method-execution", makeMethodSig("1", "updatePlayLimitTask", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 856)
                tjp41 = makeSJP("method-execution", makeMethodSig("1", "updateBatteryOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType:boolean", "operationType:start", "", "void"), 897)
                tjp42 = makeSJP("method-execution", makeMethodSig("1", "delayBatterySleep", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 935)
                tjp43 = makeSJP("method-execution", makeMethodSig("1", "requestForSelect", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 945)
                tjp44 = makeSJP("method-execution", makeMethodSig("1", "openPlayFailureHelp", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 949)
                tjp45 = makeSJP("method-execution", makeMethodSig("1", "setDeviceRoiInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "float:float:float:float", "x:y:width:height", "", "void"), 957)
                tjp46 = makeSJP("method-execution", makeMethodSig("1", "handlePlaySuccess", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 962)
                tjp47 = makeSJP("method-execution", makeMethodSig("1", "handlePlayFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 979)
                tjp48 = makeSJP("method-execution", makeMethodSig("1", "handlePlayStopped", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1070)
                tjp49 = makeSJP("method-execution", makeMethodSig("1", "handleCheckPermissionFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:java.lang.String", "errorCode:message", "", "void"), 1075)
                tjp5 = makeSJP("method-execution", makeMethodSig("1", "updateTextureViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 315)
                tjp50 = makeSJP("method-execution", makeMethodSig("1", "handlePlayDelay", "com.videogo.live.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1091)
                tjp51 = makeSJP("method-execution", makeMethodSig("1", "handlePlayEncrypt", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"), 1099)
                tjp52 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "", "void"), 0)
                tjp53 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1116)
                tjp54 = makeSJP("method-execution", makeMethodSig("1", "handleRecordSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath", "", "void"), 0)
                tjp55 = makeSJP("method-execution", makeMethodSig("1", "handleRecordFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1136)
                tjp56 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStarted", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1146)
                // getBabyInfo's descriptor is filled too, though getBabyInfo itself calls
                // subscribeAsync without around.
                tjp57 = makeSJP("method-execution", makeMethodSig("11", "getBabyInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1151)
                tjp58 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1160)
                tjp59 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStopped", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1172)
                tjp6 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureView", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "", "void"), 320)
                tjp60 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1182)
                tjp61 = makeSJP("method-execution", makeMethodSig("1", "handlePtzControlFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp62 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1206)
                tjp63 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1216)
                tjp64 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp65 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp66 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1258)
                tjp67 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1262)
                tjp68 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1266)
                tjp69 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "", "void"), 1298)
                tjp7 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "", "void"), 334)
                tjp70 = makeSJP("method-execution", makeMethodSig("1", "handleInfraredCovered", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1304)
                tjp71 = makeSJP("method-execution", makeMethodSig("1", "handlePlayAdditionalInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
                tjp72 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1331)
                tjp73 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1335)
                tjp74 = makeSJP("method-execution", makeMethodSig("1019", "access\$setMVoiceTalkManager\$p", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter:com.videogo.voicetalk.IVoiceTalkManager", "\$this:<set-?>", "", "void"), 64)
                tjp75 = makeSJP("method-execution", makeMethodSig("1019", "access\$record", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 64)
                tjp76 = makeSJP("method-execution", makeMethodSig("1019", "access\$capture", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 64)
                tjp8 = makeSJP("method-execution", makeMethodSig("1", "updateFecPosition", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent", "index:event", "", "void"), 0)
                tjp9 = makeSJP("method-execution", makeMethodSig("1", "updateFecScale", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:float:float", "index:absoluteScale:relativeScale", "", "void"), 356)
            }
        }


        /**
         * Runs when the companion is first initialised, so the descriptors exist before any method
         * passes them to around.
         */
        init {
            preClinit()
        }
    }
}
