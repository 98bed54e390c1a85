/*
 * Base implementation of PlayerItemDataHolder that answers most device queries with fixed defaults
 * and turns most update calls into no-ops, so a subclass overrides only what it supports. The
 * state it does keep is per-item play state (start time, active flag, lifecycle stop flags,
 * status, selection, pre-play check, sound and delay flags) plus two maps that issue log ids.
 * getLogId creates or reuses ids in those maps, and getLastLogId reads them back without creating
 * any. Operation status is not stored here but written through getOperationInfo.
 */
package com.videogo.live.base.item

import android.graphics.PointF
import androidx.collection.ArrayMap
import com.videogo.device.YSDeviceCategory
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.model.v3.device.DeviceCloudInfo
import com.videogo.model.v3.device.DeviceInfo

abstract class BasePlayerItemDataHolder : PlayerItemDataHolder {
    /**
     * 初次播放真正触发的时间戳
     */
    override var playStartTime: Long = 0

    /**
     * 播放界面比例
     */
    override fun getPlayViewRatio(): IntArray = intArrayOf(16, 9)

    /**
     * 记录播放是否是用户主动开启
     */
    private var playActiveFlag: Boolean = false
    override fun setPlayActiveFlag(playActiveFlag: Boolean) {
        this.playActiveFlag = playActiveFlag
    }

    override fun isPlayActiveByUser(): Boolean = playActiveFlag

    /**
     * 记录是否是生命周期触发的停止（非用户主动停止）
     */
    override var isStopByLifeCycle = false
    /**
     * A separate flag from isStopByLifeCycle, so a lifecycle stop of talk is recorded
     * independently of a lifecycle stop of play.
     */
    override var isStopByLifeCycle_Talk = false

    override var playerDataType: PlayerDataType = PlayerDataType.NORMAL

    override var playStatus: PlayStatus = PlayStatus.STATUS_INIT

    /**
     * From here on the values are fixed and do not reflect any device; a property reports real
     * data only where a subclass overrides it.
     */
    override val isOnline: Boolean get() = true

    /**
     * Derived only from playStatus, so it changes only when playStatus is set.
     */
    override val isPause get() = playStatus == PlayStatus.STATUS_PAUSE

    override val deviceType: String get() = ""
    override val deviceInfo: DeviceInfo? get() = null
    override val cameraInfo: CameraInfo? get() = null
    override val deviceCloudInfo: DeviceCloudInfo? get() = null
    override val supportApMode: Int get() = 0
    override fun supportVerticalPanoramic(): Boolean = false
    override fun isLightOn(): Boolean = false
    override val temperaturePipStatus: Boolean get() = false
    override val isDoorVideo: Boolean get() = false
    override val isHardDisk: Boolean get() = false
    override val deviceBatteryStatus: Int get() = 1
    override val deviceCategory: YSDeviceCategory get() = YSDeviceCategory.IPC
    override val forceStreamType: Int get() = 0
    override val version: String get() = ""
    override val deviceStatus: Int get() = 1
    override val deviceAliveTime: Int get() = 0
    override val shareStatus: Int get() = 0
    override val partOptimizeStatus: Boolean get() = false
    override val isTalkPriorToPtz: Boolean get() = true
    override val supportUnlock: Boolean get() = false
    override val humanDetectStatus: Boolean get() = false
    override val highTemperatureAlarmStatus: Boolean get() = false
    override val lastFecPtzLoc: Array<PointF>? get() = null
    override val lastFecPlaceMode: Int get() = 0
    override val lastFecCorrectMode: Int get() = 0
    override fun supportFishEyeMode(): Boolean = false
    override val supportTalkType: Int get() = 0
    override val isCatEyeDevice: Boolean get() = false
    override fun supportPtzInfinityMode(): Boolean = false
    override val isOnMobileTrack: Boolean get() = false
    override val isOnPtzCruise: Boolean get() = false
    override val isOnSleepMode: Boolean get() = false
    override val supportEntranceCallToUnlock: Boolean get() = false
    override fun supportDefence(): Boolean = false
    override fun supportCloud(): Boolean = false

    /**
     * 是否有权限
     */
    override fun setSharePermission(pass: Boolean) {
        //do nothing..
    }

    override val shareInfo: CameraShareInfo? get() = null

    override val shareName: String get() = ""

    override val batteryLevel: Int get() = -1

    override val cloudStatus: Int get() = 0

    override val supportRelatedDeviceType: Int get() = 0

    /**
     * Update hooks in this class, such as this one, accept the call and change nothing, so the
     * matching getters stay at their defaults unless a subclass overrides both.
     */
    override fun updateRelateDevice() {
        //do nothing..
    }

    override fun updateTalkMode(duplex: Boolean) {
        //do nothing..
    }

    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        //do nothing...
    }

    override val isShared: Boolean get() = false

    override fun needToShowSdFormatDialog(): Boolean = false

    override val isStreamTransmit: Boolean get() = false

    override fun supportSoundLocate(): Boolean = false

    override val isOnSoundLocate: Boolean get() = false

    override val offlineNotifyStatus: Boolean get() = false

    override fun updateOfflineNotifyStatus(status: Boolean) {
        //do nothing...
    }

    override val offlineTime: String get() = ""

    override fun updateAlarmTime(lastTime: Long) {
        //do nothing...
    }

    override val isOnPrivacy: Boolean get() = false

    override fun supportIntelligentTrack(): Boolean = false

    override fun supportHumanService(): Boolean {
        return false
    }

    override fun supportHumanTrack(): Boolean {
        return false
    }

    override fun supportSmartDistribution(): Boolean {
        return false
    }

    override fun updateFecLoc(points: Array<PointF>) {
        //do nothing...
    }

    override fun updateFecMode(placeMode: Int, correctMode: Int) {
        //do nothing...
    }

    override fun supportWatchRemoteMonitoring(): Boolean = false
    /**
     * Two capability flags that default to true, while the surrounding ones default to false.
     */
    override fun supportRemoteAuthRandCode(): Boolean = true
    override fun supportV17(): Boolean = true
    override fun supportRateLimit(): Boolean = false
    override val supportIsApi: Boolean get() = false

    override fun supportHorizontalPanoramic(): Boolean = false

    //=====================日志相关===========================

    /**
     * 记录当前链路的操作码
     */
    private val operateIdMap: MutableMap<String, String> = ArrayMap()

    /**
     * 记录当前单个操作的链路码，当一个操作不变时，例如START或者COMMAND，当值不变时
     */
    private val traceIdMap: MutableMap<String, String> = ArrayMap()

    /**
     * 获取最近一次关联操作ID
     */
    override fun getLastLogId(sceneInfo: SceneInfo): Array<String?> {
        // Reads the stored ids without generating any: the operate id is keyed by operateCategory
        // and the trace id by sceneName, and either slot is null if getLogId has not yet run for
        // that key.
        return arrayOf(operateIdMap[sceneInfo.operateCategory], traceIdMap[sceneInfo.sceneName])
    }


    /**
     * 获取操作日志，生成id码
     */
    override fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String> {
        // The operate id is shared by every scene with the same operateCategory; it is replaced
        // only when missing or when an original scene STARTs, so non-original scenes keep the id
        // of the last original start.
        var operateId = operateIdMap[sceneInfo.operateCategory]
        if (operateId == null || (operate == SceneOperate.START && sceneInfo.isOriginalScene)) {
            operateId = EzvizSceneLog.generateReportId()
            operateIdMap[sceneInfo.operateCategory] = operateId
        }
        // The trace id is keyed by sceneName and regenerated on every START, COMMAND or STOP, so
        // only other operate values reuse the previous one. Example: START on an original scene
        // gives new ids A and T1; a following COMMAND on the same scene keeps A but gets T2; any
        // other operate value then returns A and T2.
        var traceId = traceIdMap[sceneInfo.sceneName]
        if (traceId == null || (operate == SceneOperate.START
                    || operate == SceneOperate.COMMAND
                    || operate == SceneOperate.STOP)
        ) {
            traceId = EzvizSceneLog.generateReportId()
            traceIdMap[sceneInfo.sceneName] = traceId
        }
        // Each id is either read as non-null or assigned in the branch above, so the non-null
        // assertions hold.
        return arrayOf(operateId!!, traceId!!)
    }

    //=============================日志结束=================================

    /**
     * 画面是否开启audio
     */
    override var isOpenSound = true

    /**
     * 标记首次打开是否展示网络延迟
     */
    override var isShowDelayFlag = true

    /**
     * 记录预检查状态
     */
    private var prePlayCheckFlag = false
    /**
     * Starts false, so the pre-play check counts as failed until setPrePlayCheckFlag(true) is
     * called.
     */
    override fun isPrePlayCheckSuccess() = prePlayCheckFlag
    override fun setPrePlayCheckFlag(success: Boolean) {
        prePlayCheckFlag = success
    }

    /**
     * 记录画面是否选中
     */
    private var selected = true


    override var fecViewCount: Int = 0

    /**
     * Items start selected, since selected defaults to true.
     */
    override val isSelected get() = selected

    override fun setSelectStatus(select: Boolean) {
        selected = select
    }

    /**
     * Writes onto the object getOperationInfo returns for the type; this class keeps no status of
     * its own, so the value persists only while that method returns the same object for the type.
     */
    override fun setOperationStatus(operationType: OperationType, status: OperationStatus) {
        this.getOperationInfo(operationType).operationStatus = status
    }

    override fun getOperationStatus(operationType: OperationType): OperationStatus =
        this.getOperationInfo(operationType).operationStatus

    /**
     * playScene stays 0, because setPlayScene below discards its argument.
     */
    override val playScene: Int get() = 0
    override fun setPlayScene(scene: PlayerSceneType) {
        //do nothing...
    }

    /**
     * No-op by default; nothing in this class is persisted.
     */
    override fun savePlayData() {
        //do nothing...
    }
}
