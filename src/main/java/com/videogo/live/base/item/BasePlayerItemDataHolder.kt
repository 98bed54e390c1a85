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

/**
 * These are base defaults for a player item: no device data, online, not shared, and most features
 * off. The update methods are no-ops, so subclasses override what they actually support.
 */
abstract class BasePlayerItemDataHolder : PlayerItemDataHolder {
    /**
     * 初次播放真正触发的时间戳
     */
    private var playStartTime: Long = 0
    /**
     * Stays 0 until setPlayStartTime is called.
     */
    override fun getPlayStartTime(): Long = playStartTime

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
    private var stopByLifeCycle = false
    /**
     * This is kept apart from stopByLifeCycle so that talk and play can each be resumed
     * independently after a lifecycle stop.
     */
    private var stopByLifeCycle_Talk = false
    override fun setStopByLifeCycle(stopByLifeCycle: Boolean) {
        this.stopByLifeCycle = stopByLifeCycle
    }

    override fun isStopByLifeCycle(): Boolean = stopByLifeCycle

    override fun setStopByLifeCycle_Talk(stopByLifeCycle_Talk: Boolean) {
        this.stopByLifeCycle_Talk = stopByLifeCycle_Talk
    }

    override fun isStopByLifeCycle_Talk(): Boolean = stopByLifeCycle_Talk

    private var dataType: PlayerDataType = PlayerDataType.NORMAL
    override fun getPlayerDataType(): PlayerDataType = dataType

    override fun setPlayerDataType(dataType: PlayerDataType) {
        this.dataType = dataType
    }

    internal var playStatus: PlayStatus = PlayStatus.STATUS_INIT

    override fun getPlayStatus(): PlayStatus = playStatus

    override fun setPlayStatus(playStatus: PlayStatus) {
        this.playStatus = playStatus
    }

    override fun isOnline(): Boolean = true

    /**
     * Derived only from playStatus, so it changes only through setPlayStatus.
     */
    override fun isPause() = playStatus == PlayStatus.STATUS_PAUSE

    override fun getDeviceType(): String = ""
    override fun getDeviceInfo(): DeviceInfo? = null
    override fun getCameraInfo(): CameraInfo? = null
    override fun getDeviceCloudInfo(): DeviceCloudInfo? = null
    override fun getSupportApMode(): Int = 0
    override fun supportVerticalPanoramic(): Boolean = false
    override fun isLightOn(): Boolean = false
    override fun getTemperaturePipStatus(): Boolean = false
    override fun isDoorVideo(): Boolean = false
    override fun isHardDisk(): Boolean = false
    override fun getDeviceBatteryStatus(): Int = 1
    override fun getDeviceCategory(): YSDeviceCategory = YSDeviceCategory.IPC
    override fun getForceStreamType(): Int = 0
    override fun getVersion(): String = ""
    override fun getDeviceStatus(): Int = 1
    override fun getDeviceAliveTime(): Int = 0
    override fun getShareStatus(): Int = 0
    override fun getPartOptimizeStatus(): Boolean = false
    override fun isTalkPriorToPtz(): Boolean = true
    override fun getSupportUnlock(): Boolean = false
    override fun getHumanDetectStatus(): Boolean = false
    override fun getHighTemperatureAlarmStatus(): Boolean = false
    override fun getLastFecPtzLoc(): Array<PointF>? = null
    override fun getLastFecPlaceMode(): Int = 0
    override fun getLastFecCorrectMode(): Int = 0
    override fun supportFishEyeMode(): Boolean = false
    override fun getSupportTalkType(): Int = 0
    override fun isCatEyeDevice(): Boolean = false
    override fun supportPtzInfinityMode(): Boolean = false
    override fun isOnMobileTrack(): Boolean = false
    override fun isOnPtzCruise(): Boolean = false
    override fun isOnSleepMode(): Boolean = false
    override fun getSupportEntranceCallToUnlock(): Boolean = false
    override fun supportDefence(): Boolean = false
    override fun supportCloud(): Boolean = false

    /**
     * 是否有权限
     */
    override fun setSharePermission(pass: Boolean) {
        //do nothing..
    }

    override fun getShareInfo(): CameraShareInfo? = null

    override fun getShareName(): String = ""

    override fun getBatteryLevel(): Int = -1

    override fun getCloudStatus(): Int = 0

    override fun getSupportRelatedDeviceType(): Int = 0

    override fun updateRelateDevice() {
        //do nothing..
    }

    override fun updateTalkMode(duplex: Boolean) {
        //do nothing..
    }

    override fun updateSwitchStatus(switchType: Int, on: Boolean) {
        //do nothing...
    }

    override fun isShared(): Boolean = false

    override fun needToShowSdFormatDialog(): Boolean = false

    override fun isStreamTransmit(): Boolean = false

    override fun supportSoundLocate(): Boolean = false

    override fun isOnSoundLocate(): Boolean = false

    override fun getOfflineNotifyStatus(): Boolean = false

    override fun updateOfflineNotifyStatus(status: Boolean) {
        //do nothing...
    }

    override fun getOfflineTime(): String = ""

    override fun updateAlarmTime(lastTime: Long) {
        //do nothing...
    }

    override fun isOnPrivacy(): Boolean = false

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
    override fun supportRemoteAuthRandCode(): Boolean = true
    override fun supportV17(): Boolean = true
    override fun supportRateLimit(): Boolean = false
    override fun getSupportIsApi(): Boolean = false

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
        // Reads only and never generates ids. Either entry is null until getLogId has run for that
        // operate category or scene name.
        return arrayOf(operateIdMap[sceneInfo.operateCategory], traceIdMap[sceneInfo.sceneName])
    }


    /**
     * 获取操作日志，生成id码
     */
    override fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String?> {
        // One operateId is shared by all scenes with the same operateCategory. It is replaced on
        // first use or when an original scene starts, which begins a new chain.
        var operateId = operateIdMap[sceneInfo.operateCategory]
        if (operateId == null || (operate == SceneOperate.START && sceneInfo.isOriginalScene)) {
            operateId = EzvizSceneLog.generateReportId()
            operateIdMap[sceneInfo.operateCategory] = operateId
        }
        // The traceId is keyed by sceneName and renewed on every START, COMMAND or STOP. Any other
        // operate reuses the last id, so its logs attach to that operation.
        var traceId = traceIdMap[sceneInfo.sceneName]
        if (traceId == null || (operate == SceneOperate.START
                    || operate == SceneOperate.COMMAND
                    || operate == SceneOperate.STOP)
        ) {
            traceId = EzvizSceneLog.generateReportId()
            traceIdMap[sceneInfo.sceneName] = traceId
        }
        return arrayOf(operateId, traceId)
    }

    //=============================日志结束=================================

    /**
     * 画面是否开启audio
     */
    private var isOpenSound = true

    /**
     * 标记首次打开是否展示网络延迟
     */
    private var showDelayFlag = true

    /**
     * 记录预检查状态
     */
    private var prePlayCheckFlag = false
    override fun isPrePlayCheckSuccess() = prePlayCheckFlag
    override fun setPrePlayCheckFlag(success: Boolean) {
        prePlayCheckFlag = success
    }

    /**
     * 记录画面是否选中
     */
    private var selected = true


    private var fecViewCount: Int = 0

    override fun isOpenSound() = isOpenSound

    override fun setOpenSound(openSound: Boolean) {
        this.isOpenSound = openSound
    }

    override fun isShowDelayFlag() = showDelayFlag

    override fun setShowDelayFlag(showDelayFlag: Boolean) {
        this.showDelayFlag = showDelayFlag
    }

    override fun isSelected() = selected

    override fun setSelectStatus(select: Boolean) {
        selected = select
    }

    override fun setOperationStatus(operationType: OperationType, status: OperationStatus) {
        // The status is stored on the object returned by getOperationInfo, so it persists only if
        // that call returns the same instance for a given type.
        this.getOperationInfo(operationType).operationStatus = status
    }

    override fun getOperationStatus(operationType: OperationType): OperationStatus =
        this.getOperationInfo(operationType).operationStatus

    override fun getPlayScene(): Int = 0
    override fun setPlayScene(scene: PlayerSceneType) {
        //do nothing...
    }

    /**
     * Meant to hold the time the first play really started. It is returned unchanged by
     * getPlayStartTime.
     */
    override fun setPlayStartTime(playStartTime: Long) {
        this.playStartTime = playStartTime
    }

    override fun getFecViewCount(): Int {
        return fecViewCount
    }

    override fun setFecViewCount(fecViewCount: Int) {
        this.fecViewCount = fecViewCount
    }

    override fun savePlayData() {
        //do nothing...
    }
}
