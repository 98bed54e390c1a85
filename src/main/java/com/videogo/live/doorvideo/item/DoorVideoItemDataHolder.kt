/*
 * Supplies the player data for one doorbell call, built from the push alarm and optional caller
 * info, with device serial and channel taken from the alarm. Construction loads device data and
 * operation info, keeps sound off, and starts the call as unanswered. Fisheye and panoramic
 * support both follow from lastFecCorrectMode, which reads the device's support flags. When play
 * data is saved, an unanswered call adds one to the device's missed-doorbell count and stores the
 * device locally.
 */
package com.videogo.live.doorvideo.item

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.live.base.item.CloudItemDataHolder
import com.videogo.live.base.item.OperationType
import com.videogo.live.data.bean.CallerInfo

class DoorVideoItemDataHolder(
    private val doorVideoInfo: DoorBellPushAlarm,
    private val callerInfo: CallerInfo?
): CloudItemDataHolder(deviceSerial = doorVideoInfo.getDeviceSerial(), channelNo = doorVideoInfo.getChannelNo()), DoorItemDataHolder {

    /**
     * Stays false until setHasAnswered is called; savePlayData reads it to decide whether the call
     * counts as missed.
     */
    private var hasAnswered: Boolean = false

    init {
        initData()
        initOperationInfoList()
        super.isOpenSound = false
    }

    override fun getDoorVideoInfo(): DoorBellPushAlarm {
        return doorVideoInfo
    }

    override fun getCallerInfo(): CallerInfo? {
        return callerInfo
    }

    override fun getCallId(): String {
        return doorVideoInfo.getCallingId()
    }

    override fun setHasAnswered(hasAnswered: Boolean) {
        this.hasAnswered = hasAnswered
    }

    override fun isAnswered(): Boolean {
        return hasAnswered
    }

    /**
     * The getter returns false whatever is assigned, so sound stays off for this item.
     */
    override var isOpenSound: Boolean = false
        get() = false

    override val isDoorVideo: Boolean get() {
        return doorVideoInfo.getCallingType() == 4
    }

    /**
     * Vertical panoramic support returns 9 at once; otherwise the wall type is used, falling back
     * to the ceiling type when zero or absent. Bit 16 is tested before bit 64: 80 gives 3, 64
     * gives 9, 0 gives -1.
     */
    override val lastFecCorrectMode: Int get() {
        //是否支持垂直全景
        deviceInfo?.let {
            if (it.getSupports()?.getSupportVerticalPanoramic() == 1) {
                return 9
            }
        }

        //获取吸顶或者壁装的配置信息
        var supportValue: Int = deviceInfo?.getSupports()?.getSupportFecWallCorrectType() ?: 0
        if (supportValue <= 0) {
            supportValue = deviceInfo?.getSupports()?.getSupportFecCeilingCorrectType() ?: 0
        }

        if (supportValue and 16 == 16) {
            return 3
        }

        if (supportValue and 64 == 64) {
            return 9
        }

        return -1
    }

    override val lastFecPlaceMode: Int get() {
        return 1
    }

    override fun supportFishEyeMode(): Boolean {
        return lastFecCorrectMode == 3 || lastFecCorrectMode == 9
    }

    override fun supportVerticalPanoramic(): Boolean {
        return lastFecCorrectMode == 9
    }

    override fun supportHorizontalPanoramic(): Boolean {
        return false
    }

    override fun supportRemoteAuthRandCode(): Boolean {
        return false
    }

    override fun updateOperationInfo(operationType: OperationType) {
    }

    /**
     * The base save runs first; the missed-call count changes only when device info and face info
     * are both present.
     */
    override fun savePlayData() {
        super.savePlayData()
        if (!isAnswered()) {
            //如果没有应答，增加未接来电数据
            val deviceInfo = this.deviceInfo
            if (deviceInfo != null && deviceInfo.getFaceInfo() != null) {
                deviceInfo.getFaceInfo().setMissedDoorbell(deviceInfo.getFaceInfo().getMissedDoorbell() + 1)
                DeviceRepository
                    .saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.FACE)
                    .local()
            }
        }
    }
}
