package com.videogo.live.general.item

import android.text.TextUtils
import com.videogo.cameralist.CaptureImageCache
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

class LivePlayerItemPresenter(
    override val playerDataHolder: LiveItemDataHolder,
    private val itemView: LivePlayerItemContract.View<LivePlayerItemContract.Presenter?>,
    override val operationCallBack: LivePlayerOperationCallBack
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack),
    LivePlayerItemContract.Presenter {
    override fun init() {
        super.init()
        resumeOperationStatus()
    }

    /**
     * 恢复摄像机当前操作状态
     */
    override fun resumeOperationStatus() {
        // An alarm operation still in OPERATING when the item is rebuilt is replayed as a success,
        // so the view shows the same state again.
        if (playerDataHolder.getOperationInfo(OperationType.ALARM)
                .operationStatus === OperationStatus.OPERATING
        ) {
            handleSetAlarmSucceed()
        }
    }

    public override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        // These three codes mean the connection limit was hit. They are handled fully here and
        // never reach super.handlePlayFail, so the base retry and failure handling is skipped and
        // the fail status is reported directly.
        if (errorCode == 245410 || errorCode == 380045 || errorCode == 245546) { // 连接数超限
            val shareInfo: CameraShareInfo? =
                playerDataHolder.shareInfo
            // A viewer of a shared device gets the purchase text only when the gray config holds
            // both a non-empty biz and a non-empty entry. Malformed JSON or a missing key falls
            // back to the be_share text.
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
            // Only the limit branch sets the fail status here; the other branch leaves it to the
            // base presenter.
            playerDataHolder.playStatus = PlayStatus.STATUS_FAIL
            operationCallBack.playStatusChanged(this, PlayStatus.STATUS_FAIL)
        } else {
            super.handlePlayFail(errorCode, retryCount)
        }
        // This runs after every failure, whichever branch handled it. Success passes true and stop
        // passes false, so the limit task only runs while a stream is playing.
        updatePlayLimitTask(false)
    }

    override fun handlePlaySuccess() {
        super.handlePlaySuccess()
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

    override fun activeShuntStatus() {
        PlayerDeviceRepository.enableShuntAuth(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo
        )
            .rxRemote()
            .doOnNext(ActiveShuntStatusObservable(this))
            .subscribeAsync()
    }

    override fun loadCameraCover() {
        if (!playerDataHolder.isValid) {
            return
        }

        // A cover is loaded only when no live image or privacy or encryption overlay is shown, and
        // never for fisheye or panoramic modes.
        if (playerDataHolder.playStatus != PlayStatus.STATUS_PLAY
            && !playerDataHolder.isOnPrivacy
            && playerDataHolder.playStatus != PlayStatus.STATUS_ENCRYPT
            && !playerDataHolder.supportFishEyeMode()
            && !playerDataHolder.supportHorizontalPanoramic()
            && !playerDataHolder.supportVerticalPanoramic()
        ) {
            val cacheCover = CaptureImageCache.getCoverCache(playerDataHolder.cameraInfo)
            // A cached cover wins and skips the load entirely.
            if (cacheCover != null) {
                itemView.updateCover(cacheCover)
                return
            }
            // defer postpones building the load until subscribe, so the work runs on the async
            // scheduler.
            Observable.defer(
                LoadCameraCoverObservable(playerDataHolder)
            )
                .subscribeAsync(
                    LoadCameraCoverObserver(this, playerDataHolder),
                    LoadCameraCoverErrorHandler(this, playerDataHolder)
                )
        }
    }

    override fun getCloudFileList() {
        CloudRepository.getCloudVideoList(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo,
            20
        )
            .rxRemote()
            .doOnNext(
                GetCloudFileListDoOnNext(this)
            )
            .subscribeAsync(
                GetCloudFileListObserver(this),
                GetCloudFileListErrorHandler(this)
            )
    }

    override fun getDeviceAlarmList() {
        AlarmMessageRepository.queryDeviceAlarmInfo(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo,
            0, 11
        )
            .rxRemote()
            .map(GetDeviceAlarmListMapper)
            .subscribeAsync(
                GetDeviceAlarmListObserver(this),
                GetDeviceAlarmListErrorHandler(this)
            )
    }

    override fun getDeviceValueAddInfo() {
        // With no expose entry for this camera, an empty string is sent.
        val exposeInfo =
            GlobalVariable.VALUE_ADD_EXPOSE_MAP.get()[playerDataHolder.cameraKey]?.exposeInfo
                ?: ""
        DeviceRepository.getDeviceValueAddInfo(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo,
            exposeInfo
        )
            .rxRemote()
            .doOnNext(
                GetDeviceValueAddInfoDoOnNext(this)
            )
            .subscribeAsync(
                GetDeviceValueAddInfoObserver(this),
                GetDeviceValueAddInfoErrorHandler(this)
            )
    }

    override fun checkEncryptGuide() {
        Observable.defer(CheckEncryptGuideObservable(this))
            .subscribeAsync(
                CheckEncryptGuideObserver(this)
            )
    }

    override fun checkCloudActivateInfo() {
        // && binds tighter than ||. The check stops when the device is online and checkRealPlay
        // fails, or whenever the SD format dialog is due.
        if (playerDataHolder.isOnline && !realPlayerHelper.checkRealPlay(
                realPlayerManager, null,
                false, false
            )
            || playerDataHolder.needToShowSdFormatDialog()
        ) {
            return
        }
        val deviceSerial = playerDataHolder.deviceSerial
        // A cached activation with a non-empty linkTo is shown without a new request.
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
        val bundleVersions = BundleManager.getAllBundleVersions()
        val rnService: MutableMap<String, String> =
            HashMap()
        // Only String keys whose lowercase form contains "service" are kept. For example,
        // "CloudService" is kept and "Live" is dropped. A value that is not a String becomes "".
        for (key in bundleVersions.keys) {
            if (key is String) {
                if (key.lowercase(Locale.getDefault()).contains("service")) {
                    val value: String = bundleVersions[key] as? String ?: ""
                    rnService[key] = value
                }
            }
        }
        // The selected bundles are sent as one JSON object string.
        val rnServiceStr: String = LiveDataInstance.gson.toJson(rnService)

        CloudRepository.getCloudActivityActivate(
            playerDataHolder.deviceSerial,
            playerDataHolder.channelNo, 6, rnServiceStr
        )
            .rxRemote()
            .subscribeAsync(
                CheckCloudActivateInfoObserver(this, deviceSerial)
            )
    }

    override fun checkShuntStatusInfo() {
        // The shunt status is only checked on devices that support smart distribution.
        if (!playerDataHolder.supportSmartDistribution()) {
            return
        }
        Observable.defer(
            CheckShuntStatusInfoObservable(this)
        )
            .doOnNext(
                CheckShuntStatusInfoDoOnNext(this)
            )
            .subscribeAsync(
                CheckShuntStatusInfoObserver(this),
                CheckShuntStatusInfoErrorHandler
            )
    }

    override fun checkDeviceUpgradeInfo() {
        // An offline device is not checked for upgrades.
        if (!playerDataHolder.isOnline) {
            return
        }
        Observable.defer(
            CheckDeviceUpgradeInfoObservable(this)
        )
            .subscribeAsync(
                CheckDeviceUpgradeInfoObserver(this)
            )
    }

    override fun getCloudAdvertisement() {
        Observable.defer(
            GetCloudAdvertisementObservable(this)
        )
            .subscribeAsync(
                GetCloudAdvertisementObserver(this),
                GetCloudAdvertisementErrorHandler(this)
            )
    }

    override fun openOfflineNotice() {
        itemView.showWaitingDialog(null)
        StatusExtInfoRepository.switchOfflineNotify(
            playerDataHolder.deviceSerial,
            1
        )
            .rxRemote()
            .subscribeAsync(
                OpenOfflineNoticeObserver(this),
                OpenOfflineNoticeErrorHandler(this)
            )
    }

    override fun getSmartStatisticInfo() {
        LivePlayerRepository
            .getSmartStatisticInfo(
                playerDataHolder.deviceSerial
            )
            .rxRemote()
            .subscribeAsync(
                GetSmartStatisticInfoObserver(this),
                GetSmartStatisticInfoErrorHandler(this)
            )
    }

    override fun closeInfraredHint() {
        // The key is the serial with the channel number appended: serial "ABC" on channel 1 gives
        // "ABC1". The map is set back so the change is stored in the global variable.
        val infraredMap: HashMap<String, Boolean> =
            GlobalVariable.INFRARED_SHOW_SWITCH.get() as HashMap<String, Boolean>
        infraredMap[playerDataHolder.deviceSerial + playerDataHolder.channelNo] = false
        GlobalVariable.INFRARED_SHOW_SWITCH.set(infraredMap)
    }

    override fun openDeviceEncrypt() {
        Observable.defer(OpenDeviceEncryptObservable(this))
            .subscribeAsync(
                OpenDeviceEncryptObserver(this),
                OpenDeviceEncryptErrorHandler(this)
            )
    }

    override fun requestForSelect() {
        operationCallBack.itemRequestForSelected(this)
    }

    /**
     * This mirrors the branches in handlePlayFail. A viewer of a shared device opens the page from
     * the gray config, with subSerial and channelNo added. If biz or entry is empty, or the JSON
     * is bad, nothing opens.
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
            // The stat events match the two share-text branches of handlePlayFail. The share
            // service page opens in every case for the owner.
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

    /**
     * Exceptions from JSONObject.put are declared, so they propagate to the caller instead of
     * being caught here.
     */
    @Throws(JSONException::class)
    override fun openShuntSettingPage() {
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
        // This condition is the same as the first, common-text branch in handlePlayFail, so the
        // event matches the message the user saw.
        if (playerDataHolder.deviceCategory === YSDeviceCategory.UnKnown
            && (shareInfo?.shareFriendCount ?: 0) < 5
            || (shareInfo?.shareFriendCount ?: 0) == 0
        ) {
            HikStat.onEvent(18138)
        } else if ((shareInfo?.shareFriendCount ?: 0) == 0) {
            HikStat.onEvent(18139)
        }
        // The retry always restarts play, whichever event was logged.
        startPlay()
    }
}
