/*
 * Drives one live-play item: it turns view events into calls on the operation callback, guards
 * play start with share, risk and battery checks, maps play-failure codes to failure views, and
 * runs the item's background requests. Each request is built as an Observable, often deferred so
 * its work runs at subscription, then handed to the base class's subscribeAsync with success and
 * error lambdas from the private factories at the end. State is shared through playerDataHolder,
 * global hint-time variables and `subscription`, the one play-limit countdown that play success,
 * play failure and play-limit continue restart or cancel.
 */
package com.videogo.liveplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceManager
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager
import com.videogo.live.base.item.PlayLimitCountdownFunction
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.model.v3.configuration.SystemConfigInfo
import com.videogo.model.v3.device.DeviceStatusInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.data.model.ShareNoticeInfo
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.util.BitmapUtil
import com.videogo.util.FilePathUtils
import com.videogo.util.GlobalVariable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.util.concurrent.Callable
import android.view.MotionEvent
import com.videogo.baseplay.cache.BasePlayVariable
import com.videogo.data.bean.DeviceBatteryInfo
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.data.datasource.PlayerDeviceBatteryRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.data.device.StatusInfoRepository
import com.videogo.eventbus.homepage.RefreshGroupListEvent
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.operation.YsLiveOperationCallBack
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneErrorLogInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.reactnative.RNActivityUtils
import com.videogo.stat.HikStat
import com.videogo.util.AudioPlayUtil
import com.videogo.util.DateTimeUtil
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Calendar

/**
 * All three constructor arguments go straight to BasePlayerItemPresenter, and this class keeps its
 * own typed references to the holder and the view so it can call the live-play-specific members.
 */
class YsLiveItemPresenter(
    private val playerDataHolder: YsItemDataHolder,
    private val itemView: YsLiveItemContract.View<YsLiveItemContract.Presenter>,
    override val operationCallBack: YsLiveOperationCallBack
) :
    BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack),
    YsLiveItemContract.Presenter {

    /**
     * The running play-limit countdown. updatePlayLimitTask disposes it before anything else, so
     * at most one countdown is alive per presenter.
     */
    private var subscription: Disposable? = null

    /**
     * Narrows the base class's holder type to YsItemDataHolder for callers that need the live-play
     * fields.
     */
    override fun getPlayerDataHolder(): YsItemDataHolder = playerDataHolder

    /**
     * Sound and capture animation come first, on this call; the snapshot and server request wait
     * in a deferred Observable until subscribeAsync subscribes to it.
     */
    override fun addPtzPreset() {
        AudioPlayUtil.getInstance(LocalInfo.getInstance().application)
            .playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
        itemView.showCaptureAnim()
        val ob = Observable.defer(addPtzPresetObservable(this))
        // The outcome always reaches operationCallBack.addPtzPresetFinished: true with the new
        // preset's index, or false with -1 on any error.
        subscribeAsync(ob, addPtzPresetOnSuccess(this), addPtzPresetOnError(this))
    }

    override fun handleCaptureSucceed(filePath: String) {
        // Base capture handling runs first, then the same capture animation the preset flow shows.
        super.handleCaptureSucceed(filePath)
        itemView.showCaptureAnim()
    }

    override fun openShareLimitBuyPage() {
        // Shared devices go to the page named by the remote PLAY_OVER_LIMIT_CONFIG JSON; other
        // devices go to the share service web page.
        if (playerDataHolder.isShared) {
            val config = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.stringConfig
            try {
                val configJson = JSONObject(config)
                // The page opens only when both "biz" and "entry" are non-empty. A config that
                // does not parse is printed and skipped, and event 18344 is still logged.
                if (configJson.optString("biz").isNotEmpty() && configJson.optString("entry")
                        .isNotEmpty()
                ) {
                    configJson.put("subSerial", playerDataHolder.deviceSerial)
                    configJson.put("channelNo", playerDataHolder.channelNo)
                    RNActivityUtils.startReactNaive(itemView.context, configJson)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            HikStat.onEvent(18344)
        } else {
            // Example: 3 friends on a YS device logs 18140; 5 friends with shareServiceCount 0
            // logs 18141; 5 friends with 2 services logs neither. The web page opens in every
            // case.
            if (playerDataHolder.shareFriendCount < 5 && playerDataHolder.isYsDevice) {
                HikStat.onEvent(18140)
            } else if (playerDataHolder.shareFriendCount >= 5 && playerDataHolder.shareServiceCount <= 0) {
                HikStat.onEvent(18141)
            }
            WebUtil.openShareService(
                itemView.context,
                playerDataHolder.deviceSerial,
                playerDataHolder.channelNo
            )
            HikStat.onEvent(18345)
        }
    }

    override fun loadCameraCover() {
        // Returns early when the item is invalid, playing, under privacy cover, encrypted or in
        // fisheye mode; no cover is drawn then.
        if (!playerDataHolder.isValid) return
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY || playerDataHolder.isOnPrivacy) return
        // 播放中、加密、隐私遮蔽的情况下，不请求封面图
        if (playerDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT) return
        if (playerDataHolder.supportFishEyeMode()) return
        // A cover found by the lookup with true is drawn at once. Otherwise the lookup with false
        // runs deferred, and its result is checked against the play status before drawing.
        val bitmap = playerDataHolder.getCameraCover(true)
        if (bitmap != null) {
            itemView.updateCover(bitmap)
        } else {
            val ob = Observable.defer(
                loadCameraCoverObservable(
                    playerDataHolder
                )
            )
            subscribeAsync(
                ob,
                loadCameraCoverOnSuccess(this, playerDataHolder),
                loadCameraCoverOnError(this, playerDataHolder)
            )
        }
    }

    override fun playConnectionLimitRetry() {
        // `&&` binds tighter than `||`, so this reads (not YS and fewer than 5 friends) or no
        // friends. Example: a YS device with 0 friends logs 18138; with 5 friends and 1 service it
        // logs 18139. Play restarts either way.
        if (!playerDataHolder.isYsDevice && playerDataHolder.shareFriendCount < 5 ||
            playerDataHolder.shareFriendCount == 0
        ) {
            HikStat.onEvent(18138)
        } else if (playerDataHolder.shareFriendCount >= 5 && playerDataHolder.shareServiceCount > 0) {
            HikStat.onEvent(18139)
        }
        startPlay()
    }

    override fun updateDeviceTraceInfo() {
        // Always passes false, whatever the device's trace state.
        itemView.changeTraceStatus(false)
    }

    override fun init() {
        super.init()
        // Operation status is restored after base init. The talk volume status is fetched only for
        // devices that support adjusting it, and its arrival refreshes the talk operation.
        resumeOperationStatus()
        if (playerDataHolder.supportTalkVolumeAdj()) {
            val ob = StatusInfoRepository.getStatusInfo(playerDataHolder.deviceSerial)
                .rxRemote()
            subscribeAsync(ob, initOnSuccess(this))
        }
    }

    override fun onOperationViewStatusChanged(show: Boolean) {
        itemView.onOperationViewStatusChanged(playerDataHolder.screenVertical, show)
    }

    override fun onInfraredHintClosed() {
        // handleInfraredCovered compares against this time, so closing the hint holds it back
        // until DateTimeUtil.differentDays reports a later day.
        LivePlayVariable.INFRARED_LAMP_HINT_TIME.set(System.currentTimeMillis())
    }

    override fun onLowBatteryHintShow() {
        // The map is keyed by device serial, with the time stored as a millisecond string; a null
        // serial is stored under "". prePlayCheck reads the same map to allow one low-battery hint
        // per day.
        val map = BasePlayVariable.LOW_BATTERY_HINT_TIME.get() as HashMap<String, String>
        map[playerDataHolder.deviceSerial ?: ""] = System.currentTimeMillis().toString()
        BasePlayVariable.LOW_BATTERY_HINT_TIME.set(map)
    }

    override fun showTvMode() {
        itemView.showTvMode()
    }

    override fun onShowDefinition() {
        operationCallBack.onShowDefinition()
    }

    override fun playLimitContinue() {
        // While playing, only the countdown restarts; otherwise play starts again, and the
        // countdown follows from handlePlaySuccess.
        if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            updatePlayLimitTask(true)
        } else {
            startPlay()
        }
    }

    override fun performTv() {
        operationCallBack.performTv()
    }

    override fun onAssistantScreenChanged(changed: Boolean) {
        operationCallBack.onAssistantScreenChanged(changed)
    }

    override fun openDeviceEncrypt() {
        // Success or failure both reach operationCallBack.openDeviceEncryptFinished, with true or
        // false.
        val ob = Observable.defer(openDeviceEncryptObservable(this))
        subscribeAsync(ob, openDeviceEncryptOnSuccess(this), openDeviceEncryptOnError(this))
    }

    override fun openShuntSettingPage() {
        // Unlike openShareLimitBuyPage, biz and entry are fixed here rather than read from a
        // remote config.
        val configJson = JSONObject()
        configJson.put("biz", "YXDeviceSetting")
        configJson.put("entry", "SmartSplitFlow")
        configJson.put("subSerial", playerDataHolder.deviceSerial)
        configJson.put("channelNo", playerDataHolder.channelNo)
        RNActivityUtils.startReactNaive(itemView.context, configJson)
        HikStat.onEvent(18373, playerDataHolder.deviceSerial)
    }

    override fun openOfflineNotice() {
        // The waiting dialog opens before the request, and both the success and error lambdas
        // dismiss it.
        itemView.showWaitingDialog(null)
        val ob = StatusExtInfoRepository.switchOfflineNotify(playerDataHolder.deviceSerial, 1)
            .rxRemote()
        subscribeAsync(ob, openOfflineNoticeOnSuccess(this), openOfflineNoticeOnError(this))
    }

    override fun activeShuntStatus() {
        // Has no success or error lambda; the only effect is the onNext step, which records the
        // device in SHUNT_CHECK_SET when the server answers true.
        val ob = PlayerDeviceRepository.enableShuntAuth(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo
        )
            .rxRemote()
            .doOnNext(activeShuntStatusOnNext(this))
        subscribeAsync(ob)
    }

    override fun onMultiWindowClick() {
        operationCallBack.onMultiWindowClick()
    }

    override fun checkShuntStatusInfo() {
        // Shared devices and devices without smart distribution are skipped. The deferred step
        // also skips devices already in SHUNT_CHECK_SET, and a true answer adds the device there
        // before the success lambda runs.
        if (playerDataHolder.isShared) return
        if (!playerDataHolder.supportSmartDistribution()) return
        val ob = Observable.defer(checkShuntStatusInfoObservable(this))
            .doOnNext(checkShuntStatusInfoOnNext(this))
        subscribeAsync(ob, checkShuntStatusInfoOnSuccess(this), checkShuntStatusInfoOnError())
    }

    override fun checkDeviceUpgradeInfo() {
        // Offline devices are never checked; the rest of the filtering happens in
        // checkDeviceUpgradeInfoObservable.
        if (!playerDataHolder.isOnline) return
        val ob = Observable.defer(checkDeviceUpgradeInfoObservable(this))
        subscribeAsync(ob, checkDeviceUpgradeInfoOnSuccess(this))
    }

    override fun checkEncryptGuide() {
        // needShowSecurityTip is read at subscription, and the once-a-day rule is applied in the
        // success lambda.
        val ob = Observable.defer(checkEncryptGuideObservable(this))
        subscribeAsync(ob, checkEncryptGuideOnSuccess(this))
    }

    override fun checkShareNotice() {
        // Requests the notice only once per holder: after checkShareNoticeOnSuccess stores it,
        // getShareNotice is non-null and later calls do nothing.
        if (playerDataHolder.isShared && playerDataHolder.getShareNotice() == null) {
            val ob = PlayComponentRepository.getDeviceShareNotice(
                playerDataHolder.deviceSerial,
                playerDataHolder.channelNo
            )
                .rxRemote()
            subscribeAsync(ob, checkShareNoticeOnSuccess(this))
        }
    }

    override fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String) {
        val ob: Observable<List<DeviceBatteryInfo>> =
            PlayerDeviceBatteryRepository.getDeviceBatteryInfo(deviceSerial, channelNo, key)
                .rxRemote()
        // The key string selects which battery data is asked for; prePlayCheck passes
        // "multiPower". Errors are only printed.
        subscribeAsync(ob, checkDeviceBatteryInfoOnSuccess(this), checkDeviceBatteryInfoOnError())
    }

    override fun updateLimitStatus() {
        // All three gates must pass: smart distribution supported, status 1, and a device that is
        // not shared.
        if (!playerDataHolder.supportSmartDistribution()) return
        if (playerDataHolder.smartDistributionStatus != 1) return
        if (playerDataHolder.isShared) return  // 分享设备不处理
        itemView.updateLimitStatus()
    }

    override fun stopPlay(playFail: Boolean) {
        // Base stop runs first, then the callback hears of it. handlePlayFail goes through here
        // too, so onStopPlay also fires on handled failures.
        super.stopPlay(playFail)
        operationCallBack.onStopPlay()
    }

    override fun prePlayCheck(password: String?, play: Boolean): Boolean {
        // 高风险设备不可预览
        val playData = playerDataHolder.playDataInfo
        // Checks run in order, and the first to fail sets STATUS_FAIL and returns false without
        // calling the base check: high risk, share status 4, then share status 3.
        if (playData != null && playData.isHighRisk) {
            itemView.playFail(
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_high_risk_play_fail),
                -1,
                false
            )
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            return false
        }
        if (playerDataHolder.shareStatus == 4) {
            //过期
            val errorStr: String =
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share)
            itemView.sharePlayFail(errorStr, R.drawable.playview_share_error_time)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            // The permission-fail callback is told only for shared devices; the stat event fires
            // only in vertical screen.
            if (playerDataHolder.isShared) {
                 operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18356)
            }
            return false
        }
        if (playerDataHolder.shareStatus == 3) {
            //无权限
            val errorStr =
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_share_no_permission)
            itemView.sharePlayFail(errorStr, R.drawable.playview_share_error_guoqi)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18355)
            }
            return false
        }
        // Battery hints are considered only once the base check passes.
        val rst = super.prePlayCheck(password, play)
        if (rst) {
            val sp = BasePlayVariable.LOW_BATTERY_HINT_TIME.get() as HashMap<String, String>
            val notifyDay = sp[playerDataHolder.deviceSerial] ?: ""
            val calendarNow = Calendar.getInstance()
            calendarNow.timeInMillis = System.currentTimeMillis()
            val calendarLast = Calendar.getInstance()
            // With no stored time the last time is epoch 0, so a device with no hint yet is always
            // treated as due on a new day.
            if (notifyDay.isEmpty()) {
                calendarLast.timeInMillis = 0
            } else {
                calendarLast.timeInMillis = java.lang.Long.valueOf(notifyDay)
            }
            if (DateTimeUtil.differentDays(calendarLast, calendarNow) > 0) {
                // Multi-battery devices ask the server and let checkDeviceBatteryInfoOnSuccess
                // decide. Only the single-battery path writes the time back, through
                // onLowBatteryHintShow.
                if (playerDataHolder.supportBatteryNum > 1 && playerDataHolder.deviceSerial != null) {
                    checkDeviceBatteryInfo(
                        playerDataHolder.deviceSerial!!,
                        playerDataHolder.channelNo,
                        "multiPower"
                    )
                }
                // 单电池电量不高于 30% 时提示
                if (playerDataHolder.supportBatteryNum == 1) {
                    val deviceBatteryPercent = playerDataHolder.deviceBatteryPercent
                    // Example: 25 % shows lowBattery(25) and stores now, so later checks the same
                    // day skip the hint; 31 % shows nothing and stores nothing.
                    if (deviceBatteryPercent <= 30) {
                        itemView.lowBattery(deviceBatteryPercent)
                        onLowBatteryHintShow()
                    }
                }
            }
        }
        return rst
    }

    override fun handlePlayDelay(time: Float) {
        // Base handling runs first, then the view gets the same delay value.
        super.handlePlayDelay(time)
        itemView.handlePlayDelay(time)
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        // 101048 repeats the shareStatus 4 handling in prePlayCheck, and 101049 repeats the
        // shareStatus 3 handling; any other code goes to the base class.
        if (errorCode == 101048) {
            //过期
            val errorStr: String =
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_not_in_time_by_share)
            itemView.sharePlayFail(errorStr, R.drawable.playview_share_error_time)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18356)
            }
            // The safe-call chain makes any missing link count as false, so the group-list refresh
            // is posted only when inRange is exactly true.
            if (playerDataHolder.playDataInfo?.cameraInfo?.shareInfo?.shareExt?.inRange == true) {
                EventBus.getDefault().post(
                    RefreshGroupListEvent(
                        arrayListOf(playerDataHolder.playDataInfo?.cameraInfo?.groupId),
                        true
                    )
                )
            }
        } else if (errorCode == 101049) {
            //无权限
            val errorStr =
                itemView.context.resources.getString(com.videogo.play.component.R.string.play_component_share_no_permission)
            itemView.sharePlayFail(errorStr, R.drawable.playview_share_error_guoqi)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            if (playerDataHolder.isShared) {
                operationCallBack.onShareCheckPermissionFail(this)
            }
            if (playerDataHolder.screenVertical) {
                HikStat.onEvent(18355)
            }
        } else {
            super.handleCheckPermissionFail(errorCode, message)
        }
    }

    override fun handlePlaySuccess() {
        // After the base success handling, network tips are checked and the play-limit countdown
        // starts.
        super.handlePlaySuccess()
        operationCallBack.checkNetTips()
        updatePlayLimitTask(true)
    }

    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        // Set by each recognised code group. Handled codes get a scene error log, error report,
        // stop and STATUS_FAIL here; other codes are left entirely to the base class.
        var isHandled = false
        if (errorCode == 245546) {
            //超出限制
            if (playerDataHolder.isShared) {
                // The third argument below is true only when the over-limit config has both biz
                // and entry; a config that does not parse counts as false.
                var hasPermission = false
                val config =
                    GrayConfigType.PLAY_OVER_LIMIT_CONFIG.stringConfig
                try {
                    val configJson = JSONObject(config)
                    hasPermission =
                        configJson.optString("biz").isNotEmpty() && configJson.optString("entry")
                            .isNotEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (hasPermission) {
                    val text = itemView.context.getString(R.string.play_component_play_count_limit)
                    itemView.playConnectionOutOfLimit(text, false, true)
                } else {
                    val text = itemView.context.getString(R.string.play_component_play_count_limit)
                    itemView.playConnectionOutOfLimit(text, false, false)
                }
            } else {
                if (playerDataHolder.isYsDevice || playerDataHolder.shareServiceCount > 0) {
                    if ((playerDataHolder.shareFriendCount == 0)) {
                        val text = itemView.context.getString(R.string.liveplay_count_limit_common)
                        itemView.playConnectionOutOfLimit(text, true, false)
                    } else {
                        if (playerDataHolder.isYsDevice && !playerDataHolder.supportPlayLimitBuy()) {
                            val text = itemView.context.getString(R.string.play_component_play_count_limit)
                            itemView.playConnectionOutOfLimit(text, true, false)
                        } else {
                            if (playerDataHolder.shareServiceCount <= 0 && playerDataHolder.isYsDevice) {
                                val text = itemView.context.getString(R.string.play_component_play_count_limit)
                                itemView.playConnectionOutOfLimit(text, false, true)
                            } else {
                                val text =
                                    itemView.context.getString(R.string.liveplay_count_limit_common)
                                itemView.playConnectionOutOfLimit(text, true, false)
                            }
                        }
                    }
                } else {
                    val text = itemView.context.getString(R.string.liveplay_count_limit_common)
                    itemView.playConnectionOutOfLimit(text, true, false)
                }
            }
            isHandled = true
        } else if (errorCode == 245416 || errorCode == 245410
            || errorCode == 380045
        ) {
            //设备忙
            itemView.playFail(
                itemView.context.getString(R.string.liveplay_device_busy_hint),
                -1,
                true
            )
            isHandled = true
        } else if (errorCode == 400012 || errorCode == 240001) {
            //网络不稳定
            itemView.playFail(
                itemView.context.getString(R.string.liveplay_network_not_stable),
                -1,
                true
            )
            isHandled = true
        } else if (errorCode == 245415 || errorCode == 245544) {
            //设备通道异常
            itemView.playFail(
                itemView.context.getString(R.string.liveplay_device_channel_error_hint),
                -1,
                true
            )
            isHandled = true
        } else {
            super.handlePlayFail(errorCode, retryCount)
        }
        if (isHandled) {
            val logId = playerDataHolder.getLogId(LivePlayScene.LIVE_PLAY, SceneOperate.FAIL)
            (itemView.context as? Activity)?.let {
                EzvizSceneLog.with(it).sceneError(
                    SceneErrorLogInfo.builder()
                        .operateId(logId[0])
                        .traceId(logId[1])
                        .sceneInfo(LivePlayScene.LIVE_PLAY)
                        .errorCode(errorCode)
                        .deviceSerial(playerDataHolder.deviceSerial)
                        .deviceModel(playerDataHolder.deviceType)
                        .deviceVersion(playerDataHolder.version)
                        .build()
                )
            }
            //上报一下error ID
            realPlayerManager.setReportErrorCode(errorCode, retryCount)
            // stopPlay runs before the status is set, so the item ends in STATUS_FAIL whatever
            // stopPlay leaves behind, and playStatusChanged then reports that status with the
            // error code.
            stopPlay(true)
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL, errorCode)
        }
        // Runs for every failure code, handled or not; with false the running countdown is
        // disposed and none is started.
        updatePlayLimitTask(false)
    }

    override fun handleInfraredCovered() {
        val calendarNow = Calendar.getInstance()
        calendarNow.timeInMillis = System.currentTimeMillis()
        val calendarLast = Calendar.getInstance()
        // The stored hint time is read as a Number. The view is told only when
        // DateTimeUtil.differentDays puts the last closing before today.
        calendarLast.timeInMillis = (LivePlayVariable.INFRARED_LAMP_HINT_TIME.get() as Number).toLong()
        if (DateTimeUtil.differentDays(calendarLast, calendarNow) > 0) {
            itemView.infraredCovered()
        }
    }

    override fun updateFecPosition(index: Int, event: MotionEvent) {
        super.updateFecPosition(index, event)
        // The stat is logged only when a touch ends and lastFecCorrectMode is 0.
        if (MotionEvent.ACTION_UP == event.action && playerDataHolder.lastFecCorrectMode == 0) {
            HikStat.onEvent(18277)
        }
    }

    override fun updatePlayLimitTask(on: Boolean) {
        // Disposal comes before every early return, so any call, even one that then returns,
        // cancels the running countdown.
        subscription?.dispose()
        subscription = null
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
            return
        }
        // The countdown runs only for realPlayType 3 or 5, with `on` set and deviceAliveTime at 0
        // or below.
        if (realPlayerManager.realPlayType != 3 && realPlayerManager.realPlayType != 5
        ) {
            return
        }
        if (!on) return
        if (playerDataHolder.deviceAliveTime > 0) return
        // A one-element array handed to both the flat-map step and the success lambda, letting
        // them share a value; the lambda reads ls[0] as the limit shown in the hint.
        val ls = LongArray(1)
        // Reads the locally cached system config, takes its streamStopTimeMs and lets
        // PlayLimitCountdownFunction turn it into the stream of remaining values the success
        // lambda receives.
        val ob = SystemConfigRepository.getSystemConfig().rxLocal()
            .map(updatePlayLimitTaskMapper())
            .flatMap(updatePlayLimitTaskFlatMap(ls))
        subscription = subscribeAsync(ob, updatePlayLimitTaskOnSuccess(this, ls))
    }

    // ---------------------------------------------------------------- steps of the requests above

    /** Saves the current picture as the preset's snapshot and adds the preset on the server. */
    private fun addPtzPresetObservable(presenter: YsLiveItemPresenter) = Callable<Observable<DevicePreset>> {
        // Runs inside Observable.defer, so any exception thrown here reaches addPtzPresetOnError.
        val presetSet = PresetSet()
        presetSet.subSerial = presenter.playerDataHolder.deviceSerial
        presetSet.channelNo = presenter.playerDataHolder.channelNo
        val bitmap = presenter.getImage()
        if (bitmap != null) {
            // Every preset writes the same temp path, so each capture overwrites the last. Without
            // a current image the preset is sent with no picture file.
            val picFile = File(FilePathUtils.getFilePath(LocalInfo.getInstance().context), "/CaptureImage/temp")
            BitmapUtil.saveBitmapToFile(picFile, bitmap)
            presetSet.filedata = picFile
        }
        val preset = VideoGoNetSDK.getInstance().setDevicePreset(presetSet)
        // A null response becomes an error, so the caller gets false and -1 rather than nothing.
        if (preset != null) Observable.just(preset) else Observable.error(NullPointerException())
    }

    private fun addPtzPresetOnSuccess(presenter: YsLiveItemPresenter): (DevicePreset) -> Unit = { preset ->
        presenter.operationCallBack.addPtzPresetFinished(presenter, true, preset.index)
    }

    private fun addPtzPresetOnError(presenter: YsLiveItemPresenter): (Throwable) -> Unit = {
        presenter.operationCallBack.addPtzPresetFinished(presenter, false, -1)
    }

    /** The cover from the server; nothing is emitted when there is none. */
    private fun loadCameraCoverObservable(dataHolder: YsItemDataHolder) = Callable<Observable<Bitmap>> {
        val cover = dataHolder.getCameraCover(false)
        // An empty Observable completes without calling either the success or the error lambda, so
        // the view is left as it is.
        if (cover == null) Observable.empty() else Observable.just(cover)
    }

    /** The cover is shown only while the item is still starting, so it never covers live video. */
    private fun loadCameraCoverOnSuccess(presenter: YsLiveItemPresenter, dataHolder: YsItemDataHolder): (Bitmap) -> Unit = { cover ->
        if (dataHolder.playStatus == PlayStatus.STATUS_START || dataHolder.playStatus == PlayStatus.STATUS_INIT) {
            // A cover arriving after play has moved on from INIT or START is dropped.
            presenter.itemView.updateCover(cover)
        }
    }

    private fun loadCameraCoverOnError(presenter: YsLiveItemPresenter, dataHolder: YsItemDataHolder): (Throwable) -> Unit = {
        if (dataHolder.playStatus == PlayStatus.STATUS_START || dataHolder.playStatus == PlayStatus.STATUS_INIT) {
            // An error clears the cover with null, under the same play-status check as success.
            presenter.itemView.updateCover(null)
        }
    }

    /** The status read from the server is kept locally; the talk operation shows it again. */
    private fun initOnSuccess(presenter: YsLiveItemPresenter): (DeviceStatusInfo) -> Unit = {
        presenter.playerDataHolder.updateOperationInfo(OperationType.TALK)
    }

    /** Turns the device's video encryption on with its stored password, then keeps that locally. */
    private fun openDeviceEncryptObservable(presenter: YsLiveItemPresenter) = Callable<Observable<Boolean>> {
        // Runs inside defer, so a failure in any step reaches openDeviceEncryptOnError. The remote
        // update's result is not inspected; when nothing throws, true is emitted.
        val serial = presenter.playerDataHolder.deviceSerial
        val deviceInfo = DeviceRepository.getDevice(serial).local()
        val password = deviceInfo?.statusInfo?.encryptPwd ?: ""
        StatusInfoRepository.updateEncryptInfo(serial, 1, "", password, null).remote()
        // The local record is marked encrypted only when the device and its status are cached
        // locally.
        if (deviceInfo?.statusInfo != null) {
            deviceInfo.statusInfo.setIsEncrypt(1)
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local()
        }
        Observable.just(true)
    }

    private fun openDeviceEncryptOnSuccess(presenter: YsLiveItemPresenter): (Boolean) -> Unit = {
        presenter.operationCallBack.openDeviceEncryptFinished(presenter, true)
    }

    private fun openDeviceEncryptOnError(presenter: YsLiveItemPresenter): (Throwable) -> Unit = {
        presenter.operationCallBack.openDeviceEncryptFinished(presenter, false)
    }

    /**
     * The dialog is dismissed and success shown first, then the offline view is redrawn with
     * notify on, and the holder records the new notify status last.
     */
    private fun openOfflineNoticeOnSuccess(presenter: YsLiveItemPresenter): (Boolean) -> Unit = {
        presenter.itemView.dismissWaitingDialog()
        presenter.itemView.showToast(presenter.itemView.context.getString(R.string.liveplay_open_success))
        presenter.itemView.deviceOffline(presenter.playerDataHolder.isShared, true, presenter.playerDataHolder.offlineTime)
        presenter.playerDataHolder.updateOfflineNotifyStatus(true)
    }

    /**
     * On failure the holder's notify status is left unchanged.
     */
    private fun openOfflineNoticeOnError(presenter: YsLiveItemPresenter): (Throwable) -> Unit = {
        presenter.itemView.dismissWaitingDialog()
        presenter.itemView.showToast(presenter.itemView.context.getString(R.string.liveplay_open_fail))
    }

    /** Once the shunt is allowed the device is not asked about again, and the limit hint goes. */
    private fun activeShuntStatusOnNext(presenter: YsLiveItemPresenter) = Consumer<Boolean> { enabled ->
        if (enabled) {
            // The set is read, extended with this serial and written back through set.
            val set = GlobalVariable.SHUNT_CHECK_SET.get()
            set.add(presenter.playerDataHolder.deviceSerial)
            GlobalVariable.SHUNT_CHECK_SET.set(set)
        }
    }

    /** The server's shunt permission, asked only for devices not yet marked as allowed. */
    private fun checkShuntStatusInfoObservable(presenter: YsLiveItemPresenter) = Callable<Observable<Boolean>> {
        // A serial already in the set yields an empty Observable, so neither the onNext step nor
        // the success lambda runs.
        if (!GlobalVariable.SHUNT_CHECK_SET.get().contains(presenter.playerDataHolder.deviceSerial)) {
            PlayerDeviceRepository.getShuntAuthStatus(presenter.playerDataHolder.deviceSerial).rxRemote()
        } else {
            Observable.empty()
        }
    }

    /**
     * The same marking as activeShuntStatus, so a true answer here also stops later checks from
     * asking again.
     */
    private fun checkShuntStatusInfoOnNext(presenter: YsLiveItemPresenter) = activeShuntStatusOnNext(presenter)

    /** A device whose stream may not be shunted yet gets the guide to allow it. */
    private fun checkShuntStatusInfoOnSuccess(presenter: YsLiveItemPresenter): (Boolean) -> Unit = { enabled ->
        if (!enabled) {
            // A true answer shows nothing; it only marks the device through the onNext step.
            presenter.itemView.showShuntGuide()
        }
    }

    /**
     * Errors are only printed; no guide is shown.
     */
    private fun checkShuntStatusInfoOnError(): (Throwable) -> Unit = { it.printStackTrace() }

    /** The upgrade the cached config offers for this device, when a prompt is due (once a week for tipType 1). */
    private fun checkDeviceUpgradeInfoObservable(presenter: YsLiveItemPresenter) = Callable<Observable<DeviceUpgradeConfig>> {
        // Returns empty, so no prompt, when the cached config has no entry for this serial or its
        // packageVersion equals the device version, ignoring case.
        val holder = presenter.playerDataHolder
        val config = SystemConfigRepository.getDeviceUpgradeInfos().local()
            ?.firstOrNull { TextUtils.equals(holder.deviceSerial, it.deviceSerial) }
        if (config == null || config.packageVersion.equals(holder.version, true)) {
            return@Callable Observable.empty<DeviceUpgradeConfig>()
        }
        // For configs without supportYsUpgrade 1, an upgrade file already present for a device
        // that is not on the LAN also means no prompt.
        if (config.supportYsUpgrade != 1) {
            val fileExist = DeviceUpgradeManager.isDeviceUpgradefileExists(config)
            if (!DeviceManager.getInstance().isLan(holder.deviceInfoEx) && fileExist) {
                return@Callable Observable.empty<DeviceUpgradeConfig>()
            }
        }
        // For tipType 1, a stored prompt time less than 7 days (604,800,000 ms) old suppresses the
        // prompt. An older one is replaced by now and the config is emitted. Example: stored 8
        // days ago, so the time is updated and the prompt shows. With no stored time the config is
        // emitted and nothing is recorded.
        if (config.tipType == 1 && holder.deviceSerial != null) {
            val timeMap = GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.get()
            val time = timeMap[holder.deviceSerial]
            if (!TextUtils.isEmpty(time)) {
                if (System.currentTimeMillis() - time!!.toLong() < 7 * 24 * 60 * 60 * 1000L) {
                    return@Callable Observable.empty<DeviceUpgradeConfig>()
                }
                timeMap[holder.deviceSerial] = System.currentTimeMillis().toString()
                GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.set(timeMap)
            }
        }
        Observable.just(config)
    }

    /**
     * The matching config is passed on as-is to deviceWithLowVersion.
     */
    private fun checkDeviceUpgradeInfoOnSuccess(presenter: YsLiveItemPresenter): (DeviceUpgradeConfig) -> Unit = {
        presenter.operationCallBack.deviceWithLowVersion(presenter, it)
    }

    /**
     * The tip decision is taken from the holder when subscribed, not when checkEncryptGuide is
     * called.
     */
    private fun checkEncryptGuideObservable(presenter: YsLiveItemPresenter) = Callable<Observable<Boolean>> {
        Observable.just(presenter.playerDataHolder.needShowSecurityTip())
    }

    /** The security tip shows at most once a day, and never after it was turned off (a negative time). */
    private fun checkEncryptGuideOnSuccess(presenter: YsLiveItemPresenter): (Boolean) -> Unit = { needTip ->
        val serial = presenter.playerDataHolder.deviceSerial
        if (needTip && serial != null) {
            // A missing time counts as 0, so a device never dismissed passes the day check.
            // Example: a click 10 hours ago gives 36,000,000 ms, under 86,400,000, so no tip.
            val clickTime = LivePlayVariable.DEVICE_ENCRYPT_GUIDE_TIME[serial] ?: 0L
            if (clickTime >= 0 && System.currentTimeMillis() - clickTime > 24 * 60 * 60 * 1000) {
                presenter.operationCallBack.securityTipShow(presenter)
            }
        }
    }

    /**
     * Storing the notice first makes later checkShareNotice calls skip the request, and
     * onShareNoticeInit then sees the stored notice.
     */
    private fun checkShareNoticeOnSuccess(presenter: YsLiveItemPresenter): (ShareNoticeInfo) -> Unit = { notice ->
        presenter.playerDataHolder.setShareNotice(notice)
        presenter.operationCallBack.onShareNoticeInit()
    }

    /** A cat-eye battery at 20 % or less and discharging stops the play and shows the low-battery mode. */
    private fun checkDeviceBatteryInfoOnSuccess(presenter: YsLiveItemPresenter): (List<DeviceBatteryInfo>) -> Unit = { batteries ->
        for (battery in batteries) {
            // The name compare ignores case. The loop does not stop at a match, so each matching
            // entry repeats the stop and the mode switch.
            if ("CatEye".equals(battery.Name, true) && battery.Remaining <= 20 && battery.Status == 0) {
                presenter.stopPlay()
                presenter.itemView.showLowBatteryMode()
            }
        }
    }

    /**
     * Errors are only printed; play goes on.
     */
    private fun checkDeviceBatteryInfoOnError(): (Throwable) -> Unit = { it.printStackTrace() }

    /**
     * The local system config's streamStopTimeMs is the only value passed on to the countdown.
     */
    private fun updatePlayLimitTaskMapper() = Function<SystemConfigInfo, Int> { it.streamStopTimeMs }

    /**
     * The countdown function gets the shared array from updatePlayLimitTask.
     */
    private fun updatePlayLimitTaskFlatMap(limitTime: LongArray) = PlayLimitCountdownFunction(limitTime)

    /**
     * Each tick of the countdown after the limit: the hint while seconds remain (and at 0 for an
     * unshared device whose smart distribution is off), then the play stops with a cover captured.
     */
    private fun updatePlayLimitTaskOnSuccess(presenter: YsLiveItemPresenter, limitTime: LongArray): (Long) -> Unit = { left ->
        val holder = presenter.playerDataHolder
        if (holder.playStatus == PlayStatus.STATUS_PLAY) {
            // Both steps need the item to still be playing, so values arriving after play stops do
            // nothing. Example: left 0 with smartDistributionStatus 1 shows no hint and only
            // stops.
            if (left > 0 || (holder.supportSmartDistribution() && holder.smartDistributionStatus == 0 && !holder.isShared)) {
                presenter.itemView.updatePlayLimitHint(limitTime[0], left, holder.playerDataType)
            }
            // At zero, play stops after a cover is captured.
            if (left == 0L) {
                presenter.stopPlayAfterCaptureCover()
            }
        }
    }
}
