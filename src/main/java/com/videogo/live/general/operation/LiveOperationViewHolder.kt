/*
 * Defines what a live operation view must offer its controller: a listener to report user actions,
 * setters that take the cloud, message, service and player adapters, and update methods that
 * redraw one section each. Most section updates take an ExtraInfoStatus together with that
 * section's data or counts, so one call can describe both the load state and the content. The
 * remaining methods switch orientation or view mode, show or hide the operation views and
 * fragment, open popups anchored to a given view, and scroll to a position.
 */
package com.videogo.live.general.operation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.PlayerItemViewHolder
import com.videogo.live.base.operation.PlayerOperationViewHolder
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.general.item.PreloadCoverViewHolder
import com.videogo.live.widget.NonScrollListView
import com.videogo.live.widget.PlayViewLayout
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData

interface LiveOperationViewHolder : PlayerOperationViewHolder {

    fun setOperationListener(operationListener: LivePlayerOperationListener)

    fun updateViewMode(mode: PlayerViewMode)
    fun updateHorizontalOperateLayout()
    fun updateTitle(title: String, mobileTrack: Boolean, soundLocation: Boolean, share: Int, setting: Boolean)
    fun updateShareInfo(shareName: String?)
    fun setAutoFocusEnable(enable: Boolean)
    fun hideAutoFocus(anim: Boolean)
    fun hideUnreadMessageHint(anim: Boolean)
    fun updateDeviceServiceStatus(dataStatus: ExtraInfoStatus)
    fun updatePlayDetailAd()
    fun updateSmartStatistic(dataState: ExtraInfoStatus, smartStatisticInfo: SmartStatisticInfo?)
    fun setCloudItemAdapter(cloudAdapter: RecyclerView.Adapter<out CloudItemAdapter.ViewHolder>)
    fun updateCloudAd(dataState: ExtraInfoStatus, info: PlaybackAdvertisementInfo?, cloudStatus: Int)
    fun updateCloudSpaceInfo(dataState: ExtraInfoStatus, spaceData: CloudSpaceAssembleData?, force: Boolean)
    fun updateCloudFileList(dataState: ExtraInfoStatus, cloudStatus: Int)
    fun setMessageItemAdapter(messageAdapter: NonScrollListView.Adapter<AlarmMessageAdapter.ViewHolder>)
    /**
     * The adapter's row type is tied to DeviceServiceAdapter.ViewHolder, so only that adapter
     * family fits here.
     */
    fun setServiceItemAdapter(serviceAdapter: NonScrollListView.Adapter<DeviceServiceAdapter.ViewHolder>)
    fun setPlayerItemAdapter(playerAdapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out PreloadCoverViewHolder>)
    /**
     * Carries the fec mode alongside orientation, so the layout can depend on both.
     */
    fun changeScreen(isVertical: Boolean, fecMode: Int)
    fun updateMessageList(dataState: ExtraInfoStatus, unread: Int, more: Boolean)
    fun operationClick(v: View)
    fun hideOperationView()
    fun showOperateView()
    fun removeFragment()
    fun showFragment()
    fun showPtzSettingMoveHint(isHumanTrack: Boolean)
    /**
     * Both popups are anchored to the tapped operation view and built from its OperationInfo.
     */
    fun showFecSelectPopup(operationView: View, operationInfo: OperationInfo)
    fun showVideoQualityPopup(operationView: View, operationInfo: OperationInfo)
    fun scrollToPosition(position: Int)
    fun showShareWindow()
}
