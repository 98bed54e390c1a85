/*
 * Declares the per-item state that a player item reads and writes: device, camera, share and cloud
 * models, capability checks, Fec layout memory, per-operation status and logging ids. Most members
 * are read-only. Mutable state goes through eight var properties and through the set*, update* and
 * save* methods. The eight vars are the data type, play status, start time, four Boolean flags and
 * fecViewCount. updateFecMode takes the same two Int values that lastFecPlaceMode and
 * lastFecCorrectMode expose.
 */
package com.videogo.live.base.item

import android.graphics.PointF
import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.device.YSDeviceCategory
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.log.scene.SceneInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.model.v3.device.DeviceCloudInfo
import com.videogo.model.v3.device.DeviceInfo

interface PlayerItemDataHolder {

    // 播放数据类型
    var playerDataType: PlayerDataType

    // 播放状态
    var playStatus: PlayStatus

    /**
     * A writable Long, and the interface does not fix its time unit.
     */
    var playStartTime: Long

    // 业务关系 设备名称
    val deviceName: String

    // 业务关系 摄像头编号
    val channelNo: Int

    // 摄像头ID
    val cameraId: String

    // 摄像头名称
    val cameraName: String

    val cameraKey: String

    // 设备序列号
    val deviceSerial: String?

    // 设备类型
    val deviceType: String

    // 设备状态
    val deviceStatus: Int

    // 设备云存储状态
    val cloudStatus: Int

    // 云存储信息
    val deviceCloudInfo: DeviceCloudInfo?

    val deviceAliveTime: Int

    /**
     * shareStatus, shareName and isShared are separate members, so share state is exposed both as
     * an Int and as a Boolean.
     */
    val shareStatus: Int

    val shareName: String

    // 是否处于分享状态
    val isShared: Boolean

    // 设备版本号
    val version: String

    // 是否开启移动跟踪
    val isOnMobileTrack: Boolean

    // 是否在线
    val isOnline: Boolean

    // 是否为硬盘
    val isHardDisk: Boolean

    var isShowDelayFlag: Boolean
    var isStopByLifeCycle: Boolean // 被动暂停
    var isStopByLifeCycle_Talk: Boolean // 被动停止对讲
    var isOpenSound: Boolean // 是否打开了声音

    // 摄像机Extra Model
    val cameraInfoEx: CameraInfoEx?

    // 设备Model
    val deviceInfo: DeviceInfo?

    // 摄像机Model
    val cameraInfo: CameraInfo?

    // 设备Model
    val deviceInfoEx: DeviceInfoEx?

    // 隐私遮蔽模式
    val isOnPrivacy: Boolean

    // 设备类型
    val deviceCategory: YSDeviceCategory

    // 分享信息
    val shareInfo: CameraShareInfo?

    // 最近选中的高级分屏模式
    val lastFecPlaceMode: Int

    // 最近选中的校正模式
    val lastFecCorrectMode: Int

    // 最近选中的高级分屏模式 PTZ位置信息
    val lastFecPtzLoc: Array<PointF>?

    val batteryLevel: Int

    val deviceBatteryStatus: Int

    val temperaturePipStatus: Boolean

    val highTemperatureAlarmStatus: Boolean

    val humanDetectStatus: Boolean

    val partOptimizeStatus: Boolean

    val offlineNotifyStatus: Boolean

    // 是否处于休眠模式
    val isOnSleepMode: Boolean

    // 视频清晰度
    val videoLevel: Int

    /**
     * streamType and forceStreamType are both plain Int values, and ItemPresenter.playStreamType
     * is a third one.
     */
    val streamType: Int

    val forceStreamType: Int

    // 工作模式 单播或者流转发
    val isStreamTransmit: Boolean

    val supportUnlock: Boolean

    val supportEntranceCallToUnlock: Boolean

    val supportRelatedDeviceType: Int

    val supportIsApi: Boolean

    /**
     * Uses the same String type that ItemView.deviceOffline takes as its offlineTime argument.
     */
    val offlineTime: String

    // 是否为猫眼设备
    val isCatEyeDevice: Boolean

    // 是否为可视门铃
    val isDoorVideo: Boolean

    /**
     * Read back as an Int, although setPlayScene takes a PlayerSceneType.
     */
    val playScene: Int

    /**
     * Read-only here, while setSelectStatus takes a matching select Boolean.
     */
    val isSelected: Boolean

    val isPause: Boolean

    val isOnSoundLocate: Boolean

    val isOnPtzCruise: Boolean

    val isTalkPriorToPtz: Boolean

    var fecViewCount: Int

    val supportApMode: Int

    val supportTalkType: Int

    fun initData()

    fun savePlayData()

    fun supportV17(): Boolean

    fun supportIntelligentTrack(): Boolean

    fun supportSmartDistribution(): Boolean

    fun supportVerticalPanoramic(): Boolean

    fun supportHumanService(): Boolean

    fun supportDefence(): Boolean

    fun supportCloud(): Boolean

    fun supportHorizontalPanoramic(): Boolean

    fun supportHumanTrack(): Boolean

    fun supportFishEyeMode(): Boolean

    // 是否支持远程鉴权
    fun supportRemoteAuthRandCode(): Boolean

    fun supportWatchRemoteMonitoring(): Boolean

    fun supportRateLimit(): Boolean

    fun supportSoundLocate(): Boolean

    fun supportPtzInfinityMode(): Boolean

    // 播放画面比例
    fun getPlayViewRatio(): IntArray

    // 更新报警推送提示的时间
    fun updateAlarmTime(lastTime: Long)

    fun initOperationInfoList()

    /**
     * The return type is non-null, so an implementation must return an OperationInfo or throw for
     * every OperationType passed in.
     */
    fun getOperationInfo(operationType: OperationType): OperationInfo

    fun getOperationStatus(operationType: OperationType): OperationStatus

    /**
     * getOperationStatus and setOperationStatus are keyed by the same OperationType.
     */
    fun setOperationStatus(operationType: OperationType, status: OperationStatus)

    fun updateOperationInfo()

    fun updateOperationInfo(operationType: OperationType)

    fun updateFecMode(placeMode: Int, correctMode: Int)

    /**
     * Takes a non-null array, but lastFecPtzLoc is declared nullable, so readers must still handle
     * null.
     */
    fun updateFecLoc(points: Array<PointF>)

    /**
     * Returns a read-only Kotlin List, so callers cannot add or remove entries through it.
     */
    fun getOperationInfoList(): List<OperationInfo>

    fun setSelectStatus(select: Boolean)

    // 设置播放场景
    fun setPlayScene(scene: PlayerSceneType)

    /**
     * A function here, whereas ItemPresenter exposes isValid as a property.
     */
    fun isValid(): Boolean

    // 灯光是否开启
    fun isLightOn(): Boolean

    /**
     * Takes the same two flags as ItemPresenter.updateData(isLocal, sync), while the
     * single-argument updateData below omits sync.
     */
    fun saveDeviceInfo(local: Boolean, sync: Boolean)

    fun setPlayActiveFlag(playActiveFlag: Boolean)

    fun setPrePlayCheckFlag(success: Boolean)

    fun setSharePermission(pass: Boolean)

    fun isPlayActiveByUser(): Boolean

    fun isPrePlayCheckSuccess(): Boolean

    fun updateData(isLocal: Boolean)

    fun updateOfflineNotifyStatus(status: Boolean)

    fun updateSwitchStatus(switchType: Int, on: Boolean)

    fun updateTalkMode(duplex: Boolean)

    fun updateRelateDevice()

    /**
     * getLogId returns non-null strings, whereas the array from getLastLogId may contain null
     * elements.
     */
    fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String>

    fun getLastLogId(sceneInfo: SceneInfo): Array<String?>

    fun needToShowSdFormatDialog(): Boolean


}
