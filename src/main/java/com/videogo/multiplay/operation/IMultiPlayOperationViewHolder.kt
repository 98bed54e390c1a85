/*
 * Describes the multi-play operation view holder. It takes the item adapter and a group id,
 * scrolls to and selects windows by index, updates the PTZ and talk panels from OperationInfo, and
 * returns a window's View by index. setOperationListener attaches the IMultiPlayOperationListener
 * that receives its events.
 */
package com.videogo.multiplay.operation

import android.view.View

import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.operation.PlayerOperationViewHolder

interface IMultiPlayOperationViewHolder : PlayerOperationViewHolder {

    fun setGroupId(groupId: Int)

    fun setItemAdapter(adapter: MultiPlayAdapter)

    fun resetData(dataSize: Int)

    fun scrollToPosition(index: Int)

    fun setSelectIndex(index: Int, checkRange: Boolean = true)

    fun updatePtzView(operationInfo: OperationInfo)

    fun updateTalkView(operationInfo: OperationInfo)

    fun closeOperationView(operationType: OperationType)

    /**
     * sameItem defaults to false and checkRange to true, the same range default as setSelectIndex.
     */
    fun showOperationView(
        show: Boolean,
        sameItem: Boolean = false,
        checkRange: Boolean = true
    )

    fun showNetTipDialog()

    fun showFlow(show: Boolean)

    /**
     * Unlike the presenter and listener versions, this one takes a delay flag instead of a first
     * and last index.
     */
    fun startItemsInRangeAndStopOthers(
        delay: Boolean,
        force: Boolean = false,
        isWifi: Boolean = true
    )

    fun showSetting(show: Boolean)

    fun changeViewSize()

    fun getViewByIndex(index: Int): View

    fun isChangeScreen(): Boolean

    fun setOperationListener(operationListener: IMultiPlayOperationListener)

}
