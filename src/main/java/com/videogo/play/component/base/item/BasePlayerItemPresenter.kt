/*
 * Drives one live-video item by wiring a player, a voice-talk manager and a PTZ manager to the
 * item's data holder and view, and by tracking start and stop state. The constructor builds all
 * three managers from the holder's camera and device info, and points them at one shared Handler.
 * autoPlay and playRealInternal start playback and set the holder's playing flags.
 * stopPlayInternal undoes that work: it branches on playStartFlag, so a stop after a completed
 * stop takes the cheaper path. User operations flow through onAction to the view and the operation
 * callback, and the callback's disposables are kept in mCompositeSubscription.
 */
package com.videogo.play.component.base.item

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import com.videogo.play.component.utils.Themis
import com.videogo.ptz.IPtzControlManager
import com.videogo.ptz.PtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.voicetalk.IVoiceTalkManager
import com.videogo.voicetalk.VoiceTalkManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.videogo.play.component.base.operation.PlayerOperationCallBack

/**
 * 抽象的Item Presenter，基本的业务逻辑在这里
 */
internal abstract class BasePlayerItemPresenter(
        val playerItemDataHolder: PlayerItemDataHolder,
        val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
        val operationCallBack: PlayerOperationCallBack,
        ) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    var alarmDisposable: Disposable? = null

    var recordDisposable: Disposable? = null

    /**
     * Disposed by removeBatteryMonitor when stopPlayInternal runs for an item that is neither in
     * sense mode nor an appended child.
     */
    var batteryDisposable: Disposable? = null

    var limitDisposable: Disposable? = null

    /**
     * Holds every Disposable returned by operationCallBack.onOperation in onAction, so they can be
     * disposed together.
     */
    val mCompositeSubscription = CompositeDisposable()

    /**
     * 是否开启trace，默认false
     * */
    private var traceEnable = false

    /**
     * 播放、对讲和云台控制的manager
     * */
    lateinit var mRealPlayManager: IRealPlayerManager
    private val mRealPlayerHelper = RealPlayerHelper.getInstance()
    lateinit var mVoiceTalkManager: IVoiceTalkManager
    lateinit var mPtzManager: IPtzControlManager
    /**
     * The Handler is created on the first getPlayerHandler call, with this presenter as its
     * Callback. The player, voice-talk and PTZ managers all receive this same instance.
     */
    private val playerHandlerDelegate = lazy { Handler(this) }

    /**
     * Starts true and is cleared in init when the data holder reports it is not valid.
     */
    var valid: Boolean = true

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
        hardEnable = Themis.judgeDeviceLevel(playerItemView.getContext()) >= 1
        //实例化操作对象
        mRealPlayManager = RealPlayerManager(
                LocalInfo.getInstance().context, cameraType, supportFishEyeMode,
                false
        )
        mRealPlayManager.setBizType(playerItemDataHolder.bizType)
        mRealPlayManager.setHandler(getPlayerHandler())
        //设置surface和相机信息
        if (playerItemView.getSurfaceTexture() != null) {
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        } else {
            mRealPlayManager.setPlaySurface(playerItemView.getSurfaceHolder())
        }
        mRealPlayManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        // Duplex talk and NVR camera talk both come from the TALK operation info of the holder.
        mVoiceTalkManager = VoiceTalkManager(playerItemView.getContext(), playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk)
        mVoiceTalkManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mVoiceTalkManager.setNvrCameraTalk(playerItemDataHolder.getOperationInfo(OperationType.TALK).nvrCameraTalk)
        mVoiceTalkManager.setHandler(getPlayerHandler())
        mPtzManager = PtzControlManager(cameraType, null)
        mPtzManager.setCameraInfo(playerItemDataHolder.cameraInfoEx, playerItemDataHolder.deviceInfoEx)
        mPtzManager.setHandler(getPlayerHandler())
        if(!playerItemDataHolder.isValid){
            valid = false
        }

    }

    override fun closeSurface() {
        stopPlayInternal(false)
    }

    /**
     * 关闭直播
     *
     * @param beforeRelease 判断是否在release前调用
     */
    override fun stopPlayInternal(beforeRelease: Boolean) {
        // startTime and endTime only measure how long the stop takes, for the log line.
        val startTime = System.currentTimeMillis()
        val isNeedSense = playerItemDataHolder.needSenseMode()
        //非泛设备时移除电池电量监听
        if (!isNeedSense && !playerItemDataHolder.returnAppendChildren()) {
            removeBatteryMonitor()
        }

        //未启动过播放
        if (!playerItemDataHolder.playStartFlag) {
            getPlayerHandler().removeMessages(TimeConstants.PLAYER_HANDLER_SET_COVER)
            playerItemView.dismissLoadingView()
            playerItemView.hideFailedTip()
            playerItemView.setRealPlayVideoLog(false)

            if (!beforeRelease) {
                mRealPlayerHelper.getPlayStatus().updateMode()
            }
        } else {
            // After an error, the stop action and its callback are skipped, but the flags below
            // are still reset.
            if (!playerItemDataHolder.error){
                onAction(OperationType.STOP_REALPLAY, false)
            }

            // Resetting the flag here means a second stop call takes the never-started branch.
            playerItemDataHolder.playStartFlag = false

            if (!beforeRelease) {
                // Play status is updated only when not releasing and the network is available.
                // Otherwise the status stays as it was.
                if (ConnectionDetector.isNetworkAvailable(playerItemView.getContext())) {
                    mRealPlayerHelper.getPlayStatus().updateMode()
                    mRealPlayerHelper.getPlayStatus().updateStatus(PlayStatus.Status.STOPED)
                }
            }

            playerItemDataHolder.setPlaying(false)
        }

        // Sound is turned off on both branches.
        playerItemView.setPlaySound(false)

        val endTime = System.currentTimeMillis()
        LogUtil.infoLog("BasePlayerItem", "stopPlayInternal at "
                + (endTime - startTime) + "ms, beforeRelease=" + beforeRelease)
    }

    private fun removeBatteryMonitor() {
        batteryDisposable?.dispose()
    }

    /**
     * The surface is rebound only while the item is playing in REALPLAY mode. Otherwise, only the
     * mode is refreshed.
     */
    override fun setSurfaceChanged(surfaceTexture: SurfaceTexture?) {
        if (mRealPlayerHelper != null) {
            mRealPlayerHelper.getPlayStatus().updateMode()
        }
        //如果在播放直播和播放过程中，才有必要重新设置SurfaceTexture
        if (mRealPlayManager != null && playerItemDataHolder.isPlaying() && (mRealPlayerHelper.getPlayStatus().getMode() == PlayMode.REALPLAY)) {
            mRealPlayerHelper.getPlayStatus().updateMode()
            mRealPlayManager.setPlaySurfaceEx(playerItemView.getSurfaceTexture())
        }
    }

    override fun setSurfaceChanged(surfaceHolder: SurfaceHolder?) {
        if (mRealPlayerHelper != null) {
            mRealPlayerHelper.getPlayStatus().updateMode()
        }

        //如果在播放直播和播放过程中，才有必要重新设置SurfaceHolder
        if (mRealPlayManager != null) {
            if (playerItemDataHolder.isPlaying() && (mRealPlayerHelper.getPlayStatus().getMode() == PlayMode.REALPLAY)) {
                mRealPlayerHelper.getPlayStatus().updateMode()
                mRealPlayManager.setPlaySurface(surfaceHolder)
            }
        }
    }

    /**
     * One-shot: the flag is cleared before playing, so a repeated call returns early until the
     * flag is set again.
     */
    override fun autoPlay() {
        if (!playerItemDataHolder.autoPlay) {
            return
        }
        playerItemDataHolder.autoPlay = false
        playRealInternal()
    }

    /**
     * Status is marked STARTED before the subclass hook and the view reset. playStartFlag and
     * playing are set before startRealPlay, so a stop issued afterwards follows the started
     * branch.
     */
    private fun playRealInternal() {
        LogUtil.infoLog("BasePlayerItem", "playInternal")
        if (mRealPlayerHelper != null) {
            mRealPlayerHelper.getPlayStatus().updateStatus(PlayStatus.Status.STARTED)
        }

        beforActionStarted()

        playerItemView.setRealPlayVideoLog(false)
        playerItemView.dismissFailedTipVG()

        //要取消延时上报为空的警告
        getPlayerHandler().sendMessageDelayed(
                getPlayerHandler().obtainMessage(TimeConstants.UPLOAD_REALPLAY_URL_END),
                Constant.SCHEDULE_DELAY_TIME_2M.toLong()
        )

        if (mRealPlayManager != null) {
            playerItemDataHolder.playStartFlag = true
            playerItemDataHolder.setPlaying(true)
            mRealPlayManager.startRealPlay(playerItemDataHolder.getRtspUrl())
            registMessage(true)

            // Appended child items turn auto play off after starting.
            if (playerItemDataHolder.returnAppendChildren()) {
                playerItemDataHolder.setAutoPlay(false)
            }
        }
    }

    /**
     * A subclass hook run at the start of playRealInternal, after the status is set to STARTED.
     */
    abstract fun beforActionStarted()

    fun getPlayerHandler(): Handler {
        return playerHandlerDelegate.value
    }

    /**
     * playerItemView must be an android View that contains realplay_fail_bkg_iv, or the cast or
     * lookup fails.
     */
    override fun registMessage(bgVisibility: Boolean) {
        if (mRealPlayerHelper == null) {
            return
        }
        // true selects the error background and false the transparent one. playRealInternal always
        // passes true.
        val backgroundRes = if (bgVisibility) R.drawable.realplay_error_bkg else R.drawable.error_transparent

        (playerItemView as View).findViewById<ImageView>(R.id.realplay_fail_bkg_iv).setImageResource(backgroundRes)
        mRealPlayerHelper.getPlayStatus().updateMode()
        mRealPlayerHelper.getPlayStatus().updateStatus(PlayStatus.Status.STARTED)
    }

    /**
     * Only stored here and read back by isTraceEnable.
     */
    fun setTraceEnable(traceEnable: Boolean) {
        this.traceEnable = traceEnable
    }

    fun isTraceEnable(): Boolean {
        return traceEnable
    }

    /**
     * Forces REALPLAY mode first, lets the view react, then hands the operation info for the type
     * and check to the callback. The callback's Disposable is kept for later disposal.
     */
    override fun onAction(type: OperationType, check: Boolean) {
        mRealPlayerHelper.getPlayStatus().setMode(PlayMode.REALPLAY)
        playerItemView.onAction(type, check)
        mCompositeSubscription.add(
                operationCallBack.onOperation(
                        type,
                        playerItemDataHolder.getOperationInfo(type, check)
                )
        )
    }


}
