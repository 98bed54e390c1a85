/*
 * Drives one live-view item: it reacts to play results from the base presenter, chooses a
 * connection-limit message from the camera's share state, loads a cover when nothing is playing,
 * and fetches cloud, alarm, value-add, activation, smart-distribution, upgrade and advertisement
 * data through repositories. Every request goes through subscribeAsync, and results reach the
 * screen through itemView or the list through operationCallBack. Shared state lives in
 * playerDataHolder: results are written into it (playStatus, valueAddInfo, offline notify status),
 * and later decisions read from it. Play success, failure and stop each end by updating the
 * play-limit task, so that task only runs while playback succeeds.
 */
package com.videogo.live.general.item

import android.text.TextUtils
import android.graphics.Bitmap
import com.videogo.cameralist.CameraImageLoader
import com.videogo.cameralist.CaptureImageCache
import com.videogo.data.device.StatusInfoRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.data.cloud.CloudRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.data.device.DeviceRepository
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.data.message.AlarmMessageRepository
import com.videogo.device.YSDeviceCategory
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.videogo.live.R
import com.videogo.live.app.LiveDataInstance
import com.videogo.live.base.item.BasePlayerItemPresenter
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.data.cache.LiveVariable
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.live.general.operation.LivePlayerOperationCallBack
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.util.WebUtil
import io.reactivex.Observable
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Presenter for a single item; playerDataHolder, itemView and operationCallBack are passed to the
 * base class too, so both levels act on the same objects.
 */
class LivePlayerItemPresenter(
    override val playerDataHolder: LiveItemDataHolder,
    private val itemView: LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
    override val operationCallBack: LivePlayerOperationCallBack
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack),
    LivePlayerItemContract.Presenter {
    /**
     * Base initialization runs first, and only then is a leftover alarm operation re-applied to
     * the view.
     */
    override fun init() {
        super.init()
        resumeOperationStatus()
    }

    /**
     * 恢复摄像机当前操作状态
     */
    override fun resumeOperationStatus() {
        // Only the ALARM operation is checked: if it is still OPERATING when the item is set up,
        // handleSetAlarmSucceed is called as though the request had just finished.
        if (playerDataHolder.getOperationInfo(OperationType.ALARM)
                .operationStatus === OperationStatus.OPERATING
        ) {
            handleSetAlarmSucceed()
        }
    }

    /**
     * Three error codes are handled here with a limit hint; every other code goes to the base
     * handler. Either way, the play-limit task is told false at the end.
     */
    public override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        if (errorCode == 245410 || errorCode == 380045 || errorCode == 245546) { // 连接数超限
            val shareInfo: CameraShareInfo? =
                playerDataHolder.shareInfo
            // For a shared camera the hint depends only on PLAY_OVER_LIMIT_CONFIG: a buy button is
            // shown when the JSON has non-empty biz and entry. Malformed JSON is printed and gives
            // neither retry nor buy.
            if (playerDataHolder.isShared) {
                var showServiceString = false
                val config: String =
                    GrayConfigType.PLAY_OVER_LIMIT_CONFIG.stringConfig
                try {
                    val configObj = JSONObject(config)
                    val biz = configObj.optString("biz")
                    val entry = configObj.optString("entry")
                    if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                        showServiceString = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (showServiceString) {
                    val errorInfo =
                        itemView.activity.getString(R.string.live_play_count_limit_shared)
                    itemView.playConnectionOutOfLimit(errorInfo, false, true)
                } else {
                    val errorInfo =
                        itemView.activity.getString(R.string.live_play_count_limit_be_share)
                    itemView.playConnectionOutOfLimit(errorInfo, false, false)
                }
            } else if ((playerDataHolder.deviceCategory === YSDeviceCategory.UnKnown
                         && (shareInfo?.shareFriendCount ?: 0) < 5 )
                || (shareInfo?.shareFriendCount ?: 0) == 0
            ) {
                val errorInfo =
                    itemView.activity.getString(R.string.live_play_count_limit_common)
                itemView.playConnectionOutOfLimit(errorInfo, true, false)
            } else if ((shareInfo?.shareFriendCount ?: 0) < 5
                       && playerDataHolder.deviceCategory !== YSDeviceCategory.UnKnown
            ) {
                val errorInfo =
                    itemView.activity.getString(R.string.live_play_count_limit_share)
                itemView.playConnectionOutOfLimit(errorInfo, false, true)
            } else if ((shareInfo?.shareFriendCount ?: 0) >= 5
                       && (shareInfo?.serviceCount ?: 0) <= 0
            ) {
                val errorInfo =
                    itemView.activity.getString(R.string.live_play_count_limit_share)
                itemView.playConnectionOutOfLimit(errorInfo, false, true)
            } else {
                val errorInfo =
                    itemView.activity.getString(R.string.live_play_count_limit_common)
                itemView.playConnectionOutOfLimit(errorInfo, true, false)
            }
            // This path skips the base handler, so the status change and callback are done here.
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
        } else {
            super.handlePlayFail(errorCode, retryCount)
        }
        updatePlayLimitTask(false)
    }

    override fun handlePlaySuccess() {
        super.handlePlaySuccess()
        // The limit task starts only after a successful play, and the cover capture follows it.
        updatePlayLimitTask(true)
        captureForCover()
    }

    override fun handlePlayStopped() {
        super.handlePlayStopped()
        updatePlayLimitTask(false)
    }

    override fun handleInfraredCovered() {
        itemView.infraredCovered()
    }

    override fun handleVoiceTalkStarted() {
        itemView.showToast(R.string.live_start_voice_talk)
    }

    override fun changeScreenOrientation(orientation: Int) {
        itemView.updateScreenOrientation(orientation)
    }

    /**
     * Enabling shunt auth has no success or failure callback; ShuntStatusConsumer sees each result
     * inside the stream.
     */
    override fun activeShuntStatus() {
        PlayerDeviceRepository.enableShuntAuth(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo
        )
            .rxRemote()
            .doOnNext(ShuntStatusConsumer(this))
            .let { subscribeAsync(it) }
    }

    /**
     * An invalid holder loads nothing. Otherwise the in-memory cache is checked first, and only on
     * a miss is the cover loaded in the background.
     */
    override fun loadCameraCover() {
        if (!playerDataHolder.isValid()) {
            return
        }

        // The cover is only needed behind an idle picture. It is skipped while playing, in privacy
        // mode, while encrypted, and for fish-eye or panoramic devices.
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY
            && !playerDataHolder.isOnPrivacy
            && playerDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT
            && !playerDataHolder.supportFishEyeMode()
            && !playerDataHolder.supportHorizontalPanoramic()
            && !playerDataHolder.supportVerticalPanoramic()
        ) {
            val cacheCover = CaptureImageCache.getCoverCache(playerDataHolder.cameraInfo)
            // A cache hit returns at once and no load is started.
            if (cacheCover != null) {
                itemView.updateCover(cacheCover)
                return
            }
            val cameraInfo = playerDataHolder.cameraInfo
            // defer runs the synchronous load at subscription time. A null cover becomes an empty
            // stream, so the callback never fires and nothing is cached. A loaded cover is cached
            // even when play has started in the meantime.
            subscribeAsync(Observable.defer {
                val cover = CameraImageLoader.loadCameraCoverSync(cameraInfo)
                if (cover == null) Observable.empty<Bitmap>() else Observable.just(cover)
            }, { cover ->
                CaptureImageCache.cacheCoverBitmap(cameraInfo, cover)
                // The cover is shown only while nothing plays over it.
                if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY) {
                    itemView.updateCover(cover)
                }
            })
        }
    }

    /**
     * CloudFileSerialConsumer handles each emitted list before the success callback runs.
     */
    override fun getCloudFileList() {
        CloudRepository.getCloudVideoList(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo,
            20
        )
            .rxRemote()
            .doOnNext(
                CloudFileSerialConsumer(this)
            )
            .let { subscribeAsync(it, CloudFileListSuccessCallback(this), CloudFileListFailCallback(this)) }
    }

    /**
     * Each response is mapped by AlarmMessageToLogInfoMapper before it reaches the success
     * callback.
     */
    override fun getDeviceAlarmList() {
        AlarmMessageRepository.advancedAlarmExtLogs(
            playerDataHolder.deviceSerial, null,
            playerDataHolder.channelNo,
            0, null
        )
            .rxRemote()
            .map(AlarmMessageToLogInfoMapper)
            .let { subscribeAsync(it, DeviceAlarmListSuccessCallback(this), DeviceAlarmListFailCallback(this)) }
    }

    override fun getDeviceValueAddInfo() {
        // When the global expose map has no entry for cameraKey, an empty string is sent.
        val exposeInfo =
            GlobalVariable.VALUE_ADD_EXPOSE_MAP.get()[playerDataHolder.cameraKey]?.exposeInfo
                ?: ""
        DeviceRepository.getDeviceValueAddInfo(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo,
            exposeInfo
        )
            .rxRemote()
            .doOnNext { playerDataHolder.valueAddInfo = it }
            .let {
                subscribeAsync(it, { operationCallBack.getValueAddInfoFinished(this, true) },
                    { operationCallBack.getValueAddInfoFinished(this, false) })
            }
    }

    override fun checkEncryptGuide() {
        // defer builds the EncryptGuideObservable stream only when subscribeAsync subscribes.
        subscribeAsync(Observable.defer(EncryptGuideObservable(this)), EncryptGuideCallback(this))
    }

    /**
     * && binds tighter than ||, so this returns when an online device fails checkRealPlay, or when
     * an SD-format dialog is pending. An offline device passes the first test.
     */
    override fun checkCloudActivateInfo() {
        if (playerDataHolder.isOnline && !realPlayerHelper.checkRealPlay(
                realPlayerManager, null,
                false, false
            )
            || playerDataHolder.needToShowSdFormatDialog()
        ) {
            return
        }
        val deviceSerial = playerDataHolder.deviceSerial
        // A cached activation entry with a non-empty linkTo is shown without any network call.
        if (deviceSerial != null && !TextUtils.isEmpty(
                LiveVariable.CLOUD_ACTIVATE_MAP[deviceSerial]?.linkTo
            )
        ) {
            operationCallBack.cloudActivateShow(
                this,
                LiveVariable.CLOUD_ACTIVATE_MAP[deviceSerial]!!
            )
            return
        }
        // Only bundle entries whose key contains "service", ignoring case, are sent. For example,
        // {"CloudService":"2.1","Home":"3.0"} becomes {"CloudService":"2.1"}. Non-String keys are
        // skipped, and null versions become "".
        val bundleVersions = BundleManager.getAllBundleVersions()
        val rnService: MutableMap<String, String> =
            HashMap()
        for (key in bundleVersions.keys) {
            if (key is String) {
                if (key.lowercase(Locale.getDefault()).contains("service")) {
                    val value: String = bundleVersions[key] ?: ""
                    rnService[key] = value
                }
            }
        }
        val rnServiceStr: String = LiveDataInstance.gson.toJson(rnService)

        CloudRepository.getCloudActivityActivate(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo, 6, rnServiceStr
        )
            .rxRemote()
            .let { subscribeAsync(it, CheckCloudActivateInfoCallback(this, deviceSerial)) }
    }

    override fun checkShuntStatusInfo() {
        // Devices without smart distribution never query or show the shunt guide.
        if (!playerDataHolder.supportSmartDistribution()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val shuntStatus = Observable.defer(ShuntStatusCheckObservable(this)) as Observable<Boolean>
        // ShuntStatusConsumer sees each value before the callback, and false shows the guide.
        // Errors go to CheckShuntStatusErrorCallback.
        subscribeAsync(shuntStatus.doOnNext(ShuntStatusConsumer(this)), { isAdvance ->
            // A device whose smart distribution is off is shown the guide.
            if (!isAdvance) {
                itemView.showShuntGuide()
            }
        }, CheckShuntStatusErrorCallback)
    }

    override fun checkDeviceUpgradeInfo() {
        // Upgrade info is only checked for online devices.
        if (!playerDataHolder.isOnline) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val upgradeInfo = Observable.defer(DeviceUpgradeInfoObservable(this)) as Observable<DeviceUpgradeConfig>
        subscribeAsync(upgradeInfo, DeviceUpgradeInfoCallback(this))
    }

    override fun getCloudAdvertisement() {
        @Suppress("UNCHECKED_CAST")
        val advertisement = Observable.defer(CloudAdvertisementObservable(this)) as Observable<PlaybackAdvertisementInfo>
        subscribeAsync(advertisement, CloudAdvertisementSuccessCallback(this), CloudAdvertisementFailCallback(this))
    }

    override fun openOfflineNotice() {
        // The waiting dialog is dismissed in both outcomes, and only success marks offline notify
        // as on in the holder.
        itemView.showWaitingDialog(null)
        StatusExtInfoRepository.switchOfflineNotify(
            playerDataHolder.deviceSerial,
            1
        )
            .rxRemote()
            .let {
                subscribeAsync(it, {
                    itemView.dismissWaitingDialog()
                    playerDataHolder.updateOfflineNotifyStatus(true)
                }, {
                    itemView.dismissWaitingDialog()
                    itemView.showToast(R.string.live_operational_fail)
                })
            }
    }

    override fun getSmartStatisticInfo() {
        LivePlayerRepository
            .getSmartStatisticInfo(
                playerDataHolder.deviceSerial
            )
            .rxRemote()
            .let {
                // Errors that are not VideoGoNetSDKException are passed to the fail callback as
                // null.
                subscribeAsync(it, { info -> operationCallBack.getSmartStatisticSuccess(this, info) },
                    { e -> operationCallBack.getSmartStatisticFail(this, e as? VideoGoNetSDKException) })
            }
    }

    override fun closeInfraredHint() {
        // The global is cast unchecked to HashMap, and a stored value of another type throws here.
        // The key is serial plus channel, e.g. "ABC" and 1 give "ABC1". The map is written back
        // after the flag is cleared.
        val infraredMap: HashMap<String, Boolean> =
            GlobalVariable.INFRARED_SHOW_SWITCH.get() as HashMap<String, Boolean>
        infraredMap[playerDataHolder.deviceSerial + playerDataHolder.channelNo] = false
        GlobalVariable.INFRARED_SHOW_SWITCH.set(infraredMap)
    }

    override fun openDeviceEncrypt() {
        // Turns the device's video encryption on (type 1) with its current password.
        subscribeAsync(StatusInfoRepository.updateEncryptInfo(playerDataHolder.deviceSerial, 1, null, null, null).rxRemote(),
            { operationCallBack.openDeviceEncryptFinished(this, true) },
            { operationCallBack.openDeviceEncryptFinished(this, false) })
    }

    override fun requestForSelect() {
        // Selection is decided by the list through operationCallBack, not here.
        operationCallBack.itemRequestForSelected(this)
    }

    /**
     * A shared camera opens the React Native page only when the config has biz and entry, and with
     * subSerial and channelNo added; otherwise the click does nothing. A non-shared camera logs an
     * event under the same thresholds as the buy branches in handlePlayFail, then always opens the
     * share-service web page.
     */
    override fun openShareLimitBuyPage() {
        val shared = playerDataHolder.isShared
        if (shared) {
            // 购买套餐
            val config: String = GrayConfigType.PLAY_OVER_LIMIT_CONFIG.stringConfig
            try {
                val configObj = JSONObject(config)
                val biz = configObj.optString("biz")
                val entry = configObj.optString("entry")
                if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                    configObj.put("subSerial", playerDataHolder.deviceSerial)
                    configObj.put("channelNo", playerDataHolder.channelNo)
                    RNActivityUtils.startReactNaive(itemView.activity, configObj)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val shareInfo: CameraShareInfo? =
                playerDataHolder.shareInfo
            if ((shareInfo?.shareFriendCount ?: 0) < 5
                && playerDataHolder.deviceCategory !== YSDeviceCategory.UnKnown
            ) {
                HikStat.onEvent(18140)
            } else if ((shareInfo?.shareFriendCount ?: 0) >= 5
                       && (shareInfo?.serviceCount ?: 0) <= 0
            ) {
                HikStat.onEvent(18141)
            }
            WebUtil.openShareService(
                itemView.activity,
                playerDataHolder.deviceSerial,
                playerDataHolder.channelNo
            )
        }
    }

    @Throws(JSONException::class)
    override fun openShuntSettingPage() {
        // The page config is fixed apart from subSerial and channelNo. put can throw
        // JSONException, which is declared to callers.
        val configObj = JSONObject()
        configObj.put("biz", "DeviceSetting")
        configObj.put("entry", "SmartSplitFlow")
        configObj.put("subSerial", playerDataHolder.deviceSerial)
        configObj.put("channelNo", playerDataHolder.channelNo)
        RNActivityUtils.startReactNaive(itemView.activity, configObj)
    }

    override fun playConnectionLimitRetry() {
        val shareInfo: CameraShareInfo? =
            playerDataHolder.shareInfo
        // These conditions mirror the retry branches of handlePlayFail. The event is logged before
        // playback restarts, and startPlay runs in every case.
        if (playerDataHolder.deviceCategory === YSDeviceCategory.UnKnown
            && (shareInfo?.shareFriendCount ?: 0) < 5
            || (shareInfo?.shareFriendCount ?: 0) == 0
        ) {
            HikStat.onEvent(18138)
        } else if ((shareInfo?.shareFriendCount ?: 0) >= 5 && (shareInfo?.serviceCount ?: 0) > 0) {
            HikStat.onEvent(18139)
        }
        startPlay()
    }
}
