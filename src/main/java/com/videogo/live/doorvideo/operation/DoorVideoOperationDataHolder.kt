/*
 * Holds the data for a single-window doorbell call. It wraps the push alarm and the optional
 * caller info in one DoorVideoItemDataHolder and answers every player query with that one camera.
 * The window count is fixed at 1, swapping is always refused and saving does nothing.
 */
package com.videogo.live.doorvideo.operation

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.operation.BasePlayerOperationDataHolder
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.data.bean.CallerInfo
import com.videogo.live.doorvideo.item.DoorItemDataHolder
import com.videogo.live.doorvideo.item.DoorVideoItemDataHolder

class DoorVideoOperationDataHolder(
    val doorVideoInfo: DoorBellPushAlarm,
    val callerInfo: CallerInfo?,
    mode: PlayerMode,
) : BasePlayerOperationDataHolder<DoorItemDataHolder>(mode), DoorOperationDataHolder<DoorItemDataHolder> {

    /**
     * Built once at construction, so every call to getPlayerDataHolder and every read of
     * playerDataHolder returns this same instance.
     */
    private val doorVideoItemDataHolder: DoorVideoItemDataHolder = DoorVideoItemDataHolder(doorVideoInfo, callerInfo)

    override var hasTalked: Boolean = false
    /**
     * deviceSerial and channelNo are ignored: the single holder is returned for any input,
     * including null.
     */
    override fun getPlayerDataHolder(
        deviceSerial: String?,
        channelNo: Int,
    ): DoorItemDataHolder {
        return playerDataHolder
    }

    override val playerDataHolder: DoorItemDataHolder
        get() = doorVideoItemDataHolder

    override fun saveOperationData() {
    }

    override fun getPlayWindowCount(): Int = 1

    override fun swapPosition(origin: Int, to: Int): Boolean {
        return false
    }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> {
        return listOf(GeneralCameraInfo(doorVideoInfo.deviceSerial, doorVideoInfo.channelNo))
    }

    /**
     * position is ignored: any index, even one out of range, gets a new GeneralCameraInfo built
     * from the alarm's serial and channel, so this never returns null.
     */
    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return GeneralCameraInfo(doorVideoInfo.deviceSerial, doorVideoInfo.channelNo)
    }
}
