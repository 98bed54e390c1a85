/*
 * Loads the camera and device records for one LAN channel and builds the player operations offered
 * for it, along with their states. initData fills the four info objects from the LanDeviceManage
 * singleton. initOperationInfoList reads those objects to build the list once and index it in
 * operationInfoMap, so it must run after initData. The two getters call updateOperationInfo before
 * returning, so every status they return is first recomputed from the current playStatus.
 */
package com.videogo.live.base.item

import androidx.collection.ArrayMap
import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.device.LanDeviceManage
import com.videogo.device.PTZAbility
import com.videogo.hcnetsdk.util.HcNetSdkUtils
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.util.GlobalVariable

open class LanItemDataHolder(
    override val deviceSerial: String?,
    override val channelNo: Int
) : BasePlayerItemDataHolder() {
    override var cameraInfo: CameraInfo? = null
    override var cameraInfoEx: CameraInfoEx? = null
    override var deviceInfo: DeviceInfo? = null
    override var deviceInfoEx: DeviceInfoEx? = null
    /**
     * Holds the same OperationInfo objects as operationInfoMap, in insertion order, so a status
     * change made through either one shows in both.
     */
    private val operationInfos: MutableList<OperationInfo> = ArrayList()

    /**
     * 操作信息map
     */
    val operationInfoMap: MutableMap<OperationType, OperationInfo> = ArrayMap()

    override val cameraId: String get() {
        return cameraInfoEx?.cameraID ?: ""
    }

    override val cameraKey: String get() {
        // Serial "AB12" on channel 1 gives "AB12-1"; a null serial gives "null-1".
        return "$deviceSerial-$channelNo"
    }

    override val cameraName: String get() {
        return cameraInfoEx?.cameraName ?: ""
    }

    override val deviceName: String get() {
        return deviceInfoEx?.deviceName ?: ""
    }

    override val humanDetectStatus: Boolean get() {
        // True only when the map's entry for this serial is exactly true; a missing entry or a
        // null value gives false.
        return GlobalVariable.FACE_FRAME_SWITCHS.get()[deviceSerial] == true
    }

    override fun getOperationInfo(operationType: OperationType): OperationInfo {
        updateOperationInfo(operationType)
        var info: OperationInfo? = operationInfoMap[operationType]
        // A type that initOperationInfoList did not build gets a new NOT_SUPPORT entry; it is not
        // stored in the map, so changes made to it are not kept.
        if (info == null) {
            info = OperationInfo(operationType)
            info.operationStatus = OperationStatus.NOT_SUPPORT
        }
        return info
    }

    override fun getOperationInfoList(): List<OperationInfo> {
        updateOperationInfo()
        return operationInfos
    }

    override val streamType: Int get() {
        // Without camera info the stream type falls back to 1.
        return if (cameraInfoEx == null) 1 else cameraInfoEx!!.streamType
    }

    override val videoLevel: Int get() {
        return cameraInfoEx?.videoLevel ?: 0
    }

    override fun initData() {
        playerDataType = PlayerDataType.LAN
        // With a null serial or channel -1, every info object stays null, so isValid returns false
        // and initOperationInfoList builds nothing.
        if (deviceSerial != null && channelNo != -1) {
            cameraInfoEx = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo)
            deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceSerial)
            deviceInfo = LanDeviceManage.getInstance().getLanDeviceInfo(deviceSerial)
            cameraInfo = LanDeviceManage.getInstance().getLanCameraInfo(deviceSerial, channelNo)
        }
    }

    override fun initOperationInfoList() {
        // Without both Ex objects the list stays empty, and getOperationInfo then returns
        // NOT_SUPPORT for every type.
        if (deviceInfoEx == null || cameraInfoEx == null) {
            return
        }
        val captureOperationInfo = OperationInfo(OperationType.CAPTURE)
        val recordOperationInfo = OperationInfo(OperationType.RECORD)
        operationInfos.add(captureOperationInfo)
        operationInfos.add(recordOperationInfo)
        operationInfos.add(OperationInfo(OperationType.ENLARGE))
        operationInfos.add(OperationInfo(OperationType.PLAY_BACK))
        val operationInfo = OperationInfo(OperationType.VIDEO_LEVEL)
        operationInfo.videoQualityList = cameraInfo?.videoQualityInfos
        operationInfos.add(operationInfo)
        // PTZ is added by one of two rules. When isOblatixDevice is true, deviceAbility.ptzSupport
        // must equal 1, and the entry carries the capture and record entries plus the serial,
        // channel and data type. Otherwise the camera ability must give a non-null PTZAbility, and
        // the entry is bare.
        if (deviceInfoEx?.landevice?.isOblatixDevice == true) {
            if (deviceInfoEx?.deviceAbility != null && deviceInfoEx?.deviceAbility?.ptzSupport == 1) {
                val ptzOperationInfo = OperationInfo(OperationType.PTZ)
                ptzOperationInfo.extendOperationInfo1 = captureOperationInfo
                ptzOperationInfo.extendOperationInfo2 = recordOperationInfo
                ptzOperationInfo.deviceSerial = deviceSerial
                ptzOperationInfo.channelNo = channelNo
                ptzOperationInfo.playerDataType = playerDataType
                operationInfos.add(ptzOperationInfo)
            }
        } else {
            val ptzAbility: PTZAbility? = cameraInfoEx?.cameraAbility?.getPTZAbility()
            if (ptzAbility != null) {
                val ptzOperationInfo = OperationInfo(OperationType.PTZ)
                operationInfos.add(ptzOperationInfo)
            }
        }
        // Filling the map after the list is complete means each type points to the same object the
        // list holds.
        for (item in operationInfos) {
            operationInfoMap[item.operationType] = item
        }
    }

    override fun isValid(): Boolean {
        // All five objects must be present, including the landevice inside deviceInfoEx.
        return !(deviceInfoEx == null || cameraInfoEx == null || deviceInfoEx?.landevice == null || deviceInfo == null || cameraInfo == null)
    }

    override fun needToShowSdFormatDialog(): Boolean {
        // The dialog is shown only while the device serial is absent from STORAGE_CHECK_SET and
        // the SDK reports a hard-disk status of exactly 1.
        return (!GlobalVariable.STORAGE_CHECK_SET.get().contains(deviceInfo?.deviceSerial)
                && HcNetSdkUtils.getHardDiskStatus(deviceInfoEx?.landevice) == 1)
    }

    override fun saveDeviceInfo(local: Boolean, sync: Boolean) {}
    override fun supportRemoteAuthRandCode(): Boolean {
        return false
    }

    override fun updateData(isLocal: Boolean) {
        // Only the two Ex objects are refreshed here, and without the null or -1 check made in
        // initData. deviceInfo and cameraInfo keep the values initData gave them.
        cameraInfoEx = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo)
        deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceSerial)
    }

    override fun updateOperationInfo() {
        for (item in operationInfos) {
            updateOperationInfo(item.operationType)
        }
    }

    override fun updateOperationInfo(operationType: OperationType) {
        val info = operationInfoMap[operationType]
        if (info != null) {
            if (operationType === OperationType.VIDEO_LEVEL) {
                // With no camera info, the level is reset to 0.
                info.videoLevel = cameraInfoEx?.videoLevel ?: 0
            }
            // While playing, only DISABLE entries go back to INIT, so OPERATING and NOT_SUPPORT
            // entries are left as they are. Example: a RECORD entry that is OPERATING when
            // playback stops stays OPERATING, while an idle CAPTURE entry becomes DISABLE.
            if (playStatus === PlayStatus.STATUS_PLAY) {
                // 播放中，恢复被禁用的操作
                if (info.operationStatus == OperationStatus.DISABLE) {
                    info.operationStatus = OperationStatus.INIT
                }
            } else if (playStatus === PlayStatus.STATUS_ENCRYPT) {
                // 加密状态下，除回放外全部禁用
                if (info.operationType !== OperationType.PLAY_BACK) {
                    info.operationStatus = OperationStatus.DISABLE
                }
            } else {
                // 未播放时，除对讲、回放、视频质量及操作中的外全部禁用
                if (info.operationType !== OperationType.TALK
                    && info.operationType !== OperationType.PLAY_BACK
                    && info.operationType !== OperationType.VIDEO_LEVEL
                    && info.operationStatus !== OperationStatus.OPERATING
                ) {
                    info.operationStatus = OperationStatus.DISABLE
                }
            }
        }
    }
}
