/*
 * Loads the play data of one device channel from PlayDeviceManger and turns it into the operations
 * the player offers, each with a current status. updateData picks the data, marks a valid item
 * NORMAL and rebuilds the operations in refreshOperationInfoList, which fills a fresh list and map
 * through initOperationInfoList. getOperationInfoList and getOperationInfo refresh statuses
 * through updateOperationInfo, which sets values for the type and then applies a status chain from
 * sleep, online, play and privacy state. The update and switch setters write into the DeviceInfo
 * and save it locally in the background. Fish-eye choices live in a map loaded lazily from
 * GlobalVariable.FEC_PLAY_MODE and written back only by savePlayData.
 */
package com.videogo.play.component.base.item

import com.videogo.camera.CameraInfoEx
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.device.YSDeviceCategory
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.playerdata.base.DataPolicy
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.util.GlobalVariable

/**
 * Player data for one cloud device channel, read from the play data of the device
 * (PlayDeviceManger). It is valid once the device, the camera and their wrappers are loaded; the
 * operations offered are built from the device's abilities and, for a shared device, from the
 * permissions the owner gave.
 */
open class CloudItemDataHolder(private val deviceSerial: String?, private val channelNo: Int) : BasePlayerItemDataHolder() {

    /**
     * The one data source behind every getter: null until updateData or setPlayerDataSource runs,
     * and each getter then falls back to its default (empty string, 0, false and so on).
     */
    private var playDataInfo: IPlayDataInfo? = null

    /** Display order of the operations, rebuilt by refreshOperationInfoList (on any thread: it swaps in new ones). */
    private var operationInfoList: MutableList<OperationInfo> = ArrayList()

    /** The same entries by type. */
    private var operationInfoMap: MutableMap<OperationType, OperationInfo> = HashMap()

    /** Cleared when the share permission check of a shared device fails: it then offers nothing. */
    private var sharePermissionCheck = true

    /** The fish-eye modes picked, "place:correct" by "serial:channel"; kept through savePlayData. */
    private var fecModeMap: HashMap<String, String>? = null

    /**
     * Read through playDataInfo on every access, so a new data source changes this without any
     * other state being reset.
     */
    private val deviceInfo: DeviceInfo?
        get() = playDataInfo?.getDeviceInfo()

    private val cameraInfo: CameraInfo?
        get() = playDataInfo?.getCameraInfo()

    /**
     * A null serial or channel -1 leaves playDataInfo null, so the item stays invalid and offers
     * no operations.
     */
    override fun initData() {
        if (deviceSerial != null && channelNo != -1) {
            updateData(true)
        }
    }

    /**
     * All four objects must be present; initOperationInfoList and refreshOperationInfoList build
     * nothing unless this holds.
     */
    override fun isValid(): Boolean {
        return deviceInfo != null && cameraInfo != null && getDeviceInfoEx() != null && getCameraInfoEx() != null
    }

    /**
     * local true reads with the MEMORY policy; local false reads with the LOCAL policy and then
     * asks the data to update itself.
     */
    override fun updateData(local: Boolean) {
        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(
            deviceSerial, channelNo, if (local) DataPolicy.MEMORY else DataPolicy.LOCAL
        )
        if (!local) {
            playDataInfo?.updateData()
        }
        // An invalid result leaves the player data type as it was; the operations are still
        // rebuilt, which empties them.
        if (isValid()) {
            setPlayerDataType(PlayerDataType.NORMAL)
        }
        refreshOperationInfoList()
    }

    /**
     * Only local saves happen: refresh true saves synchronously through local(), refresh false
     * through asyncLocal(null). With local false nothing is saved.
     */
    override fun saveDeviceInfo(local: Boolean, refresh: Boolean) {
        if (local) {
            if (refresh) {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).local()
            } else {
                DeviceRepository.saveDevice(deviceInfo, *DeviceDataSource.ALL_FILTER).asyncLocal(null)
            }
        }
    }

    /**
     * On an invalid item both collections stay empty, so getOperationInfo then hands out
     * NOT_SUPPORT items for every type.
     */
    override fun refreshOperationInfoList() {
        val list: MutableList<OperationInfo> = ArrayList()
        val map: MutableMap<OperationType, OperationInfo> = HashMap()
        if (isValid()) {
            initOperationInfoList(list, map)
        }
        operationInfoList = list
        operationInfoMap = map
    }

    /**
     * Builds the operations the device offers. Capture and record come first because talk and
     * PTZ keep them as extended operations. A shared device offers an operation only when the
     * owner's permission for it is 1 and the share is within its time (share status not 4).
     */
    override fun initOperationInfoList(
        operationInfoList: MutableList<OperationInfo>,
        operationInfoMap: MutableMap<OperationType, OperationInfo>
    ) {
        // Any missing object, including the supports, returns before anything is added, leaving
        // both collections empty.
        val deviceInfo = this.deviceInfo ?: return
        val cameraInfo = this.cameraInfo ?: return
        val supports = deviceInfo.getSupports() ?: return
        // Play, zoom and sound are offered to every item that gets this far, whatever the share
        // permissions.
        operationInfoList.add(OperationInfo(OperationType.PLAY))
        operationInfoList.add(OperationInfo(OperationType.ENLARGE))
        operationInfoList.add(OperationInfo(OperationType.SOUND))
        val shared = isShared()
        val inTime = cameraInfo.getIsShared() != 4
        // Example: a shared device with capture permission 1 and share status 2 is allowed; the
        // same device with share status 4 is not, even with permission 1. An owned device is
        // always allowed.
        fun allowed(permission: Int) = !shared || (permission == 1 && inTime)

        // Left null when capture is not allowed, so talk and PTZ then carry a null first extended
        // operation.
        var captureOperation: OperationInfo? = null
        if (allowed(cameraInfo.getCapturePermission())) {
            captureOperation = OperationInfo(OperationType.CAPTURE)
            operationInfoList.add(captureOperation)
        }
        var recordOperation: OperationInfo? = null
        if (allowed(cameraInfo.getRecordPermission())) {
            recordOperation = OperationInfo(OperationType.RECORD)
            operationInfoList.add(recordOperation)
        }
        // Channel 0 never gets a video level choice.
        if (channelNo != 0 && allowed(cameraInfo.getQualityPermission())) {
            val qualityOperation = OperationInfo(OperationType.VIDEO_LEVEL)
            // Empty list when there is no play data.
            qualityOperation.setVideoQualityList(getVideoQualityInfo())
            operationInfoList.add(qualityOperation)
        }
        // Sharing is offered only to the owner, and never on channel 0.
        if (!shared && channelNo != 0) {
            operationInfoList.add(OperationInfo(OperationType.SHARE))
        }
        if (channelNo != 0 && allowed(cameraInfo.getRemotePlayPermission())) {
            operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
        }
        // Ability flags must be exactly 1; any other value, such as 0 or 2, leaves the operation
        // out.
        if (supports.supportFlowStatistics == 1 && allowed(cameraInfo.getPassengerPermission())) {
            operationInfoList.add(OperationInfo(OperationType.FLOW_STATISTIC))
        }
        if (supports.supportMicroscope == 1 && allowed(cameraInfo.getMicroscopePermission())) {
            operationInfoList.add(OperationInfo(OperationType.MICROSCOPE))
        }
        if (supports.supportRemoteQuiet == 1) {
            operationInfoList.add(OperationInfo(OperationType.REMOTE_QUIET))
        }
        // talk: a device that switches talk modes reports its current mode, others talk in the
        // mode their talk ability gives (1 full duplex)
        if (allowed(cameraInfo.getTalkPermission())) {
            // Example: supportTalk 3 without mode switching offers talk as half duplex;
            // supportTalk 0 without mode switching offers no talk at all.
            if (supports.supportSwitchTalkmode == 1 || supports.supportTalk == 3 || supports.supportTalk == 1) {
                val talkOperation = OperationInfo(OperationType.TALK)
                talkOperation.setExtendOperationInfo1(captureOperation)
                talkOperation.setExtendOperationInfo2(recordOperation)
                // With mode switching the current mode stored in the device's status optionals
                // decides; otherwise only supportTalk 1 counts as duplex.
                talkOperation.setDuplexTalk(
                    if (supports.supportSwitchTalkmode == 1) isDuplexTalkMode() else getSupportTalkType() == 1
                )
                // == true turns a missing data source into false for both flags.
                talkOperation.setSupportChannelTalk(playDataInfo?.supportChannelTalk() == true)
                talkOperation.setSupportTalkVolumeAdj(playDataInfo?.supportTalkVolumeAdj() == true)
                operationInfoList.add(talkOperation)
            }
        }
        if (supports.supportPtzPrivacy == 1 && allowed(cameraInfo.getPrivacyPermission())) {
            operationInfoList.add(OperationInfo(OperationType.PRIVACY))
        }
        if (!shared && supports.supportAlarmLight == 1) {
            operationInfoList.add(OperationInfo(OperationType.LIGHT))
        }
        // Any one of the four head abilities is enough to offer PTZ.
        if ((supports.supportPtzLeftRight == 1 || supports.supportPtzTopBottom == 1 || supports.supportPreset == 1
                    || supports.supportSsl == 1) && allowed(cameraInfo.getPtzPermission())
        ) {
            val ptzOperation = OperationInfo(OperationType.PTZ)
            // Cruise tracking is an owner-only option; the cruise-on state below is read for
            // shared devices too.
            if (!shared && supports.supportCruiseTraking == 1) {
                ptzOperation.setPtzCruise(true)
            }
            ptzOperation.setPtzCruiseOn(isOnPtzCruise())
            ptzOperation.setZoomable(supports.supportPtzZoom == 1)
            ptzOperation.setPtzCollect(supports.supportPreset == 1)
            ptzOperation.setExtendOperationInfo1(captureOperation)
            ptzOperation.setExtendOperationInfo2(recordOperation)
            ptzOperation.setDeviceSerial(deviceSerial)
            ptzOperation.setChannelNo(channelNo)
            // Takes the data type at build time; updateData sets NORMAL before it rebuilds, so a
            // valid item passes NORMAL here.
            ptzOperation.setPlayerDataType(getPlayerDataType())
            operationInfoList.add(ptzOperation)
        }
        // The alarm shows OPERATING while the last alarm is under 60000 ms old.
        if (!shared && supports.supportActiveDefence >= 1) {
            val alarmOperation = OperationInfo(OperationType.ALARM)
            // Example: with no DeviceInfoEx the time is 0, so the difference is huge and the alarm
            // starts in its default status; an alarm 30000 ms ago starts as OPERATING.
            val lastAlarmTime = getDeviceInfoEx()?.alarmTime ?: 0L
            alarmOperation.setLastOperationTime(lastAlarmTime)
            if (System.currentTimeMillis() - lastAlarmTime < 60000) {
                alarmOperation.setOperationStatus(OperationStatus.OPERATING)
            }
            operationInfoList.add(alarmOperation)
        }
        if (supports.supportFisheyeMode == 1) {
            operationInfoList.add(OperationInfo(OperationType.FISH_EYE))
        }
        // a private cloud relay in front of the device gives its own entry
        if (!shared && !deviceInfo.getStatusInfo()?.getOptionals()?.getPRelSerial().isNullOrEmpty()) {
            operationInfoList.add(OperationInfo(OperationType.PRIVATE_CLOUD))
        }
        // Each type is added at most once, so the map ends up with one entry for every list item.
        for (operationInfo in operationInfoList) {
            operationInfoMap[operationInfo.getOperationType()] = operationInfo
        }
    }

    /**
     * Refreshes every entry before returning the stored list itself, not a copy.
     */
    override fun getOperationInfoList(): List<OperationInfo> {
        updateOperationInfo()
        // Shared devices without share permission lose every operation.
        if (isShared() && !sharePermissionCheck) {
            // Clearing empties the stored collections, so later getOperationInfo calls also return
            // NOT_SUPPORT until refreshOperationInfoList rebuilds them.
            operationInfoMap.clear()
            operationInfoList.clear()
        }
        return operationInfoList
    }

    /**
     * Never null: a type that is not offered gets a new NOT_SUPPORT item that is not stored.
     */
    override fun getOperationInfo(operationType: OperationType, needToUpdate: Boolean): OperationInfo {
        // Without needToUpdate the stored status is returned as last computed.
        if (needToUpdate) {
            updateOperationInfo(operationType)
        }
        // The fallback is not kept, so writes to it are lost: for example, updateTalkMode on a
        // device without talk sets duplex on a throwaway item.
        return operationInfoMap[operationType] ?: OperationInfo(operationType).apply {
            setOperationStatus(OperationStatus.NOT_SUPPORT)
        }
    }

    override fun updateOperationInfo() {
        for (operation in operationInfoList) {
            updateOperationInfo(operation.getOperationType())
        }
    }

    /**
     * Refreshes one operation: type-specific values first, then a status chain where sleep beats
     * offline, offline beats encryption, encryption beats privacy, and privacy beats "not
     * playing". Types not offered are ignored.
     */
    override fun updateOperationInfo(operationType: OperationType) {
        // The map is keyed by type, so the type read below always equals operationType.
        val operationInfo = operationInfoMap[operationType] ?: return
        when (operationType) {
            OperationType.VIDEO_LEVEL -> operationInfo.setVideoLevel(getVideoLevel())
            OperationType.PRIVACY -> operationInfo.setSwitchOn(isOnPrivacy())
            OperationType.FISH_EYE -> {
                operationInfo.setFecCorrect(getLastFecCorrectMode())
                operationInfo.setFecPlace(getLastFecPlaceMode())
                operationInfo.setFecCeilingCorrectType(playDataInfo?.supportFecCeilingCorrectType() ?: 0)
                operationInfo.setFecWallCorrectType(playDataInfo?.supportFecWallCorrectType() ?: 0)
            }
            // Example: last alarm at time t; at t + 61000 ms an OPERATING alarm becomes STOPPED.
            // At exactly 60000 ms neither this check nor the build-time check fires.
            OperationType.ALARM -> if (System.currentTimeMillis() - operationInfo.getLastOperationTime() > 60000
                && operationInfo.getOperationStatus() == OperationStatus.OPERATING
            ) {
                operationInfo.setOperationStatus(OperationStatus.STOPPED)
            }
            OperationType.LIGHT -> operationInfo.setSwitchOn(isLightOn())
            else -> {
            }
        }
        val type = operationInfo.getOperationType()
        // Sleep disables every offered operation, playback included.
        if (isOnSleepMode()) {
            operationInfo.setOperationStatus(OperationStatus.DISABLE)
        } else if (!isOnline()) {
            // offline: everything but playback and flow statistics is disabled
            if (type !== OperationType.PLAY_BACK && type !== OperationType.FLOW_STATISTIC) {
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }
        } else if (getPlayStatus() == PlayStatus.STATUS_ENCRYPT) {
            // encrypted: playback, flow statistics and play (to decrypt) stay
            if (type !== OperationType.PLAY_BACK && type !== OperationType.FLOW_STATISTIC && type !== OperationType.PLAY) {
                // PLAY stays enabled here so the user can still start playback on an encrypted
                // stream.
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }
        } else if (isOnPrivacy()) {
            // privacy: playback, flow statistics and privacy itself stay
            if (type !== OperationType.PLAY_BACK && type !== OperationType.FLOW_STATISTIC && type !== OperationType.PRIVACY) {
                // PRIVACY stays enabled so the user can turn privacy off again.
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }
        } else if (getPlayStatus() != PlayStatus.STATUS_PLAY
            && (type == OperationType.CAPTURE || type == OperationType.RECORD || type == OperationType.PTZ
                    || type == OperationType.MICROSCOPE || type == OperationType.ENLARGE)
            && operationInfo.getOperationStatus() != OperationStatus.OPERATING
        ) {
            // not playing: capture, record, PTZ, microscope and zoom need the picture
            operationInfo.setOperationStatus(OperationStatus.DISABLE)
        }
        // While playing, disabled operations come back.
        if (getPlayStatus() == PlayStatus.STATUS_PLAY && operationInfo.getOperationStatus() === OperationStatus.DISABLE) {
            // This runs after the whole chain, so while the status is STATUS_PLAY any DISABLE set
            // above, including one from sleep or offline, is turned back to INIT.
            operationInfo.setOperationStatus(OperationStatus.INIT)
        }
        // A device that can mute its audio keeps sound disabled while muted.
        if (operationType == OperationType.SOUND) {
            // Checked last so that a muted device's sound stays disabled even after the INIT
            // restore above; both the audio on/off ability 1 and sound status 0 are needed.
            if (deviceInfo?.getSupports()?.getSupportAudioOnOff() == 1 && deviceInfo?.getDeviceSoundStatus() == 0) {
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }
        }
    }

    /**
     * Stores the mode in the device's status optionals, so isDuplexTalkMode reports it on the next
     * rebuild.
     */
    override fun updateTalkMode(duplex: Boolean) {
        deviceInfo?.getStatusInfo()?.getOptionals()?.updateTalkMode(duplex)
        getOperationInfo(OperationType.TALK, false).setDuplexTalk(duplex)
        // Saved in the background; the TALK item is changed only when it is offered.
        saveDeviceInfo(true, false)
    }

    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        // Without device data nothing is changed and nothing is saved.
        val deviceInfo = this.deviceInfo ?: return
        when (switchType) {
            7 -> deviceInfo.privacyStatus = if (on) 1 else 0
            8 -> deviceInfo.soundLocalizationStatus = if (on) 1 else 0
            21 -> deviceInfo.deviceSleepStatus = if (on) 1 else 0
            303 -> deviceInfo.securityLightStatus = if (on) 1 else 0
            651 -> deviceInfo.cruiseTrackingStatus = if (on) 1 else 0
            else -> {
            }
        }
        // The save also runs for switch types that match no case, even though nothing changed.
        saveDeviceInfo(true, false)
    }

    override fun updateAlarmTime(lastTime: Long) {
        // The time goes into DeviceInfoEx so the next rebuild sees it; the status is untouched
        // here, and updateOperationInfo only moves OPERATING to STOPPED.
        getDeviceInfoEx()?.setAlarmTime(lastTime)
        val operationInfo = getOperationInfo(OperationType.ALARM, false)
        // Skips the throwaway item getOperationInfo returns when the alarm is not offered.
        if (operationInfo.getOperationStatus() != OperationStatus.NOT_SUPPORT) {
            operationInfo.setLastOperationTime(lastTime)
        }
    }

    /**
     * Read only by getOperationInfoList, and only for shared devices.
     */
    override fun setSharePermission(pass: Boolean) {
        sharePermissionCheck = pass
    }

    // ---------------------------------------------------------------- the device and camera

    override fun getPlayDataInfo(): IPlayDataInfo? = playDataInfo

    /**
     * Operations are not rebuilt here; they stay as built from the previous source until
     * refreshOperationInfoList runs.
     */
    override fun setPlayerDataSource(dataSource: IPlayDataInfo) {
        playDataInfo = dataSource
    }

    override fun getDeviceSerial(): String? = deviceSerial

    override fun getChannelNo(): Int = channelNo

    /**
     * A null serial appears as "null" in the key, for example "null-1".
     */
    override fun getCameraKey(): String = "$deviceSerial-$channelNo"

    override fun getCameraId(): String = cameraInfo?.cameraId ?: ""

    override fun getCameraName(): String = cameraInfo?.cameraName ?: ""

    override fun getDeviceName(): String = playDataInfo?.getDeviceName() ?: ""

    override fun getEncryptPassword(): String = playDataInfo?.getEncryptPwd() ?: ""

    /**
     * -1 without camera data.
     */
    override fun getGroupId(): Int = cameraInfo?.groupId ?: -1

    /**
     * Stream type 1 without camera wrapper data.
     */
    override fun getStreamType(): Int = getCameraInfoEx()?.streamType ?: 1

    override fun getVideoLevel(): Int = cameraInfo?.videoLevel ?: 0

    override fun getCameraInfoEx(): CameraInfoEx? = playDataInfo?.getCameraInfoEx()

    override fun getDeviceInfoEx(): DeviceInfoEx? = playDataInfo?.getDeviceInfoEx()

    override fun getVideoQualityInfo(): List<PlayQualityInfo> = playDataInfo?.getVideoQualityInfo() ?: emptyList()

    override fun getVersion(): String = playDataInfo?.getVersion() ?: ""

    override fun getDeviceType(): String = playDataInfo?.getDeviceType() ?: ""

    override fun getDeviceStatus(): Int = playDataInfo?.getDeviceStatus() ?: 0

    override fun getDeviceBatteryStatus(): Int = playDataInfo?.getDeviceBatteryStatus() ?: 0

    /**
     * A missing data source reports a full battery (100).
     */
    override fun getDeviceBatteryPercent(): Int = playDataInfo?.getBatteryPercent() ?: 100

    override fun getCloudStatus(): Int = playDataInfo?.getCloudStatus() ?: 0

    override fun getOfflineTime(): String = deviceInfo?.getOfflineTime() ?: ""

    override fun getShareStatus(): Int = cameraInfo?.getIsShared() ?: 0

    override fun getShareName(): String = cameraInfo?.getInviterName() ?: ""

    override fun isShared(): Boolean = playDataInfo?.isShare() ?: false

    override fun isOnline(): Boolean = playDataInfo?.isOnline() ?: false

    override fun isOnSleepMode(): Boolean = playDataInfo?.isOnSleepMode() ?: false

    override fun isHardDisk(): Boolean = playDataInfo?.isHardDisk() ?: false

    /**
     * The == 1 checks here and below give false when device data is missing.
     */
    override fun isOnPrivacy(): Boolean = deviceInfo?.getPrivacyStatus() == 1

    override fun isLightOn(): Boolean = deviceInfo?.getSecurityLightStatus() == 1

    override fun isOnMobileTrack(): Boolean = deviceInfo?.getMobileTracking() == 1

    override fun isOnPtzCruise(): Boolean = deviceInfo?.getCruiseTrackingStatus() == 1

    override fun isOnSoundLocate(): Boolean = deviceInfo?.getSoundLocalizationStatus() == 1

    override fun isStreamTransmit(): Boolean = getDeviceInfoEx()?.isRtspTransmit ?: false

    override fun isTalkPriorToPtz(): Boolean = deviceInfo?.getSupports()?.getSupportTalkPriorToPtz() == 1

    override fun isDuplexTalkMode(): Boolean = deviceInfo?.getStatusInfo()?.getOptionals()?.isOnDuplexTalkMode == true

    override fun getHumanDetectStatus(): Boolean = playDataInfo?.getHumanDetectStatus() ?: false

    override fun getSupportTalkType(): Int = deviceInfo?.getSupports()?.supportTalk ?: 0

    override fun getSupportBatteryNum(): Int = playDataInfo?.getSupportBatteryNum() ?: 0

    /**
     * A 16:9 ratio when there is no play data.
     */
    override fun getPlayViewRatio(): IntArray = playDataInfo?.getPlayViewRatio() ?: intArrayOf(16, 9)

    /** The correction mode last picked for the channel, -1 (the fish-eye picture) when none. */
    override fun getLastFecCorrectMode(): Int = lastFecMode(1) ?: -1

    /** The mount place last picked for the channel, 3 (ceiling) when none; 1 without a camera. */
    override fun getLastFecPlaceMode(): Int {
        if (cameraInfo == null) {
            return 1
        }
        return lastFecMode(0) ?: 3
    }

    /** The channel's kept "place:correct" fish-eye modes, the one at [index]; null when none is kept. */
    private fun lastFecMode(index: Int): Int? {
        // Loaded on first use and shared with updateFecMode, so a mode picked there is read back
        // here.
        if (fecModeMap == null) {
            fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
        }
        // Example: a stored "3:-1" splits to ["3", "-1"], so index 0 gives place 3 and index 1
        // gives correct -1. "3:" loses its empty tail, leaving one part, so the result is null.
        val valueArray = fecModeMap?.get("$deviceSerial:$channelNo")?.split(":")?.dropLastWhile { it.isEmpty() }
        if (valueArray != null && valueArray.size == 2) {
            try {
                // A non-number part is printed and yields null, so the caller's default applies.
                return valueArray[index].toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The item changes even when fish-eye is not offered (then it is a throwaway); the map is
     * changed only with camera data and is kept only when savePlayData runs.
     */
    override fun updateFecMode(placeMode: Int, correctMode: Int) {
        val operationInfo = getOperationInfo(OperationType.FISH_EYE, false)
        operationInfo.setFecPlace(placeMode)
        operationInfo.setFecCorrect(correctMode)
        if (cameraInfo != null) {
            if (fecModeMap == null) {
                fecModeMap = GlobalVariable.FEC_PLAY_MODE.get()
            }
            fecModeMap?.put("$deviceSerial:$channelNo", "$placeMode:$correctMode")
        }
    }

    override fun savePlayData() {
        // Nothing is written when the map was never loaded in this holder.
        fecModeMap?.let { GlobalVariable.FEC_PLAY_MODE.set(it) }
    }

    /** Whether the owner is told when the device goes offline (a child robot always tells). */
    override fun getOfflineNotifyStatus(): Boolean {
        // Child robots report true whatever their stored setting.
        return if (deviceInfo?.getYsDeviceCategory() === YSDeviceCategory.ChildRobot) {
            true
        } else deviceInfo?.getStatusExtInfo()?.getOfflineNotify() == 1
    }

    override fun updateOfflineNotifyStatus(status: Boolean) {
        if (deviceInfo == null) {
            return
        }
        // A missing extended status info skips the assignment, but the save below still runs.
        deviceInfo?.getStatusExtInfo()?.offlineNotify = if (status) 1 else 0
        saveDeviceInfo(true, false)
    }

    /**
     * An online device of the user's own whose storage needs formatting ("1" or "2" in its disk
     * state) prompts once a session.
     */
    override fun needToShowSdFormatDialog(): Boolean {
        // Only reads the set of devices already checked; nothing here adds the serial to it.
        val deviceInfo = this.deviceInfo
        if (deviceInfo == null || isShared()) {
            return false
        }
        val diskState: String? = deviceInfo.getStatusInfo()?.getDiskState()
        // Example: a disk state "0,2" contains "2" and prompts; "0" does not. Any string
        // containing either character matches.
        return deviceInfo.isOnline && diskState != null && (diskState.indexOf("2") >= 0 || diskState.indexOf("1") >= 0)
                && !GlobalVariable.STORAGE_CHECK_SET.get().contains(deviceInfo.getDeviceSerial())
    }

    /**
     * Ability checks default to false without data; supportCloud below defaults to true.
     */
    override fun supportV17(): Boolean = playDataInfo?.supportV17() ?: false

    override fun supportRemoteAuthRandCode(): Boolean = playDataInfo?.supportRemoteAuthRandCode() ?: false

    override fun supportSmartDistribution(): Boolean = playDataInfo?.supportSmartDistribution() ?: false

    override fun supportHumanService(): Boolean = playDataInfo?.supportHumanService() ?: false

    override fun supportFishEyeMode(): Boolean = deviceInfo?.getSupports()?.getSupportFisheyeMode() == 1

    override fun supportDefence(): Boolean = deviceInfo?.getSupports()?.getSupportDefence() == 1

    override fun supportHumanTrack(): Boolean = deviceInfo?.getSupports()?.getSupportHumanTracking() == 1

    override fun supportIntelligentTrack(): Boolean = deviceInfo?.getSupports()?.getSupportIntelligentTrack() == 1

    override fun supportPtzInfinityMode(): Boolean = deviceInfo?.getSupports()?.getSupportPtzHorizontal360() == 1

    override fun supportRateLimit(): Boolean = deviceInfo?.getSupports()?.getSupportRateLimit() == 1

    override fun supportSoundLocate(): Boolean = deviceInfo?.getSupports()?.getSupportSsl() == 1

    override fun supportCloud(): Boolean {
        // Cloud counts as supported unless supportCloud or supportCloudVersion is exactly 0.
        val supports = deviceInfo?.getSupports() ?: return true
        return supports.supportCloud != 0 && supports.supportCloudVersion != 0
    }
}
