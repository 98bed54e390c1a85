/*
 * Keeps a presenter for each list position the view has bound, keyed by position, and treats one
 * of them as selected: the operation bar's commands go only to that one, and item callbacks change
 * the bar's state only for it. addPlayItem creates or reuses a presenter when a cell binds,
 * startItemsInRangeAndStopOthers plays the visible positions and stops the rest, and
 * startedPositions remembers which visible ones were already started. The page's stop marks the
 * playing items, and its start plays those again. release frees every item and makes canOperate
 * false.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PTZCommand
import android.graphics.RectF
import android.util.SparseArray
import android.view.ViewGroup
import com.oblatix.xrouter.XRouter
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.main.AppManager
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.multiplay.item.MultiPlayItemPresenter
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.CommonUtils
import com.videogo.util.WebUtil
import com.videogo.xrouter.navigator.AccountNavigator
import com.videogo.xrouter.navigator.CloudNavigator
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.PreviewBackNavigator

/**
 * The multi-screen page's presenter: one item presenter per list position that is bound on screen,
 * the selected one taking the operation bar's commands. Items in the visible range play, the others
 * stop; the page's life cycle stops and starts them all.
 */
class MultiPlayOperationPresenter(
    private val operationDataHolder: IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder>,
    private val operationView: IMultiPlayOperationContract.IView<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>
) : IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationCallback {

    /**
     * Presenters by list position. Only positions that addPlayItem has bound have one, so the keys
     * can have gaps (for example only 4 to 7 after scrolling), and SparseArray keeps them in
     * ascending order for getAllItemIndex.
     */
    private val itemPresenterArray = SparseArray<IMultiPlayItemContract.IPresenter>()

    /** Positions started since they came into the visible range. */
    private val startedPositions = HashSet<Int>()

    /**
     * The selected window's presenter, which the operation bar's commands act on. It is null when
     * nothing is selected or after the selected item is removed, and those commands then do
     * nothing.
     */
    private var currentItemPresenter: IMultiPlayItemContract.IPresenter? = null

    /**
     * Only release sets this to false; isValid and canOperate report it.
     */
    private var valid = true

    override fun isValid(): Boolean = valid

    override fun init() {
        // The view's list gets one cell for each camera the data holder loaded.
        operationView.initPlayItemAdapter(operationDataHolder.allCameraInfo.size)
    }

    override fun release() {
        // Items are released first and the page is then marked invalid, so canOperate returns
        // false afterwards.
        removeAllPlayItem()
        valid = false
    }

    // ---------------------------------------------------------------- items

    /**
     * Puts the window of [position] into the list cell [parent]. The window keeps its presenter while
     * it shows the same camera; [play] false leaves it showing its cover.
     */
    override fun addPlayItem(parent: ViewGroup, position: Int, select: Boolean, play: Boolean) {
        // A position past the end of the camera list adds nothing.
        val cameraInfo = operationDataHolder.getCameraInfo(position) ?: return
        val itemView = operationView.getPlayerItemView(position)
        val rootView = itemView.getPlayerItemHolder().rootView
        // A view can have only one parent, so the item's root view is taken out of its old cell
        // before it is added here; the cell is emptied first so that it holds only this window.
        if (rootView.parent !== parent) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            parent.removeAllViews()
            parent.addView(rootView)
        }
        var itemPresenter = itemPresenterArray.get(position)
        val dataHolder = itemPresenter?.playerDataHolder
        // A new presenter is made when the position has none or now shows another camera, for
        // example after a swap or a reload; the old presenter is released first so that its play
        // stops.
        if (itemPresenter == null || dataHolder?.deviceSerial != cameraInfo.deviceSerial
            || dataHolder.channelNo != cameraInfo.channelNo
        ) {
            itemPresenter?.release()
            itemPresenter = MultiPlayItemPresenter(
                operationDataHolder.getPlayerDataHolder(cameraInfo.deviceSerial, cameraInfo.channelNo), itemView, this
            )
            // The view gets the presenter and the presenter is initialised before it is stored
            // under the position, replacing any older entry.
            itemView.setPlayerPresenter(itemPresenter)
            itemPresenter.init()
            itemPresenterArray.put(position, itemPresenter)
        }
        // Selecting goes through selectItemPresenter, but select false only clears the item's own
        // mark and leaves currentItemPresenter as it was.
        itemPresenter.setSelect(select)
        if (select) {
            selectItemPresenter(itemPresenter)
        }
        val status = itemPresenter.playerDataHolder.playStatus
        if (play) {
            // An item that is already playing or starting is not started again. A started item is
            // marked so that startItemsInRangeAndStopOthers won't start it a second time.
            if (status != PlayStatus.STATUS_PLAY && status != PlayStatus.STATUS_START) {
                startedPositions.add(position)
                // Starts with no password and not as a user action.
                itemPresenter.startPlay(null, false)
            }
        } else {
            // Without play only the cover loads, and the item's started mark is left as it was.
            itemPresenter.loadCameraCover()
        }
    }

    override fun addPlayItem(position: Int, select: Boolean, activeByUser: Boolean) {
        // Unlike the other overload, this needs a presenter already bound at the position and
        // starts it whatever its play status.
        val itemPresenter = itemPresenterArray.get(position) ?: return
        if (select) {
            setSelectPlayItem(position)
        }
        itemPresenter.startPlay(null, activeByUser)
    }

    override fun updatePlayItem(positionList: List<Int>, selectPosition: Int) {
        // getAllItemIndex returns a new list, so entries can be removed inside the loop. For
        // example, with items at 0 to 5 and positionList [2, 3, 4, 5], items 0 and 1 are released.
        for (index in getAllItemIndex()) {
            if (!positionList.contains(index)) {
                removePlayItem(index)
            }
        }
        // The selection is set after the removals, so a selectPosition that was just removed
        // leaves no item selected.
        setSelectPlayItem(selectPosition)
    }

    override fun removePlayItem(index: Int) {
        val itemPresenter = itemPresenterArray.get(index) ?: return
        itemPresenter.release()
        itemPresenterArray.remove(index)
        startedPositions.remove(index)
        // The selection is cleared only when the removed item was the selected one.
        if (itemPresenter === currentItemPresenter) {
            currentItemPresenter = null
        }
    }

    override fun removeAllPlayItem() {
        // The presenters are listed before the array is cleared, so each bound item is released
        // once.
        for (itemPresenter in getAllPresenters()) {
            itemPresenter.release()
        }
        itemPresenterArray.clear()
        startedPositions.clear()
        currentItemPresenter = null
    }

    override fun stopPlayItemByLifeCycle(index: Int) {
        // Clearing the started mark lets the next range pass start this item again.
        itemPresenterArray.get(index)?.stopPlay()
        startedPositions.remove(index)
    }

    override fun resetStartFlag(first: Int, last: Int) {
        // Clearing the marks in first..last lets the next startItemsInRangeAndStopOthers start
        // those positions again without force; for first 4 and last 7, the marks at 4, 5, 6 and 7
        // go.
        startedPositions.removeAll { it in first..last }
    }

    /**
     * Items in [first]..[last] start unless started already since they came into range ([force]
     * starts them again); every other item stops.
     */
    override fun startItemsInRangeAndStopOthers(first: Int, last: Int, force: Boolean, isWifi: Boolean) {
        // Only bound positions are visited, so get finds a presenter for each index in this loop.
        for (index in getAllItemIndex()) {
            val itemPresenter = itemPresenterArray.get(index)
            val status = itemPresenter.playerDataHolder.playStatus
            if (index in first..last) {
                // Example: positions 0 to 3 are visible and position 2 is marked but now in
                // STATUS_STOP. Without force it stays stopped; with force it starts again. An item
                // that is playing or starting is not started twice.
                if ((force || !startedPositions.contains(index))
                    && status != PlayStatus.STATUS_PLAY && status != PlayStatus.STATUS_START
                ) {
                    startedPositions.add(index)
                    // force is passed on as activeByUser.
                    itemPresenter.startPlay(null, force)
                }
            } else {
                // Leaving the range clears the mark, so coming back into range starts the item
                // again; only items that are playing or starting are stopped.
                startedPositions.remove(index)
                if (status == PlayStatus.STATUS_PLAY || status == PlayStatus.STATUS_START) {
                    itemPresenter.stopPlay()
                }
            }
        }
    }

    override fun swipeData(fromPos: Int, toPos: Int, dataSize: Int) {
        swapPosition(fromPos, toPos, dataSize)
    }

    override fun swapPosition(origin: Int, to: Int, pageSize: Int) {
        // The data holder refuses positions out of range or equal to each other, and then nothing
        // here changes.
        if (!operationDataHolder.swapPosition(origin, to)) {
            return
        }
        val fromPresenter = itemPresenterArray.get(origin)
        val toPresenter = itemPresenterArray.get(to)
        // Both keys are removed before either is put back, so one presenter can't overwrite the
        // other. For example, with A at 1 and nothing at 3, a swap of 1 and 3 leaves A at 3 and
        // position 1 empty.
        itemPresenterArray.remove(origin)
        itemPresenterArray.remove(to)
        fromPresenter?.let { itemPresenterArray.put(to, it) }
        toPresenter?.let { itemPresenterArray.put(origin, it) }
        // The views move after the data and presenters, so each cell matches its camera again.
        operationView.swapItemView(origin, to, pageSize)
    }

    override fun resetDataSet() {
        // Items are released before the list reloads, so no presenter keeps a position from the
        // old list; the view is then sized to the new count.
        removeAllPlayItem()
        operationDataHolder.resetDataSet()
        operationView.resetDataSet(operationDataHolder.allCameraInfo.size)
    }

    override fun scrollToItem(deviceSerial: String, channelNo: Int) {
        val position = operationDataHolder.getCameraPosition(GeneralCameraInfo(deviceSerial, channelNo))
        // getCameraPosition gives -1 for a camera not in the list, so nothing scrolls.
        if (position >= 0) {
            operationView.scrollToPosition(position, true)
        }
    }

    override fun changePlayWindowCount(count: Int) {
        // The count is only stored in the data holder; no item starts or stops here.
        operationDataHolder.multiPlayWindowCount = count
    }

    override fun changeMode(mode: Int) {
        operationDataHolder.sceneType = PlayerSceneType.VIEW_MODE_CHANGE
    }

    override fun pageIndexChanged() {
        operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
    }

    override fun playViewCountChanged() {
    }

    // ---------------------------------------------------------------- selection

    override fun setSelectPlayItem(index: Int) {
        // An index with no presenter deselects every item and passes null on, so the old selection
        // is muted and currentItemPresenter becomes null.
        val itemPresenter = itemPresenterArray.get(index)
        for (position in getAllItemIndex()) {
            itemPresenterArray.get(position).setSelect(position == index)
        }
        selectItemPresenter(itemPresenter)
    }

    private fun selectItemPresenter(itemPresenter: IMultiPlayItemContract.IPresenter?) {
        // Selecting the same presenter again keeps its sound and does not refresh the bar.
        if (currentItemPresenter === itemPresenter) {
            return
        }
        // The previous selection is muted before the switch, so sound follows the selected window.
        currentItemPresenter?.setSoundStatus(false, false)
        currentItemPresenter = itemPresenter
        itemPresenter?.let {
            // The bar shows the new selection's play status and operations.
            operationView.updatePlayStatus(it.playerDataHolder.playStatus)
            operationView.updateOperationStatus(it.playerDataHolder.operationInfoList)
        }
    }

    override fun getCurrentPresenter(): IMultiPlayItemContract.IPresenter? = currentItemPresenter

    override fun getItemPresenter(index: Int): IMultiPlayItemContract.IPresenter? = itemPresenterArray.get(index)

    override fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter): Int {
        // A presenter of another type gives -1. indexOfValue compares by identity, and the method
        // returns the key, which is the list position, rather than the array index.
        val index = itemPresenterArray.indexOfValue(itemPresenter as? IMultiPlayItemContract.IPresenter ?: return -1)
        return if (index < 0) -1 else itemPresenterArray.keyAt(index)
    }

    override fun getAllPresenters(): List<IMultiPlayItemContract.IPresenter> =
        getAllItemIndex().map { itemPresenterArray.get(it) }

    /**
     * Keys in ascending order, one for each bound position.
     */
    override fun getAllItemIndex(): List<Int> = (0 until itemPresenterArray.size()).map { itemPresenterArray.keyAt(it) }

    override fun getRealPlayerManagers(): List<IRealPlayerManager> = getAllPresenters().map { it.realPlayerManager }

    /**
     * False after release, when nothing is selected, or when the selected item isn't valid.
     */
    override fun canOperate(): Boolean = valid && currentItemPresenter?.isValid == true

    /** A tap on a window's status may go on while the selected window can be operated. */
    override fun onItemClickCheck(): Boolean = canOperate()

    override fun currentTalkStatus(): Boolean {
        val status = currentItemPresenter?.playerDataHolder?.getOperationStatus(OperationType.TALK)
        // Talk counts as on while it is still requesting, not only once it is operating.
        return status == OperationStatus.OPERATING || status == OperationStatus.REQUESTING
    }

    // ---------------------------------------------------------------- play

    override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) {
        for (itemPresenter in getAllPresenters()) {
            // Paused items are left alone unless ignorePause is set.
            if (ignorePause || !itemPresenter.playerDataHolder.isPause) {
                itemPresenter.startPlay(null, activeByUser)
            }
        }
    }

    override fun stopAllPlayItem() {
        getAllPresenters().forEach { it.stopPlay() }
    }

    /** Plays again what the page's stop left off. */
    override fun startAllPlayByLifeCycle() {
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            // Every item gets the scene, but only the items the stop marked start again. The mark
            // is cleared before the start, so a second call starts nothing more.
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_START)
            if (dataHolder.isStopByLifeCycle) {
                dataHolder.isStopByLifeCycle = false
                itemPresenter.startPlay()
            }
        }
    }

    /** Stops every play as the page goes away, marking the playing ones to play again. */
    override fun stopAllPlayByLifeCycle() {
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_STOP)
            // Only items that are playing or starting are marked. Every item is stopped, so an
            // item that was idle stays stopped on the next startAllPlayByLifeCycle.
            if (dataHolder.playStatus == PlayStatus.STATUS_PLAY || dataHolder.playStatus == PlayStatus.STATUS_START) {
                dataHolder.isStopByLifeCycle = true
            }
            itemPresenter.stopPlay()
        }
        // The operations of every item end too, not only the selected one's.
        stopAllOperation()
    }

    override fun quitPlay() {
        // Play stops first; release then frees the items and marks the page invalid.
        stopAllPlayItem()
        release()
    }

    override fun updatePlayerData(isLocal: Boolean, sync: Boolean) {
        getAllPresenters().forEach { it.updateData(isLocal, sync) }
    }

    override fun onPageResume() {
        currentItemPresenter?.let { operationView.updateOperationStatus(it.playerDataHolder.operationInfoList) }
    }

    override fun onPlayStatusChanged(playStatus: PlayStatus) {
        currentItemPresenter?.let { operationView.updateOperationStatus(it.playerDataHolder.operationInfoList) }
    }

    override fun performPlay() {
        val itemPresenter = currentItemPresenter ?: return
        // Works as a toggle: any status other than playing or starting starts the item as a user
        // action, and otherwise the item stops through stopPlayAfterCaptureCover.
        val playStatus = itemPresenter.playerDataHolder.playStatus
        if (playStatus != PlayStatus.STATUS_PLAY && playStatus != PlayStatus.STATUS_START) {
            itemPresenter.startPlay(null, true)
        } else {
            itemPresenter.stopPlayAfterCaptureCover()
        }
    }

    /** The user chose to play every window over mobile data. */
    override fun onFlowPlayAllSelect() {
        // The choice is stored in PlayDataVariable, so checkNetTips later shows the flow counter
        // without asking again; the view is then told to play its windows.
        PlayDataVariable.MULTI_PLAY_NET_SELECTION.set(true)
        operationView.showFlow(true)
        operationView.playAllItemInWindow(false)
    }

    override fun changeScreen(screenOrientation: Int) {
        // Only portrait counts as vertical, so landscape or an undefined orientation gives false;
        // every bound item then gets the same value.
        operationDataHolder.isVertical = screenOrientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        operationView.changeScreen(screenOrientation)
        getAllPresenters().forEach { it.playerDataHolder.screenVertical = operationDataHolder.isVertical }
    }

    override fun changeFecMode(placeMode: Int, correctMode: Int) {
        currentItemPresenter?.setFecMode(placeMode, correctMode)
    }

    override fun initFecMode() {
    }

    override fun updatePlayViewRatio() {
        val ratio = currentItemPresenter?.playerDataHolder?.playViewRatio ?: return
        // The ratio needs at least two values. For [16, 9], changeRatio gets 16 and 9; a shorter
        // array changes nothing.
        if (ratio.size >= 2) {
            currentItemPresenter?.changeRatio(ratio[0], ratio[1])
        }
    }

    override fun scale(scale: Float, oRect: RectF, curRect: RectF) {
        // Scaling applies only while the selected item plays; an item that is still starting
        // ignores it.
        if (currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
            currentItemPresenter?.setScaleRegion(scale, oRect, curRect)
        }
    }

    override fun decryptToPlay(password: String?) {
        // Starts the selected item with the entered password as a user action.
        currentItemPresenter?.startPlay(password, true)
    }

    // ---------------------------------------------------------------- operations of the selected item

    override fun startOperation(operationType: OperationType) {
        currentItemPresenter?.startOperation(operationType)
    }

    override fun stopOperation(operationType: OperationType) {
        currentItemPresenter?.stopOperation(operationType)
    }

    override fun stopAllOperation() {
        // Unlike startOperation and stopOperation, this reaches every bound item.
        getAllPresenters().forEach { it.stopAllOperation() }
    }

    private fun toggle(operationType: OperationType) {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // Only OPERATING counts as on, so a type that is still requesting is asked to start again.
        if (dataHolder.getOperationStatus(operationType) == OperationStatus.OPERATING) {
            stopOperation(operationType)
        } else {
            startOperation(operationType)
        }
    }

    override fun performSound() {
        val itemPresenter = currentItemPresenter ?: return
        // The new state is the opposite of the selected item's current one, and the view gets it
        // together with the current talk state.
        val open = !itemPresenter.playerDataHolder.isOpenSound
        itemPresenter.setSoundStatus(open, true)
        operationView.updateSoundStatus(open, currentTalkStatus())
    }

    override fun onSoundStatusChanged(open: Boolean) {
        // Only the selected item's sound entry is refreshed.
        currentItemPresenter?.let { operationView.updateOperationStatus(it.playerDataHolder.getOperationInfo(OperationType.SOUND)) }
    }

    override fun performCapture() {
        currentItemPresenter?.capturePicture()
    }

    override fun performRecord() = toggle(OperationType.RECORD)

    override fun performTalk() = toggle(OperationType.TALK)

    override fun startTalk() = startOperation(OperationType.TALK)

    override fun stopTalk() = stopOperation(OperationType.TALK)

    override fun setTalkMode(duplex: Boolean) {
        currentItemPresenter?.switchTalkMode(duplex)
    }

    override fun setTalkTransportMode(out: Boolean) {
        currentItemPresenter?.setTalkStatus(out)
    }

    override fun closeSoundLocalizationForTalk() {
        currentItemPresenter?.switchOperateStatus(8, false)
    }

    override fun performPtz() = toggle(OperationType.PTZ)

    /** Moves the head the dragged way; a drag that turns first stops the last move. */
    override fun startPtzDrag(command: Int) {
        // Example, starting with no last command: command 2 starts 2, and 2 again does nothing.
        // Command 3 then stops 2 and starts 3, and -1 stops 3 and starts nothing. A stored -1
        // means no move is under way.
        val itemPresenter = currentItemPresenter ?: return
        val ptzInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzInfo.lastPtzCommand
        if (lastPtzCommand != -1 && lastPtzCommand != command) {
            itemPresenter.setPtzCommand(lastPtzCommand, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
        if (command != -1 && lastPtzCommand != command) {
            ptzInfo.lastPtzCommand = command
            itemPresenter.setPtzCommand(command, 5, true)
        }
    }

    override fun stopPtzDrag() {
        val itemPresenter = currentItemPresenter ?: return
        val ptzInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.PTZ)
        // Stops the last drag command if one is running, then clears it.
        if (ptzInfo.lastPtzCommand != -1) {
            itemPresenter.setPtzCommand(ptzInfo.lastPtzCommand, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
    }

    /**
     * Kept so that stopPtzZoom stops the same command the zoom started.
     */
    private var ptzZoomCommand = 5

    override fun startPtzZoom(scale: Float) {
        // A scale above 1.01 picks 5 and any other scale picks 6, so 1.2 gives 5 while 1.005 and
        // 0.8 give 6.
        ptzZoomCommand = if (scale > 1.01f) 5 else 6
        currentItemPresenter?.setPtzCommand(ptzZoomCommand, 5, true)
    }

    override fun stopPtzZoom() {
        currentItemPresenter?.setPtzCommand(ptzZoomCommand, 5, false)
    }

    override fun performPtzCruise() {
        // Each of these three toggles asks for the opposite of the selected item's current state.
        currentItemPresenter?.playerDataHolder?.let { currentItemPresenter?.switchOperateStatus(651, !it.isOnPtzCruise) }
    }

    override fun performLight() {
        currentItemPresenter?.playerDataHolder?.let { currentItemPresenter?.switchOperateStatus(303, !it.isLightOn) }
    }

    override fun performPrivacy() {
        currentItemPresenter?.playerDataHolder?.let { currentItemPresenter?.switchOperateStatus(7, !it.isOnPrivacy) }
    }

    override fun performAlarm() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        // Turns the alarm on unless it is operating now, so an alarm that is still requesting is
        // asked to turn on.
        currentItemPresenter?.setAlarmStatus(dataHolder.getOperationStatus(OperationType.ALARM) != OperationStatus.OPERATING)
    }

    /**
     * This only starts the microscope; it is never toggled here.
     */
    override fun performMicroscope() = startOperation(OperationType.MICROSCOPE)

    override fun performFishEye() = toggle(OperationType.FISH_EYE)

    override fun performRemoteQuiet() {
        currentItemPresenter?.startRemoteQuiet()
    }

    /** The passenger flow page of the selected camera. */
    override fun performPassenger() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        WebUtil.openPassengerFlow(operationView.activity, dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) {
        // recover sends 1 and anything else sends 2, with the coordinates passed as given.
        currentItemPresenter?.configMicroscope(if (recover) 1 else 2, coordinateX, coordinateY)
    }

    override fun setVideoLevel(videoLevel: Int) {
        currentItemPresenter?.setVideoLevel(videoLevel, false)
    }

    override fun startStorageFormat() {
        // With no window selected, the serial passed on is null.
        XRouter.getRouter().create(DeviceSettingNavigator::class.java)
            .toStorageStateActivity(currentItemPresenter?.playerDataHolder?.deviceSerial)
    }

    override fun openImageManagePage() {
        XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }

    override fun privateCloudClick() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(CloudNavigator::class.java)
            .toCloudVideoListActivity(dataHolder.deviceSerial, dataHolder.channelNo)
    }

    override fun openNvrSettingPage() {
        // Without a selection, the first camera of the list is used; with an empty list nothing
        // opens.
        val deviceSerial = currentItemPresenter?.playerDataHolder?.deviceSerial
            ?: operationDataHolder.getCameraInfo(0)?.deviceSerial ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(deviceSerial)
    }

    /**
     * Opens the single live view: of the camera the page was opened from when it came from there
     * ([fromLive]), else of the selected window.
     */
    override fun jumpToPreviewPage(fromLive: Boolean, deviceSerial: String, channelNo: Int) {
        var serial = deviceSerial
        var channel = channelNo
        // A call that is not from live, or a live call with an empty serial, uses the selected
        // window instead; without a selection or with a null serial, nothing opens.
        if (!fromLive || serial.isEmpty()) {
            val dataHolder = currentItemPresenter?.playerDataHolder ?: return
            serial = dataHolder.deviceSerial ?: return
            channel = dataHolder.channelNo
        }
        XRouter.getRouter().create(PreviewBackNavigator::class.java)
            .toPreviewbackActivity(serial, channel, false, false, 0L, false)
    }

    // ---------------------------------------------------------------- item callbacks

    override fun onItemClickCheck(itemPresenter: PlayerItemContract.ItemPresenter): Boolean? {
        val index = getItemIndex(itemPresenter)
        // An item not held here gives null, which is read as no answer.
        return if (index < 0) null else operationView.onItemClickCheck(index)
    }

    override fun playLimitCountDown(itemPresenter: PlayerItemContract.ItemPresenter, countDown: Int) {
    }

    /**
     * A play over mobile data shows the flow counter, and asks once a page whether every window
     * may play that way, unless the user already chose to.
     */
    override fun checkNetTips() {
        // On Wi-Fi neither the flow counter nor the dialog appears.
        if (AppManager.getInstance().netMode == AppManager.NET_MODE_WIFI) {
            return
        }
        // Comparing with true treats an unset value as false.
        if (PlayDataVariable.MULTI_PLAY_NET_SELECTION.get() == true) {
            operationView.showFlow(true)
            return
        }
        if (PlayDataVariable.MULTI_PLAY_NET_TIP.get() != true) {
            // The flag is set before the dialog shows, so another play over mobile data doesn't
            // ask again.
            PlayDataVariable.MULTI_PLAY_NET_TIP.set(true)
            operationView.showNetTipDialog()
        }
    }

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, errorCode: Int) {
        // Only the selected item updates the bar.
        if (itemPresenter === currentItemPresenter) {
            operationView.updatePlayStatus(playStatus)
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
        }
        // A stopped or failed play ends the operations that need the picture.
        if (playStatus == PlayStatus.STATUS_STOP || playStatus == PlayStatus.STATUS_FAIL) {
            val holder = itemPresenter.playerDataHolder
            // Only PTZ, record and talk in OPERATING are stopped, and requesting ones are left as
            // they are.
            for (type in arrayOf(OperationType.PTZ, OperationType.RECORD, OperationType.TALK)) {
                if (holder.getOperationStatus(type) == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(type)
                }
            }
        }
    }

    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        operationStatusChanged(itemPresenter, OperationType.RECORD)
    }

    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        val operationInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK)
        // The code is stored in the talk info of any item, but only the selected item's reaches
        // the bar.
        operationInfo.resultCode = errorCode
        if (itemPresenter === currentItemPresenter) {
            operationView.updateOperationStatus(operationInfo)
        }
    }

    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) {
        if (itemPresenter === currentItemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(operationType))
        }
    }

    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) {
        // Any item can raise this dialog, whether selected or not.
        operationView.showStorageFormatDialog(itemPresenter.playerDataHolder.isHardDisk)
    }

    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) {
        val index = getItemIndex(itemPresenter)
        if (index >= 0) {
            // The view selects the cell; items not held here are ignored.
            operationView.selectItem(index)
        }
    }

    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) {
        // The same waiting text shows for every command type.
        operationView.showWaitingDialog(R.string.liveplay_talking_wait)
    }

    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: Int,
        success: Boolean,
        status: Boolean,
        errorCode: Int
    ) {
        // The dialog closes whatever the outcome. The failure toast shows for any item, but the
        // bar refreshes only for the selected one.
        operationView.dismissWaitingDialog()
        if (!success) {
            operationView.showToast(R.string.multiplay_operation_fail)
        }
        if (itemPresenter === currentItemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
        }
    }

    override fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, command: Int, errorCode: Int) {
        // The head is at its upper, lower, left or right end.
        when (errorCode) {
            380515 -> operationView.updatePtzEndView(0)
            380516 -> operationView.updatePtzEndView(1)
            380517 -> operationView.updatePtzEndView(2)
            380518 -> operationView.updatePtzEndView(3)
            else -> operationView.showToast(R.string.multiplay_operation_fail)
        }
    }

    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) {
    }

    override fun playOfficeLine(status: Boolean) {
    }

    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter) {
        val dataHolder = itemPresenter.playerDataHolder
        // Only a play the user started shows the password dialog; other plays show nothing here.
        if (dataHolder.isPlayActiveByUser) {
            operationView.showDecryptDialog(dataHolder.deviceSerial, dataHolder.channelNo, dataHolder.encryptPassword)
        }
    }

    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) {
    }

    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        if (!success) {
            // A successful capture shows nothing here.
            operationView.showToast(R.string.multiplay_capture_fail)
        }
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) {
        if (itemPresenter === currentItemPresenter) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
        }
    }

    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        operationView.showWaitingDialog(R.string.live_setting_video_level)
    }

    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        // The dialog closes and a failure toast shows for any item; the video level entry
        // refreshes only for the selected one.
        operationView.dismissWaitingDialog()
        if (!success) {
            operationView.showToast(R.string.multiplay_operation_fail)
        }
        operationStatusChanged(itemPresenter, OperationType.VIDEO_LEVEL)
    }

    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
    }

    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        operationStatusChanged(itemPresenter, OperationType.TALK)
    }

    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        if (!success) {
            // The tip is built from the error code together with the microscope failure text.
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_microscope_op_fail, errorCode))
        }
    }

    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) {
        // A failure without a message shows no toast.
        if (!success && errorMessage != null) {
            operationView.showToast(errorMessage)
        }
        operationStatusChanged(itemPresenter, OperationType.ALARM)
    }

    override fun remoteQuietStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        // The waiting dialog shows without any text.
        operationView.showWaitingDialog(null as String?)
    }

    override fun remoteQuietFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) {
        operationView.dismissWaitingDialog()
        // A toast shows for either outcome.
        operationView.showToast(if (success) R.string.live_open_success else R.string.live_open_fail)
        operationStatusChanged(itemPresenter, OperationType.REMOTE_QUIET)
    }

    override fun traceEnable(enable: Boolean) {
    }

    override fun ptzControl(command: Int, action: Int) {
        // Any action other than start stops the current drag, whatever command is given.
        if (action == PTZCommand.PTZ_ACTION_START) startPtzDrag(command) else stopPtzDrag()
    }
}
