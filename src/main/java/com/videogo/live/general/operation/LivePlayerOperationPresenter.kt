/*
 * Drives the live player page. It creates one item presenter per window, follows which one is
 * selected, and fills the detail blocks under the player for that camera. Selecting a different
 * item refreshes the title and starts five detail loads, whose results come back through the
 * callback methods. Most of those callbacks compare their item with currentItemPresenter by
 * identity and drop answers from other windows, so a late result for a camera no longer selected
 * does not reach the view. Most page actions read the selected item's data holder and open another
 * screen through the router, and do nothing when no item is selected.
 */
package com.videogo.live.general.operation

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.SparseArray
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.xrouter.XRouter
import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.data.device.ShareInfoRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerOperationPresenter
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.data.cache.LiveVariable
import com.videogo.live.general.item.LiveItemDataHolder
import com.videogo.live.general.item.LivePlayerItemContract
import com.videogo.live.general.item.LivePlayerItemPresenter
import com.videogo.log.event.PreviewValueServiceEvent
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloud.CloudActivateInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.model.v3.device.ValueAddClickAction
import com.videogo.model.v3.valueadd.ValueAddExposeInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.restful.VideoGoNetSDK
import com.videogo.stat.HikStat
import com.videogo.util.GlobalVariable
import com.videogo.util.WebUtil
import com.videogo.xrouter.navigator.CloudNavigatorEx
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.MessageNavigator
import com.videogo.xrouter.navigator.PreviewBackNavigator
import com.videogo.xrouter.navigator.ShareNavigator
import com.videogo.xrouter.navigator.WebNavigator
import io.reactivex.Observable
import org.parceler.Parcels

/**
 * 直播播放器的操作 presenter: the cameras of the page in one or more windows, the selected one's
 * details (title, messages, cloud files, services, statistics) and the page's own operations.
 */
class LivePlayerOperationPresenter(
    operationDataHolder: LiveOperationDataHolder<out LiveItemDataHolder>,
    operationView: LivePlayerOperationContract.View<out LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
            out LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>>
) : BasePlayerOperationPresenter<LivePlayerItemContract.Presenter>(operationDataHolder, operationView),
    LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>, LivePlayerOperationCallBack {

    /**
     * Narrows the out-projected constructor argument so its methods take LiveItemDataHolder;
     * erasure means the cast checks only the raw type.
     */
    @Suppress("UNCHECKED_CAST")
    override val operationDataHolder: LiveOperationDataHolder<LiveItemDataHolder> =
        operationDataHolder as LiveOperationDataHolder<LiveItemDataHolder>

    /**
     * Narrowed the same way, so the item views returned accept a LivePlayerItemPresenter.
     */
    @Suppress("UNCHECKED_CAST")
    override val operationView: LivePlayerOperationContract.View<LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
            LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>> =
        operationView as LivePlayerOperationContract.View<LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
                LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>>

    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): LivePlayerItemContract.Presenter {
        val playerDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val playerItemView = operationView.getPlayerItemView(index)
        val itemPresenter = LivePlayerItemPresenter(playerDataHolder, playerItemView, this)
        // The item view keeps its presenter so its events reach it; the title is left to
        // updateDetailInfo, which runs on selection.
        playerItemView.playerPresenter = itemPresenter
        return itemPresenter
    }

    // ---------------------------------------------------------------- page

    /**
     * Opens the page on the asked camera: the windows are laid out for all cameras of the page
     * and moved to the asked one, whose window the view then adds and plays. A camera the page
     * does not list falls back to the first one; a page without cameras leaves.
     */
    override fun checkItem(deviceSerial: String, channelNo: Int) {
        val cameras = operationDataHolder.getAllCameraInfo()
        if (cameras.isEmpty()) {
            operationView.showToast(R.string.live_play_no_camera)
            operationView.quitPlay()
            return
        }
        // A camera absent from the list gives -1, raised to 0. For example, asking for a camera
        // not among three listed ones opens the first. The result therefore always lies in 0 until
        // cameras.size.
        val position = cameras.indexOfFirst { it.deviceSerial == deviceSerial && it.channelNo == channelNo }
            .coerceAtLeast(0)
        operationView.updateViewMode(operationDataHolder.viewMode)
        // The adapter is sized to every camera before the page moves to position, which is always
        // inside that count.
        operationView.initPlayItemAdapter(cameras.size)
        operationView.locateToPosition(position)
        startUpdateFlow()
    }

    override fun setSelectPlayItem(itemPresenter: LivePlayerItemContract.Presenter?) {
        // Identity is compared before super runs, against the item selected until now, so
        // selecting the same presenter again reloads nothing.
        val changed = itemPresenter !== currentItemPresenter
        super.setSelectPlayItem(itemPresenter)
        if (changed && currentItemPresenter != null) {
            updateDetailInfo()
            updateDetailInfoData()
        }
    }

    override fun playWindowChanged(viewMode: PlayerViewMode) {
        // The mode is stored in the data holder, so a later checkItem lays the page out in it
        // again.
        operationDataHolder.viewMode = viewMode
        playViewCountChanged()
    }

    /** One window shows four and four show one; a single camera stays in one window. */
    override fun switchPlayMode(currentMode: PlayerViewMode) {
        // From a mode with more than one window the next is MODE_FIT_NORMAL, otherwise
        // MODE_FIT_NORMAL_FOUR. With one camera listed, a tap in one window stops at the guard;
        // with five it moves to four windows.
        val next = if (currentMode.getWindowCount() > 1) PlayerViewMode.MODE_FIT_NORMAL else PlayerViewMode.MODE_FIT_NORMAL_FOUR
        if (next.getWindowCount() > 1 && operationDataHolder.getAllCameraInfo().size <= 1) {
            return
        }
        operationView.updateViewMode(next)
    }

    override fun updateFecMode() {
        // Recomputes the correction mode through the base class's initFecMode.
        initFecMode()
    }

    /** The page's views and every window (its infrared hint) follow the screen's turn. */
    override fun changeScreen(screenOrientation: Int) {
        super.changeScreen(screenOrientation)
        // -2 is passed when no item is selected or its holder has no last correction mode.
        operationView.changeScreen(screenOrientation, currentItemPresenter?.playerDataHolder?.lastFecCorrectMode ?: -2)
        getAllPresenters().forEach { it.changeScreenOrientation(screenOrientation) }
    }

    override fun logPlayerOperate(operationType: OperationType?) {
        // The operation type is not read: any logged operation just saves the page's operation
        // data.
        operationDataHolder.saveOperationData()
    }

    override fun checkPlayerGuide(offset: Int) {
        // The guide activity starts whenever the holder reports it is needed; nothing here records
        // that it was shown.
        if (operationDataHolder.needPlayerGuide()) {
            val activity = operationView.getActivity()
            activity.startActivity(Intent(activity, LivePlayerGuideActivity::class.java))
        }
    }

    /**
     * True when any window, selected or not, has its talk operation in OPERATING state.
     */
    override fun isOnTalk(): Boolean =
        getAllPresenters().any { it.playerDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING }

    /** A tap on a playing picture focuses the camera there (its region of interest). */
    override fun focusPlayView(x: Float, y: Float) {
        // Only the selected camera is checked. No selection, or any status other than STATUS_PLAY,
        // disables focus and sends nothing to the device.
        val playing = currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY
        operationView.playFocusEnable(playing)
        if (playing) {
            currentItemPresenter?.setDeviceRoiInfo(x, y, 0f, 0f)
        }
    }

    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The focus mark is stopped the same way whatever success and errorCode report.
        operationView.stopPlayFocus(true)
    }

    /** The camera's leave message board. */
    override fun performMessage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(MessageNavigator::class.java)
            .toDeviceLeaveMessageActivity(dataHolder.deviceSerial, dataHolder.channelNo, 1)
    }

    override fun performPassenger() {
        openSmartStatisticPage()
    }

    /** Not again (forever), or not for another day: the guide waits a day after the stored time. */
    override fun securityCheckNotRemind(forever: Boolean) {
        currentItemPresenter?.playerDataHolder?.deviceSerial?.let {
            // Stored per device serial: -1 marks forever, otherwise the current time in epoch
            // milliseconds. Nothing is stored when no camera is selected or its serial is null.
            LiveVariable.DEVICE_ENCRYPT_GUIDE_TIME[it] = if (forever) -1L else System.currentTimeMillis()
        }
    }

    /** A service card shown: logged, and counted for the camera (the next load of its services sends the counts). */
    override fun exposeValueAddItem(position: Int) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        val services = dataHolder.valueAddInfo.valueAddedInfoList ?: return
        // An absent list or a position at or past its end does nothing.
        if (position >= services.size) {
            return
        }
        try {
            // The type code and "0" are joined as text before parsing, so code "12" gives event
            // 120, while openValueAddPage gives 121 for the same card. A code that is not a number
            // makes toInt throw, and the catch then also skips the exposure count below.
            HikStat.onEvent((services[position].valueAddedTypeCode + "0").toInt())
            OblatixLog.log(PreviewValueServiceEvent(services, dataHolder.deviceSerial, position, false))
            // The map is read, the camera's entry is created if missing and updated, and the whole
            // map is set back. Cameras keep separate entries keyed by cameraKey.
            val exposeMap = GlobalVariable.VALUE_ADD_EXPOSE_MAP.get()
            val info = exposeMap[dataHolder.cameraKey] ?: ValueAddExposeInfo()
            info.expose(services[position].valueAddedTypeCode)
            exposeMap[dataHolder.cameraKey] = info
            GlobalVariable.VALUE_ADD_EXPOSE_MAP.set(exposeMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------------------------------------------------------- details of the selected camera

    override fun updateDetailInfo() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // The last flag is true for the user's own camera, not a shared one. A missing name shows
        // an empty title.
        operationView.setTitle(dataHolder.cameraName ?: "", dataHolder.isOnMobileTrack, dataHolder.isOnSoundLocate,
            dataHolder.shareStatus, !dataHolder.isShared)
        // A shared camera shows the sharer's name; null clears it for one of the user's own
        // cameras.
        operationView.updateShareInfo(if (dataHolder.isShared) dataHolder.shareName else null)
    }

    override fun updateDetailInfoData() {
        // Each load's answer arrives through the callbacks below and is shown only while that item
        // is still selected.
        getAlarmMessageList()
        getCloudFileList()
        getPlayAdvertisement()
        getDeviceValueAddInfo()
        getSmartStatisticInfo()
    }

    override fun getAlarmMessageList() {
        val itemPresenter = currentItemPresenter ?: return
        // Cameras without alarm message support make no request here.
        if (itemPresenter.playerDataHolder.supportDeviceAlarmMessage()) {
            itemPresenter.getDeviceAlarmList()
        }
    }

    override fun getPlayAdvertisement() {
        currentItemPresenter?.getCloudAdvertisement()
    }

    override fun getCloudFileList() {
        currentItemPresenter?.getCloudFileList()
    }

    override fun getSmartStatisticInfo() {
        val itemPresenter = currentItemPresenter ?: return
        // Statistics are requested only while smartStatisticActive is set on the camera's holder.
        if (itemPresenter.playerDataHolder.smartStatisticActive) {
            itemPresenter.getSmartStatisticInfo()
        }
    }

    override fun getDeviceValueAddInfo() {
        currentItemPresenter?.getDeviceValueAddInfo()
    }

    override fun getCloudSpaceDataInfo() {
        // zip combines the first emission of both requests with the given function, and the zipped
        // stream fails if either request fails.
        val observable = Observable.zip(
            CloudSpaceRepository.getCloudSpaceFile(1, 10).rxRemote(),
            CloudSpaceRepository.getCloudSpaceAdvertisement(1).rxRemote(),
            LivePlayerOperationPresenterGetCloudSpaceDataInfoObservable1
        )
        subscribeAsync(observable, LivePlayerOperationPresenterGetCloudSpaceDataInfo1(this),
            LivePlayerOperationPresenterGetCloudSpaceDataInfo2(this))
    }

    /** Names the cameras of the pages beside the current one and loads their covers. */
    override fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int) {
        // Shared by the background step for each index and by the final handler, which receives
        // the whole map.
        val coverBitmaps = SparseArray<Bitmap>()
        val indexes = ArrayList<Int>()
        // Only the pages before and after the current one are visited. With currentPage 1 of 3 and
        // pageSize 4, that is pages 0 and 2, indexes 0..3 and 8..11. On page 0, the previous page
        // (-1) is skipped.
        for (page in listOf(currentPage - 1, currentPage + 1)) {
            if (page < 0 || page >= totalPage) {
                continue
            }
            for (index in page * pageSize until (page + 1) * pageSize) {
                // Indexes without camera info get no name or cover. For example, with 6 cameras
                // and pageSize 4, indexes 6 and 7 of the last page are skipped.
                val cameraInfo = operationDataHolder.getCameraInfo(index) ?: continue
                indexes.add(index)
                // The first argument is true for the page before the current one (indexes 0..3 are
                // below 4 in the example), and index % pageSize gives the window within its page,
                // so index 9 is window 1.
                operationView.showPreloadName(index < currentPage * pageSize, index % pageSize,
                    operationDataHolder.getCameraName(cameraInfo.deviceSerial ?: "", cameraInfo.channelNo))
            }
        }
        // With no neighbouring cameras, no background work is started.
        if (indexes.isEmpty()) {
            return
        }
        // For each index, a step built from that camera's info and coverBitmaps runs. The final
        // handler then gets the filled map with currentPage and pageSize.
        val observable = Observable.fromIterable(indexes).doOnNext { index ->
            LivePlayerOperationPresenterPreloadCameraInfoObservable1(operationDataHolder.getCameraInfo(index), coverBitmaps)
                .accept(index)
        }
        subscribeAsync(observable, LivePlayerOperationPresenterPreloadCameraInfo1(this, coverBitmaps, currentPage, pageSize))
    }

    // ---------------------------------------------------------------- pages opened from the player

    override fun openAlarmItem(alarmLogInfoEx: AlarmLogInfoEx) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // The alarm is wrapped with Parceler so it can travel in the route's arguments.
        XRouter.getRouter().create(MessageNavigator::class.java)
            .toMessageImageActivity(Parcels.wrap(alarmLogInfoEx), dataHolder.deviceSerial, dataHolder.channelNo, null)
    }

    override fun openAllAlarmMessage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(MessageNavigator::class.java).toMessageActivity(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun openCloudItem(cloudFile: CloudFile?) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // A null file starts playback from time 0.
        XRouter.getRouter().create(PreviewBackNavigator::class.java).toPlaybackActivity(
            dataHolder.deviceSerial, dataHolder.channelNo, true, true, cloudFile?.startTime ?: 0L, true, false, false)
    }

    override fun openCloudListPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(CloudNavigatorEx::class.java).toCloudVideoListActivity(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun openCloudPage(advertisementInfo: PlaybackAdvertisementInfo?) {
        // The advertisement is not read: the ad, cloud space and private cloud entries all open
        // the same cloud list page.
        openCloudListPage()
    }

    override fun openCloudSpacePage() {
        openCloudListPage()
    }

    override fun openDeviceUpgradePage() {
        // The upgrade entry opens the device's settings page.
        openSettingPage()
    }

    override fun openSettingPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(dataHolder.deviceSerial)
    }

    /** 1 shares to WeChat, any other type to friends. */
    /** Shares the camera to WeChat: 1 to a friend, 2 to Moments (the WeChat share menu's entries). */
    override fun openSharePage(shareType: Int) {
        // shareType is handed to the share service unchanged.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(ShareNavigator::class.java).shareService
            .shareToWechat(operationView.getActivity(), dataHolder.deviceSerial, dataHolder.channelNo, shareType)
    }

    /** The camera's passenger flow page. */
    override fun openSmartStatisticPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // performPassenger reaches this page too.
        WebUtil.openPassengerFlow(operationView.getActivity(), dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun openPlaybackPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(PreviewBackNavigator::class.java).toPlaybackActivity(
            dataHolder.deviceSerial, dataHolder.channelNo, true, true, 0L, true, true, false)
    }

    /** A service card tapped: logged, and its page opened. */
    override fun openValueAddPage(position: Int) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        val services = dataHolder.valueAddInfo.valueAddedInfoList ?: return
        // An absent list or a position at or past its end opens nothing.
        if (position >= services.size) {
            return
        }
        try {
            // Same joining with "1": code "12" gives 121. A parse failure is caught and the page
            // still opens, since the click action is read outside the try.
            HikStat.onEvent((services[position].valueAddedTypeCode + "1").toInt())
            OblatixLog.log(PreviewValueServiceEvent(services, dataHolder.deviceSerial, position, false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val clickAction = services[position].clickAction
        // Cards without a click action, or with an empty url, are only logged.
        if (clickAction != null && !TextUtils.isEmpty(clickAction.url)) {
            openValueAddAction(clickAction)
        }
    }

    /** The "all services" link: the page the services' list names. */
    override fun openValueIndexPage() {
        // Nothing opens when no camera is selected or the service list has no moreClickAction.
        currentItemPresenter?.playerDataHolder?.valueAddInfo?.moreClickAction?.let { openValueAddAction(it) }
    }

    /** A React Native page when the action is one, else its web page with this session. */
    private fun openValueAddAction(action: ValueAddClickAction) {
        val activity = operationView.getActivity()
        // A React Native action without parameters opens nothing.
        if (action.isRnPage()) {
            action.getRnParam()?.let { RNActivityUtils.startReactNaive(activity, it) }
        } else {
            // The current login's session id goes with the url in the header string.
            WebUtil.openUrlWithHeaderByCommonWebActivity(activity, action.url,
                "sessionId=" + VideoGoNetSDK.getInstance().sessionID + "&cf=android16", true, null)
        }
    }

    override fun openPrivateCloudPage() {
        openCloudListPage()
    }

    override fun openDeviceEncrypt() {
        // The result comes back through openDeviceEncryptFinished.
        currentItemPresenter?.openDeviceEncrypt()
    }

    override fun openWebViewPage(url: String) {
        XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity(url)
    }

    override fun shareToWx() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // The waiting dialog is shown before the share info request starts. The success handler
        // holds the holder captured here, so changing the selection while waiting does not change
        // which camera is shared.
        operationView.showWaitingDialog()
        subscribeAsync(ShareInfoRepository.getShareInfo(dataHolder.deviceSerial, dataHolder.channelNo).rxRemote(),
            LivePlayerOperationPresenterShareToWx1(this, dataHolder), LivePlayerOperationPresenterShareToWx2(this))
    }

    override fun shareToFriend() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(ShareNavigator::class.java).toFriendShareActivity(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    // ---------------------------------------------------------------- PTZ and microscope captures

    override fun captureForPtz() {
        // defer runs the capture when the stream is subscribed, not when this line runs. A capture
        // that emits a bitmap reports true with it to the view.
        subscribeAsync(Observable.defer(LivePlayerOperationPresenterCaptureForPtzObservable1(this)),
            { operationView.capturePtzFinish(true, it) }, LivePlayerOperationPresenterCaptureForPtz2(this))
    }

    override fun captureForMicroscope() {
        // Same deferred capture, with the bitmap sent to the microscope panel.
        subscribeAsync(Observable.defer(LivePlayerOperationPresenterCaptureForMicroscopeObservable1(this)),
            { operationView.captureMicroscopeFinish(true, it) }, LivePlayerOperationPresenterCaptureForMicroscope2(this))
    }

    // ---------------------------------------------------------------- what the items report

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus) {
        // super handles every item; only the selected item updates the title and runs the checks
        // below.
        super.playStatusChanged(itemPresenter, playStatus)
        if (itemPresenter !== currentItemPresenter) {
            return
        }
        updateDetailInfo()
        if (playStatus == PlayStatus.STATUS_PLAY) {
            currentItemPresenter?.apply {
                // Each time the selected camera reaches STATUS_PLAY, the upgrade, encryption guide
                // and shunt checks run again.
                checkDeviceUpgradeInfo()
                checkEncryptGuide()
                checkShuntStatusInfo()
                // a newly added camera is offered the cloud from its second play, once
                val deviceSerial = playerDataHolder.deviceSerial
                if (deviceSerial != null && operationDataHolder.needCheckCloudActivate(deviceSerial)) {
                    // The flag is cleared before the check runs, so a later play of the same
                    // device skips the cloud offer even if this check fails.
                    operationDataHolder.clearCloudActivateFlag(deviceSerial)
                    checkCloudActivateInfo()
                }
            }
        }
    }

    override fun getValueAddInfoFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        if (itemPresenter !== currentItemPresenter) return
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // A successful load always reports DATA_LOADED, even for an empty service list. A failure
        // sends FAIL with no data.
        operationView.updateValueAddedServiceStatus(
            if (success) ExtraInfoStatus.DATA_LOADED else ExtraInfoStatus.FAIL,
            if (success) dataHolder.valueAddInfo else null
        )
    }

    override fun getSmartStatisticSuccess(itemPresenter: PlayerItemContract.ItemPresenter, smartStatisticInfo: SmartStatisticInfo) {
        if (itemPresenter !== currentItemPresenter) return
        // Statistics have no empty state here: a success is always DATA_LOADED.
        operationView.updateSmartStatisticInfo(ExtraInfoStatus.DATA_LOADED, smartStatisticInfo)
    }

    override fun getSmartStatisticFail(itemPresenter: PlayerItemContract.ItemPresenter, e: VideoGoNetSDKException?) {
        if (itemPresenter !== currentItemPresenter) return
        operationView.updateSmartStatisticInfo(ExtraInfoStatus.FAIL, null)
    }

    override fun getCloudAdSuccess(itemPresenter: PlayerItemContract.ItemPresenter, advertisementInfo: PlaybackAdvertisementInfo) {
        if (itemPresenter !== currentItemPresenter) return
        // cloudStatus falls back to 0 when the holder is missing.
        operationView.updateCloudAd(ExtraInfoStatus.DATA_LOADED, advertisementInfo,
            currentItemPresenter?.playerDataHolder?.cloudStatus ?: 0)
    }

    override fun getCloudAdFail(itemPresenter: PlayerItemContract.ItemPresenter) {
        if (itemPresenter !== currentItemPresenter) return
        operationView.updateCloudAd(ExtraInfoStatus.FAIL, null, currentItemPresenter?.playerDataHolder?.cloudStatus ?: 0)
    }

    /** A restore that went through closes the microscope panel. */
    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        super.setMicroscopeFinished(itemPresenter, success, errorCode)
        if (itemPresenter === currentItemPresenter) {
            // super runs for every item, but only the selected item's result reaches the
            // microscope view.
            operationView.updateMicroscopeView(success)
        }
    }

    override fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter) {
        if (itemPresenter === currentItemPresenter) {
            operationView.showSecurityDialog()
        }
    }

    override fun cloudActivateShow(itemPresenter: PlayerItemContract.ItemPresenter, activateInfo: CloudActivateInfo) {
        val linkTo = activateInfo.linkTo
        // The dialog appears only for the selected item and a non-empty link.
        if (itemPresenter === currentItemPresenter && !linkTo.isNullOrEmpty()) {
            operationView.showActivityActivateDialog(linkTo)
        }
    }

    override fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // There is no selection check here, so a result from any window shows the toast.
        operationView.showToast(if (success) R.string.live_open_success else R.string.live_open_fail)
    }

    override fun getAlarmMessageListSuccess(
        itemPresenter: PlayerItemContract.ItemPresenter,
        alarmMessageList: List<AlarmLogInfoEx>,
        hasMore: Boolean
    ) {
        // The list is stored on the item's own holder before the selection check, so a window not
        // selected keeps its messages for later. An item of another presenter type stores and
        // shows nothing.
        val dataHolder = (itemPresenter as? LivePlayerItemContract.Presenter)?.playerDataHolder ?: return
        dataHolder.alarmMessageList = alarmMessageList
        if (itemPresenter !== currentItemPresenter) return
        // The messages count as new until the page has shown them once for this device.
        val deviceSerial = dataHolder.deviceSerial ?: ""
        // When the hint is due, 3 messages give unread 3, otherwise 0. showMessageUnreadHint is
        // called either way, after the count is taken. A null serial uses "" as the key.
        val unread = if (operationDataHolder.needShowMessageUnreadHint(deviceSerial)) alarmMessageList.size else 0
        operationDataHolder.showMessageUnreadHint(deviceSerial)
        operationView.updateAlarmMessageList(
            if (alarmMessageList.isEmpty()) ExtraInfoStatus.DATA_EMPTY else ExtraInfoStatus.DATA_LOADED,
            alarmMessageList, unread, hasMore
        )
    }

    override fun getAlarmMessageListFail(itemPresenter: PlayerItemContract.ItemPresenter, e: VideoGoNetSDKException?) {
        if (itemPresenter !== currentItemPresenter) return
        // A failure reports 0 unread and no more pages.
        operationView.updateAlarmMessageList(ExtraInfoStatus.FAIL, null, 0, false)
    }

    override fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter, deviceUpgradeConfig: DeviceUpgradeConfig) {
        if (itemPresenter === currentItemPresenter) {
            operationView.showUpdateDialog(deviceUpgradeConfig)
        }
    }

    override fun getCloudFileListSuccess(itemPresenter: PlayerItemContract.ItemPresenter, cloudFileList: List<CloudFile>) {
        if (itemPresenter !== currentItemPresenter) return
        // An empty list is DATA_EMPTY, so the view can tell "no files" apart from FAIL.
        operationView.updateCloudFileList(
            if (cloudFileList.isEmpty()) ExtraInfoStatus.DATA_EMPTY else ExtraInfoStatus.DATA_LOADED,
            currentItemPresenter?.playerDataHolder?.cloudStatus ?: 0, cloudFileList
        )
    }

    override fun getCloudFileListFail(itemPresenter: PlayerItemContract.ItemPresenter, e: VideoGoNetSDKException?) {
        if (itemPresenter !== currentItemPresenter) return
        // cloudStatus still falls back to 0 when the holder is missing, and no list is passed.
        operationView.updateCloudFileList(ExtraInfoStatus.FAIL, currentItemPresenter?.playerDataHolder?.cloudStatus ?: 0, null)
    }
}
