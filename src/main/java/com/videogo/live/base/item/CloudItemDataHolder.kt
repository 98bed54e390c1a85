/*
 * Holds the device and camera data behind one player item, picked out by device serial and channel
 * number. It builds the list of player operations that the device's capabilities or share
 * permissions allow, and recomputes each operation's status whenever it is read. initData fills
 * the data from the CameraGroupHelper cache and falls back to the repositories through updateData.
 * initOperationInfoList then builds operationInfoList and indexes the same objects by type in
 * operationInfoMap; getOperationInfo and getOperationInfoList run updateOperationInfo before they
 * return. Fish-eye place and correct modes and PTZ locator points are cached in fecModeMap and
 * fecPtzLocMap, which load lazily from GlobalVariable stores and are written back only by
 * savePlayData. Switch, talk-mode and offline-notify changes are written into deviceInfo and then
 * saved to the local repository.
 */
package com.videogo.live.base.item

import android.graphics.PointF
import android.os.Looper
import android.text.TextUtils
import com.videogo.camera.CameraInfoEx
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.cameralist.DeviceExtraInfoManager
import com.videogo.data.device.CameraRepository
import com.videogo.data.device.CloudInfoRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.device.YSDeviceCategory
import com.videogo.live.data.cache.LiveVariable
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.model.v3.device.DeviceCloudInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.util.GlobalVariable

/**
 * Data holder for one serial and channel pair. With a null serial or channel -1, initData loads
 * nothing and isValid stays false.
 */
open class CloudItemDataHolder(override val deviceSerial: String?, override val channelNo: Int) : BasePlayerItemDataHolder() {
    override var deviceInfo: DeviceInfo? = null
    override var cameraInfo: CameraInfo? = null
    override var deviceInfoEx: DeviceInfoEx? = null
    override var cameraInfoEx: CameraInfoEx? = null
    /**
     * Holds the operations in the order initOperationInfoList adds them. operationInfoMap points
     * at the same objects, so a status change made through the map shows up in the list too.
     */
    internal val operationInfoList: MutableList<OperationInfo> = java.util.ArrayList()
    internal val operationInfoMap: MutableMap<OperationType, OperationInfo> = HashMap<OperationType, OperationInfo>()

    /**
     * When this is false and the device is shared, getOperationInfoList empties both collections.
     * It is set through setSharePermission.
     */
    @JvmField
    var sharePermissionCheck = true
    /**
     * Scene code kept by setPlayScene and read back through playScene. It starts at 1, the same
     * value that BACK_BTN_CLICK sets.
     */
    @JvmField
    var scene: Int = 1

    /**
     * Keys are "serial:channel" and values are "place:correct". The map stays null until a FEC
     * getter or updateFecMode loads it from GlobalVariable.FEC_PLAY_MODE.
     */
    @JvmField
    var fecModeMap: HashMap<String?, String?>? = null
    /**
     * Keys are "serial:channel" and values are four "x,y" pairs joined by ':'. It loads lazily
     * from GlobalVariable.FEC_PTZ_LOC.
     */
    @JvmField
    var fecPtzLocMap: HashMap<String?, String?>? = null

    /**
     * Refreshes the stored entry's status first. For a type that was never built, it returns a new
     * NOT_SUPPORT object that is not stored, so any change a caller makes to it is lost.
     */
    override fun getOperationInfo(operationType: OperationType): OperationInfo {
        updateOperationInfo(operationType)
        var operationInfoItem: OperationInfo? = operationInfoMap[operationType]
        if (operationInfoItem == null) {
            operationInfoItem = OperationInfo(operationType)
            operationInfoItem.operationStatus = OperationStatus.NOT_SUPPORT
        }
        return operationInfoItem
    }

    /**
     * Returns width and height parts of the ratio: 1:1 for ChildRobot devices and 16:9 for
     * everything else, including when deviceInfo is null.
     */
    override fun getPlayViewRatio(): IntArray {
        val ratio = IntArray(2)
        if (deviceInfo?.ysDeviceCategory == YSDeviceCategory.ChildRobot) {
            ratio[0] = 1
            ratio[1] = 1
        } else {
            ratio[0] = 16
            ratio[1] = 9
        }
        return ratio
    }

    /**
     * Refreshes every status, then empties the list and map for a shared device that failed the
     * share permission check. After that the list stays empty until initOperationInfoList runs
     * again.
     */
    override fun getOperationInfoList(): List<OperationInfo> {
        updateOperationInfo()
        if (isShared && !sharePermissionCheck) {
            operationInfoMap.clear()
            operationInfoList.clear()
        }
        return operationInfoList
    }

    /**
     * Uses the cloud info embedded in cameraInfo if there is one. Otherwise it reads the cached
     * copy synchronously from CloudInfoRepository.
     */
    override val deviceCloudInfo: DeviceCloudInfo? get() {
        // 若没有 cameraInfo 为异常情况, 直接返回 null
        if (cameraInfo == null) {
            return null
        }
        // 摄像头信息内没有云存储信息时, 读取本地缓存
        var cloudInfo = cameraInfo?.cloudInfo
        if (cloudInfo == null) {
            cloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).local()
        }
        return cloudInfo
    }

    /**
     * Shared devices never read cloud info: they get 1 if supportCloud() is true and -2 otherwise.
     * An owned device gets the cloud info status, or 0 when there is none.
     */
    override val cloudStatus: Int get() {
        if (isShared) {
            return if (supportCloud()) 1 else -2
        }
        return deviceCloudInfo?.status ?: 0
    }

    override val shareInfo: CameraShareInfo? get() {
        return cameraInfo?.getShareInfo()
    }

    override val isShared: Boolean get() {
        return deviceInfo?.isShare ?: false
    }

    /**
     * Requires all four data objects. initOperationInfoList returns early without it, and initData
     * uses it to decide on a repository reload.
     */
    override fun isValid(): Boolean {
        return deviceInfo != null && cameraInfo != null && deviceInfoEx != null && cameraInfoEx != null
    }

    /**
     * The Ex wrappers here are built with the flag false, while updateData passes true.
     * playerDataType is set to NORMAL only on this cache path.
     */
    override fun initData() {
        if (deviceSerial != null && channelNo != -1) {
            deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial)
            cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, channelNo)
            if (deviceInfo != null && cameraInfo != null) {
                this.deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo!!, false)
                this.cameraInfoEx = CameraInfoEx.getInstance(cameraInfo!!, false)
                playerDataType = PlayerDataType.NORMAL
            }
            // 当本地数据无效时, 尝试刷新获取信息
            if (!isValid()) {
                // Reloads only from the local repository (isLocal true), so this is allowed on the
                // main thread.
                updateData(true)
            }
        }
    }

    /**
     * Entries are appended and the list is not cleared here, so the method is meant to run once
     * per fill. Owned devices get entries from capability flags. Shared devices get each entry
     * only when the matching camera permission is 1 and getIsShared() is not 4.
     */
    override fun initOperationInfoList() {
        if (!isValid()) {
            return
        }
        val deviceInfo = this.deviceInfo
        val cameraInfo = this.cameraInfo
        val deviceInfoEx = this.deviceInfoEx
        if (deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfoEx != null && cameraInfo != null) {
            // PLAY, ENLARGE and SOUND are added for every valid device, shared or not.
            operationInfoList.add(OperationInfo(OperationType.PLAY))
            operationInfoList.add(OperationInfo(OperationType.ENLARGE))
            operationInfoList.add(OperationInfo(OperationType.SOUND))
            if (!isShared) {
                // Kept in local variables so that TALK and PTZ can link to them through
                // extendOperationInfo1 and extendOperationInfo2.
                val captureOperation = OperationInfo(OperationType.CAPTURE)
                val recordOperation = OperationInfo(OperationType.RECORD)
                operationInfoList.add(captureOperation)
                operationInfoList.add(recordOperation)
                // VIDEO_LEVEL, and SHARE for non-ChildRobot devices, are left out for experience
                // data and for channel 0.
                if (playerDataType != PlayerDataType.EXPERIENCE && channelNo != 0) {
                    val qualityOperationInfo = OperationInfo(OperationType.VIDEO_LEVEL)
                    qualityOperationInfo.videoQualityList = cameraInfo?.getVideoQualityInfos()
                    operationInfoList.add(qualityOperationInfo)
                    if (deviceInfo?.getYsDeviceCategory() != YSDeviceCategory.ChildRobot) {
                        operationInfoList.add(OperationInfo(OperationType.SHARE))
                    }
                }
                if (channelNo != 0) {
                    operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
                }
                if (deviceInfo?.getSupports()?.supportFlowStatistics == 1) {
                    operationInfoList.add(OperationInfo(OperationType.FLOW_STATISTIC))
                }
                if (deviceInfo?.getSupports()?.supportSmartStatistics == 1) {
                    operationInfoList.add(OperationInfo(OperationType.SMART_STATISTIC))
                }
                if (deviceInfo?.getSupports()?.supportMicroscope == 1) {
                    operationInfoList.add(OperationInfo(OperationType.MICROSCOPE))
                }
                if (deviceInfo?.getSupports()?.supportMessage == 1 && deviceInfo?.getYsDeviceCategory() != YSDeviceCategory.ChildRobot) {
                    operationInfoList.add(OperationInfo(OperationType.LEAVE_MESSAGE))
                }
                // talk
                if (deviceInfo?.getSupports()?.supportSwitchTalkmode == 1) {
                    val operationInfo: OperationInfo = OperationInfo(OperationType.TALK)
                    operationInfo.extendOperationInfo1 = captureOperation
                    operationInfo.extendOperationInfo2 = recordOperation
                    operationInfo.isDuplexTalk = deviceInfo?.getStatusInfo()?.getOptionals()?.isOnDuplexTalkMode == true
                    operationInfo.talkModeSwitch = true
                    operationInfoList.add(operationInfo)
                } else if (deviceInfo?.getSupports()?.supportTalk == 3 || deviceInfo?.getSupports()?.supportTalk == 1) {
                    val operationInfo: OperationInfo = OperationInfo(OperationType.TALK)
                    operationInfo.extendOperationInfo1 = captureOperation
                    operationInfo.extendOperationInfo2 = recordOperation
                    operationInfo.isDuplexTalk = supportTalkType == 1
                    operationInfoList.add(operationInfo)
                }
                if (deviceInfo?.getSupports()?.supportPtzPrivacy == 1) {
                    val privacyOperation = OperationInfo(OperationType.PRIVACY)
                    operationInfoList.add(privacyOperation)
                }
                if (deviceInfo?.getSupports()?.supportAlarmLight == 1) {
                    val lightOperation = OperationInfo(OperationType.LIGHT)
                    operationInfoList.add(lightOperation)
                }
                // Any one of the four flags is enough. The object carries serial, channel and data
                // type. The zoom and collect flags are set after add, which still works because
                // the list holds the same object.
                if (deviceInfo?.getSupports()?.supportPtzLeftRight == 1 || deviceInfo?.getSupports()?.supportPtzTopBottom == 1 || deviceInfo?.getSupports()?.supportPreset == 1 || deviceInfo?.getSupports()?.supportSsl == 1) {
                    val operationInfo = OperationInfo(OperationType.PTZ)
                    if (deviceInfo?.getSupports()?.supportCruiseTraking == 1) {
                        operationInfo.ptzCruise = true
                    }
                    operationInfo.extendOperationInfo1 = captureOperation
                    operationInfo.extendOperationInfo2 = recordOperation
                    operationInfo.deviceSerial = deviceSerial
                    operationInfo.channelNo = channelNo
                    operationInfo.playerDataType = playerDataType
                    operationInfoList.add(operationInfo)
                    operationInfo.isZoomable = deviceInfo?.getSupports()?.supportPtzZoom == 1
                    operationInfo.isPtzCollect = deviceInfo?.getSupports()?.supportPreset == 1
                }
                // The last alarm time comes from LiveVariable.ALARM_TIME_MAP, keyed by serial. An
                // alarm 30000 ms ago gives OPERATING; updateOperationInfo switches it to STOPPED
                // once more than 60000 ms have passed.
                if ((deviceInfo?.getSupports()?.supportActiveDefence ?: 0) >= 1) {
                    val alarmOperation = OperationInfo(OperationType.ALARM)
                    val lastAlarmTime: Long = LiveVariable.ALARM_TIME_MAP.get(deviceInfo.getDeviceSerial())
                    alarmOperation.lastOperationTime = lastAlarmTime
                    if (System.currentTimeMillis() - lastAlarmTime < 60000) {
                        alarmOperation.operationStatus = OperationStatus.OPERATING
                    }
                    operationInfoList.add(alarmOperation)
                }
                if (deviceInfo?.getSupports()?.supportFisheyeMode == 1) {
                    val fishEyeOperation = OperationInfo(OperationType.FISH_EYE)
                    // Wall placement is turned off for devices that also support the alarm light.
                    fishEyeOperation.wallEnable = deviceInfo?.getSupports()?.supportAlarmLight != 1
                    operationInfoList.add(fishEyeOperation)
                }
                if (deviceInfo?.getSupports()?.supportHorizontalPanoramic == 1) {
                    val horizontalPanoramicOperation = OperationInfo(OperationType.HORIZONTAL_PANORAMIC)
                    operationInfoList.add(horizontalPanoramicOperation)
                }
                if (deviceInfo?.getSupports()?.supportVerticalPanoramic == 1) {
                    val verticalPanoramicOperation = OperationInfo(OperationType.VERTICAL_PANORAMIC)
                    operationInfoList.add(verticalPanoramicOperation)
                }
                //当个人操作的入口有私有云保护的中转服务器，则显示私云保护入口
                val pRelSerial: String? = deviceInfo?.getStatusInfo()?.getOptionals()?.getPRelSerial()
                if (!TextUtils.isEmpty(pRelSerial)) {
                    operationInfoList.add(OperationInfo(OperationType.PRIVATE_CLOUD))
                }
            } else {
                // In the shared branch, the FEC entries need only the capability. Every other
                // entry also needs its permission equal to 1 and getIsShared() other than 4.
                if (deviceInfo?.getSupports()?.supportFisheyeMode == 1) {
                    val fishEyeOperation = OperationInfo(OperationType.FISH_EYE)
                    fishEyeOperation.wallEnable = deviceInfo?.getSupports()?.supportAlarmLight != 1
                    operationInfoList.add(fishEyeOperation)
                }
                if (deviceInfo?.getSupports()?.supportHorizontalPanoramic == 1) {
                    val horizontalPanoramicOperation = OperationInfo(OperationType.HORIZONTAL_PANORAMIC)
                    operationInfoList.add(horizontalPanoramicOperation)
                }
                if (deviceInfo?.getSupports()?.supportVerticalPanoramic == 1) {
                    val verticalPanoramicOperation = OperationInfo(OperationType.VERTICAL_PANORAMIC)
                    operationInfoList.add(verticalPanoramicOperation)
                }
                if (cameraInfo?.getRemotePlayPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
                }
                // Either of these may stay null, so TALK and PTZ below can have null links when
                // the capture or record permission is missing.
                var captureOperation: OperationInfo? = null
                if (cameraInfo?.getCapturePermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    captureOperation = OperationInfo(OperationType.CAPTURE)
                    operationInfoList.add(captureOperation)
                }
                var recordOperation: OperationInfo? = null
                if (cameraInfo?.getRecordPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    recordOperation = OperationInfo(OperationType.RECORD)
                    operationInfoList.add(recordOperation)
                }
                // Same talk rules as the owner branch, except that talkModeSwitch is never set
                // here.
                if (cameraInfo?.getTalkPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    if (deviceInfo?.getSupports()?.supportSwitchTalkmode == 1) {
                        val operationInfo: OperationInfo = OperationInfo(OperationType.TALK)
                        operationInfo.extendOperationInfo1 = captureOperation
                        operationInfo.extendOperationInfo2 = recordOperation
                        operationInfo.isDuplexTalk = deviceInfo?.getStatusInfo()?.getOptionals()?.isOnDuplexTalkMode == true
                        operationInfoList.add(operationInfo)
                    } else if (deviceInfo?.getSupports()?.supportTalk == 3 || deviceInfo?.getSupports()?.supportTalk == 1) {
                        val operationInfo: OperationInfo = OperationInfo(OperationType.TALK)
                        operationInfo.extendOperationInfo1 = captureOperation
                        operationInfo.extendOperationInfo2 = recordOperation
                        operationInfo.isDuplexTalk = supportTalkType == 1
                        operationInfoList.add(operationInfo)
                    }
                }
                if (deviceInfo?.getSupports()?.supportPtzPrivacy == 1 && cameraInfo?.getPrivacyPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    val privacyOperation = OperationInfo(OperationType.PRIVACY)
                    operationInfoList.add(privacyOperation)
                }
                if (cameraInfo?.getQualityPermission() == 1 && cameraInfo?.getIsShared() != 4 && channelNo != 0) {
                    val qualityOperation = OperationInfo(OperationType.VIDEO_LEVEL)
                    qualityOperation.videoQualityList = cameraInfo?.getVideoQualityInfos()
                    operationInfoList.add(qualityOperation)
                }
                if (deviceInfo?.getSupports()?.supportPtzLeftRight == 1 || deviceInfo?.getSupports()?.supportPtzTopBottom == 1 || deviceInfo?.getSupports()?.supportPreset == 1 || deviceInfo?.getSupports()?.supportSsl == 1) {
                    // The shared PTZ entry needs ptzPermission, and it never sets ptzCruise or
                    // isPtzCollect.
                    if (cameraInfo?.getPtzPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                        val operationInfo = OperationInfo(OperationType.PTZ)
                        operationInfo.extendOperationInfo1 = captureOperation
                        operationInfo.extendOperationInfo2 = recordOperation
                        operationInfo.deviceSerial = deviceSerial
                        operationInfo.channelNo = channelNo
                        operationInfo.playerDataType = playerDataType
                        operationInfoList.add(operationInfo)
                        operationInfo.isZoomable = deviceInfo?.getSupports()?.supportPtzZoom == 1
                    }
                }
                if (deviceInfo?.getSupports()?.supportMessage == 1 && cameraInfo?.getSpeechPermission() == 1 && deviceInfo?.getYsDeviceCategory() != YSDeviceCategory.ChildRobot && cameraInfo?.getIsShared() != 4) {
                    val messageOperation = OperationInfo(OperationType.LEAVE_MESSAGE)
                    operationInfoList.add(messageOperation)
                }
                if (deviceInfo?.getSupports()?.supportFlowStatistics == 1 && cameraInfo?.getPassengerPermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    operationInfoList.add(OperationInfo(OperationType.FLOW_STATISTIC))
                }
                if (deviceInfo?.getSupports()?.supportMicroscope == 1 && cameraInfo?.getMicroscopePermission() == 1 && cameraInfo?.getIsShared() != 4) {
                    operationInfoList.add(OperationInfo(OperationType.MICROSCOPE))
                }
            }
            // Indexes every built entry by type. If a type appeared twice, the later object would
            // be the one in the map.
            var infoIndex = 0
            while (infoIndex < operationInfoList.size) {
                val operationInfo = operationInfoList[infoIndex]
                operationInfoMap[operationInfo.operationType] = operationInfo
                infoIndex++
            }
        }
    }

    /**
     * Does nothing unless local is true. With sync it blocks on local(); otherwise it starts
     * asyncLocal with no callback. Both save all filters.
     */
    override fun saveDeviceInfo(local: Boolean, sync: Boolean) {
        if (local) {
            if (sync) {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).local()
            } else {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).asyncLocal(null)
            }
        }
    }

    /**
     * Parses the second field of the stored "place:correct" value, so "2:5" gives 5. "2:" splits
     * to one part and falls through to the default. Vertical panoramic devices start from an empty
     * map, so only values set by updateFecMode in this session are found. Defaults are 3 for
     * horizontal, 9 for vertical and -1 otherwise.
     */
    override val lastFecCorrectMode: Int get() {
        if (fecModeMap == null) {
            // Only the first FEC getter to run decides whether the map is shared with the global
            // store or is a private empty map.
            fecModeMap = (if (supportVerticalPanoramic()) HashMap<String?, String?>() else GlobalVariable.FEC_PLAY_MODE.get())
        }
        val key = "$deviceSerial:$channelNo"
        val value: String? = fecModeMap?.get(key)
        if (value != null) {
            val valueArray = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (valueArray.size == 2) {
                try {
                    return valueArray[1].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        return if (supportHorizontalPanoramic()) 3 else if (supportVerticalPanoramic()) 9 else -1
    }

    /**
     * Panoramic devices, or a missing cameraInfo, always give 1. Otherwise it parses the first
     * field, so "2:5" gives 2. The result is 3 when there is no entry or the number is bad.
     */
    override val lastFecPlaceMode: Int get() {
        if (supportHorizontalPanoramic()) {
            return 1
        }
        if (supportVerticalPanoramic()) {
            return 1
        }
        if (cameraInfo == null) {
            return 1
        }
        if (fecModeMap == null) {
            fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
        }
        val key = "$deviceSerial:$channelNo"
        val value: String? = fecModeMap?.get(key)
        var placeModeResult: Int = 3
        if (value != null) {
            val valueArray = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (valueArray.size == 2) {
                try {
                    placeModeResult = valueArray[0].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        return placeModeResult
    }

    /**
     * True only when the alarm is supported and its status is 1; a missing deviceInfo gives false.
     */
    override val highTemperatureAlarmStatus: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportHighTemperatureAlarm() == 1
                && deviceInfo?.getTemperatureAlarmStatus() == 1
    }

    override val isStreamTransmit: Boolean get() {
        return deviceInfoEx?.isRtspTransmit ?: false
    }

    /**
     * These status getters treat any value other than 1, including missing deviceInfo, as off.
     */
    override fun isLightOn(): Boolean {
        return deviceInfo?.getSecurityLightStatus() == 1
    }

    override val isOnMobileTrack: Boolean get() {
        return deviceInfo?.getMobileTracking() == 1
    }

    override val isOnPrivacy: Boolean get() {
        return deviceInfo?.getPrivacyStatus() == 1
    }

    override val isOnPtzCruise: Boolean get() {
        return deviceInfo?.getCruiseTrackingStatus() == 1
    }

    override val isOnSleepMode: Boolean get() {
        return deviceInfo?.getDeviceSleepStatus() == 1
    }

    override val isOnSoundLocate: Boolean get() {
        return deviceInfo?.getSoundLocalizationStatus() == 1
    }

    /**
     * A null deviceInfo counts as offline, which makes updateOperationInfo disable most
     * operations.
     */
    override val isOnline: Boolean get() {
        return deviceInfo?.isOnline ?: false
    }

    override val isTalkPriorToPtz: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportTalkPriorToPtz() == 1
    }

    /**
     * Needs disk support and one of the UnKnown, DVR or RouterW5C categories; a null deviceInfo
     * gives false.
     */
    override val isHardDisk: Boolean get() {
        val deviceInfo = this.deviceInfo ?: return false
        val category = deviceInfo.getYsDeviceCategory()
        return deviceInfo.getSupports()?.getSupportDisk() == 1 && (category == YSDeviceCategory.UnKnown
                || category == YSDeviceCategory.DVR || category == YSDeviceCategory.RouterW5C)
    }

    /**
     * Returns false only when supportCloud or supportCloudVersion is explicitly 0. A null
     * deviceInfo or supports object counts as supported.
     */
    override fun supportCloud(): Boolean {
        if (deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()?.supportCloud == 0) {
            return false
        }
        return if (deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()?.supportCloudVersion == 0) {
            false
        } else true
    }

    override fun supportDefence(): Boolean {
        return deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()
            ?.getSupportDefence() == 1
    }

    override fun supportFishEyeMode(): Boolean {
        return deviceInfo?.getSupports()?.getSupportFisheyeMode() == 1
    }

    override fun supportHorizontalPanoramic(): Boolean {
        return deviceInfo?.getSupports()?.getSupportHorizontalPanoramic() == 1
    }

    override fun supportHumanService(): Boolean {
        return deviceInfo?.getSupports()?.getSupportHumanService() == 1
    }

    override fun supportHumanTrack(): Boolean {
        return deviceInfo?.getSupports()?.getSupportHumanTracking() == 1
    }

    override fun supportIntelligentTrack(): Boolean {
        return deviceInfo?.getSupports()?.getSupportIntelligentTrack() == 1
    }

    override fun supportPtzInfinityMode(): Boolean {
        return deviceInfo?.getSupports()?.getSupportPtzHorizontal360() == 1
    }

    override fun supportRateLimit(): Boolean {
        return deviceInfo?.getSupports()?.getSupportRateLimit() == 1
    }

    override fun supportSmartDistribution(): Boolean {
        return deviceInfo?.getSupports()?.getSupportSmartDistribution() == 1
    }

    override fun supportVerticalPanoramic(): Boolean {
        return deviceInfo?.getSupports()?.getSupportVerticalPanoramic() == 1
    }

    override fun supportWatchRemoteMonitoring(): Boolean {
        return deviceInfo?.getSupports()?.getSupportWatchRemoteMonitoring() == 1
    }

    /**
     * Gives 0 when there is no data. initOperationInfoList compares it with 1 to set the duplex
     * flag.
     */
    override val supportTalkType: Int get() {
        return deviceInfo?.getSupports()?.supportTalk ?: 0
    }

    override val supportApMode: Int get() {
        return deviceInfo?.getSupports()?.getSupportApMode() ?: 0
    }

    override val supportEntranceCallToUnlock: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportEntranceCallToUnlock() == 1
    }

    override val supportIsApi: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportIsApi() == 1
    }

    override val supportRelatedDeviceType: Int get() {
        return deviceInfo?.getSupports()?.supportRelatedDevice ?: 0
    }

    /**
     * Gives an empty string rather than null when there is no device data.
     */
    override val offlineTime: String get() {
        return deviceInfo?.getOfflineTime() ?: ""
    }

    /**
     * Does nothing for types that are not in the map. It first refreshes the type-specific fields
     * from current state, then applies status rules in this priority: sleep, offline, encrypted
     * playback, privacy, not playing. Statuses carry over between calls.
     */
    override fun updateOperationInfo(operationType: OperationType) {
        val operationInfo: OperationInfo? = operationInfoMap[operationType]
        if (operationInfo == null) {
            return
        }
        if (operationType == OperationType.VIDEO_LEVEL) {
            operationInfoMap[OperationType.VIDEO_LEVEL]?.videoLevel = videoLevel
        } else if (operationType == OperationType.PRIVACY) {
            operationInfoMap[OperationType.PRIVACY]?.switchOn = isOnPrivacy
        } else if (operationType == OperationType.HORIZONTAL_PANORAMIC) {
            operationInfoMap[OperationType.HORIZONTAL_PANORAMIC]?.fecCorrect = lastFecCorrectMode
            operationInfoMap[OperationType.HORIZONTAL_PANORAMIC]?.fecPlace = lastFecPlaceMode
        } else if (operationType == OperationType.VERTICAL_PANORAMIC) {
            operationInfoMap[OperationType.VERTICAL_PANORAMIC]?.fecCorrect = lastFecCorrectMode
            operationInfoMap[OperationType.VERTICAL_PANORAMIC]?.fecPlace = lastFecPlaceMode
        } else if (operationType == OperationType.FISH_EYE) {
            operationInfoMap[OperationType.FISH_EYE]?.fecCorrect = lastFecCorrectMode
            operationInfoMap[OperationType.FISH_EYE]?.fecPlace = lastFecPlaceMode
        } else if (operationType == OperationType.ALARM) {
            // Only an alarm that is still OPERATING is stopped, and only after more than 60000 ms
            // since lastOperationTime.
            if (System.currentTimeMillis() - operationInfo.lastOperationTime > 60000 && operationInfo.operationStatus == OperationStatus.OPERATING) {
                operationInfo.operationStatus = OperationStatus.STOPPED
            }
        } else if (operationType == OperationType.LIGHT) {
            operationInfoMap[OperationType.LIGHT]?.switchOn = isLightOn()
        } else if (operationType == OperationType.PTZ) {
            operationInfoMap[OperationType.PTZ]?.isPtzCruiseOn = isOnPtzCruise
        }


        // 处理休眠状态
        if (isOnSleepMode) {
            // Sleep disables every operation type, including PLAY_BACK.
            operationInfo.operationStatus = OperationStatus.DISABLE
        } else if (!isOnline) {
            // 离线 禁用除回放、流量统计外的所有功能
            if (operationInfo.operationType !== OperationType.PLAY_BACK && operationInfo.operationType !== OperationType.FLOW_STATISTIC) {
                // 禁用
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        } else if (playStatus == PlayStatus.STATUS_ENCRYPT) {
            // 加密状态 除回放、流量统计、加密视图有效， 其余禁用
            if (operationInfo.operationType !== OperationType.PLAY_BACK
                && operationInfo.operationType !== OperationType.FLOW_STATISTIC
                && operationInfo.operationType !== OperationType.PLAY
            ) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        } else if (isOnPrivacy) {
            // 设置了隐私状态，回放、流量统计、隐私 有效， 其余禁用
            if (operationInfo.operationType !== OperationType.PLAY_BACK
                && operationInfo.operationType !== OperationType.FLOW_STATISTIC && operationInfo.operationType !== OperationType.PRIVACY
            ) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        } else if (playStatus != PlayStatus.STATUS_PLAY &&
            (operationInfo.operationType == OperationType.CAPTURE ||
                    operationInfo.operationType == OperationType.RECORD ||
                    operationInfo.operationType == OperationType.PTZ ||
                    operationInfo.operationType == OperationType.MICROSCOPE ||
                    operationInfo.operationType == OperationType.ENLARGE) && operationInfo.operationStatus != OperationStatus.OPERATING
        ) {
            // 非播放状态下禁用抓拍、录制、云台、显微镜、放大
            operationInfo.operationStatus = OperationStatus.DISABLE
        }
        // 视频在播放状态时，被禁用的操作恢复为初始状态
        if (playStatus == PlayStatus.STATUS_PLAY && operationInfo.operationStatus === OperationStatus.DISABLE) {
            operationInfo.operationStatus = OperationStatus.INIT
        }
        // Checked after the play reset, so a device with audio switching and sound status 0 keeps
        // SOUND disabled even during play.
        if (operationType == OperationType.SOUND) {
            if (deviceInfo?.getSupports()?.getSupportAudioOnOff() == 1 && deviceInfo?.getDeviceSoundStatus() == 0) {
                operationInfo.operationStatus = OperationStatus.DISABLE
            }
        }
    }

    /**
     * Loops over the list, not the map, so an emptied list means nothing is refreshed.
     */
    override fun updateOperationInfo() {
        for (operation in operationInfoList) {
            updateOperationInfo(operation.operationType)
        }
    }

    /**
     * Writes the mode into the stored device options, then onto TALK, and saves asynchronously.
     * Without a TALK entry, only a throwaway object is changed.
     */
    override fun updateTalkMode(duplex: Boolean) {
        deviceInfo?.getStatusInfo()?.getOptionals()?.updateTalkMode(duplex)
        getOperationInfo(OperationType.TALK).isDuplexTalk = duplex
        saveDeviceInfo(true, false)
    }

    override fun setSharePermission(pass: Boolean) {
        sharePermissionCheck = pass
    }

    override fun supportRemoteAuthRandCode(): Boolean {
        return deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()
            ?.getSupportRemoteAuthRandcode() == 1
    }

    override fun supportSoundLocate(): Boolean {
        return deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()
            ?.getSupportSsl() == 1
    }

    override fun supportV17(): Boolean {
        return deviceInfo?.isSupportV17 ?: false
    }

    /**
     * Maps each switch code to one deviceInfo field, stored as 1 or 0. Codes not listed change
     * nothing but still start a save.
     */
    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        when (switchType) {
            7 -> deviceInfo?.privacyStatus = if (on) 1 else 0
            8 -> deviceInfo?.soundLocalizationStatus = if (on) 1 else 0
            21 -> deviceInfo?.deviceSleepStatus = if (on) 1 else 0
            303 -> deviceInfo?.securityLightStatus = if (on) 1 else 0
            651 -> deviceInfo?.cruiseTrackingStatus = if (on) 1 else 0
            else -> {}
        }
        saveDeviceInfo(true, false)
    }

    /**
     * The global map feeds the next initOperationInfoList build. Only a stored ALARM entry gets
     * the time; its status is not changed here.
     */
    override fun updateAlarmTime(lastTime: Long) {
        deviceSerial?.let { LiveVariable.ALARM_TIME_MAP.set(it, lastTime) }
        deviceInfoEx?.setAlarmTime(lastTime)
        val operationInfo = getOperationInfo(OperationType.ALARM)
        if (operationInfo.operationStatus != OperationStatus.NOT_SUPPORT) {
            operationInfo.lastOperationTime = lastTime
        }
    }

    /**
     * Refuses a network fetch on the main thread. A local fetch may run on any thread.
     */
    override fun updateData(isLocal: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper() && !isLocal) {
            // 主线程中不同时获取网络数据
            return
        }

        // 根据传入标记进行本地或网络获取数据
        val newDeviceInfo: DeviceInfo? = if (isLocal) DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).local() else DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).remote()
        val newCameraInfo: CameraInfo? = if (isLocal) CameraRepository.getCamera(deviceSerial, channelNo).local() else CameraRepository.getCamera(deviceSerial, channelNo).remote()
        // The Ex wrappers and playerDataType change only when both fetches succeed. deviceInfo and
        // cameraInfo below are replaced even with null, which makes isValid false after a failed
        // fetch.
        if (newDeviceInfo != null && newCameraInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(newDeviceInfo, true)
            cameraInfoEx = CameraInfoEx.getInstance(newCameraInfo, true)
            if (newDeviceInfo.isExperience) {
                playerDataType = PlayerDataType.EXPERIENCE
            } else {
                playerDataType = PlayerDataType.NORMAL
            }
        }
        deviceInfo = newDeviceInfo
        cameraInfo = newCameraInfo
    }

    /**
     * With related storage, it sets the sub-device status found by cameraId to 0. Otherwise it
     * sets deviceInfo's status to 0 and saves synchronously, without the ALL_FILTER set that
     * saveDeviceInfo uses.
     */
    override fun updateRelateDevice() {
        if (deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()
                ?.getSupportRelatedStorage() == 1
        ) {
            var deviceInfoEx: DeviceInfoEx? = null
            if (cameraInfo != null) {
                DeviceExtraInfoManager.INSTANCE.getSubDeviceInfo(if (cameraInfo != null) cameraInfo?.cameraId else null)
                    ?.let {
                        deviceInfoEx  = DeviceInfoEx.getInstance(it)
                    }
            }
            if (deviceInfoEx != null) {
                deviceInfoEx?.setDeviceStatus(0)
            }
        } else if (deviceInfo != null) {
            deviceInfo?.setStatus(0)
            DeviceRepository.saveDevice(deviceInfo).local()
        }
    }

    /**
     * The new code depends on the event, the current scene and playStatus. Stopping in the
     * background sets 6, and the next start then sets 5. Stopping in the foreground keeps a 2 and
     * otherwise sets 3.
     */
    override fun setPlayScene(playerSceneType: PlayerSceneType) {
        when (playerSceneType) {
            PlayerSceneType.LIFE_CYCLE_STOP -> {
                // The cast assumes GlobalVariable.APP_IS_BACKGROUND holds a non-null Boolean.
                if (GlobalVariable.APP_IS_BACKGROUND.get() as Boolean) {
                    scene = 6
                } else {
                    if (scene != 2) {
                        scene = 3
                    }
                }
            }

            PlayerSceneType.LIFE_CYCLE_START -> {
                if (scene == 6) {
                    scene = 5
                } else {
                    scene = 2
                }
            }
            PlayerSceneType.PAGE_SLIDE -> {
                if (playStatus == PlayStatus.STATUS_INIT) {
                    scene = 3
                } else {
                    scene = 4
                }
            }

            PlayerSceneType.BACK_BTN_CLICK -> scene = 1
            PlayerSceneType.VIEW_MODE_CHANGE -> {
                if (playStatus == PlayStatus.STATUS_INIT) {
                    scene = 6
                } else {
                    scene = 7
                }
            }

            PlayerSceneType.VIDEO_LEVEL_CHANGE -> {
                if (playStatus == PlayStatus.STATUS_PLAY || playStatus == PlayStatus.STATUS_START) {
                    scene = 5
                } else {
                    scene = 4
                }
            }

            PlayerSceneType.PLAY_BACK_CLICK -> scene = 2
            PlayerSceneType.PLAY_BTN_CLICK -> {
                if (playStatus == PlayStatus.STATUS_PLAY || playStatus == PlayStatus.STATUS_START) {
                    scene = 8
                } else {
                    scene = 7
                }
            }

            else -> {}
        }
    }

    override val playScene: Int get() {
        return scene
    }

    /**
     * Returns an empty string when deviceInfo or its version is missing.
     */
    override val version: String get() {
        return if (deviceInfo != null) deviceInfo?.getVersion() ?: "" else ""
    }

    override val deviceType: String get() {
        return if (deviceInfo != null) deviceInfo?.getDeviceType() ?: "" else ""
    }

    override val supportUnlock: Boolean get() {
        return deviceInfo != null && deviceInfo?.getSupports() != null && deviceInfo?.getSupports()
            ?.getSupportUnlock() == 1
    }

    /**
     * Joins with '-', while the FEC map keys join with ':'. A null serial appears as the text
     * "null".
     */
    override val cameraKey: String get() = "$deviceSerial-$channelNo"

    override val cameraId: String get() = cameraInfo?.cameraId ?: ""

    override val deviceName: String get() = deviceInfo?.getName() ?: ""

    override val cameraName: String get() = cameraInfo?.cameraName ?: ""

    override val shareName: String get() = cameraInfo?.getInviterName() ?: ""

    override val shareStatus: Int get() = cameraInfo?.getIsShared() ?: 0

    /**
     * Gives 1 when the status is missing, whereas batteryLevel below gives -1 when the device is
     * offline or the value is missing.
     */
    override val deviceBatteryStatus: Int get() {
        return deviceInfo?.getStatusInfo()?.getBatteryStatus()
            ?: 1
    }

    override val deviceStatus: Int get() {
        return deviceInfo?.getStatus() ?: 0
    }

    /**
     * Falls back to IPC when there is no device data or category.
     */
    override val deviceCategory: YSDeviceCategory get() {
        return if (deviceInfo != null && deviceInfo?.getYsDeviceCategory() != null) {
            deviceInfo?.getYsDeviceCategory()!!
        } else {
            YSDeviceCategory.IPC
        }
    }

    override val isCatEyeDevice: Boolean get() {
        return if (deviceInfo?.getYsDeviceCategory() === YSDeviceCategory.CatEye) true else false
    }

    override val batteryLevel: Int get() {
        return if (isOnline) deviceInfo?.getStatusInfo()?.getBatteryStatus()
            ?: -1 else -1
    }

    override val videoLevel: Int get() {
        return cameraInfoEx?.getVideoLevel() ?: 0
    }

    /**
     * A device whose auto-sleep status is 0 reports 0. A missing deviceInfo passes this check but
     * still yields 0 through the elvis.
     */
    override val deviceAliveTime: Int get() {
        // 非自动休眠的设备保活时间为 0
        return if (deviceInfo?.getAutoSleepStatus() != 0) deviceInfo?.getStatusInfo()?.getKeepAliveTime() ?: 0 else 0
    }

    /**
     * Counts the face marker only when the device supports it. Cruise tracking or human tracking
     * alone also makes this true.
     */
    override val humanDetectStatus: Boolean get() {
        var result = false
        if (deviceInfo?.getSupports()?.getSupportFaceFrameMark() == 1
        ) {
            result = deviceInfo?.getStatusInfo()?.getFaceMarkerEnableValue() == 1
        }
        result = result || deviceInfo?.getCruiseTrackingStatus() == 1 || deviceInfo?.getHumanTrackingStatus() == 1
        return result
    }

    /**
     * Shared devices always report false.
     */
    override val partOptimizeStatus: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportPartialImageOptimize() == 1
                && deviceInfo?.getPartialImageOptimize() == 1 && !isShared
    }

    /**
     * ChildRobot devices always report true, whatever the stored flag says.
     */
    override val offlineNotifyStatus: Boolean get() {
        return if (deviceCategory === YSDeviceCategory.ChildRobot) {
            true
        } else deviceInfo != null && deviceInfo?.getStatusExtInfo() != null && deviceInfo?.getStatusExtInfo()
            ?.getOfflineNotify() == 1
    }

    /**
     * Reads a per-serial flag from a global map; a missing map or entry gives false.
     */
    override val temperaturePipStatus: Boolean get() {
        return deviceInfo?.getSupports()?.getSupportTemperaturePip() == 1 && !isShared && (GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get() as Map<String?, Boolean>?)?.get(deviceSerial) == true
    }

    override val streamType: Int get() {
        return cameraInfoEx?.getStreamType() ?: 1
    }

    /**
     * True for an owned online device whose disk state string contains the character '1' or '2'
     * anywhere, such as "0,2", and whose serial is not in STORAGE_CHECK_SET.
     */
    override fun needToShowSdFormatDialog(): Boolean {
        if (deviceInfo == null || isShared) {
            return false
        }
        val checkSet: Set<String?> = GlobalVariable.STORAGE_CHECK_SET.get()

        val diskState: String? = deviceInfo?.getStatusInfo()?.getDiskState()
        return deviceInfo?.isOnline == true && diskState != null && (diskState.indexOf("2") >= 0
                || diskState.indexOf("1") >= 0)
                && !checkSet.contains(deviceInfo?.getDeviceSerial())
    }

    /**
     * Picks the target operation in this order: fish-eye, then horizontal, then vertical. The new
     * modes go to the map that lastFecPlaceMode and lastFecCorrectMode read; they reach the global
     * store only through savePlayData.
     */
    override fun updateFecMode(placeMode: Int, correctMode: Int) {
        val operationInfo = getOperationInfo(
            if (supportFishEyeMode()) OperationType.FISH_EYE else if (supportHorizontalPanoramic()) OperationType.HORIZONTAL_PANORAMIC else OperationType.VERTICAL_PANORAMIC
        )
        operationInfo.fecPlace = placeMode
        operationInfo.fecCorrect = correctMode
        if (cameraInfo != null) {
            if (fecModeMap == null) {
                fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
            }
            fecModeMap?.put("$deviceSerial:$channelNo", "$placeMode:$correctMode")
        }
    }

    /**
     * Needs exactly four points. Points (1,2),(3,4),(5,6),(7,8) are stored as
     * "1.0,2.0:3.0,4.0:5.0,6.0:7.0,8.0". The key comes from cameraInfo's serial and channel.
     */
    override fun updateFecLoc(points: Array<PointF>) {
        if (cameraInfo == null || points.size != 4) {
            return
        }
        val fecPtzLocValue = StringBuilder()
        val ptzCount = 4
        for (i in 0 until ptzCount) {
            fecPtzLocValue.append(points[i].x).append(",")
                .append(points[i].y)
            if (i != ptzCount - 1) {
                fecPtzLocValue.append(":")
            }
        }
        if (fecPtzLocMap == null) {
            fecPtzLocMap = GlobalVariable.FEC_PTZ_LOC.get()
        }
        if (fecPtzLocMap != null) {
            fecPtzLocMap?.put(
                cameraInfo?.getDeviceSerial() + ":" + cameraInfo?.getChannelNo(),
                fecPtzLocValue.toString()
            )
        }
    }

    // 获取最后更新的ptz位置
    override val lastFecPtzLoc: Array<PointF>? get() {
        // The map is loaded even when cameraInfo is null. The getter then returns null for a
        // missing cameraInfo, a missing entry or a value without exactly four ':' parts.
        if (fecPtzLocMap == null) {
            fecPtzLocMap = GlobalVariable.FEC_PTZ_LOC.get()
        }
        if (cameraInfo == null) {
            return null
        }
        var lastFecPts: Array<PointF>? = null
        val key = "$deviceSerial:$channelNo"
        val value: String? = fecPtzLocMap?.get(key)
        if (value != null) {
            val valueArray = value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (valueArray.size == 4) {
                try {
                    val points = arrayOfNulls<PointF>(4)
                    // A pair that does not split into two parts becomes PointF(0,0). A number that
                    // fails to parse drops the whole result to null.
                    for (i in 0..3) {
                        val valueString = valueArray[i]
                        val ptsString =
                            valueString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val pointF = PointF()
                        if (ptsString.size == 2) {
                            val x = ptsString[0].toFloat()
                            val y = ptsString[1].toFloat()
                            pointF.x = x
                            pointF.y = y
                        }
                        points[i] = pointF
                    }
                    lastFecPts = points.requireNoNulls()
                } catch (e: Exception) {
                    e.printStackTrace()
                    lastFecPts = null
                }
            }
        }
        return lastFecPts
    }

    /**
     * Changes only an existing ext info object, then saves asynchronously.
     */
    override fun updateOfflineNotifyStatus(status: Boolean) {
        if (deviceInfo == null) {
            return
        }
        deviceInfo?.getStatusExtInfo()?.offlineNotify = if (status) 1 else 0
        saveDeviceInfo(true, false)
    }

    /**
     * Pushes the cached maps back to GlobalVariable. Vertical panoramic FEC modes are never
     * written, which matches the private map lastFecCorrectMode uses for them.
     */
    override fun savePlayData() {
        if (fecModeMap != null && !supportVerticalPanoramic()) {
            fecModeMap?.let { GlobalVariable.FEC_PLAY_MODE.set(it) }
        }
        if (fecPtzLocMap != null) {
            fecPtzLocMap?.let { GlobalVariable.FEC_PTZ_LOC.set(it) }
        }
    }
}
