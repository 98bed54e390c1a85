/*
 * Holds the data behind one LAN player item: it looks up the camera and device from
 * LanDeviceManage by serial and channel, then builds the operations the item offers: capture,
 * record, enlarge, playback, video level and, when supported, PTZ. The list and a map keyed by
 * operation type share the same OperationInfo objects, so a status change made through the map
 * shows in the list. initData must run first. refreshOperationInfoList rebuilds both from the
 * current camera and device, and each read of the list or of one operation re-derives statuses
 * from playStatus.
 */
package com.videogo.play.component.base.item

import androidx.collection.ArrayMap
import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.device.LanDeviceManage
import com.videogo.device.PTZAbility
import com.videogo.hcnetsdk.util.HcNetSdkUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.util.GlobalVariable

/**
 * 局域网播放器item数据持有类
 */
class LanItemDataHolder(private val deviceSerial: String?, private val channelNo: Int) : BasePlayerItemDataHolder() {

    /**
     * Both stay null when initData skips the lookup (null serial or channel -1), which makes
     * isValid false and leaves the operation list empty.
     */
    private var cameraInfoEx: CameraInfoEx? = null
    private var deviceInfoEx: DeviceInfoEx? = null
    /**
     * Keeps operations in the order initOperationInfoList adds them; the map below indexes the
     * same objects by type.
     */
    private val operationInfoListStore = ArrayList<OperationInfo>()
    private val operationInfoMap = ArrayMap<OperationType, OperationInfo>()

    override fun initData() {
        playerDataType = PlayerDataType.LAN

        if (deviceSerial != null && channelNo != -1) {
            cameraInfoEx = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo)
            deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceSerial)

            initOperationInfoList(operationInfoListStore, operationInfoMap)
        }
    }

    /**
     * Adds nothing unless both device and camera were found, so the caller gets empty collections;
     * it appends without clearing, which is why refreshOperationInfoList clears both first.
     */
    override fun initOperationInfoList(operationInfoList: MutableList<OperationInfo>, operationInfoMap: MutableMap<OperationType, OperationInfo>) {
        if (deviceInfoEx != null && cameraInfoEx != null) {
            val captureInfo = OperationInfo(OperationType.CAPTURE)
            val recordInfo = OperationInfo(OperationType.RECORD)

            operationInfoList.add(captureInfo)
            operationInfoList.add(recordInfo)
            operationInfoList.add(OperationInfo(OperationType.ENLARGE))
            operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
            val videoLevelInfo = OperationInfo(OperationType.VIDEO_LEVEL)
            // getVideoQualityInfo returns the same two quality entries, so changing one list
            // without the other makes them disagree.
            videoLevelInfo.videoQualityList = ArrayList<PlayQualityInfo>().apply {
                add(PlayQualityInfo(1, 2))
                add(PlayQualityInfo(2, 0))
            }
            operationInfoList.add(videoLevelInfo)

            var ptzAbility: PTZAbility? = null

            // Oblatix devices get PTZ from the device ability flag, with capture and record linked
            // to it. Other LAN devices only need a camera PTZ ability and get no links.
            if (deviceInfoEx?.landevice?.isOblatixDevice == true) {
                // oblatix 设备
                if (deviceInfoEx?.deviceAbility?.ptzSupport == 1) {
                    val ptzInfo = OperationInfo(OperationType.PTZ)
                    ptzInfo.extendOperationInfo1 = captureInfo
                    ptzInfo.extendOperationInfo2 = recordInfo
                    ptzInfo.deviceSerial = deviceSerial
                    ptzInfo.channelNo = channelNo
                    ptzInfo.playerDataType = playerDataType

                    operationInfoList.add(ptzInfo)
                }

            } else {
                ptzAbility = cameraInfoEx?.cameraAbility?.ptzAbility
                // 云台操作
                if (ptzAbility != null) {
                    operationInfoList.add(OperationInfo(OperationType.PTZ))
                }
            }

            // A later entry with the same type would replace the earlier one in the map while both
            // stay in the list.
            for (operationInfo in operationInfoList) {
                operationInfoMap[operationInfo.operationType] = operationInfo
            }
        }
    }

    override fun isValid() = deviceInfoEx != null && cameraInfoEx != null && deviceInfoEx?.landevice != null

    /**
     * True only when this serial is not yet in the global storage-check set and the SDK reports
     * hard disk status 1 for the LAN device.
     */
    override fun needToShowSdFormatDialog() = !GlobalVariable.STORAGE_CHECK_SET.get().contains(deviceSerial) && HcNetSdkUtils.getHardDiskStatus(deviceInfoEx?.landevice) == 1

    override fun refreshOperationInfoList() {
        operationInfoListStore.clear()
        operationInfoMap.clear()

        initOperationInfoList(operationInfoListStore, operationInfoMap)
    }

    /**
     * Refreshes only the camera and device references; the operation list keeps its old entries
     * until refreshOperationInfoList is called.
     */
    override fun updateData(local: Boolean) {
        cameraInfoEx = LanDeviceManage.getInstance().getLanCamera(deviceSerial, channelNo)
        deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceSerial)
    }

    override fun updateOperationInfo() {
        for (operationInfo in operationInfoListStore) {
            updateOperationInfo(operationInfo.operationType)
        }
    }

    override fun supportRemoteAuthRandCode(): Boolean = false

    override fun getDeviceSerial() = deviceSerial

    override fun getChannelNo() = channelNo

    override fun getCameraId() = cameraInfoEx?.cameraID ?: ""

    override fun getCameraKey() = "$deviceSerial-$channelNo"

    override fun getCameraName() = cameraInfoEx?.cameraName ?: ""

    override fun getDeviceName() = deviceInfoEx?.deviceName ?: ""

    override fun getEncryptPassword() = deviceInfoEx?.encryptPwd ?: ""

    override fun getGroupId() = -1

    override fun getStreamType() = cameraInfoEx?.streamType ?: 1

    override fun getVideoLevel() = cameraInfoEx?.videoLevel ?: 0

    override fun saveDeviceInfo(local: Boolean, refresh: Boolean) {
    }

    /**
     * Types not built for this item return at once, so for example TALK, which this class never
     * adds, is never touched here.
     */
    override fun updateOperationInfo(operationType: OperationType) {
        val operationInfo = operationInfoMap[operationType] ?: return
        if (operationType == OperationType.VIDEO_LEVEL) {
            operationInfo.videoLevel = cameraInfoEx?.videoLevel ?: 0
        }
        // While playing, only DISABLE is lifted to INIT; any other status, such as OPERATING, is
        // kept.
        if (playStatus == PlayStatus.STATUS_PLAY) {
            if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                operationInfo.operationStatus = OperationStatus.INIT
            }
        } else if (playStatus == PlayStatus.STATUS_ENCRYPT) {
            if (operationInfo.operationType != OperationType.PLAY_BACK) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        } else {
            // Any other play status disables every operation except talk, playback and video
            // level, and leaves one that is OPERATING as it is; for example a running RECORD stays
            // OPERATING while CAPTURE becomes DISABLE.
            if (operationInfo.operationType != OperationType.TALK &&
                operationInfo.operationType != OperationType.PLAY_BACK &&
                operationInfo.operationType != OperationType.VIDEO_LEVEL &&
                operationInfo.operationStatus != OperationStatus.OPERATING) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        }
    }

    /**
     * Unsupported types get a fresh NOT_SUPPORT object that is not stored in the map, so changes
     * made to it are lost.
     */
    override fun getOperationInfo(operationType: OperationType, needToUpdate: Boolean): OperationInfo {
        if (needToUpdate) {
            updateOperationInfo(operationType)
        }
        var operationInfo = operationInfoMap[operationType]
        if (operationInfo == null) {
            operationInfo = OperationInfo(operationType).apply {
                operationStatus = OperationStatus.NOT_SUPPORT
            }
        }
        return operationInfo
    }

    override fun getVideoQualityInfo(): MutableList<PlayQualityInfo> {
        return ArrayList<PlayQualityInfo>().apply {
            add(PlayQualityInfo(1, 2))
            add(PlayQualityInfo(2, 0))
        }
    }

    override fun getPlayDataInfo(): IPlayDataInfo? = null

    /**
     * Returns the live backing list, not a copy, after refreshing every status from playStatus.
     */
    override fun getOperationInfoList(): List<OperationInfo> {
        updateOperationInfo()
        return operationInfoListStore
    }

    override fun getCameraInfoEx() = cameraInfoEx

    override fun getDeviceInfoEx() = deviceInfoEx

}
