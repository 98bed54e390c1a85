/*
 * Coordinates the multi-window play screen: it connects the view holder and list adapter on one
 * side with the operation presenter on the other, forwarding taps, buttons and lifecycle events to
 * the presenter and presenter results back to the views. The current selection lives in
 * selectedIndex, and taps, bind callbacks and deferred scroll requests all reach it through
 * selectItem. When the adapter binds a cell it asks the presenter to add a play item into that
 * cell's view group, and when a cell detaches it stops that item's playback. Page start, restart
 * and stop also switch the orientation listener on and off, and talk status updates drive waiting
 * dialogs and toasts.
 */
package com.videogo.multiplay.operation

import android.content.DialogInterface
import android.content.res.Configuration
import android.util.Log
import android.util.SparseArray
import android.view.OrientationEventListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videogo.main.AppManager
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.multiplay.item.MultiPlayItemViewController
import com.videogo.multiplay.item.MultiPlayItemViewHolder
import com.videogo.multiplay.ui.MultiPlayActivity
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.BasePlayerOperationViewController
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.util.ToastUtils
import com.videogo.widget.oblatix.dialog.EZDialog

class MultiPlayOperationViewController(activity: MultiPlayActivity, private val multiOperationViewHolder: IMultiPlayOperationViewHolder) : BasePlayerOperationViewController<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>(activity, multiOperationViewHolder), IMultiPlayOperationContract.IView<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>, IMultiPlayOperationListener {
    /**
     * Created at construction, but its tap and bind listeners are only attached in
     * initPlayItemAdapter, so events from it before that call do not reach this controller.
     */
    private var adapter: MultiPlayAdapter? = MultiPlayAdapter(activity)
    /**
     * -1 means no cell is selected; resetDataSet returns to it so that the next selectItem for any
     * real position takes the full switching path.
     */
    private var selectedIndex = -1
    /**
     * Holds one item view holder per window index, so initItemViewController reuses the same
     * holder when asked for the same index again.
     */
    internal val contentViewHolderArray = SparseArray<MultiPlayItemViewHolder>()
    /**
     * Read once from shared play data when the controller is built; the cast fails if the stored
     * value is null or not a Boolean. Afterwards it changes only through changeNetSelection or
     * onFlowPlayAllSelect and is read on each bind.
     */
    var netPlaySelection: Boolean = PlayDataVariable.MULTI_PLAY_NET_SELECTION.get() as Boolean
    /**
     * Together with pendingSelectIndex, this records a selection requested by scrollToPosition
     * that waits until the target cell is bound.
     */
    var pendingSelect = false
    private var pendingSelectIndex = -1

    /**
     * 列表方向旋转监听
     */
    private val orientationListener: OrientationEventListener = object : OrientationEventListener(activity) {
        // Fires on every sensor reading, not only on rotation steps, so view sizes are recomputed
        // often; it only runs between pageStart or pageRestart and pageStop.
        override fun onOrientationChanged(orientation: Int) {
            multiOperationViewHolder.changeViewSize()
        }
    }

    init {
        // Registers this controller so the holder's button and gesture callbacks arrive at the
        // on... methods below.
        multiOperationViewHolder?.setOperationListener(this)
    }

    /**
     * Shown by onBackPress while talk is active; it cannot be cancelled, so the user must either
     * quit or stay on the page.
     */
    fun showQuitDialog() {
        EZDialog.Builder(activity)
                .setMessage(R.string.multiplay_quit_hint)
                .setPositiveButton(R.string.multiplay_quit, DialogInterface.OnClickListener { _, _ -> quitPlay(true) })
                .setNegativeButton(R.string.multiplay_quit_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
                .setCancelable(false)
                .show()
    }

    override fun changeNetSelection(netSelection: Boolean) {
        // Only stores the flag; it takes effect the next time a cell is bound.
        netPlaySelection = netSelection
    }

    override fun changePlayWindowCount(windowCount: Int) {
        operationPresenter?.changePlayWindowCount(windowCount)
    }

    /**
     * The listeners are attached before setItemAdapter, so the first bind already reaches the
     * presenter; the holder then starts the items in the visible range.
     */
    override fun initPlayItemAdapter(windowCount: Int) {
        this.adapter?.let {
            it.setOnHolderTapListener(object : MultiPlayAdapter.OnHolderTapListener {
                override fun onClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                    selectItem(position)
                }

                override fun onDoubleClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                    // Selects first so that the presenter's preview jump uses the tapped cell.
                    selectItem(position)
                    operationPresenter?.jumpToPreviewPage()
                }
            })
            it.setOnBinderViewHolderListener(object : MultiPlayAdapter.OnBinderViewHolderListener {
                override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
                    // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                    // attached to the adapter, and then it never matches a selected or pending
                    // index.
                    val position = viewHolder.adapterPosition
                    Log.e("recyclerView", "index of $position view attachedToWindow")
                    val isSelected: Boolean = (position == selectedIndex)
                    // When netMode is not 13, the last argument follows netPlaySelection; when it
                    // is 13, the argument is always true.
                    if (AppManager.getInstance().netMode != 13) {
                        if (netPlaySelection) {
                            operationPresenter?.addPlayItem(viewHolder.itemView as ViewGroup, position, isSelected, true)
                        } else {
                            operationPresenter?.addPlayItem(viewHolder.itemView as ViewGroup, position, isSelected, false)
                        }
                    } else {
                        operationPresenter?.addPlayItem(viewHolder.itemView as ViewGroup, position, isSelected, true)
                    }

                    // Resolves a deferred selection exactly once: for scrollToPosition(7, true),
                    // when cell 7 binds the flags are cleared before selectItem(7) runs, so a
                    // later rebind of cell 7 does not select it again.
                    if (position == pendingSelectIndex && pendingSelect) {
                        pendingSelect = false
                        pendingSelectIndex = -1
                        selectItem(position)
                        multiOperationViewHolder.setSelectIndex(position, false)
                    }
                }

                override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
                    (viewHolder.itemView as ViewGroup).removeAllViews()
                    if (multiOperationViewHolder.isChangeScreen()) {
                        return
                    }
                    val position = viewHolder.adapterPosition
                    Log.e("recyclerView", "index of $position view detachedToWindow")
                    // If the selected cell scrolls away, talk and PTZ are stopped and the panel
                    // hidden, but selectedIndex is kept, so scrolling back rebinds the cell as
                    // selected.
                    if (position == selectedIndex) {
                        operationPresenter?.stopOperation(OperationType.TALK)
                        operationPresenter?.stopOperation(OperationType.PTZ)
                        multiOperationViewHolder.showOperationView(false)
                    }
                    operationPresenter?.stopPlayItemByLifeCycle(position)
                }
            })
            it.dataSize = windowCount
        }
        multiOperationViewHolder.setItemAdapter(this.adapter!!)
        multiOperationViewHolder.startItemsInRangeAndStopOthers(true)
    }

    override fun onAlarmBtnClick() {
        operationPresenter?.performAlarm()
    }

    override fun onBackPress(jump: Boolean, deviceSerial: String, channelNo: Int) {
        // In landscape, back only rotates to portrait. In portrait, active talk asks for
        // confirmation; otherwise the page optionally jumps to preview, quits playback, finishes
        // and exits with the fade_down animation.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (activity as MultiPlayActivity).screenOrientationPortrait()
        } else {
            if (operationPresenter?.currentTalkStatus() == true) {
                showQuitDialog()
            } else {
                if (jump) {
                    operationPresenter?.jumpToPreviewPage(jump, deviceSerial, channelNo)
                }
                operationPresenter?.quitPlay()
                activity.finish()
                activity.overridePendingTransition(0, R.anim.fade_down)
            }
        }
    }

    override fun onCaptureClick() {
        operationPresenter?.performCapture()
    }

    override fun onFishEyeClick() {
        operationPresenter?.performFishEye()
    }

    override fun onFlowPlayAllSelect() {
        // Set here before the presenter call so that cells bound afterwards pass true.
        netPlaySelection = true
        operationPresenter?.onFlowPlayAllSelect()
    }

    override fun onFlowStatisticClick() {
        operationPresenter?.performPassenger()
    }

    override fun onItemClickCheck(position: Int): Boolean? {
        // Selects before the check so the presenter evaluates the new selection; returns null when
        // there is no presenter.
        selectItem(position)
        return operationPresenter?.onItemClickCheck()
    }

    override fun onLightClick() {
        operationPresenter?.performLight()
    }

    override fun onMicroscopeClick() {
        operationPresenter?.performMicroscope()
    }

    override fun onModeChanged(mode: Int) {
        // The adapter's view mode is updated before the presenter changes its mode.
        adapter?.setViewMode(mode)
        operationPresenter?.changeMode(mode)
    }

    override fun onNvrSettingClick() {
        operationPresenter?.openNvrSettingPage()
    }

    override fun onNvrZeroCameraChange(windowCount: Int) {
        // All cameras are removed before the adapter is resized, then the list returns to the
        // first cell.
        onAllCameraRemove()
        adapter?.dataSize = windowCount
        scrollToPosition(0)
    }

    override fun onOperationChange(operationType: Int) {
        adapter?.setOperationType(operationType)
    }

    override fun onPageResume() {
        operationPresenter?.onPageResume()
    }

    override fun onPlayBtnClick() {
        operationPresenter?.performPlay()
    }

    override fun onPlayStatusChanged(playStatus: PlayStatus) {
        operationPresenter?.onPlayStatusChanged(playStatus)
    }

    override fun onPrivacyClick() {
        operationPresenter?.performPrivacy()
    }

    override fun onPrivateCloudClick() {
        operationPresenter?.privateCloudClick()
    }

    override fun onPtzClick() {
        operationPresenter?.performPtz()
    }

    override fun onPtzClose() {
        operationPresenter?.stopOperation(OperationType.PTZ)
    }

    override fun onPtzDragDirection(status: Int, isDrag: Boolean) {
        if (isDrag) {
            operationPresenter?.startPtzDrag(status)
        } else {
            operationPresenter?.stopPtzDrag()
        }
    }

    override fun onQualitySelect(level: Int) {
        operationPresenter?.setVideoLevel(level)
    }

    override fun onRecordClick() {
        operationPresenter?.performRecord()
    }

    override fun onRemoteQuietClick() {
        operationPresenter?.performRemoteQuiet()
    }

    override fun onSoundBtnClick() {
        operationPresenter?.performSound()
    }

    override fun onSoundStatusChanged(open: Boolean) {
        operationPresenter?.onSoundStatusChanged(open)
    }

    override fun onTalkClick() {
        operationPresenter?.performTalk()
    }

    override fun onTalkClose() {
        operationPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onTalkRetry() {
        operationPresenter?.startTalk()
    }

    override fun onTalkTransportModeCheck(isOut: Boolean) {
        operationPresenter?.setTalkTransportMode(isOut)
    }

    override fun pageRestart() {
        super.pageRestart()
        // Restart uses the presenter's lifecycle restart, while pageStart below starts all items
        // with the flags (true, false).
        operationPresenter?.startAllPlayByLifeCycle()
        orientationListener.enable()
    }

    override fun pageStart() {
        super.pageStart()
        operationPresenter?.startAllPlayItem(true, false)
        orientationListener.enable()
    }

    override fun pageStop() {
        super.pageStop()
        // Stops playback and sensor listening together, so no cell plays and no resizing happens
        // while the page is stopped.
        operationPresenter?.stopAllPlayByLifeCycle()
        orientationListener.disable()
    }

    override fun playAllItemInWindow(isWifi: Boolean) {
        multiOperationViewHolder?.startItemsInRangeAndStopOthers(false, true, isWifi)
    }

    override fun resetDataSet(windowCount: Int) {
        // The selection is cleared before resizing so that an old index cannot match a cell bound
        // under the new window count.
        selectedIndex = -1
        multiOperationViewHolder?.resetData(windowCount)
        adapter?.dataSize = windowCount
        multiOperationViewHolder?.startItemsInRangeAndStopOthers(true)
    }

    override fun resetStartFlag(left: Int, right: Int) {
        operationPresenter?.resetStartFlag(left, right)
    }

    /**
     * 滚动至position，需要选中时等该条目绑定后再选中
     */
    override fun scrollToPosition(position: Int, isSelected: Boolean) {
        // Selection is deferred because the target cell may not be bound yet; a call with
        // isSelected false leaves any earlier pending request in place.
        multiOperationViewHolder.scrollToPosition(position)
        if (isSelected) {
            pendingSelect = isSelected
            pendingSelectIndex = position
        }
    }

    override fun selectItem(selectedIndex: Int) {
        // Selecting the already selected cell only shows its operation panel again.
        if (selectedIndex == this.selectedIndex) {
            multiOperationViewHolder?.showOperationView(true, true)
            return
        }
        // Record, PTZ and talk are stopped while the old index is still current, so they end on
        // the previous item before the presenter and view switch to the new one.
        operationPresenter?.stopOperation(OperationType.RECORD)
        operationPresenter?.stopOperation(OperationType.PTZ)
        operationPresenter?.stopOperation(OperationType.TALK)
        this.selectedIndex = selectedIndex
        operationPresenter?.setSelectPlayItem(this.selectedIndex)
        multiOperationViewHolder?.setSelectIndex(this.selectedIndex)
    }

    override fun showFlow(show: Boolean) {
        multiOperationViewHolder.showFlow(show)
    }

    override fun showNetTipDialog() {
        multiOperationViewHolder.showNetTipDialog()
    }

    override fun showOperationView(visibility: Boolean) {
        multiOperationViewHolder?.showOperationView(visibility)
    }

    override fun startAllPlayItem() {
        operationPresenter?.startAllPlayItem(true, true)
    }

    override fun startItemsInRangeAndStopOthers(startIndex: Int, endIndex: Int, startFlag: Boolean, isWifi: Boolean) {
        operationPresenter?.startItemsInRangeAndStopOthers(startIndex, endIndex, startFlag, isWifi)
    }

    override fun stopAllPlayItem() {
        operationPresenter?.stopAllPlayItem()
    }

    override fun swipeData(fromPosition: Int, targetPosition: Int) {
        // The presenter gets the current adapter data size with the two positions; nothing happens
        // when the adapter is null.
        this.adapter?.dataSize?.let { operationPresenter?.swipeData(fromPosition, targetPosition, it) }
    }

    override fun updateOperationPage(operationInfo: OperationInfo) {
        // 只处理对讲状态
        if (operationInfo.operationType == OperationType.TALK) {
            // For duplex talk only the waiting dialog matters: REQUESTING shows it with the start
            // text, and every other status dismisses it.
            if (operationInfo.isDuplexTalk) {
                if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
                    showWaitingDialog(R.string.liveplay_talking_start)
                } else {
                    dismissWaitingDialog()
                }
            } else if (operationInfo.operationStatus == OperationStatus.STOPPED || operationInfo.operationStatus == OperationStatus.STOPPING || operationInfo.operationStatus == OperationStatus.DISABLE) {
                multiOperationViewHolder?.closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING || operationInfo.operationStatus == OperationStatus.REQUESTING || operationInfo.operationStatus == OperationStatus.FAIL) {
                if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
                    showWaitingDialog(R.string.liveplay_talking_wait)
                } else if (operationInfo.operationStatus == OperationStatus.FAIL) {
                    // The listed result codes show one hint and all other failures show the
                    // generic failure hint; the waiting dialog is dismissed in both cases.
                    if (operationInfo.resultCode == 361010 || operationInfo.resultCode == 380077 || operationInfo.resultCode == 460010 || operationInfo.resultCode == 560301) {
                        ToastUtils.showShort(R.string.liveplay_talking_now_hint)
                    } else {
                        ToastUtils.showShort(R.string.liveplay_talking_fail_hint)
                    }
                    dismissWaitingDialog()
                } else {
                    dismissWaitingDialog()
                }
            }
        }
    }

    override fun updateOperationStatus(list: List<OperationInfo>) {
        // The base class handles the list first; each entry is then passed to updateOperationPage,
        // where only talk entries have an effect.
        super.updateOperationStatus(list)
        // 目前只有对讲需要更新页面
        for (operationInfo in list) {
            updateOperationPage(operationInfo)
        }
    }

    override fun initItemViewController(index: Int): IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter> {
        // The holder is built lazily from the view at the same index and cached, but a new item
        // controller is returned on every call.
        var viewHolder = contentViewHolderArray[index]
        if (viewHolder == null) {
            viewHolder = MultiPlayItemViewHolder(activity, multiOperationViewHolder.getViewByIndex(index))
            contentViewHolderArray.put(index, viewHolder)
        }
        return MultiPlayItemViewController(activity, viewHolder)
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        // Single-entry form of the list update: the base class first, then the talk page handling.
        super.updateOperationStatus(operationInfo)
        updateOperationPage(operationInfo)
    }

    override fun getItemViewIndex(index: Int): Int {
        // Item indexes map one-to-one to view indexes here.
        return index
    }

}
