package com.videogo.live.base.operation

import android.util.SparseArray
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *
 * 操作响应的抽象实现类
 *
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    //数据仓库
    operationDataHolder: PlayerOperationDataHolder<out PlayerItemDataHolder>,
    //操作相关View
    operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    //播放窗口对应的Presenter
    val itemPresenterArray: SparseArray<IP> = SparseArray()

    //是否有效的
    private var valid: Boolean = true

    //数据仓库,事实源
    @JvmField
    protected val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder> =
        operationDataHolder as PlayerOperationDataHolder<PlayerItemDataHolder>

    //订阅的Disposable管理
    val mCompositeSubscription: CompositeDisposable = CompositeDisposable()

    var flowSubscriber: Disposable? = null

    //操作View
    @JvmField
    protected val operationView: PlayerOperationContract.OperationView<*, *> = operationView

    //是否选中的窗口
    private var currentItemPresenter: IP? = null

    //detach，解除关联，各种View操作都不在执行
    override fun setValid(valid: Boolean) {
        this.valid = valid
    }

    final override fun isValid(): Boolean {
        return valid
    }

    override fun detachView() {
        (operationView as BasePlayerOperationView<*, *>).detachPresenter()
    }

    override fun unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear()
        }
    }

    final override fun release() {
        unSubscribe()
        // Releases every stored presenter, then empties the array, after all subscriptions are
        // cleared.
        for (i in 0 until itemPresenterArray.size()) {
            val presenter = itemPresenterArray.valueAt(i)
            presenter?.release()
        }
        itemPresenterArray.clear()
    }

    override fun getOperationDataHolder(): PlayerOperationDataHolder<*> {
        return operationDataHolder
    }

    override fun getOperationView(): PlayerOperationContract.OperationView<*, *> {
        return operationView
    }

    override val selectItemPresenter: IP?
        get() = currentItemPresenter

    /**
     * Indexes are window keys; a negative or absent key yields null.
     */
    final override fun getItemPresenter(index: Int): IP? {
        return if (index >= 0) itemPresenterArray[index] else null
    }

    override fun setCurrentItemPresenter(currentItemPresenter: IP?) {
        this.currentItemPresenter = currentItemPresenter
    }

    override fun addPlayItem(
        index: Int,
        deviceSerial: String?,
        channelNo: Int,
        select: Boolean
    ) {
        val itemPresenter = initItemPlayerPresenter(index, deviceSerial, channelNo)
        addPlayItem(index, itemPresenter, select)
    }

    /**
     * Reuses the window when its presenter already shows the serial and channel stored for that
     * index, so playback is not restarted. Otherwise it builds and starts a new presenter. With no
     * stored camera info, an empty item (null serial, channel -1) is added and not started.
     */
    override fun addPlayItem(index: Int, select: Boolean) {
        val lastCameraInfo = operationDataHolder.getCameraInfo(index)
        if (lastCameraInfo != null) {
            if (getItemPresenter(index) != null) {
                val playerDataHolder = getItemPresenter(index)?.getPlayerDataHolder()
                if (playerDataHolder != null
                    && playerDataHolder.deviceSerial == lastCameraInfo.deviceSerial
                    && playerDataHolder.channelNo == lastCameraInfo.channelNo
                ) {
                    return
                }
            }
            addPlayItem(index, lastCameraInfo.deviceSerial, lastCameraInfo.channelNo, select)
            getItemPresenter(index)?.startPlay()
        } else {
            addPlayItem(index, null, -1, select)
        }
    }

    override fun addPlayItem(index: Int, itemPresenter: IP, select: Boolean) {
        val itemDataHolderInfo: PlayerItemDataHolder = itemPresenter.getPlayerDataHolder()
        // The scene log entry is written only for a valid data holder; the item is added either
        // way.
        if (itemDataHolderInfo.isValid()) {
            //EZ 单点场景日志打点
            EzvizSceneLog.with(operationView.activity)
                .sceneLog(
                    SceneOperationLogInfo.builder()
                        .sceneInfo(LivePlayScene.CAMERA_ADD)
                        .extra(itemDataHolderInfo.cameraKey)
                        .operationStatus(SceneOperate.COMMAND)
                        .build()
                )
        }
        val lastFecMode = itemDataHolderInfo.lastFecCorrectMode
        //鱼眼
        if (itemDataHolderInfo.supportFishEyeMode() && operationDataHolder.playWindowCount > 1 && (lastFecMode == -1 || lastFecMode == 0)) {
            itemDataHolderInfo.updateFecMode(itemDataHolderInfo.lastFecPlaceMode, 2)
        }
        //水平全景 8
        if (itemDataHolderInfo.supportHorizontalPanoramic() && operationDataHolder.playWindowCount > 1 && lastFecMode == 8) {
            itemDataHolderInfo.updateFecMode(itemDataHolderInfo.lastFecPlaceMode, 3)
        }
        //垂直全景 9
        if (itemDataHolderInfo.supportVerticalPanoramic() && operationDataHolder.playWindowCount > 1 && lastFecMode == 9) {
            itemDataHolderInfo.updateFecMode(itemDataHolderInfo.lastFecPlaceMode, -2)
        }

        // The old presenter at this window is released before being replaced. The selection is
        // dropped if it pointed at the old one, so it never refers to a released presenter.
        val oldItemPresenter = itemPresenterArray.get(index)
        if (oldItemPresenter != null) {
            oldItemPresenter.release()
        }
        if (oldItemPresenter === currentItemPresenter) {
            currentItemPresenter = null
        }
        itemPresenterArray.put(index, itemPresenter)
        // Selecting sets this item as current and marks it selected. The previously current item's
        // selectStatus is not cleared here.
        if (select) {
            setSelectPlayItem(itemPresenter)
        } else {
            itemDataHolderInfo.selectStatus = false
        }
    }

    override fun setSelectPlayItem(itemPresenter: IP?) {
        currentItemPresenter = itemPresenter
        itemPresenter?.getPlayerDataHolder()?.selectStatus = true
    }

    override fun getOperationInterceptor(): PlayerOperationInterceptor {
        return PlayerOperationInterceptor()
    }

    override fun onScreenChange(isOrientationPortrait: Boolean) {}

    @Throws(Throwable::class)
    override fun updateCurrentWindow(deviceSerial: String?, channelNo: Int) {
        for (i in 0 until itemPresenterArray.size()) {
            val itemPresenter = itemPresenterArray.valueAt(i)
            val playerDataHolder = itemPresenter.getPlayerDataHolder()
            if (playerDataHolder?.deviceSerial == deviceSerial && playerDataHolder.channelNo == channelNo) {
                // Only the first window matching serial and channel is released. The !! throws if
                // the data holder has no index for that presenter.
                val windowIndex = operationDataHolder?.getWindowIndex(itemPresenter)
                release(windowIndex!!)
                break
            }
        }
    }

    fun getItemPresenterList(): MutableList<IP?>? {
        return ArrayList(itemPresenterArray.size()).apply {
            for (i in 0 until itemPresenterArray.size()) {
                add(itemPresenterArray[i])
            }
        }
    }

    protected fun setCurrentItemPresenter(
        index: Int
    ) {
        if (index >= 0) {
            setCurrentItemPresenter(itemPresenterArray[index])
        } else {
            // Negative indexes are rejected instead of selecting nothing.
            throw IndexOutOfBoundsException("index not correct,please check")
        }
    }

    protected fun addPlayItem(
        index: Int
    ) {
        val curCameraInfo = operationDataHolder?.getCameraInfo(index)
        // Throws IllegalStateException when no camera info is stored for this index. Otherwise the
        // new item is selected and started.
        checkNotNull(curCameraInfo)
        addPlayItem(
            index, curCameraInfo.deviceSerial, curCameraInfo.channelNo, true
        )
        getItemPresenter(
            index
        )?.startPlay(null, false)
    }

    fun addPlayItem(index: Int, curCameraInfo: GeneralCameraInfo?) {
        addPlayItem(index, curCameraInfo, true)
    }
    /**
     * 添加播放项
     *
     * @param index  窗口下标
     * @param curCameraInfo  设备信息
     * @param select  是否选中
     */
    fun addPlayItem(index: Int, curCameraInfo: GeneralCameraInfo?, select: Boolean) {
        // Throws IllegalStateException for null camera info. Otherwise the new item is started
        // after being added.
        checkNotNull(curCameraInfo)
        addPlayItem(
            index, curCameraInfo.deviceSerial, curCameraInfo.channelNo, select
        )
        getItemPresenter(index)?.startPlay(null, false)
    }

    override fun addPlayItem(itemPresenter: IP) {
        // Single-window form: always window 0, always selected.
        addPlayItem(0, itemPresenter, true)
    }

    override fun addPlayItem(deviceSerial: String?, channelNo: Int) {
        addPlayItem(initItemPlayerPresenter(0, deviceSerial, channelNo))
    }

    abstract fun initItemPlayerPresenter(
        index: Int,
        deviceSerial: String?,
        channelNo: Int
    ): IP

    @Throws(Throwable::class)
    override fun release(index: Int) {
        if (index >= 0 && index < itemPresenterArray.size()) {
            val itemPresenter = itemPresenterArray.get(index)
            itemPresenter?.release()
            // The pager view is notified before the entry and its player item list are removed.
            if (getOperationView() is PlayerOperationContract.SupportPagerOperationView<*, *>?) {
                (getOperationView() as PlayerOperationContract.SupportPagerOperationView<*, *>)
                    .ok { onWindowPagerChange(index) }
            }
            itemPresenterArray.remove(index)
            operationDataHolder?.getPlayerItemList(index)?.clear()
            // Clears the selection when the released presenter was the current one.
            if (itemPresenter === currentItemPresenter) {
                currentItemPresenter = null
            }
        }
    }

    @Throws(Throwable::class)
    override fun closeAllItemPresenter() {
        for (i in 0 until itemPresenterArray.size()) {
            // Visits keys 0 until the current size; only keys holding a presenter are released.
            itemPresenterArray[i]?.let { release(i) }
        }
    }

    override fun onWindowPagerChange(targetIndex: Int) {}

    abstract override fun setSelectPlayItem(index: Int)
}
