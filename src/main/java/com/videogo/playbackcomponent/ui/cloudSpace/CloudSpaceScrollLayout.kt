/*
 * Connects a ScrollPlayLayout to cloud-space data. A single play view holder sits at index 0, with
 * left and right preload holders that show neighbour covers or page loaders. Construction creates
 * loaders only for pages that exist, installs the adapter, registers itself as the operate
 * listener and scrolls to the selected position; later selection changes reset the layout and
 * scroll there again. Each page scroll stores the new position, refreshes both neighbours and
 * re-initialises the play view. A scroll that ends near either end asks the matching loader for
 * more data, and lifecycle, gesture and action calls are mostly forwarded to the play view.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.app.Activity
import android.content.res.Configuration
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.view.View

import com.videogo.playback.widget.ScrollPlay.ScrollPlayLayout
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceLoadingView
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.widget.ScrollPlay.PlayViewMode
import com.videogo.util.LogUtil

class CloudSpaceScrollLayout(activity: Activity,
                             val scrollPlayLayout: ScrollPlayLayout,
                             val dataHolder: CloudSpaceDataHolder,
                             var playListener: CloudSpacePlayListener?,
                             var operationPresenter: CloudSpaceOperationContact.Presenter) :
                             ScrollPlayLayout.OnPlayViewOperateListener{
    val logTag = "playback_cloudspace_scrolllayout"
    var vhItemAdapter: CloudSpaceVHItemAdapter

    /**
     * Shared across instances. They are set only when the holder has a previous or next page and
     * are cleared in onDestroy while they still hold this layout's views.
     */
    companion object {
        var leftLoadingView: CloudSpaceLoadingView? = null
        var rightLoadingView: CloudSpaceLoadingView? = null
    }

    /**
     * These per-instance references let onDestroy clear the shared fields only while those fields
     * still point at this instance's loaders.
     */
    private var ownLeftLoadingView: CloudSpaceLoadingView? = null
    private var ownRightLoadingView: CloudSpaceLoadingView? = null

    init {
        if(dataHolder.isHasPrevPage){
            ownLeftLoadingView = CloudSpaceLoadingView(activity, dataHolder, CloudSpaceLoadingView.getCLOUDSPACE_LOADING_LEFT())
            leftLoadingView = ownLeftLoadingView
        }

        if(dataHolder.isHasNextPage){
            ownRightLoadingView = CloudSpaceLoadingView(activity, dataHolder, CloudSpaceLoadingView.getCLOUDSPACE_LOADING_RIGHT())
            rightLoadingView = ownRightLoadingView
        }

        vhItemAdapter = CloudSpaceVHItemAdapter(activity, dataHolder)
        scrollPlayLayout.setAdapter(vhItemAdapter)
        scrollPlayLayout.setOnPlayViewOperateListener(this)
        scrollPlayLayout.setScalable(true)
        // Scrolling happens after the adapter is set, so the holder's selected position is shown
        // at once.
        scrollPlayLayout.scrollToPosition(dataHolder.selectedPosition)

        dataHolder.setDataListener(object : CloudSpaceDataHolder.CloudSpaceDataListener {
            override fun onSelectedChanged() {
                scrollPlayLayout.resetScrollLayout()
                scrollPlayLayout.scrollToPosition(dataHolder.selectedPosition)
            }
        })
    }

    fun getView(): View {
        return scrollPlayLayout
    }

    fun keyCheckSum(listener: CloudSpaceViewHolderBase.CheckVeririvationListener?) {
        vhItemAdapter.getView(0).keyCheckSum(listener)
    }

    override fun onAllItemRemove() {
        // The listener is removed before release, so this release runs with no play listener.
        // onRelease and onDestroy set playListener first instead.
        val playView = vhItemAdapter.getView(0)
        playView.setListener(null)
        playView.onRelease()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        vhItemAdapter.getView(0).onConfigurationChanged(newConfig)
    }

    fun onDestroy() {
        val playView = vhItemAdapter.getView(0)
        playView.setListener(playListener)
        playView.onDestroy()
        // Identity checks keep a newer layout's loaders in the shared fields when this older
        // layout is destroyed.
        if (leftLoadingView === ownLeftLoadingView) leftLoadingView = null
        if (rightLoadingView === ownRightLoadingView) rightLoadingView = null
        ownLeftLoadingView = null
        ownRightLoadingView = null
    }

    override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
        LogUtil.debugLog(logTag, "onPageScroll $current, $pageSize")
        dataHolder.selectedPosition = current

        val leftPreloadView = vhItemAdapter.getPreloadView(true, 0)
        leftPreloadView.removeLoadingView()
        // At position 1 with a previous page, the left neighbour shows the previous-page loader.
        // At position 2 or more it shows the cover at current - 1. Otherwise it is left empty
        // after its loader was removed.
        if (current == 1 && dataHolder.isHasPrevPage) {
            leftPreloadView.showLoadingView(ownLeftLoadingView?.rootView)
        } else if (current > 1 && dataHolder.spaceFileCount > 0) {
            vhItemAdapter.getPreloadView(true, 0)
                .showCover(dataHolder.getSpaceFile(current - 1))
        }

        val rightPreloadView = vhItemAdapter.getPreloadView(false, 0)
        rightPreloadView.removeLoadingView()
        // Example with totalCount 10: position 8 shows the next-page loader when a next page
        // exists, and position 7 shows the cover of item 8. Position 8 with no next page and
        // position 9 leave the right side empty.
        if(current == dataHolder.totalCount - 2 && dataHolder.isHasNextPage){
            rightPreloadView.showLoadingView(ownRightLoadingView?.rootView)
        }else if(current < dataHolder.totalCount - 2){
            rightPreloadView.showCover(dataHolder.getSpaceFile(current + 1))
        }

        val playView = vhItemAdapter.getView(0)
        val cloudSpaceData = dataHolder.getSpaceScrollData(current)
        // With no data for this position, the play view keeps its previous content and listener.
        if (cloudSpaceData == null) {
            LogUtil.errorLog(logTag, "cloudSpaceFile data error!!!")
            return
        }
        playView.initVH(cloudSpaceData, operationPresenter)
        playView.setListener(playListener)
    }

    override fun onPageScrollEnd(pageChanged: Boolean, left: Boolean) {
        LogUtil.debugLog(logTag, "Thanks onPageScrollEnd $pageChanged, $left")
        if (pageChanged) {
            if (left) {
                // Paging starts only after a completed page change. Example: a left scroll that
                // lands on position 3 or lower loads the previous page. With totalCount 10, a
                // right scroll that lands on position 7 or higher loads the next page.
                if(dataHolder.selectedPosition <= 3 && dataHolder.isHasPrevPage){
                    LogUtil.debugLog(logTag, "Thanks onPageScrollEnd getPrevPage")
                    ownLeftLoadingView?.loadNextPage()
                }
            }else{
                if(dataHolder.selectedPosition >= dataHolder.totalCount - 3 && dataHolder.isHasNextPage){
                    LogUtil.debugLog(logTag, "Thanks onPageScrollEnd getNextPage")
                    ownRightLoadingView?.loadNextPage()
                }
            }

        }
    }

    override fun onPageScrollStart() {
    }

    fun onPause() {
        vhItemAdapter.getView(0).onPause()
    }

    override fun onPlayItemSelect(position: Int) {
    }

    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        return vhItemAdapter.getView(0).onPlayViewDoubleTap(x, y)
    }

    override fun onPlayViewTap(x: Float, y: Float) {
        vhItemAdapter.getView(0).onPlayViewTap(x, y)
    }

    fun onRelease() {
        val playView = vhItemAdapter.getView(0)
        playView.setListener(playListener)
        playView.onRelease()
    }

    fun onResume() {
        vhItemAdapter.getView(0).onResume()
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        vhItemAdapter.getView(0).onScale(scale, oRect, curRect);
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return vhItemAdapter.getView(0).onScale(detector)
    }

    /**
     * The play view's handling has no result, so this always reports false.
     */
    override fun onScale(x: Float, y: Float): Boolean {
        vhItemAdapter.getView(0).onScale(x, y)
        return false
    }

    override fun onViewModeChanged(viewMode: PlayViewMode, current: Int, totalPage: Int) {
    }

    override fun onItemAdd(position: Int, select: Boolean, activeByUser: Boolean) {
    }

    override fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int) {
    }

    override fun onItemRemove(position: Int) {
    }

    fun selectPosition(position: Int) {
    }

    fun playViewLayoutChanged(rectF: RectF) {
        scrollPlayLayout.setTouchRectF(rectF)
    }


    /**
     * Does the same as the selection listener set up in init: reset, then scroll to the stored
     * position.
     */
    fun updateData() {
        scrollPlayLayout.resetScrollLayout()
        scrollPlayLayout.scrollToPosition(dataHolder.selectedPosition)
    }

    fun updateRadio(width: Int, height: Int) {
        // All three holders get the same size so neighbour covers match the playing view while
        // scrolling.
        vhItemAdapter.getView(0).updateRadio(width, height)
        vhItemAdapter.getPreloadView(true, 0).updateRadio(width, height)
        vhItemAdapter.getPreloadView(false, 0).updateRadio(width, height)
    }

    fun viewDelete() {
        vhItemAdapter.getView(0).viewDelete();
    }

    fun viewDownload() {
        vhItemAdapter.getView(0).viewDownload();
    }

    fun viewShare(item: PlaybackShareEnum) {
        vhItemAdapter.getView(0).viewShare(item);
    }
}
