/*
 * Runs the UI side of the DVR multi-camera player screen. It passes button, gesture and paging
 * events from the operation view holder to the operation presenter, and applies the presenter's
 * updates to the view holder and a shared camera adapter. The constructor registers this object as
 * the holder's listener and turns on orientation tracking, which pageDestroy turns off again. The
 * presenter is fetched through getOperationPresenter on every call; when it is null, the call is
 * skipped. The camera adapter holds the camera count and the item and preload views that item
 * controllers, page changes and swaps all work on.
 */
package com.videogo.live.dvr.operation

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.BasePlayerOperationViewController
import com.videogo.live.base.operation.ScreenOrientationController
import com.videogo.live.dvr.item.DvrItemViewHolder
import com.videogo.live.dvr.item.DvrPlayerItemContract
import com.videogo.live.dvr.item.DvrPlayerItemViewController
import com.videogo.live.dvr.item.DvrPreloadViewHolder
import com.videogo.live.widget.MultiCameraPlayLayout
import com.videogo.widget.oblatix.dialog.EZDialog

class DvrPlayerOperationViewController(activity: BasePlayerActivity,
                                       val operationViewHolder: DvrOperationViewHolder)
    : BasePlayerOperationViewController<DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>, DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>>(activity, operationViewHolder),
        DvrPlayerOperationContract.View<DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>, DvrPlayerOperationContract.Presenter<DvrPlayerItemContract.Presenter>>,
        DvrPlayerOperationListener {

    /**
     * Declared before the two fields below because their initializers call getActivity(), which
     * reads this field; in any other order they would see it unset.
     */
    private val activity = activity
    private val screenOrientationController = ScreenOrientationController(getActivity(), 2)
    /**
     * One adapter is shared by item controller creation, the preload covers and names, swaps and
     * count updates, so they all address the same view slots.
     */
    private val cameraAdapter: MultiCameraPlayLayout.MultiCameraAdapter<DvrItemViewHolder, DvrPreloadViewHolder> = DvrPlayerCameraAdapter(getActivity())

    /**
     * Built on the first back press made during a talk session and reused after that.
     */
    var mTalkDialog: EZDialog? = null
    var playLimitDialog: EZDialog? = null

    init {
        operationViewHolder.setOperationListener(this)
        screenOrientationController.enableScreenOrientation()
    }

    override fun backPress(): Boolean {
        val orientation = getActivity().resources.configuration.orientation
        // In landscape, back only returns to portrait and never quits, even during a talk session.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationController.portrait()
        } else {
            val presenter = getOperationPresenter()
            // Comparing with true treats a null presenter as not talking, so back then quits at
            // once.
            if (presenter?.isOnTalk() == true) {
                if (mTalkDialog == null) {
                    mTalkDialog = EZDialog.Builder(getActivity())
                            .setMessage(R.string.live_is_voice_talking)
                            .setNegativeButton(getActivity().getString(R.string.cancle)) { _, _ -> }
                            .setPositiveButton(getActivity().getString(R.string.live_address_quit)) { _: DialogInterface, _: Int ->
                                getOperationPresenter()?.stopOperation(OperationType.TALK)
                                // The talk session is stopped before quitPlay so it does not
                                // outlive the page.
                                quitPlay()
                            }.create()
                }
                // The isShowing check keeps repeated back presses from stacking a second copy of
                // the same dialog.
                mTalkDialog?.takeIf { !it.isShowing }?.let { showDialog(it) }
            } else {
                quitPlay()
            }
        }
        // Always reports back as handled, including when it only rotated the screen.
        return true
    }

    override fun getActivity(): BasePlayerActivity {
        return activity
    }

    override fun initItemViewController(index: Int): DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter> {
        val itemView = cameraAdapter.getView(index)
        // Each controller wraps the adapter's view at this slot index, so it must be called with
        // indexes the adapter currently has.
        return DvrPlayerItemViewController(getActivity(), itemView)
    }

    override fun initPlayItemAdapter(cameraCount: Int) {
        cameraAdapter.totalCount = cameraCount
        operationViewHolder.setMultiPlayerAdapter(cameraAdapter)
    }

    override fun notifyPlayAdapter(size: Int) {
        cameraAdapter.totalCount = size
        cameraAdapter.notifyDataSetChanged()
    }

    override fun getItemViewIndex(dataIndex: Int): Int {
        return cameraAdapter.getViewIndex(dataIndex)
    }

    override fun showOperationView() {
        operationViewHolder.showOperateView()
    }

    override fun updatePlayStatus(playStatus: PlayStatus) {

    }

    override fun updateAllPlayStatus(playStatus: PlayStatus) {
    }

    override fun changeZeroChannel(show: Boolean) {
        operationViewHolder.changeZeroChannel(show)
    }

    override fun changeViewMode(viewMode: MultiPlayerViewMode) {
        operationViewHolder.changePlayViewMode(viewMode)
    }

    override fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap) {
        cameraAdapter.getPreloadView(left, index).showCover(bitmap)
    }

    override fun showPreloadName(left: Boolean, index: Int, name: String) {
        cameraAdapter.getPreloadView(left, index).showDeviceName(name)
    }

    override fun locateToPosition(position: Int, force: Boolean) {
        operationViewHolder.scrollToPosition(position, force)
    }

    override fun showZeroChannel(show: Boolean) {
        operationViewHolder.showZeroChannel(show)
    }

    override fun updatePlayStatus(playStatus: PlayStatus, online: Boolean) {
        operationViewHolder.playStatusChanged(playStatus, online)
    }

    override fun swapItemView(origin: Int, to: Int, pageSize: Int) {
        // The base class swaps its controllers first, then the adapter reorders its views in the
        // same way, and notifyInvalidated redraws them.
        super.swapItemView(origin, to, pageSize)
        cameraAdapter.swapPosition(origin, to, pageSize)
        cameraAdapter.notifyInvalidated()
    }

    override fun updatePlayLimitHint(limitTime: Long, countDown: Long) {
        // A countdown of zero or less means the limit has been reached: playback is stopped
        // through playLimitOperate(true) and any open hint is closed.
        if (countDown <= 0) {
            getOperationPresenter()?.playLimitOperate(true)
            playLimitDialog?.dismiss()
            return
        }
        // Built only once; continue maps to playLimitOperate(false) and stop to
        // playLimitOperate(true).
        if (playLimitDialog == null) {
            playLimitDialog = EZDialog.Builder(getActivity())
                    .setPositiveButton(R.string.live_play_limit_continue) { _, _ ->
                        getOperationPresenter()?.playLimitOperate(false)
                    }
                    .setNegativeButton(R.string.live_play_limit_stop) { _, _ ->
                        getOperationPresenter()?.playLimitOperate(true)
                    }
                    .create()
        }
        // Each call updates the message of the open dialog, so repeated calls act as countdown
        // ticks.
        playLimitDialog?.let {
            if (!it.isShowing) {
                showDialog(it)
            }
            // Integer division turns limitTime into whole minutes: limitTime 150 and countDown 30
            // format as 2 and 30.
            val content = String.format(getActivity().getString(R.string.live_dvr_limit_hint), limitTime.toInt() / 60, countDown.toInt())
            it.setMessage(content)
        }
    }

    override fun onBackPress() {
        backPress()
    }

    override fun onPlaybackBtnClick() {
        val orientation = getActivity().resources.configuration.orientation
        // backPress first turns a landscape screen to portrait before the playback page is opened.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backPress()
        }
        getOperationPresenter()?.openPlaybackPage()
    }

    override fun onSoundBtnClick() {
        getOperationPresenter()?.performSound()
    }

    override fun onFullBtnClick() {
        screenOrientationController.landscape()
    }

    override fun onPlayBtnClick() {
        getOperationPresenter()?.reverseAllPlay()
    }

    override fun onCaptureClick() {
        getOperationPresenter()?.performCapture()
    }

    override fun onRecordClick() {
        getOperationPresenter()?.performRecord()
    }

    override fun onCaptureContentImageClick() {
        getOperationPresenter()?.openImageManagePage()
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        getOperationPresenter()?.scale(scale, oRect, curRect)
    }

    override fun onZeroClick() {
        getOperationPresenter()?.onZeroClick()
    }

    override fun onNvrSettingClick() {
        getOperationPresenter()?.openNvrSettingPage()
    }

    override fun onTalkModeCheck(out: Boolean) {
        getOperationPresenter()?.setTalkTransportMode(out)
    }

    override fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int) {
        // Both the left and right preload views of every slot on the page are reset. Selection is
        // enabled only for pages that show more than one window, so MODE_FOUR (4) enables it and
        // MODE_ONE (1) disables it.
        for (i in 0 until pageSize) {
            val leftPreloadView = cameraAdapter.getPreloadView(true, i)
            val rightPreloadView = cameraAdapter.getPreloadView(false, i)
            leftPreloadView.init()
            rightPreloadView.init()
            if (pageSize > 1) {
                leftPreloadView.setSelectViewStatus(true)
                rightPreloadView.setSelectViewStatus(true)
            } else {
                leftPreloadView.setSelectViewStatus(false)
                rightPreloadView.setSelectViewStatus(false)
            }
        }
        // After the views are reset, the presenter loads camera info for the new page.
        getOperationPresenter()?.preloadCameraInfo(pageNo, totalPage, pageSize)
    }

    override fun onItemSelect(position: Int) {
        getOperationPresenter()?.setSelectPlayItem(position)
    }

    override fun onViewModeChange(viewMode: MultiPlayerViewMode, pageNo: Int, totalPage: Int) {
        getOperationPresenter()?.changePlayWindow(viewMode)
    }

    override fun onViewItemSwap(fromPosition: Int, toPosition: Int, pageSize: Int) {
        getOperationPresenter()?.swapPosition(fromPosition, toPosition, pageSize)
    }

    override fun onWindowDoubleClick() {
        getOperationPresenter()?.switchMultiSingleWindow()
    }

    override fun onTalkClick() {
        getOperationPresenter()?.performTalk()
    }

    override fun screenOrientationChanged(orientation: Int) {
        // Only the exact portrait constant counts as portrait; any other orientation value is
        // passed on as false.
        operationViewHolder.changeScreen(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun pageStart() {
        super.pageStart()
        getOperationPresenter()?.logPlayerOperate(null)
    }

    override fun pageRestart() {
        super.pageRestart()
        // Restarting the page resumes every stream that pageStop stopped.
        getOperationPresenter()?.startAllPlayByLifeCycle()
    }

    override fun pageStop() {
        super.pageStop()
        // Stopping the page stops all playback through the presenter, in addition to the base
        // class's handling.
        getOperationPresenter()?.stopAllPlayByLifeCycle()
    }

    override fun pageDestroy() {
        super.pageDestroy()
        // Reverses the enableScreenOrientation call made in init.
        screenOrientationController.disableScreenOrientation(true)
    }
}
