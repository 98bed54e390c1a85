/*
 * Holds the device and camera records of one experience-group channel and turns the device's
 * support flags into a list of player operations. The records come from the cached experiment
 * camera group or, failing that, the experience device repository. Construction runs initData and
 * then initOperationInfoList, so the operation list is built once, and only if all four records
 * were found at that time. The list and a map keyed by operation type share the same OperationInfo
 * objects. updateOperationInfo rewrites their statuses from the current playStatus each time the
 * list or an entry is read.
 */
package com.videogo.live.experience.item

import android.os.Looper
import android.text.TextUtils
import com.videogo.camera.CameraGroupWrapper
import com.videogo.camera.CameraInfoEx
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.device.YSDeviceCategory
import com.videogo.live.base.item.BasePlayerItemDataHolder
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerDataType
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import java.util.ArrayList
import java.util.HashMap

class XpPlayerItemDataHolder(override val deviceSerial: String?, override val channelNo: Int) : BasePlayerItemDataHolder(), XpItemDataHolder {
    override var cameraInfo: CameraInfo? = null
        private set
    override var cameraInfoEx: CameraInfoEx? = null
        private set
    override var deviceInfo: DeviceInfo? = null
        private set
    override var deviceInfoEx: DeviceInfoEx? = null
        private set
    /**
     * Filled once by initOperationInfoList; the map indexes the same objects by type, so lookups
     * and status updates reach the entries held in the list.
     */
    private val operationList = ArrayList<OperationInfo>()
    private val operationInfoMap: MutableMap<OperationType, OperationInfo> = HashMap()

    /**
     * Kotlin runs property initializers and init blocks in source order, so the fields above must
     * stay before this block: declared after it, their null initializers would wipe what initData
     * loaded, and the list and map would not exist yet. initOperationInfoList reads the loaded
     * records, so it must run second.
     */
    init {
        initData()
        initOperationInfoList()
    }

    override val cameraId: String
        get() = cameraInfo?.cameraId ?: ""
    override val cameraName: String
        get() = cameraInfo?.cameraName ?: ""
    override val deviceName: String
        get() = deviceInfo?.name ?: ""
    override val buyLink: String
        get() = deviceInfo?.buyLink ?: ""
    /**
     * Built from serial and channel, e.g. serial ABC with channel 1 gives ABC-1; a null serial
     * appears as the text null.
     */
    override val cameraKey: String
        get() = "$deviceSerial-$channelNo"
    /**
     * Falls back to 1 when no extended camera record is loaded; videoLevel below falls back to 0.
     */
    override val streamType: Int
        get() = cameraInfoEx?.streamType ?: 1
    override val videoLevel: Int
        get() = cameraInfo?.videoLevel ?: 0

    override fun initData() {
        // A missing serial or channel -1 marks an empty holder: nothing is loaded and isValid
        // stays false.
        if (deviceSerial == null || channelNo == -1) {
            return
        }

        // The labelled return leaves the whole let block at the first camera with a matching
        // channel; deviceInfo is set even if no camera matches, in which case cameraInfo stays
        // null.
        CameraGroupHelper.INSTANCE.getCameraGroupById(CameraGroupWrapper.EXPERIMENT_GROUP_ID)?.let {
            deviceInfo = it.getDeviceInfoBySerial(deviceSerial);
            deviceInfo?.cameraInfos?.forEach {info ->
                if (info.channelNo == channelNo) {
                    cameraInfo = info
                    return@let
                }
            }
        }

        val localDeviceInfo = deviceInfo
        val localCameraInfo = cameraInfo
        // The extended wrappers and the EXPERIENCE type are set only when both the device and the
        // camera were found.
        if (localDeviceInfo != null && localCameraInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(localDeviceInfo, false);
            cameraInfoEx = CameraInfoEx.getInstance(localCameraInfo, false);
            playerDataType = PlayerDataType.EXPERIENCE
        }

        // When the group lookup falls short, only the local repository copy is tried from here,
        // synchronously.
        if (!isValid()) {
            updateData(true)
        }
    }

    override fun initOperationInfoList() {
        // An invalid holder keeps an empty list, so getOperationInfo reports every type as
        // NOT_SUPPORT.
        if (!isValid()) {
            return
        }
        val localCameraInfo = cameraInfo
        val localDeviceInfo = deviceInfo
        val localDeviceInfoEx = deviceInfoEx
        if (localDeviceInfo == null || localDeviceInfo.supports == null ||
            localDeviceInfoEx == null ||
            localCameraInfo == null) {
            return
        }
        // Enlarge, capture and record come first for every valid holder; the talk and PTZ entries
        // below keep references to these same capture and record objects.
        operationList.add(OperationInfo(OperationType.ENLARGE))

        val captureOperationInfo = OperationInfo(OperationType.CAPTURE)
        val recordOperationInfo = OperationInfo(OperationType.RECORD)
        operationList.add(captureOperationInfo)
        operationList.add(recordOperationInfo)
        if (playerDataType != PlayerDataType.EXPERIENCE && channelNo != 0) {
            val videoLevelOperationInfo = OperationInfo(OperationType.VIDEO_LEVEL)
            videoLevelOperationInfo.videoQualityList = localCameraInfo.videoQualityInfos
            operationList.add(videoLevelOperationInfo)
            if (localDeviceInfo.ysDeviceCategory != YSDeviceCategory.ChildRobot &&
                localDeviceInfo.ysDeviceCategory != YSDeviceCategory.CatEye
            ) {
                operationList.add(OperationInfo(OperationType.SHARE))
            }
        }
        if (channelNo != 0) {
            operationList.add(OperationInfo(OperationType.PLAY_BACK))
        }
        // Each support flag adds one entry when it equals 1; talk also accepts 3, and alarm
        // accepts any value of 1 or more.
        if (localDeviceInfo.supports.getSupportFlowStatistics() == 1) {
            operationList.add(OperationInfo(OperationType.FLOW_STATISTIC))
        }
        if (localDeviceInfo.supports.getSupportMicroscope() == 1) {
            operationList.add(OperationInfo(OperationType.MICROSCOPE))
        }
        if (localDeviceInfo.supports.getSupportMessage() == 1
            && localDeviceInfo.ysDeviceCategory != YSDeviceCategory.ChildRobot
        ) {
            operationList.add(OperationInfo(OperationType.LEAVE_MESSAGE))
        }
        if (localDeviceInfo.supports.getSupportTalk() == 3 || localDeviceInfo.supports.getSupportTalk() == 1) {
            val talkOperationInfo = OperationInfo(OperationType.TALK)
            talkOperationInfo.extendOperationInfo1 = captureOperationInfo
            talkOperationInfo.extendOperationInfo2 = recordOperationInfo
            // Duplex mode comes from the inherited supportTalkType, not from the talk flag checked
            // above.
            talkOperationInfo.isDuplexTalk = supportTalkType == 1
            operationList.add(talkOperationInfo)
        }
        if (localDeviceInfo.supports.getSupportPtzPrivacy() == 1) {
            operationList.add(OperationInfo(OperationType.PRIVACY))
        }
        // Any one of left-right, top-bottom, preset or SSL support is enough to add PTZ; zoom and
        // preset collection are finer options stored on the same entry.
        if (localDeviceInfo.supports.getSupportPtzLeftRight() == 1
            || localDeviceInfo.supports.getSupportPtzTopBottom() == 1
            || localDeviceInfo.supports.getSupportPreset() == 1
            || localDeviceInfo.supports.getSupportSsl() == 1
        ) {
            val ptzOperationInfo = OperationInfo(OperationType.PTZ)
            ptzOperationInfo.extendOperationInfo1 = captureOperationInfo
            ptzOperationInfo.extendOperationInfo2 = recordOperationInfo
            ptzOperationInfo.deviceSerial = deviceSerial
            ptzOperationInfo.channelNo = channelNo
            ptzOperationInfo.playerDataType = playerDataType
            operationList.add(ptzOperationInfo)
            ptzOperationInfo.isZoomable = localDeviceInfo.supports.getSupportPtzZoom() == 1
            ptzOperationInfo.isPtzCollect = (
                localDeviceInfo.supports.getSupportPreset() == 1 &&
                        localDeviceInfo.supports.getSupportFullScreenPtz() == 1
            )
        }
        if (localDeviceInfo.supports.getSupportActiveDefence() >= 1) {
            val operationInfo = OperationInfo(OperationType.ALARM)
            operationList.add(operationInfo)
        }
        if (localDeviceInfo.supports.getSupportFisheyeMode() == 1) {
            val operationInfo = OperationInfo(
                OperationType.FISH_EYE
            )
            operationList.add(operationInfo)
        }
        if (localDeviceInfo.supports.getSupportHorizontalPanoramic() == 1) {
            val operationInfo = OperationInfo(
                OperationType.HORIZONTAL_PANORAMIC
            )
            operationList.add(operationInfo)
        }
        // Each type is added at most once above, so the map holds exactly one entry per listed
        // type.
        operationList.forEach {
            operationInfoMap[it.operationType] = it
        }
    }

    override fun getOperationInfoList(): List<OperationInfo> {
        updateOperationInfo()
        return operationList
    }

    /**
     * A type missing from the map gets a fresh NOT_SUPPORT entry that is not stored, so the update
     * calls leave it untouched and each later call creates a new one.
     */
    override fun getOperationInfo(operationType: OperationType): OperationInfo {
        updateOperationInfo(operationType)
        var info = operationInfoMap[operationType]
        if (info == null) {
            info = OperationInfo(operationType)
            info.operationStatus = OperationStatus.NOT_SUPPORT
        }
        updateOperationInfo(operationType)
        return info
    }

    override fun updateOperationInfo() {
        // Refreshes every listed entry in list order; only statuses change, so the list is not
        // modified while it is being iterated.
        var iter: Iterator<OperationInfo> = operationList.iterator()
        var operationInfo: OperationInfo
        while (iter.hasNext()) {
            operationInfo = iter.next()
            updateOperationInfo(operationInfo.operationType)
        }
    }

    override fun updateOperationInfo(operationType: OperationType) {
        val operationInfo = operationInfoMap[operationType]
        if (operationInfo != null) {
            // While STATUS_PLAY, a DISABLE entry is reset to INIT and every other status is kept.
            // In STATUS_ENCRYPT, everything except PLAY_BACK becomes DISABLE, even an OPERATING
            // entry. In any other non-playing status, PRIVACY, PLAY_BACK and OPERATING entries
            // keep their status and the rest become DISABLE. For example, a RECORD entry that is
            // OPERATING when play stops stays OPERATING, unless the new status is STATUS_ENCRYPT.
            if (playStatus !== PlayStatus.STATUS_PLAY) {
                if (playStatus === PlayStatus.STATUS_ENCRYPT) {
                    if (operationInfo.operationType !== OperationType.PLAY_BACK) {
                        operationInfo.operationStatus = OperationStatus.DISABLE
                    }
                } else {
                    if (operationInfo.operationType !== OperationType.PRIVACY && operationInfo.operationType !== OperationType.PLAY_BACK && operationInfo.operationStatus !== OperationStatus.OPERATING) {
                        operationInfo.operationStatus = OperationStatus.DISABLE
                    }
                }
            } else {
                if (operationInfo.operationStatus === OperationStatus.DISABLE) {
                    operationInfo.operationStatus = OperationStatus.INIT
                }
            }
        }
    }

    /**
     * All four records must be present; the loaders set the extended pair only when both base
     * records exist.
     */
    override fun isValid(): Boolean {
        return deviceInfo != null && cameraInfo != null && deviceInfoEx != null && cameraInfoEx != null
    }

    override fun updateData(isLocal: Boolean) {
        // Remote loading is skipped on the main thread
        if(Looper.getMainLooper() == Looper.myLooper() && !isLocal) {
            return
        }
        // Both branches query the same experience device source with all filters; only the local
        // or remote read differs.
        val deviceInfoList = if (isLocal) {
            DeviceRepository.getExperienceDevice(*DeviceDataSource.ALL_FILTER).local()
        } else {
            DeviceRepository.getExperienceDevice(*DeviceDataSource.ALL_FILTER).remote()
        }
        // The first device whose serial matches (TextUtils.equals also counts two nulls as equal)
        // replaces deviceInfo and ends the search, whether or not it has a camera on this channel.
        // If no camera matches, cameraInfo keeps its previous value, and if no device matches,
        // both records stay as they were.
        run devices@{
            deviceInfoList?.forEach {
                if (TextUtils.equals(deviceSerial, it.deviceSerial)) {
                    deviceInfo = it
                    val localDeviceInfo = deviceInfo
                    localDeviceInfo?.cameraInfos?.forEach { cameraInfo ->
                        if (cameraInfo.channelNo == channelNo) {
                            this.cameraInfo = cameraInfo
                            return@devices
                        }
                    }
                    return@devices
                }
            }
        }

        val localDeviceInfo = deviceInfo
        val localCameraInfo = cameraInfo
        // Unlike initData, the wrappers here are created with true as the second argument.
        if (localDeviceInfo != null && localCameraInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(localDeviceInfo, true)
            cameraInfoEx = CameraInfoEx.getInstance(localCameraInfo, true)
            playerDataType = PlayerDataType.EXPERIENCE
        }
    }

    override fun saveDeviceInfo(local: Boolean, sync: Boolean) {}
}
