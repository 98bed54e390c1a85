/*
 * Extends the player operation data with the current view mode, cloud-space data and playback
 * advertisement, plus per-device flags that come in check-and-clear pairs (unread message hint,
 * cloud activation check) and lookups of a camera's name and position.
 */
package com.videogo.live.general.operation

import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.base.operation.PlayerOperationDataHolder
import com.videogo.model.advertisement.Advertisement
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData

interface LiveOperationDataHolder<DH : PlayerItemDataHolder> : PlayerOperationDataHolder<DH> {
    var viewMode: PlayerViewMode
    var cloudSpaceData: CloudSpaceAssembleData?
    var playAdvertisement: Advertisement?
    fun needPlayerGuide(): Boolean
    fun needShowMessageUnreadHint(deviceSerial: String): Boolean
    fun showMessageUnreadHint(deviceSerial: String)
    fun needCheckCloudActivate(deviceSerial: String): Boolean
    fun clearCloudActivateFlag(deviceSerial: String)
    fun getCameraName(deviceSerial: String, channelNum: Int): String
    fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int
}
