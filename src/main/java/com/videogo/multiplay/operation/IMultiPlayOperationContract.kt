/*
 * Declares the view and presenter contracts for the multi-play operation page, which holds a list
 * of play windows addressed by index. The view takes index- and size-based commands: adapter
 * setup, data reset, scrolling, selection, operation panels, and flow and network tips. The
 * presenter manages windows by position, adding an item into a parent ViewGroup, starting those in
 * a range while stopping the rest, and swapping data. It also reacts to play and sound status
 * changes. The generic bounds tie the view to IMultiPlayItemContract item views and the presenter
 * to item presenters.
 */
package com.videogo.multiplay.operation

import android.view.ViewGroup

import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract

interface IMultiPlayOperationContract {

    interface IView<IV: IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>, OP: IPresenter<IMultiPlayItemContract.IPresenter>>: PlayerOperationContract.OperationView<IV, OP> {

        fun initPlayItemAdapter(dataCount: Int)

        fun resetDataSet(dataSize: Int)

        /**
         * withSelect defaults to false, so a plain call only scrolls.
         */
        fun scrollToPosition(index: Int, withSelect: Boolean = false)

        fun onItemClickCheck(index: Int) : Boolean?

        fun selectItem(index: Int)

        fun updateOperationPage(operationInfo: OperationInfo)

        fun showOperationView(show: Boolean)

        fun showNetTipDialog()

        fun playAllItemInWindow(isWifi: Boolean = true)

        fun showFlow(show: Boolean)

        fun onPageResume()

        fun onNvrZeroCameraChange(size: Int)
    }

    interface IPresenter<IP: PlayerItemContract.ItemPresenter> :
        PlayerOperationContract.OperationPresenter<IP> {
        /**
         * play defaults to true, so an added item is asked to play unless the caller passes false.
         */
        fun addPlayItem(
            parent: ViewGroup,
            position: Int,
            select: Boolean,
            play: Boolean = true
        )

        fun onPlayStatusChanged(playStatus: PlayStatus)

        fun resetDataSet()

        fun resetStartFlag(first: Int, last: Int)

        /**
         * force defaults to false and isWifi to true, so a call without them assumes Wi-Fi.
         */
        fun startItemsInRangeAndStopOthers(
            first: Int,
            last: Int,
            force: Boolean = false,
            isWifi: Boolean = true
        )

        fun swipeData(fromPos: Int, toPos: Int, dataSize: Int)

        fun onItemClickCheck(): Boolean

        fun stopPlayItemByLifeCycle(index: Int)

        fun currentTalkStatus(): Boolean

        fun changeMode(mode: Int)

        fun privateCloudClick()

        fun performRemoteQuiet()

        fun onSoundStatusChanged(open: Boolean)

        fun scrollToItem(deviceSerial: String, channelNo: Int)

        fun changePlayWindowCount(count: Int)

        fun onPageResume()

        fun jumpToPreviewPage(fromLive: Boolean = false, deviceSerial: String = "", channelNo: Int = 0)

        // 点击NVR设置
        fun openNvrSettingPage()

        fun onFlowPlayAllSelect()

        fun performFishEye()
    }
}
