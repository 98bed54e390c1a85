/*
 * Sits between the live view's operation view and one item presenter per play window. Window
 * positions key itemPresenterArray, and currentItemPresenter is the selected entry. Bar actions
 * pass through operable(), which reaches the selected item only while canOperate() holds, and are
 * otherwise ignored. Items report back through the callback methods, which update operationView,
 * mostly only for the selected item. init must run before EventBus delivers banner events. release
 * unregisters, disposes background work, releases every item and clears valid, which most entry
 * points check first.
 */
package com.videogo.liveplay.operation

import com.videogo.play.component.base.item.PTZCommand
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.text.TextUtils
import android.util.SparseArray
import com.oblatix.xrouter.XRouter
import com.videogo.live.base.operation.RecordUtil
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.liveplay.item.YsLiveItemPresenter
import com.videogo.liveplay.ui.YsLivePlayCallBack
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.reactnative.eventbus.ShowRNBannerEvent
import com.videogo.reactnative.navigator.RNServiceCloudNavigator
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.AudioPlayUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil
import com.videogo.xrouter.navigator.AccountNavigator
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.MultiplayNavigator
import com.videogo.xrouter.navigator.ShareNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The live view page's presenter: it keeps one item presenter per play window (the page opens
 * with one camera), hands the bar's operations to the selected item and shows the items' results
 * on the operation view. Operations run only while the page is valid and an item is selected.
 */
class YsLiveOperationPresenter(
    val operationDataHolder: YsLiveOperationDataHolder,
    val operationView: YsLiveOperationContract.View<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>,
    val callBack: YsLivePlayCallBack?
) : YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>, YsLiveOperationCallBack {

    /**
     * The key is the window position, the value the item playing there. swapPosition moves values
     * between keys, so getItemIndex searches the values by identity instead of caching positions.
     */
    private val itemPresenterArray: SparseArray<YsLiveItemContract.Presenter> = SparseArray()
    /**
     * Holds the photo-album saves and capture decodes started by subscribeAsync. release disposes
     * it, so no such result reaches operationView after the page is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Goes false only inside release and never back. This makes release run once and turns the
     * guarded entry points into no-ops afterwards.
     */
    private var valid = true
    /**
     * Set only by setSelectPlayItem from the array's values. It is cleared whenever its entry is
     * replaced in addPlayItem, removed, or all are cleared, so it never points at a released item.
     */
    private var currentItemPresenter: YsLiveItemContract.Presenter? = null

    /**
     * Work runs on the IO scheduler and results arrive on the main thread, where the view may be
     * touched. The default onError does nothing, so a failed callable simply shows nothing.
     */
    private fun <T> subscribeAsync(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit = {}) {
        compositeDisposable.add(
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onNext(it) }, { onError(it) })
        )
    }

    /** The selected item, when the page may be operated. */
    private fun operable(): YsLiveItemContract.Presenter? = if (canOperate()) currentItemPresenter else null

    // ---------------------------------------------------------------- page state

    override fun isValid(): Boolean = valid

    /**
     * All three must hold: the page is not released, an item is selected, and that item reports
     * itself valid.
     */
    override fun canOperate(): Boolean {
        val current = currentItemPresenter
        return valid && current != null && current.isValid
    }

    /**
     * Registration is what lets onEventMainThread receive ShowRNBannerEvent; release undoes it.
     */
    override fun init() {
        EventBus.getDefault().register(this)
    }

    /**
     * The order matters. Unregistering first keeps banner events off a page being torn down.
     * Disposing comes before the items are released so pending saves or decodes are dropped.
     * stopAllOperation must run while the array still holds the items, because it iterates
     * getAllPresenters.
     */
    override fun release() {
        if (!valid) {
            return
        }
        EventBus.getDefault().unregister(this)
        operationView.dismissWaitingDialog()
        compositeDisposable.dispose()
        stopAllOperation()
        for (i in 0 until itemPresenterArray.size()) {
            itemPresenterArray.valueAt(i).release()
        }
        currentItemPresenter = null
        itemPresenterArray.clear()
        valid = false
    }

    /**
     * Each item gets the back-button scene before release, so the scene is already set when
     * release stops and releases the items.
     */
    override fun quitPlay() {
        getAllPresenters().forEach { it.playerDataHolder.setPlayScene(PlayerSceneType.BACK_BTN_CLICK) }
        release()
    }

    /** Opens the page on the camera it was started with. */
    override fun checkItem(deviceSerial: String, channelNo: Int) {
        // A released page neither rebuilds nor relocates its play area.
        if (!valid) {
            return
        }
        // The adapter is sized from getTotalCount, which is 1 for this page, and the view is moved
        // to the first and only position.
        operationView.initPlayItemAdapter(operationDataHolder.getTotalCount())
        operationView.locateToPosition(0)
    }

    override fun getCurrentPresenter(): YsLiveItemContract.Presenter? = currentItemPresenter

    /**
     * A negative index returns null without a lookup. A key with no item also yields null from
     * SparseArray.get.
     */
    override fun getItemPresenter(index: Int): YsLiveItemContract.Presenter? = if (index >= 0) itemPresenterArray.get(index) else null

    /**
     * The search compares by identity and returns the window key. An item not in the array gives
     * 0, so callers such as itemRequestForSelected and recordStatusChanged then act on position 0.
     */
    override fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter): Int {
        for (i in 0 until itemPresenterArray.size()) {
            if (itemPresenterArray.valueAt(i) === itemPresenter) {
                return itemPresenterArray.keyAt(i)
            }
        }
        return 0
    }

    /**
     * Values come out in ascending key order, so the list runs from position 0 up.
     */
    override fun getAllPresenters(): List<YsLiveItemContract.Presenter> {
        val presenters = arrayListOf<YsLiveItemContract.Presenter>()
        for (i in 0 until itemPresenterArray.size()) {
            presenters.add(itemPresenterArray.valueAt(i))
        }
        return presenters
    }

    /**
     * The keys come in the same ascending order as getAllPresenters, so the two lists line up
     * index by index.
     */
    override fun getAllItemIndex(): List<Int> {
        val positions = arrayListOf<Int>()
        for (i in 0 until itemPresenterArray.size()) {
            positions.add(itemPresenterArray.keyAt(i))
        }
        return positions
    }

    /**
     * One player manager per held item, in position order.
     */
    override fun getRealPlayerManagers(): List<IRealPlayerManager> = getAllPresenters().map { it.realPlayerManager }

    // ---------------------------------------------------------------- items

    /**
     * Reuses the window when its item already shows the camera kept for that position; otherwise
     * builds the item there and starts it.
     */
    override fun addPlayItem(position: Int, select: Boolean, activeByUser: Boolean) {
        // After release no item is built or reused.
        if (!valid) {
            return
        }
        // createItemDataHolder returns null for every position but 0, so only position 0 ever gets
        // an item here.
        val itemDataHolder = operationDataHolder.createItemDataHolder(position) ?: return
        val old = itemPresenterArray.get(position)
        // For example, a second updatePlayItem([0], 0) finds position 0 already showing the same
        // cameraKey. It keeps the running item and only reselects, and setSelectPlayItem then
        // returns early because the item is already current.
        if (old != null && old.playerDataHolder.cameraKey == itemDataHolder.cameraKey) {
            if (select) {
                setSelectPlayItem(position)
            }
            return
        }
        // The old item is released before it is replaced. Clearing the selection keeps the
        // setSelectPlayItem call below from calling setSoundStatus on the released presenter.
        old?.release()
        if (old != null && old === currentItemPresenter) {
            currentItemPresenter = null
        }
        // The scene comes from operationDataHolder.sceneType, which pageIndexChanged and
        // playViewCountChanged update, so an item built after a slide or mode change carries that
        // scene.
        itemDataHolder.setPlayScene(operationDataHolder.sceneType)
        // The presenter and the window view are linked both ways: the presenter gets the view, and
        // the view gets the presenter on the next line.
        val itemPresenter = YsLiveItemPresenter(itemDataHolder, operationView.getPlayerItemView(position), this)
        operationView.getPlayerItemView(position).setPlayerPresenter(itemPresenter)
        // The item is stored before init and selection, because setSelectPlayItem looks it up
        // through getItemPresenter(position).
        itemPresenterArray.put(position, itemPresenter)
        itemPresenter.init()
        if (select) {
            setSelectPlayItem(position)
        } else {
            // An unselected item is marked as such on its own data holder, because only
            // setSelectPlayItem clears other items' flags.
            itemDataHolder.setSelectStatus(false)
        }
        // While the plugin is hidden, the item is built but not started. startAllPlayByLifeCycle
        // also waits for pluginOn.
        if (operationDataHolder.pluginOn) {
            itemPresenter.startPlay(null, activeByUser)
        }
    }

    /**
     * Removals run before additions. With items at [0, 1], positionList [1, 2] and selectPosition
     * 2, position 0 is released, then 1 and 2 are added with only 2 selected; here only position 0
     * ever yields an item.
     */
    override fun updatePlayItem(positionList: List<Int>, selectPosition: Int) {
        for (index in getAllItemIndex()) {
            if (!positionList.contains(index)) {
                removePlayItem(index)
            }
        }
        for (index in positionList) {
            addPlayItem(index, index == selectPosition, false)
        }
    }

    /**
     * A missing index is ignored. Releasing a selected item also clears the selection, so
     * canOperate becomes false until another item is selected.
     */
    override fun removePlayItem(index: Int) {
        val itemPresenter = getItemPresenter(index) ?: return
        itemPresenter.release()
        itemPresenterArray.remove(index)
        if (currentItemPresenter === itemPresenter) {
            currentItemPresenter = null
        }
    }

    /**
     * TALK is stopped through operable(), so only the selected item's talk is stopped, and only
     * while canOperate holds. This happens before the release of every item.
     */
    override fun removeAllPlayItem() {
        stopOperation(OperationType.TALK)
        getAllPresenters().forEach { it.release() }
        currentItemPresenter = null
        itemPresenterArray.clear()
    }

    /**
     * Both positions must already hold items, and a swap with itself does nothing.
     * currentItemPresenter is the same object afterwards, so the selection follows the item to its
     * new position. The views are swapped to match.
     */
    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        val from = itemPresenterArray.get(origin)
        val target = itemPresenterArray.get(to)
        if (origin == to || from == null || target == null) {
            return
        }
        itemPresenterArray.put(origin, target)
        itemPresenterArray.put(to, from)
        operationView.swapItemView(origin, to, pageSize)
    }

    /**
     * Moves the selection: the old item goes quiet, the new one plays its sound as kept, and the
     * operation view shows the new item's states.
     */
    override fun setSelectPlayItem(index: Int) {
        val itemPresenter = getItemPresenter(index)
        // Picking the item that is already selected returns early, so its sound state is not
        // reset.
        if (!valid || itemPresenter == null || itemPresenter === currentItemPresenter) {
            return
        }
        // The outgoing item is silenced before the switch, so at most one selected item plays
        // sound.
        currentItemPresenter?.setSoundStatus(false, false)
        currentItemPresenter = itemPresenter
        // Every item's select flag is rewritten, so exactly one held item is marked selected.
        getAllPresenters().forEach { it.playerDataHolder.setSelectStatus(it === itemPresenter) }
        val dataHolder = itemPresenter.playerDataHolder
        // The incoming item's sound is restored from the isOpenSound value its data holder keeps,
        // not turned on.
        itemPresenter.setSoundStatus(dataHolder.isOpenSound, false)
        operationView.setTitle(dataHolder.cameraName ?: "")
        operationView.updatePlayStatus(dataHolder.playStatus)
        operationView.updateOperationStatus(dataHolder.operationInfoList)
        // The callback gets the new selection's camera serial and channel.
        callBack?.onPlayItemChanged(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    // ---------------------------------------------------------------- play

    override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) {
        // Nothing starts after release.
        if (!valid) {
            return
        }
        for (itemPresenter in getAllPresenters()) {
            val status = itemPresenter.playerDataHolder.playStatus
            // Items already playing or starting are skipped, so they are not restarted.
            if (status == PlayStatus.STATUS_PLAY || status == PlayStatus.STATUS_START) {
                continue
            }
            // Paused items start only when ignorePause is true. onDeviceNetPlaySelect passes true,
            // and that starts paused items as well.
            if (ignorePause || !itemPresenter.playerDataHolder.isPause) {
                itemPresenter.startPlay(null, activeByUser)
            }
        }
    }

    /** Plays again what the page's stop left off. */
    override fun startAllPlayByLifeCycle() {
        // Nothing resumes while the plugin is hidden. The stop markers set by
        // stopAllPlayByLifeCycle stay in place until it is shown.
        if (!valid || !operationDataHolder.pluginOn) {
            return
        }
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_START)
            // Two cases restart. The first is an item that stopAllPlayByLifeCycle itself stopped,
            // whose flag is cleared before starting. The second is an item whose failure came
            // before its pre-play check succeeded. Items the user stopped stay stopped.
            if (dataHolder.playStatus == PlayStatus.STATUS_STOP && dataHolder.isStopByLifeCycle) {
                dataHolder.isStopByLifeCycle = false
                itemPresenter.startPlay()
            } else if (dataHolder.playStatus == PlayStatus.STATUS_FAIL && !dataHolder.isPrePlayCheckSuccess) {
                itemPresenter.startPlay()
            }
        }
    }

    /** Stops every play as the page goes away, marking what is to play again when it comes back. */
    override fun stopAllPlayByLifeCycle() {
        // After release nothing is stopped or marked.
        if (!valid) {
            return
        }
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_STOP)
            // Only items that were playing or starting are marked for restart, but the next line
            // stops every item.
            if (dataHolder.playStatus == PlayStatus.STATUS_PLAY || dataHolder.playStatus == PlayStatus.STATUS_START) {
                dataHolder.isStopByLifeCycle = true
            }
            itemPresenter.stopPlay()
        }
        // Operations are stopped after every play has stopped.
        stopAllOperation()
    }

    override fun stopAllPlayItem() {
        getAllPresenters().forEach { it.stopPlay() }
    }

    override fun stopAllOperation() {
        getAllPresenters().forEach { it.stopAllOperation() }
    }

    /**
     * The scene is written to the page's holder for items built later and to every existing item.
     */
    override fun pageIndexChanged() {
        operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
        getAllPresenters().forEach { it.playerDataHolder.setPlayScene(PlayerSceneType.PAGE_SLIDE) }
    }

    /**
     * Same pattern as pageIndexChanged, with the view-mode scene.
     */
    override fun playViewCountChanged() {
        operationDataHolder.sceneType = PlayerSceneType.VIEW_MODE_CHANGE
        getAllPresenters().forEach { it.playerDataHolder.setPlayScene(PlayerSceneType.VIEW_MODE_CHANGE) }
    }

    override fun updatePlayerData(isLocal: Boolean, sync: Boolean) {
        getAllPresenters().forEach { it.updateData(isLocal, sync) }
    }

    override fun changeScreen(screenOrientation: Int) {
        // Only orientation 1 counts as vertical; any other value is treated as horizontal. The
        // result is copied to each item's screenVertical.
        operationDataHolder.vertical = screenOrientation == 1
        operationView.changeScreen(screenOrientation)
        getAllPresenters().forEach { it.playerDataHolder.screenVertical = operationDataHolder.vertical }
    }

    /** A starting or playing item stops (its cover kept); any other starts. */
    override fun performPlay() {
        val item = operable() ?: return
        // The toggle reads the selected item's current play status.
        val status = item.playerDataHolder.playStatus
        if (status != PlayStatus.STATUS_PLAY && status != PlayStatus.STATUS_START) {
            item.startPlay(null, true)
        } else {
            // A playing or starting item is stopped through stopPlayAfterCaptureCover rather than
            // stopPlay.
            item.stopPlayAfterCaptureCover()
        }
    }

    override fun setVideoLevel(videoLevel: Int) {
        // The false argument is passed through unchanged to the selected item.
        operable()?.setVideoLevel(videoLevel, false)
    }

    override fun decryptToPlay(password: String) {
        // The password is retried as a user-started play.
        operable()?.startPlay(password, true)
    }

    override fun startStorageFormat() {
        // With no operable item nothing opens. The storage page gets the selected camera's serial.
        val dataHolder = operable()?.playerDataHolder ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toStorageStateActivity(dataHolder.deviceSerial)
    }

    override fun updatePlayViewRatio() {
        // This is not gated by canOperate and reads whichever item is selected. A ratio with fewer
        // than two entries is ignored; entries 0 and 1 are used as width and height.
        val ratio = currentItemPresenter?.playerDataHolder?.playViewRatio ?: return
        if (ratio.size >= 2) {
            operationView.changeLayoutRatio(false, ratio[0], ratio[1])
            callBack?.playRatioChanged(ratio[0], ratio[1])
        }
    }

    override fun resetAutoChangeOrientation() {
        // Uses the same two ratio entries as updatePlayViewRatio, without telling the callback.
        val ratio = currentItemPresenter?.playerDataHolder?.playViewRatio ?: return
        if (ratio.size >= 2) {
            operationView.resetAutoChangeOrientation(ratio[0], ratio[1])
        }
    }

    override fun scale(scale: Float, oRect: RectF, curRect: RectF) {
        val item = operable() ?: return
        // Pinch scaling applies only while playing; in any other status the gesture is dropped.
        if (item.playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
            item.setScaleRegion(scale, oRect, curRect)
        }
    }

    /** The assistant window (region [regionNum]) scales with the main picture. */
    override fun scale(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        scale(scale, oRect, curRect)
    }

    // ---------------------------------------------------------------- FEC

    override fun initFecMode() {
        // A camera without fish-eye support sends -2 in place of its kept correction mode.
        val item = currentItemPresenter ?: return
        val dataHolder = item.playerDataHolder
        operationView.changeLayoutFecMode(if (dataHolder.supportFishEyeMode()) dataHolder.lastFecCorrectMode else -2)
    }

    /**
     * The selected item takes the new place and correction modes first. The FISH_EYE info is then
     * fetched with true and shown only if it is supported. The layout follows correctMode either
     * way.
     */
    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        val item = operable() ?: return
        item.setFecMode(placeMode, correctMode)
        val info = item.playerDataHolder.getOperationInfo(OperationType.FISH_EYE, true)
        if (info.operationStatus != OperationStatus.NOT_SUPPORT) {
            operationView.updateOperationStatus(info)
        }
        operationView.changeLayoutFecMode(correctMode)
    }

    override fun performFishEye() {
        val item = operable() ?: return
        // The OPERATING state decides whether this press stops or starts fish-eye.
        if (item.playerDataHolder.getOperationStatus(OperationType.FISH_EYE) == OperationStatus.OPERATING) {
            stopOperation(OperationType.FISH_EYE)
        } else {
            startOperation(OperationType.FISH_EYE)
        }
    }

    // ---------------------------------------------------------------- operations

    override fun startOperation(operationType: OperationType) {
        // Every start funnels through operable(), so with no operable item a start is silently
        // ignored.
        operable()?.startOperation(operationType)
    }

    /**
     * Stops go through the same gate.
     */
    override fun stopOperation(operationType: OperationType) {
        operable()?.stopOperation(operationType)
    }

    override fun performSound() {
        val item = operable() ?: return
        // The new sound state is the inverse of the state kept now. The view is also told whether
        // talk is running.
        val open = !item.playerDataHolder.isOpenSound
        item.setSoundStatus(open, true)
        operationView.updateSoundStatus(open, item.playerDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING)
    }

    override fun performCapture() {
        operable()?.capturePicture()
    }

    override fun performRecord() {
        val item = operable() ?: return
        // The press toggles recording on the RECORD status.
        if (item.playerDataHolder.getOperationStatus(OperationType.RECORD) == OperationStatus.OPERATING) {
            stopOperation(OperationType.RECORD)
        } else {
            startOperation(OperationType.RECORD)
        }
    }

    override fun performTalk() {
        val item = operable() ?: return
        val dataHolder = item.playerDataHolder
        // With sound localisation on and talk not given priority over PTZ, a press that would
        // start talk opens a dialog instead. Stopping talk is never blocked.
        if (!dataHolder.isTalkPriorToPtz && dataHolder.isOnSoundLocate
            && dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
        ) {
            operationView.showTalkOnSoundLocalizationDialog()
            return
        }
        // Otherwise the press toggles on the TALK status.
        if (dataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING) {
            stopOperation(OperationType.TALK)
        } else {
            startOperation(OperationType.TALK)
        }
    }

    override fun startTalk() = startOperation(OperationType.TALK)

    override fun stopTalk() = stopOperation(OperationType.TALK)

    override fun setTalkMode(duplex: Boolean) {
        // The duplex choice goes straight to the selected item.
        operable()?.switchTalkMode(duplex)
    }

    override fun setTalkTransportMode(out: Boolean) {
        operable()?.setTalkStatus(out)
    }

    override fun updateTalkChannelChange(isCameraTalk: Boolean) {
        val item = operable() ?: return
        // The flag is written to the TALK info before talk is stopped and started, so the new talk
        // session runs with the channel just chosen.
        item.playerDataHolder.getOperationInfo(OperationType.TALK).nvrCameraTalk = isCameraTalk
        item.stopOperation(OperationType.TALK)
        item.startOperation(OperationType.TALK)
    }

    override fun closeSoundLocalizationForTalk() {
        val item = operable() ?: return
        // Asks the selected item to switch operate status 8 off.
        item.switchOperateStatus(8, false)
    }

    /** The talk volume the page sets is kept in the device's cached status. */
    override fun changeVolume(volume: Int) {
        val item = operable() ?: return
        // The volume is written on the TALK info first, so the page shows it even before the
        // helper below runs.
        item.playerDataHolder.getOperationInfo(OperationType.TALK).talkVolume = volume
        // The helper receives the volume in a Ref.IntRef together with the item's play data info
        // and is invoked with true.
        val volumeRef = Ref.IntRef()
        volumeRef.element = volume
        `YsLiveOperationPresenter$changeVolume$1`(volumeRef, item.playerDataHolder.playDataInfo).invoke(true)
    }

    override fun performPtz() {
        val item = operable() ?: return
        // The press toggles PTZ on the PTZ status.
        if (item.playerDataHolder.getOperationStatus(OperationType.PTZ) == OperationStatus.OPERATING) {
            stopOperation(OperationType.PTZ)
        } else {
            startOperation(OperationType.PTZ)
        }
    }

    /** Starts moving the head the dragged way; a drag that turns first stops the last move. */
    override fun startPtzDrag(command: Int) {
        val item = operable() ?: return
        val ptzInfo = item.playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzInfo.lastPtzCommand
        // Example: lastPtzCommand is 2 and command 3 arrives. Command 2 is sent with false and
        // reset to -1. The local copy is still 2, which differs from 3, so 3 is stored and sent
        // with true. If 2 arrives again, nothing is sent. If -1 arrives, only the stop is sent.
        if (lastPtzCommand != -1 && lastPtzCommand != command) {
            item.setPtzCommand(lastPtzCommand, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
        if (command != -1 && lastPtzCommand != command) {
            ptzInfo.lastPtzCommand = command
            item.setPtzCommand(command, 5, true)
        }
    }

    override fun stopPtzDrag() {
        val item = operable() ?: return
        val ptzInfo = item.playerDataHolder.getOperationInfo(OperationType.PTZ)
        // A drag that started nothing sends no stop. The panel is refreshed in any case.
        if (ptzInfo.lastPtzCommand != -1) {
            item.setPtzCommand(ptzInfo.lastPtzCommand, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
        operationView.updateOperationStatus(ptzInfo)
    }

    /** Zooms in (scale above 1.01) or out; a zoom that turns the other way stops the last one. */
    override fun startPtzZoom(scale: Float) {
        val item = operable() ?: return
        val ptzInfo = item.playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastZoomScale = ptzInfo.zoomScale
        // Both scales are classed the same way, with above 1.01 meaning zooming in. A stored 0
        // marks no zoom running.
        val zoomingIn = lastZoomScale > 1.01
        val nowZoomingIn = scale > 1.01
        // Example: stored 0 and scale 1.2 send command 5 with true and store 1.2. Then 1.3 sends
        // nothing, because the direction is the same. Then 0.8 first stops 5 and zeroes the store,
        // then sends 6 with true and stores 0.8.
        if (lastZoomScale != 0f && zoomingIn != nowZoomingIn) {
            item.setPtzCommand(if (zoomingIn) 5 else 6, 5, false)
            ptzInfo.zoomScale = 0f
        }
        if (scale != 0f && (lastZoomScale == 0f || zoomingIn != nowZoomingIn)) {
            ptzInfo.zoomScale = scale
            item.setPtzCommand(if (nowZoomingIn) 5 else 6, 5, true)
        }
    }

    override fun stopPtzZoom() {
        val item = operable() ?: return
        val ptzInfo = item.playerDataHolder.getOperationInfo(OperationType.PTZ)
        // Only a running zoom is stopped, using the command picked from its stored scale.
        if (ptzInfo.zoomScale != 0f) {
            item.setPtzCommand(if (ptzInfo.zoomScale > 1.01f) 5 else 6, 5, false)
            ptzInfo.zoomScale = 0f
        }
    }

    override fun performPtzCruise() {
        val item = operable() ?: return
        // Each press asks for the opposite of the cruise flag the data holder holds now.
        item.switchOperateStatus(651, !item.playerDataHolder.isOnPtzCruise)
    }

    override fun ptzCollect() {
        operable()?.addPtzPreset()
    }

    override fun performLight() {
        val item = operable() ?: return
        // Asks for the inverse of isLightOn, under switch 303.
        item.switchOperateStatus(303, !item.playerDataHolder.isLightOn)
    }

    override fun performPrivacy() {
        val item = operable() ?: return
        // Asks for the inverse of isOnPrivacy, under switch 7.
        item.switchOperateStatus(7, !item.playerDataHolder.isOnPrivacy)
    }

    override fun performAlarm() {
        val item = operable() ?: return
        // setAlarmFinished later dismisses this waiting dialog. The request turns the alarm on
        // unless it is already operating.
        operationView.showWaitingDialog(null as String?)
        item.setAlarmStatus(item.playerDataHolder.getOperationStatus(OperationType.ALARM) != OperationStatus.OPERATING)
    }

    /**
     * Only starts microscope mode; there is no toggle.
     */
    override fun performMicroscope() = startOperation(OperationType.MICROSCOPE)

    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) {
        // recover maps to 1, otherwise 2; the coordinates pass through as given.
        operable()?.configMicroscope(if (recover) 1 else 2, coordinateX, coordinateY)
    }

    override fun captureForMicroscope() {
        val item = operable() ?: return
        // An item with no image reports failure to the view with a null bitmap.
        val bitmap = item.image
        operationView.captureMicroscopeFinish(bitmap != null, bitmap)
    }

    /** The passenger flow page of the selected camera. */
    override fun performPassenger() {
        val dataHolder = operable()?.playerDataHolder ?: return
        // The selected camera's serial and channel are passed to the passenger flow page.
        WebUtil.openPassengerFlow(operationView.activity, dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun performRemoteQuiet() {
        operable()?.startRemoteQuiet()
    }

    override fun performTv() {
        operable()?.performTv()
    }

    override fun focusPlayView(x: Float, y: Float) {
        // The focus point is sent with zero width and height. setDeviceRoiFinished ends the focus
        // view whatever the outcome.
        operable()?.setDeviceRoiInfo(x, y, 0f, 0f)
    }

    override fun openImageManagePage() {
        // Unlike most actions this needs no selected item.
        XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }

    // ---------------------------------------------------------------- page and its panels

    override fun operationViewStatusChanged(show: Boolean) {
        // The change goes to the selected item only.
        currentItemPresenter?.onOperationViewStatusChanged(show)
    }

    /**
     * With no item selected this reports not shared.
     */
    override fun checkShareDevice(): Boolean = currentItemPresenter?.playerDataHolder?.isShared ?: false

    override fun checkWindowSizeChange(isFullWindow: Boolean): Boolean = operationView.checkWindowSizeChange(isFullWindow)

    /** The React Native side asks to show or hide its banner under the live view. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowRNBannerEvent) {
        // The banner shows only when the event asks for it and no PTZ or talk panel is open.
        operationView.updateValueAddView(event.show && checkRNBannerShow(), event.deviceSerial, event.channelNo)
    }

    /** The banner may show while no panel (PTZ, talk) covers the bus area. */
    fun checkRNBannerShow(): Boolean {
        // With no item selected, nothing blocks the banner.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return true
        return dataHolder.getOperationStatus(OperationType.PTZ) != OperationStatus.OPERATING
                && dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
    }

    override fun onLinkOperationShow(linkBtn: android.view.View) {
        operationView.showLinkHintPopup(linkBtn)
    }

    override fun linkClick() {}

    /** Loads the covers of the cameras beside the shown page. */
    override fun preloadCameraInfo(offset: Int, size: Int, length: Int) {
        // Loads the cover of every held item; the offset, size and length are not consulted.
        getAllPresenters().forEach { it.loadCameraCover() }
    }

    override fun onPlayWindowVerticalDragStatusChange(status: Int) {
        callBack?.onPlayWindowVerticalDragStatusChange(status)
    }

    override fun showTimeLine() {
        callBack?.onShowTimeLine()
    }

    override fun onRecordReady(deviceSerial: String, channelNo: Int) {
        // Only a report that matches the selected camera's serial and channel reaches the view.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        if (dataHolder.deviceSerial == deviceSerial && dataHolder.channelNo == channelNo) {
            operationView.onRecordReady(true)
        }
    }

    /** The plugin shown again plays; hidden, it stops. */
    override fun pluginStatusChange(pluginLoad: Boolean) {
        // Showing the plugin only sets the flag. Hiding it also stops every item's operations but
        // not their play.
        operationDataHolder.setPluginOn(pluginLoad)
        if (!pluginLoad) {
            stopAllOperation()
        }
    }

    override fun onPageResume() {
        // Restores the operation states of the selected item only.
        currentItemPresenter?.resumeOperationStatus()
    }

    override fun onShareDeviceMoreClick() {
        currentItemPresenter?.openShareLimitBuyPage()
    }

    override fun openSettingPage() {
        // Each page jump below needs a selected item and takes its serial.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(dataHolder.deviceSerial)
    }

    override fun openDeviceUpgradePage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceUpgradeActivity(dataHolder.deviceSerial, false, false)
    }

    override fun openMultiPlayPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // The callback runs before the jump.
        callBack?.beforeJumpToMultiPlay()
        XRouter.getRouter().create(MultiplayNavigator::class.java).toMulitplayActivity(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    /** The private cloud page of the private cloud device the camera records to. */
    override fun privateCloudClick() {
        // Any null along this chain, or an empty serial, opens nothing.
        val serial = currentItemPresenter?.playerDataHolder?.playDataInfo?.deviceInfo?.statusInfo?.optionals?.pRelSerial
        if (!serial.isNullOrEmpty()) {
            RNServiceCloudNavigator.openPrivateCloudPage(operationView.activity, serial, false)
        }
    }

    override fun onDeviceNetPlaySelect(isNetSelect: Boolean) {
        if (isNetSelect) {
            // Once set, checkNetTips no longer shows the network dialog. All items then start as
            // user-started, paused ones included.
            operationDataHolder.netTipShown = true
            startAllPlayItem(true, true)
        }
    }

    /** "Don't remind me" ticked (true): never again (-1); else not for another day from now. */
    override fun securityCheckNotRemind(isThisTime: Boolean) {
        // The choice is stored per device serial of the selected item.
        currentItemPresenter?.playerDataHolder?.deviceSerial?.let {
            LivePlayVariable.DEVICE_ENCRYPT_GUIDE_TIME[it] = if (isThisTime) -1L else System.currentTimeMillis()
        }
    }

    /** The owner's notice with the time it is valid until; shown, it counts as read. */
    override fun openShareNotice() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        val notice = dataHolder.getShareNotice() ?: return
        // The expiry millis are formatted with the pattern yyyy-MM-dd HH:mm in the default locale,
        // to fill the valid-time string.
        val validTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(notice.creatorServiceExpireDate))
        operationView.openShareNoticeDialog(notice.message ?: "",
            operationView.activity.getString(R.string.liveplay_share_notice_valid_time, validTime))
        // The notice is stored under the camera key, and the SHARE_NOTICE entry is refreshed with
        // true.
        LivePlayVariable.SHARE_NOTICE_INFO[dataHolder.cameraKey] = notice
        operationView.updateOperationStatus(dataHolder.getOperationInfo(OperationType.SHARE_NOTICE, true))
    }

    override fun openWebViewPage(url: String) {
        WebUtil.openUrlByCommonWebActivity(operationView.activity, url)
    }

    /** Shares the camera to WeChat: 1 to a friend, 2 to Moments. */
    override fun openSharePage(shareType: Int) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // shareType is passed through unchanged.
        XRouter.getRouter().create(ShareNavigator::class.java).shareService
            .shareToWechat(operationView.activity, dataHolder.deviceSerial, dataHolder.channelNo, shareType)
    }

    override fun shareToWx() {
        operationView.showWxShareMenuDialog()
    }

    override fun shareToFriend() {
        // The share panel gets the selected camera's serial and channel.
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        operationView.showShareDeviceView(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun openDeviceEncrypt() {
        operable()?.openDeviceEncrypt()
    }

    // ---------------------------------------------------------------- item callbacks

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        // Reports arriving after release are dropped.
        if (!valid) {
            return
        }
        // The bar shows play and operation state for the selected item only; other items' reports
        // skip these updates.
        if (itemPresenter === currentItemPresenter) {
            operationView.updatePlayStatus(playStatus)
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            callBack?.onLivePlayStatusChanged(playStatus.ordinal)
        }
        // For any item, a stop or failure ends whichever of PTZ, recording and microscope were
        // still running on it.
        if (playStatus == PlayStatus.STATUS_STOP || playStatus == PlayStatus.STATUS_FAIL) {
            val holder = itemPresenter.playerDataHolder
            for (type in arrayOf(OperationType.PTZ, OperationType.RECORD, OperationType.MICROSCOPE)) {
                if (holder.getOperationStatus(type) == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(type)
                }
            }
        }
        // A fish-eye play gets its last correction back.
        if (playStatus == PlayStatus.STATUS_PLAY && itemPresenter.playerDataHolder.supportFishEyeMode()) {
            // The placement and correction kept on the holder are applied again each time play
            // begins.
            val holder = itemPresenter.playerDataHolder
            itemPresenter.setFecMode(holder.lastFecPlaceMode, holder.lastFecCorrectMode)
            if (itemPresenter === currentItemPresenter) {
                operationView.updateOperationStatus(holder.getOperationInfo(OperationType.FISH_EYE, true))
            }
        }
        if (itemPresenter === currentItemPresenter) {
            // The focus tap is enabled only while the selected item plays.
            operationView.playFocusEnable(playStatus == PlayStatus.STATUS_PLAY)
        }
        // Each new play of the selected item refreshes the ratio and repeats these checks.
        if (playStatus == PlayStatus.STATUS_PLAY && itemPresenter === currentItemPresenter) {
            updatePlayViewRatio()
            currentItemPresenter?.apply {
                checkDeviceUpgradeInfo()
                checkEncryptGuide()
                checkShuntStatusInfo()
                checkShareNotice()
            }
        }
    }

    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        if (!valid) {
            return
        }
        // This updates the view for any item that reports, not only the selected one.
        val operationInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD)
        operationView.updateOperationStatus(operationInfo)
        if (status == OperationStatus.OPERATING) {
            // While recording, the item reports the seconds recorded so far in place of an error
            // code; its window shows them.
            operationView.getPlayerItemView(getItemIndex(itemPresenter)).changeRecordStatus(true, errorCode.toLong())
        } else if (status == OperationStatus.FAIL) {
            // A failed recording shows a message built with the error code.
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_record_fail, errorCode))
        } else if (status == OperationStatus.STOPPED) {
            // Stopping with a path saves the file to the album in the background; an empty path
            // skips the save.
            val filePath = operationInfo.recordPath
            if (!TextUtils.isEmpty(filePath)) {
                // The toast reports the saved flag. An exception shows the failure message.
                subscribeAsync(Observable.fromCallable { RecordUtil.saveToPhotoAlbum(operationView.activity, filePath) }, { saved ->
                    operationView.showToast(if (saved) R.string.live_save_record_success else R.string.live_save_record_failed)
                }, {
                    operationView.showToast(R.string.live_save_record_failed)
                })
            }
        }
    }

    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        if (!valid) {
            return
        }
        // A failure shows a message first; the talk panel is refreshed either way.
        if (status == OperationStatus.FAIL) {
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_play_talk_fail, errorCode))
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
    }

    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
        // The format dialog gets the item's hard-disk flag.
        operationView.showStorageFormatDialog(itemPresenter.playerDataHolder.isHardDisk)
    }

    /** A tap on a window selects it. */
    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) {
        // An item not in the array resolves to position 0.
        val index = getItemIndex(itemPresenter)
        setSelectPlayItem(index)
        operationView.requestSelect()
    }

    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) {
        // Ignored after release or for items that aren't selected.
        if (valid && itemPresenter === currentItemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(operationType))
        }
    }

    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) {
        // Paired with the dismiss in deviceCommandFinished.
        operationView.showWaitingDialog(null as String?)
    }

    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: Int,
        success: Boolean,
        status: Boolean,
        errorCode: Int
    ) {
        operationView.dismissWaitingDialog()
        // A failure picks its message from the requested status and skips the list refresh.
        if (!success) {
            operationView.showToast(if (status) R.string.live_open_fail else R.string.live_close_fail)
            return
        }
        // Success toasts for every command type but 7.
        if (operationType != 7) {
            operationView.showToast(if (status) R.string.live_open_success else R.string.live_close_success)
        }
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
    }

    override fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, command: Int, errorCode: Int) {
        // The first group of codes shows nothing. Codes 380515 to 380518 set end views 0 to 3 in
        // that order. Any unlisted code gets the generic failure message, or the locate message
        // when command is 9.
        when (errorCode) {
            330011, 380451, 380459, 380463 -> {
            }
            380450, 380456 -> operationView.showToast(R.string.live_ptz_collection_moving_hint)
            380454 -> operationView.showToast(R.string.live_ptz_collection_current_hint)
            380457, 380458, 380462 -> operationView.showToast(R.string.live_ptz_operation_too_frequently)
            380460 -> operationView.showToast(R.string.live_ptz_preset_exceed_max_failed)
            380461 -> operationView.showToast(R.string.live_ptz_privacy_failed)
            380464 -> operationView.showToast(R.string.live_ptz_mirroring_failed)
            380515 -> operationView.updatePtzEndView(0)
            380516 -> operationView.updatePtzEndView(1)
            380517 -> operationView.updatePtzEndView(2)
            380518 -> operationView.updatePtzEndView(3)
            else -> operationView.showToast(if (command == 9) R.string.live_quickly_locate_set_fail else R.string.live_ptz_operation_failed)
        }
    }

    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) {}

    override fun playOfficeLine(status: Boolean) {}

    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter) {
        val dataHolder = itemPresenter.playerDataHolder
        // The decrypt dialog pops only for plays the user started; automatic plays just refresh
        // the bar.
        if (dataHolder.isPlayActiveByUser) {
            operationView.showDecryptDialog(dataHolder.deviceSerial, dataHolder.channelNo, dataHolder.encryptPassword)
        }
        operationView.updateOperationStatus(dataHolder.operationInfoList)
    }

    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) {}

    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        if (!success) {
            // Code 400037 gets its own message; any other failure gets the generic capture
            // message.
            operationView.showToast(if (errorCode == 400037) R.string.live_voice_talk_not_support_capture else R.string.live_capture_fail)
            return
        }
        // The shutter sound plays before the file is decoded.
        AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
        val capturePath = itemPresenter.playerDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath
        if (!TextUtils.isEmpty(capturePath)) {
            // decodeFile returns null for an unreadable file, which RxJava 2's fromCallable turns
            // into an error, so nothing is shown.
            subscribeAsync(Observable.fromCallable { BitmapFactory.decodeFile(capturePath) }, { bitmap ->
                operationView.showCaptureContentView(true, bitmap)
            })
        }
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        // Only the selected item's new data renames the page and refreshes the bar.
        if (valid && itemPresenter === currentItemPresenter) {
            operationView.setTitle(itemPresenter.playerDataHolder.cameraName ?: "")
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
        }
    }

    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        // setVideoLevelFinished dismisses this dialog.
        operationView.showWaitingDialog(R.string.live_setting_video_level)
    }

    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        operationView.dismissWaitingDialog()
        if (!success) {
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_set_video_mode_fail, errorCode))
        } else {
            // Only a success refreshes the video level entry.
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL))
        }
    }

    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The focus view is stopped whatever the result.
        operationView.stopPlayFocus(true)
    }

    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The dialog is dismissed first; a failure shows a toast, a success refreshes the talk
        // panel.
        operationView.dismissWaitingDialog()
        if (!success) {
            operationView.showToast(R.string.live_talk_mode_switch_fail)
        } else {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
        }
    }

    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // Only failures are reported, with a message built from the code.
        if (!success) {
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_microscope_op_fail, errorCode))
        }
    }

    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) {
        operationView.dismissWaitingDialog()
        // A failure with no message only dismisses the dialog.
        if (!success && errorMessage != null) {
            operationView.showToast(errorMessage)
        }
        if (success) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.ALARM))
        }
    }

    override fun remoteQuietStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        operationView.showWaitingDialog(null as String?)
    }

    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        operationView.dismissWaitingDialog()
        // Both outcomes use the open messages.
        operationView.showToast(if (success) R.string.live_open_success else R.string.live_open_fail)
        operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.REMOTE_QUIET))
    }

    override fun traceEnable(enable: Boolean) {
        operationView.traceEnable(enable)
    }

    override fun ptzControl(command: Int, action: Int) {
        // Any action other than start counts as a stop.
        if (action == PTZCommand.PTZ_ACTION_START) startPtzDrag(command) else stopPtzDrag()
    }

    override fun share(itemPresenter: PlayerItemContract.ItemPresenter) {
        val dataHolder = itemPresenter.playerDataHolder
        operationView.showShareDeviceView(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    // ---------------------------------------------------------------- live item callbacks

    override fun onShowDefinition() {
        operationView.onShowDefinition()
    }

    /** Stopped, the picture takes no focus tap. */
    override fun onStopPlay() {
        // Sets the stop status on the view directly, without looking at any item.
        operationView.updatePlayStatus(PlayStatus.STATUS_STOP)
        operationView.playFocusEnable(false)
    }

    override fun onMultiWindowClick() = openMultiPlayPage()

    override fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter, deviceUpgradeConfig: DeviceUpgradeConfig) {
        // Upgrade prompts from unselected items are ignored.
        if (itemPresenter === currentItemPresenter) {
            operationView.showUpdateDialog(deviceUpgradeConfig)
        }
    }

    override fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Only the selected item may show the security dialog.
        if (itemPresenter === currentItemPresenter) {
            operationView.showSecurityDialog()
        }
    }

    override fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, hasOpen: Boolean) {
        operationView.showToast(if (hasOpen) R.string.live_open_success else R.string.live_open_fail)
    }

    override fun onAssistantScreenChanged(isFull: Boolean) {
        operationView.onAssistantScreenChanged(isFull)
    }

    /** The notice fetched: the operations are built again to hold its entry. */
    override fun onShareNoticeInit() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // The operation list is rebuilt before it is shown, so the new notice entry appears in it.
        dataHolder.refreshOperationInfoList()
        operationView.updateOperationStatus(dataHolder.operationInfoList)
    }

    /** The preset just kept is shown on the PTZ panel. */
    override fun addPtzPresetFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, presetIndex: Int) {
        operationView.ptzCollectFinish(success, presetIndex)
    }

    override fun checkNetTips() {
        // Shown on every call until onDeviceNetPlaySelect(true) sets the flag.
        if (!operationDataHolder.netTipShown) {
            operationView.showDeviceNetTipDialog()
        }
    }

}
