/*
 * Defines the view and presenter contracts of the DVR multi-camera page on top of the base
 * operation contract. The view receives play status, view mode, play-limit countdown, zero-channel
 * and preload cover or name updates. The presenter handles user actions such as opening playback
 * or settings pages, reversing all play, switching between single and multi windows, and
 * preloading camera info from the current page, total pages and page size.
 */
package com.videogo.live.dvr.operation

import android.graphics.Bitmap
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.dvr.item.DvrPlayerItemContract

interface DvrPlayerOperationContract {
    interface View<IV : DvrPlayerItemContract.View<DvrPlayerItemContract.Presenter>, OP : Presenter<DvrPlayerItemContract.Presenter>>
        : PlayerOperationContract.OperationView<IV, OP> {
        fun notifyPlayAdapter(size: Int)
        fun screenOrientationChanged(orientation: Int)
        fun updateAllPlayStatus(playStatus: PlayStatus)
        fun initPlayItemAdapter(cameraCount: Int)
        fun updatePlayStatus(playStatus: PlayStatus, online: Boolean)
        fun changeViewMode(viewMode: MultiPlayerViewMode)
        fun updatePlayLimitHint(limitTime: Long, countDown: Long)
        fun changeZeroChannel(show: Boolean)
        fun locateToPosition(position: Int, force: Boolean = false)
        fun showZeroChannel(show: Boolean)
        /**
         * left chooses which side's preload cover is set, and index picks the slot on that side.
         */
        fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap)
        fun showPreloadName(left: Boolean, index: Int, name: String)
        fun showOperationView()
    }

    interface Presenter<IP : DvrPlayerItemContract.Presenter>
        : PlayerOperationContract.OperationPresenter<IP> {
        fun openPlaybackPage()
        fun openNvrSettingPage()
        fun reverseAllPlay()
        fun logPlayerOperate(operationType: OperationType?)
        fun playLimitOperate(stop: Boolean)
        fun onZeroClick()
        fun isOnTalk(): Boolean
        fun switchMultiSingleWindow()
        fun changePlayWindow(viewMode: MultiPlayerViewMode)
        fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int)
    }
}
