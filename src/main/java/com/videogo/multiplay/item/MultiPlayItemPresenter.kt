/*
 * Presents one tile of a multi-view live-play grid on top of BasePlayerItemPresenter. It reads and
 * writes state through the IMultiPlayItemDataHolder, draws through the item view and reports
 * results to the IMultiPlayOperationCallback. Most public overrides only forward to a private
 * helper. Before play, prePlayCheck runs an ordered chain of gates; each failing gate draws its
 * own failure state and marks the holder STATUS_FAIL. Once play succeeds, a countdown may run that
 * shows hints in the last seconds of a configured play limit and stops play at zero, while failure
 * codes map to hints, one timed retry or a logged failure.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import com.oblatix.xrouter.XRouter
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.datasource.PlayerDeviceBatteryRepository
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.eventbus.homepage.RefreshGroupListEvent
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.multiplay.cache.MultiPlayVariable
import com.videogo.multiplay.operation.IMultiPlayOperationCallback
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.reactnative.RNActivityUtils
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.stat.HikStat
import com.videogo.util.ToastUtils
import com.videogo.util.WebUtil
import com.videogo.xrouter.navigator.WebNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The data holder is kept as IMultiPlayItemDataHolder so multi-play-only members can be read,
 * while the same object is also passed to the base presenter. The two therefore share one play
 * status, video level and operation info.
 */
class MultiPlayItemPresenter(
    private val playerDataHolder: IMultiPlayItemDataHolder,
    val itemView: IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>,
    override val operationCallBack: IMultiPlayOperationCallback
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack),
    IMultiPlayItemContract.IPresenter {

    /**
     * Handle of the running play-limit countdown, or null when none runs. Every start first
     * disposes the old one, and stopping play disposes it, so at most one countdown runs per item.
     */
    private var limitTaskDisposable: Disposable? = null

    /**
     * When the holder already has the requested level but the stored operation info does not, the
     * operation info and preVideoLevel are synced first. Success is then reported to the callback
     * before the base class applies the level.
     */
    override fun setVideoLevel(videoLevel: Int, silent: Boolean) {
        val operationInfo = playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL, false)
        if (playerDataHolder.videoLevel == videoLevel && operationInfo.videoLevel != videoLevel) {
            playerDataHolder.preVideoLevel = videoLevel
            operationInfo.videoLevel = videoLevel
            playerDataHolder.updateOperationInfo(OperationType.VIDEO_LEVEL)
            operationCallBack.setVideoLevelFinished(this, true, 0)
        }
        super.setVideoLevel(videoLevel, silent)
    }

    /**
     * A cover is only drawn when the item is not playing, not in privacy mode, not encrypted and
     * has no fish-eye mode, because the live picture or a status view takes its place in those
     * cases.
     */
    override fun loadCameraCover() {
        if (!playerDataHolder.isValid) {
            return
        }
        if (!(playerDataHolder.playStatus == PlayStatus.STATUS_PLAY || playerDataHolder.isOnPrivacy || playerDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT || playerDataHolder.supportFishEyeMode())) {
            // The cover from getCameraCover(true) is drawn at once when present; otherwise
            // getCameraCover(false) is loaded off the calling thread.
            val localCover = playerDataHolder.getCameraCover(true)
            if (localCover == null) {
                // Each callback re-checks that the status is still STATUS_START or STATUS_INIT,
                // since play may have started or failed while the cover was loading. A stale cover
                // must not be drawn over a newer state.
                subscribeAsync(
                    Observable.defer {
                        val cameraCover = playerDataHolder.getCameraCover(false)
                        if (cameraCover == null) {
                            if (playerDataHolder.playStatus == PlayStatus.STATUS_START || playerDataHolder.playStatus == PlayStatus.STATUS_INIT) {
                                itemView.updateCover(null)
                            }
                            // An empty observable completes without emitting, so the success
                            // callback does not run when no cover exists.
                            Observable.empty<Bitmap>()
                        } else {
                            Observable.just(cameraCover)
                        }
                    }, {
                        if (playerDataHolder.playStatus == PlayStatus.STATUS_START || playerDataHolder.playStatus == PlayStatus.STATUS_INIT) {
                            itemView.updateCover(it)
                        }
                    }, {
                        if (playerDataHolder.playStatus == PlayStatus.STATUS_START || playerDataHolder.playStatus == PlayStatus.STATUS_INIT) {
                            itemView.updateCover(null)
                        }
                    }
                )
            }
            else {
                itemView.updateCover(localCover)
            }
        }
    }

    /**
     * Returns whatever the operation callback decides. The nullable Boolean is passed through
     * unchanged.
     */
    override fun onItemClickCheck(): Boolean? {
        return operationCallBack.onItemClickCheck(this)
    }

    override fun onConnectServiceClick() {
        openCustomerService()
    }

    /**
     * Shared devices open a React Native page only when the gray config parses as JSON with
     * non-empty "biz" and "entry". The device serial and channel are added to that JSON first. A
     * missing or malformed config is only printed and opens nothing. Non-shared devices go to the
     * web share service instead.
     */
    override fun openShareLimitBuyPage() {
        if (playerDataHolder.isShared) {
            val biz = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.getStringConfig()
            try {
                val `object` = JSONObject(biz)
                if (!TextUtils.isEmpty(`object`.optString("biz")) && !TextUtils.isEmpty(`object`.optString("entry"))) {
                    `object`.put("subSerial", playerDataHolder.deviceSerial)
                    `object`.put("channelNo", playerDataHolder.channelNo)
                    RNActivityUtils.startReactNaive(itemView.context, `object`)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            WebUtil.openShareService(itemView.context, playerDataHolder.deviceSerial, playerDataHolder.channelNo)
        }
    }

    /**
     * Opens the React Native device-setting page with fixed biz and entry values plus this item's
     * serial and channel.
     */
    override fun openShuntSettingPage() {
        val `object` = JSONObject()
        `object`.put("biz", "YXDeviceSetting")
        `object`.put("entry", "SmartSplitFlow")
        `object`.put("subSerial", playerDataHolder.deviceSerial)
        `object`.put("channelNo", playerDataHolder.channelNo)
        RNActivityUtils.startReactNaive(itemView.context, `object`)
    }

    /**
     * Continuing after a play-limit prompt either restarts the countdown for an item that is still
     * playing or starts play again.
     */
    override fun playLimitContinue() {
        playOrResume()
    }

    private fun openCustomerService() {
        val source = "Androidmessage"
        XRouter.getRouter().create(WebNavigator::class.java).toCustomerServiceActivity(source)
    }

    /**
     * A retry after a connection-limit failure restarts the whole play flow.
     */
    override fun playConnectionLimitRetry() {
        restartPlay()
    }

    override fun openOfflineNotice() {
        enableOfflineNotice()
    }

    /**
     * The key is passed on unchanged as the version argument of the battery request.
     */
    override fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String) {
        fetchDeviceBattery(deviceSerial, channelNo, key)
    }

    override fun changeRatio(widthRatio: Int, heightRatio: Int) {
        applyRatio(widthRatio, heightRatio)
    }

    override fun getPlayerDataHolder(): IMultiPlayItemDataHolder = playerDataHolder

    /**
     * Passing false only cancels any running countdown, because startPlayLimitCountdown disposes
     * the old task before its early return on a false flag.
     */
    override fun updatePlayLimitTask(on: Boolean) {
        startPlayLimitCountdown(on)
    }

    override fun updateDeviceTraceInfo() {
        noOp()
    }

    override fun updateLimitStatus() {
        refreshLimitStatusIfSmart()
    }

    override fun setSelect(selected: Boolean) {
        applySelect(selected)
    }

    override fun showFakeLoadingPercent(percent: Int) {
        applyLoadingPercent(percent)
    }

    /**
     * The retry count is handed to the failure handler as errorNO. It ends up in
     * setReportErrorCode and in the base handler.
     */
    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        handlePlayFailCode(errorCode, retryCount)
    }

    override fun handleRecordFailed(errorCode: Int) {
        onRecordFailed(errorCode)
    }

    /**
     * Share-permission codes are handled here; all other codes fall through to the base class.
     */
    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        handleShareFailCode(errorCode, message)
    }

    override fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo) {
        onPlayAdditionalInfo(additionalInfo)
    }

    override fun handlePlaySuccess() {
        onPlaySucceeded()
    }

    override fun handleCaptureSucceed(filePath: String) {
        onCaptureSucceeded(filePath)
    }

    /**
     * Returns true only when play may start. The first four gates (high risk, deviceStatus 4,
     * shareStatus 4, shareStatus 3) run for any item state. The rest run only when the item is
     * valid and not already starting or playing. Every gate except the pause gate sets STATUS_FAIL
     * after drawing its own view. An item already in STATUS_PLAY therefore returns false with no
     * change.
     */
    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        val playDataInfo = playerDataHolder.playDataInfo
        if (playDataInfo != null && playDataInfo.isHighRisk) {
            val riskHint = itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_high_risk_play_fail)
            itemView.playFail(riskHint, false)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        // Device status 4 shows the blacklist view. Like the other gates, it sets STATUS_FAIL
        // after drawing.
        if (playerDataHolder.deviceStatus == 4) {
            itemView.deviceBlackList()
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerDataHolder.shareStatus == 4) {
            val expiredHint = itemView.context.resources
                .getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share)
            itemView.sharePlayFail(expiredHint, R.drawable.playview_share_error_time)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            // The permission-failure callback is only sent for shared devices. Other devices only
            // get the failure view.
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        if (playerDataHolder.shareStatus == 3) {
            val noPermissionHint =
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_share_no_permission)
            itemView.sharePlayFail(noPermissionHint, R.drawable.playview_share_error_guoqi)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            return false
        }
        // Both the presenter's isValid and the holder's isValid must hold. A valid presenter whose
        // holder is not valid fails silently, without any view update.
        if (isValid && playerDataHolder.playStatus != PlayStatus.STATUS_START && playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            if (!playerDataHolder.isValid) {
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            val realPlayerManager = realPlayerManager
            val realPlayerHelper = realPlayerHelper
            // The report error code is reset to 0,0 and any running real-play task is stopped
            // before the remaining gates. This means a failed gate also leaves the item stopped.
            realPlayerManager.setReportErrorCode(0, 0)
            realPlayerHelper.stopRealPlayTask(realPlayerManager)
            // A paused item returns false without setting STATUS_FAIL, so its status is left as it
            // was.
            if (playerDataHolder.isPause) {
                return false
            }
            if (playerDataHolder.shareStatus == 4) {
                itemView.playFail(
                    itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share),
                    -1,
                    false
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                if (playerDataHolder.isShared) {
                    operationCallBack.onShareCheckPermissionFail(this)
                }
                return false
            }
            // Device status 5 shows the standby view with battery status. Any other value except 1
            // shows the offline view, so the order of these two checks matters.
            if (playerDataHolder.deviceStatus == 5) {
                itemView.deviceStandby(playerDataHolder.deviceBatteryStatus)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerDataHolder.deviceStatus != 1) {
                itemView.deviceOffline(
                    playerDataHolder.isShared,
                    playerDataHolder.offlineNotifyStatus,
                    playerDataHolder.offlineTime
                )
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerDataHolder.isOnSleepMode) {
                itemView.deviceSleep(playerDataHolder.isShared)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            if (playerDataHolder.isOnPrivacy) {
                itemView.deviceOnPrivacyMode(!playerDataHolder.isShared)
                playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
                return false
            }
            val isEncryptedOrRiskFail =
                !realPlayerHelper.checkRealPlay(realPlayerManager, password, false, false)
            // A failed checkRealPlay leads to the encryption flow unless the item plays over LAN,
            // or it is shared and the holder reports support for the remote auth random code. In
            // those cases the failure is ignored and play may go on.
            if (playerDataHolder.playerDataType != PlayerDataType.LAN && (!playerDataHolder.isShared || !playerDataHolder.supportRemoteAuthRandCode()) && isEncryptedOrRiskFail) {
                handlePlayEncrypt(false)
                return false
            }
            // The battery check runs only when play is actually requested, more than one battery
            // is supported and a serial exists. It is asynchronous, so it may stop play after this
            // method has already returned true.
            if (play && playerDataHolder.supportBatteryNum > 1 && playerDataHolder.deviceSerial != null) {
                checkDeviceBatteryInfo(playerDataHolder.deviceSerial!!, playerDataHolder.channelNo, "multiPower")
            }
            return true
        }
        return false
    }

    /**
     * Routed through stopPlayAndCancelTask so every stop, including ones from the base class
     * through this override, also cancels the countdown.
     */
    override fun stopPlay(playFail: Boolean) {
        stopPlayAndCancelTask(playFail)
    }

    /**
     * Starts a countdown only when the item is playing, realPlayType is 3 or 5, isCheck is true
     * and deviceAliveTime is not positive. Any other call just leaves the old task cancelled.
     */
    private fun startPlayLimitCountdown(isCheck: Boolean) {
        limitTaskDisposable?.dispose()
        limitTaskDisposable = null
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        if (realPlayerManager.realPlayType != 3 && realPlayerManager.realPlayType != 5) {
            return
        }
        if (!isCheck) {
            return
        }
        if (playerDataHolder.deviceAliveTime > 0L) {
            return
        }
        // A one-element array carries the configured limit from the flatMap into the subscriber,
        // where it is passed to the hint.
        val limit = longArrayOf(0L)
        // The limit comes from the locally cached system config. A value of zero or less gives an
        // empty stream, so no countdown runs.
        val intervalTime: Observable<Long> = SystemConfigRepository.getSystemConfig()
            .rxLocal()
            .map { it.streamStopTimeMs }
            .flatMap(affe@
            { t ->
                if (t > 0) {
                    // interval waits t seconds and then ticks every second. take(6) keeps ticks
                    // 0..5, which the map turns into 5,4,3,2,1,0. With t = 300, the first value 5
                    // arrives at 300 s and 0 arrives at 305 s.
                    limit[0] = t.toLong()
                    // after the limit time, count down the last seconds from 5 to 0
                    return@affe (Observable
                        .interval(t.toLong(), 1L, TimeUnit.SECONDS)
                        .take(6L)
                        .map { t2 -> 5 - t2 })
                }
                else {
                    return@affe Observable.empty<Long>()
                }
            })

        // Each tick is ignored once the item is no longer playing. A stopped item therefore
        // neither shows the hint nor stops play again.
        limitTaskDisposable = subscribeAsync(intervalTime, { aLong ->
            if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                // Smart-distribution items that are off and not shared show the hint on every tick
                // including 0. Other items show it only while the value is above 0.
                if (playerDataHolder.supportSmartDistribution() && playerDataHolder.smartDistributionStatus == 0 && !playerDataHolder.isShared) {
                    if (aLong >= 0L) {
                        itemView.updatePlayLimitHint(
                            limit[0],
                            aLong,
                            playerDataHolder.playerDataType
                        )
                    }
                }
                else if (aLong > 0L) {
                    itemView.updatePlayLimitHint(limit[0], aLong, playerDataHolder.playerDataType)
                }
                if (aLong == 0L) {
                    // At 0, play is stopped through stopPlayAfterCaptureCover. The callback still
                    // receives the 0 tick below.
                    stopPlayAfterCaptureCover()
                }
                operationCallBack.playLimitCountDown(this@MultiPlayItemPresenter, aLong.toInt())
            }
        })
    }

    /**
     * The base stop runs before the countdown is disposed. The flag given by the stopPlay override
     * is passed on as isStopTalk.
     */
    private fun stopPlayAndCancelTask(isStopTalk: Boolean) {
        super.stopPlay(isStopTalk)
        limitTaskDisposable?.dispose()
        limitTaskDisposable = null
    }

    private fun noOp() {
    }

    /**
     * The limit status is only redrawn for non-shared smart-distribution items whose status is 1.
     */
    private fun refreshLimitStatusIfSmart() {
        if (playerDataHolder.supportSmartDistribution() && playerDataHolder.smartDistributionStatus == 1 && !playerDataHolder.isShared) {
            itemView.updateLimitStatus()
        }
    }

    /**
     * A playing item only re-arms the countdown with checking on. Any other state starts play from
     * the beginning.
     */
    private fun playOrResume() {
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            updatePlayLimitTask(true)
        }
        else {
            startPlay()
        }
    }

    private fun applyRatio(ratioW: Int, ratioH: Int) {
        itemView.changeRatio(ratioW, ratioH)
    }

    /**
     * The base record-failure handling runs first; then a short toast tells the user recording did
     * not start.
     */
    private fun onRecordFailed(statusCode: Int) {
        super.handleRecordFailed(statusCode)
        ToastUtils.showShort(R.string.multiplay_record_start_fail)
    }

    /**
     * The base capture handling runs before the capture animation is shown.
     */
    private fun onCaptureSucceeded(fileName: String) {
        super.handleCaptureSucceed(fileName)
        itemView.showCaptureAnim()
    }

    private fun onPlayAdditionalInfo(realPlayerAdditionalInfo: RealPlayerAdditionalInfo) {
    }

    /**
     * Remote errors are ignored. Each returned entry named CatEye, compared without case, with
     * Remaining at most 20 and Status 0 stops play and switches the view to low-battery mode. With
     * Remaining 20 and Status 0 this triggers; with Remaining 21 it does not.
     */
    private fun fetchDeviceBattery(deviceSerial: String, channelNo: Int, version: String) {
        subscribeAsync(
            PlayerDeviceBatteryRepository.getDeviceBatteryInfo(
                deviceSerial,
                channelNo,
                version
            ).rxRemote(), {
                it.forEach { deviceBatteryInfo ->
                    if (deviceBatteryInfo.Name.equals("CatEye", true) && deviceBatteryInfo.Remaining <= 20 && deviceBatteryInfo.Status == 0) {
                        stopPlay()
                        itemView.showLowBatteryMode()
                    }
                }
            }, {
            }
        )
    }

    /**
     * After base success handling, network tips are checked and the play-limit countdown is armed
     * with checking on.
     */
    private fun onPlaySucceeded() {
        super.handlePlaySuccess()
        operationCallBack.checkNetTips()
        updatePlayLimitTask(true)
    }

    /**
     * Code 101048 and code 101049 each draw their own share hint and icon, set STATUS_FAIL, notify
     * shared devices and record a stat event only in vertical screen. Any other code goes to the
     * base handler.
     */
    private fun handleShareFailCode(statusCode: Int, message: String?) {
        if (statusCode == 101048) {
            val notInTimeHint =
                itemView.context.resources.getString(R.string.liveplay_share_play_not_in_time)
            itemView.sharePlayFail(notInTimeHint, R.drawable.playview_share_error_time)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18356)
            }
            // Each level of the nested data may be null. The group-list refresh is posted only
            // when shareExt exists and reports inRange. The group id list may hold null when
            // cameraInfoEx or its cameraInfo is missing.
            val playDataInfo = playerDataHolder.playDataInfo
            if (playDataInfo != null) {
                val cameraInfo = playDataInfo.cameraInfo
                if (cameraInfo != null) {
                    val shareInfo = cameraInfo.shareInfo
                    if (shareInfo != null) {
                        val shareStatus = shareInfo.shareExt
                        if (shareStatus != null && shareStatus.inRange) {
                            EventBus.getDefault().post(
                                RefreshGroupListEvent(
                                    arrayListOf(playerDataHolder.cameraInfoEx?.cameraInfo?.groupId),
                                    true
                                )
                            )
                        }
                    }
                }
            }
            return
        }
        if (statusCode == 101049) {
            val notPermitHint =
                itemView.context.resources.getString(R.string.liveplay_share_play_fail)
            itemView.sharePlayFail(notPermitHint, R.drawable.playview_share_error_guoqi)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18355)
            }
            return
        }
        super.handleCheckPermissionFail(statusCode, message)
    }

    /**
     * Sorts failure codes into four groups. Codes 245451 and 246106 go to a timed retry. Code
     * 245546 is a connection limit. Listed busy, network and channel codes get fixed hints.
     * Everything else is left to the base class. Only the connection-limit and fixed-hint groups,
     * plus 246106 without a retry, set shouldHandleFail, which leads to logging and marking the
     * item failed. Code 245451 without a retry ends here with no failure handling; it only cancels
     * the countdown.
     */
    private fun handlePlayFailCode(status: Int, errorNO: Int) {
        var shouldHandleFail = false
        if (status != 245451 && status != 246106) {
            if (status != 245546) {
                if (status == 245416 || status == 245410 || status == 380045) {
                    itemView.playFail(itemView.context.getString(R.string.liveplay_device_busy_hint), -1, true)
                    shouldHandleFail = true
                }
                else if (status == 400012 || status == 240001) {
                    itemView.playFail(itemView.context.getString(R.string.liveplay_network_not_stable), -1, true)
                    shouldHandleFail = true
                }
                else if (status == 245415 || status == 245544) {
                    itemView.playFail(itemView.context.getString(R.string.liveplay_device_channel_error_hint), -1, true)
                    shouldHandleFail = true
                }
                else {
                    super.handlePlayFail(status, errorNO)
                }
            }
            else {
                // For shared devices, the third argument to playConnectionOutOfLimit is true only
                // when the over-limit gray config has non-empty biz and entry. These are the same
                // fields openShareLimitBuyPage needs to launch its page.
                if (playerDataHolder.isShared) {
                    val biz = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.getStringConfig()
                    var isStartRNByBizSuccess = false
                    try {
                        val `object` = JSONObject(biz)
                        isStartRNByBizSuccess = !TextUtils.isEmpty(`object`.optString("biz")) && !TextUtils.isEmpty(`object`.optString("entry"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (isStartRNByBizSuccess) {
                        itemView.playConnectionOutOfLimit(
                            itemView.context.getString(R.string.play_component_play_count_limit),
                            false,
                            true
                        )
                    }
                    else {
                        itemView.playConnectionOutOfLimit(
                            itemView.context.getString(R.string.play_component_play_count_limit),
                            false,
                            false
                        )
                    }
                }
                else if (!playerDataHolder.isYsDevice && playerDataHolder.shareServiceCount <= 0 || playerDataHolder.shareFriendCount == 0) {
                    itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_common), true, false)
                }
                else if (playerDataHolder.isYsDevice && !playerDataHolder.supportPlayLimitBuy()) {
                    itemView.playConnectionOutOfLimit(
                        itemView.context.getString(R.string.play_component_play_count_limit),
                        true,
                        false
                    )
                }
                else if (playerDataHolder.shareServiceCount <= 0 && playerDataHolder.isYsDevice) {
                    itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.play_component_play_count_limit), false, true)
                }
                else {
                    itemView.playConnectionOutOfLimit(itemView.context.getString(R.string.liveplay_count_limit_common), true, false)
                }
                shouldHandleFail = true
            }
        }
        else {
            // The per-device timestamp is read from a shared map keyed by serial and channel, so
            // every item for the same channel sees the same retry window.
            val upgrade = MultiPlayVariable.UNSUPPORT_STREAM_TYPE.get(
                MultiPlayVariable.getPlayDataKey(
                    playerDataHolder.deviceSerial,
                    playerDataHolder.channelNo
                )
            ) as Long
            // retry with the previous video level at most once every 7 days
            if (System.currentTimeMillis() - upgrade > 604800000) {
                // The stamp is written before the retry. A second failure within the window
                // therefore falls through to the normal failure handling instead of looping.
                MultiPlayVariable.UNSUPPORT_STREAM_TYPE[MultiPlayVariable.getPlayDataKey(
                    playerDataHolder.deviceSerial,
                    playerDataHolder.channelNo
                )] = System.currentTimeMillis()
                // Both preVideoLevel and the stored operation info are set to the current level so
                // the restarted play keeps it.
                val level = playerDataHolder.videoLevel
                playerDataHolder.preVideoLevel = level
                playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL, false)
                    .videoLevel = level
                // The retry returns early, skipping failure logging and the fail status. The
                // failed item still reads STATUS_START, which startPlay would refuse.
                playerDataHolder.playStatus = PlayStatus.STATUS_INIT
                startPlay()
                // The countdown is cancelled because the restarted play re-arms it on success.
                updatePlayLimitTask(false)
                return
            }
            if (status == 246106) {
                itemView.playFail(itemView.context.getString(R.string.liveplay_play_fail_unlink_or_offline), false)
                shouldHandleFail = true
            }
        }
        // Failure handling logs a scene error, keeps the code for reporting, stops play, marks
        // STATUS_FAIL and tells the callback, in that order.
        if (shouldHandleFail) {
            val id = playerDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
            // The scene log needs an Activity. When the view's context is not one, logging is
            // skipped and the rest still runs.
            val activity = itemView.context as? Activity
            activity?.let {
                // getLogId returns an array whose first entry is used as the operate id and whose
                // second as the trace id.
                EzvizSceneLog.with(it)
                    .sceneError(
                        SceneErrorLogInfo.builder()
                            .operateId(id[0]).traceId(id[1])
                            .sceneInfo(LivePlayScene.LIVE_PLAY)
                            .errorCode(status)
                            .deviceSerial(playerDataHolder.deviceSerial)
                            .deviceModel(playerDataHolder.deviceType)
                            .deviceVersion(playerDataHolder.version)
                            .build()
                    )
            }

            realPlayerManager.setReportErrorCode(status, errorNO)
            // stopPlay goes through the override, so the countdown is disposed here as well.
            stopPlay(true)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, status)
        }
        // Every path that reaches this line cancels the countdown, including codes handed to the
        // base handler.
        updatePlayLimitTask(false)
    }

    /**
     * A waiting dialog covers the request to switch offline notify on (value 1). Both outcomes
     * dismiss it.
     */
    private fun enableOfflineNotice() {
        itemView.showWaitingDialog(null)
        subscribeAsync(
            StatusExtInfoRepository.switchOfflineNotify(
                playerDataHolder.deviceSerial,
                1
            ).rxRemote(),
            {
                itemView.dismissWaitingDialog()
                itemView.showToast(R.string.liveplay_open_success)
                // On success, the offline view is redrawn with notify shown as on, and the holder
                // is updated to match. On failure, neither the view nor the holder changes.
                itemView.deviceOffline(
                    playerDataHolder.isShared,
                    true,
                    playerDataHolder.offlineTime
                )
                playerDataHolder.updateOfflineNotifyStatus(true)
            },
            {
                itemView.dismissWaitingDialog()
                itemView.showToast(R.string.liveplay_open_fail)
            }
        )
    }

    /**
     * Selection state is only forwarded to the view; the presenter keeps no copy.
     */
    private fun applySelect(isSelect: Boolean) {
        itemView.setSelect(isSelect)
    }

    /**
     * The percent goes to the view unchanged, with no range check here.
     */
    private fun applyLoadingPercent(percent: Int) {
        itemView.showLoadingPercent(percent)
    }

}
