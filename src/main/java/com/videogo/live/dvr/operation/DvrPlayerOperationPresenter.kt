package com.videogo.live.dvr.operation

import android.graphics.Bitmap
import android.util.SparseArray
import com.oblatix.xrouter.XRouter
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerOperationPresenter
import com.videogo.live.dvr.item.DvrItemDataHolder
import com.videogo.live.dvr.item.DvrPlayerItemContract
import com.videogo.live.dvr.item.DvrPlayerItemPresenter
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import com.videogo.xrouter.navigator.PreviewBackNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * DVR/NVR 多画面播放器的操作 presenter: the cameras of a group or recorder in pages of one to
 * sixteen windows, channel 0 shown or hidden, and the play limit that asks, once the configured
 * time is up, whether to go on (the page stops all by itself after a countdown of five seconds).
 */
class DvrPlayerOperationPresenter(
    operationDataHolder: DvrOperationDataHolder<out DvrItemDataHolder>,
    operationView: DvrPlayerOperationContract.View<out DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>,
            out DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>>
) : BasePlayerOperationPresenter<DvrPlayerItemContract.Presenter>(operationDataHolder, operationView),
    DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>, DvrPlayerOperationCallBack {

    @Suppress("UNCHECKED_CAST")
    override val operationDataHolder: DvrOperationDataHolder<DvrItemDataHolder> =
        operationDataHolder as DvrOperationDataHolder<DvrItemDataHolder>

    @Suppress("UNCHECKED_CAST")
    override val operationView: DvrPlayerOperationContract.View<DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>,
            DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>> =
        operationView as DvrPlayerOperationContract.View<DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>,
                DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>>

    private var playLimitSubscriber: Disposable? = null

    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): DvrPlayerItemContract.Presenter {
        val playerDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val playerItemView = operationView.getPlayerItemView(index)
        val itemPresenter = DvrPlayerItemPresenter(playerDataHolder, playerItemView, this)
        playerItemView.playerPresenter = itemPresenter
        return itemPresenter
    }

    /**
     * Lays the windows out for the page's cameras in the saved window count; the view then scrolls
     * to the asked camera and adds (and plays) the windows of its page.
     */
    override fun init() {
        operationView.changeViewMode(operationDataHolder.playViewMode)
        operationView.initPlayItemAdapter(operationDataHolder.getAllCameraInfo().size)
        operationView.showZeroChannel(operationDataHolder.hasZeroData)
        operationView.changeZeroChannel(operationDataHolder.showZero)
        startUpdateFlow()
    }

    override fun changePlayWindow(viewMode: MultiPlayerViewMode) {
        operationDataHolder.updatePlayerViewMode(viewMode)
        // one window plays the high stream, several the low one
        getAllPresenters().forEach { it.setVideoQuality(viewMode == MultiPlayerViewMode.MODE_ONE) }
    }

    /** A double click shows the selected camera alone, or goes back to the windows it came from. */
    override fun switchMultiSingleWindow() {
        val viewMode = operationDataHolder.playViewMode
        if (viewMode != MultiPlayerViewMode.MODE_ONE) {
            operationView.changeViewMode(MultiPlayerViewMode.MODE_ONE)
        } else if (operationDataHolder.lastViewMode != MultiPlayerViewMode.MODE_ONE) {
            operationView.changeViewMode(operationDataHolder.lastViewMode)
        }
    }

    /** Channel 0 goes in front of the others (and is shown) or leaves the list. */
    override fun onZeroClick() {
        val show = !operationDataHolder.showZero
        val count = operationDataHolder.showZeroCameraInfo(show)
        operationView.changeZeroChannel(show)
        operationView.notifyPlayAdapter(count)
        operationView.locateToPosition(if (show) 0 else operationDataHolder.currentPosition, true)
    }

    /** The play button stops every window while one plays, else starts them all. */
    override fun reverseAllPlay() {
        val playing = getAllPresenters().any {
            it.playerDataHolder.playStatus == PlayStatus.STATUS_PLAY || it.playerDataHolder.playStatus == PlayStatus.STATUS_START
        }
        if (playing) {
            stopAllPlayItem()
            operationView.updateAllPlayStatus(PlayStatus.STATUS_STOP)
        } else {
            startAllPlayItem(true, true)
            operationView.updateAllPlayStatus(PlayStatus.STATUS_START)
        }
    }

    /** The page's bars follow the screen's turn. */
    override fun changeScreen(screenOrientation: Int) {
        super.changeScreen(screenOrientation)
        operationView.screenOrientationChanged(screenOrientation)
    }

    override fun isOnTalk(): Boolean =
        getAllPresenters().any { it.playerDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING }

    override fun logPlayerOperate(operationType: OperationType?) {
        operationDataHolder.saveOperationData()
    }

    /** Names the cameras of the pages beside the current one and loads their covers. */
    override fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int) {
        val coverBitmaps = SparseArray<Bitmap?>()
        val indexes = ArrayList<Int>()
        for (page in listOf(currentPage - 1, currentPage + 1)) {
            if (page < 0 || page >= totalPage) {
                continue
            }
            for (index in page * pageSize until (page + 1) * pageSize) {
                val cameraInfo = operationDataHolder.getCameraInfo(index) ?: continue
                indexes.add(index)
                operationView.showPreloadName(index < currentPage * pageSize, index % pageSize,
                    operationDataHolder.getCameraName(cameraInfo.deviceSerial ?: "", cameraInfo.channelNo))
            }
        }
        if (indexes.isEmpty()) {
            return
        }
        val observable = Observable.fromIterable(indexes).doOnNext { index ->
            val cameraInfo = operationDataHolder.getCameraInfo(index)
            if (index < currentPage * pageSize) {
                CoverPreloadConsumer(cameraInfo, coverBitmaps).accept(index)
            } else {
                CoverPreloadConsumerAlt(cameraInfo, coverBitmaps).accept(index)
            }
        }
        subscribeAsync(observable, CoverPreloadViewer(this, coverBitmaps, currentPage, pageSize))
    }

    override fun openPlaybackPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(PreviewBackNavigator::class.java).toPlaybackActivity(
            dataHolder.deviceSerial, dataHolder.channelNo, true, true, 0L, true, true, false)
    }

    override fun openNvrSettingPage() {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSettingActivity(dataHolder.deviceSerial)
    }

    // ---------------------------------------------------------------- play limit

    /**
     * A window played the configured time: the page asks whether to go on, counting down from
     * five; one question at a time, whichever window reports first.
     */
    override fun onPlayLimit(presenter: PlayerItemContract.ItemPresenter, totalTime: Long) {
        if (operationDataHolder.onPlayLimit) {
            return
        }
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(6)
            .map(PlayLimitRemainingMapper)
            .doOnSubscribe(PlayLimitStateUpdater(this))
        playLimitSubscriber = subscribeAsync(observable, PlayLimitHintUpdater(this, totalTime))
    }

    /** Stop ends every window; continue plays on, each window counting its time again. */
    override fun playLimitOperate(stop: Boolean) {
        playLimitSubscriber?.dispose()
        playLimitSubscriber = null
        operationDataHolder.onPlayLimit = false
        if (stop) {
            stopAllPlayItem()
            operationView.updateAllPlayStatus(PlayStatus.STATUS_STOP)
        } else {
            getAllPresenters().forEach { it.updatePlayLimitTask(true) }
        }
    }

    // ---------------------------------------------------------------- what the items report

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus) {
        super.playStatusChanged(itemPresenter, playStatus)
        if (itemPresenter === currentItemPresenter) {
            operationView.updatePlayStatus(playStatus, itemPresenter.playerDataHolder.isOnline)
        }
    }
}
