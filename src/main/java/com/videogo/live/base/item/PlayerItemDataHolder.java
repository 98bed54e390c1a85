package com.videogo.live.base.item;

import android.graphics.PointF;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.live.log.scene.PlayerSceneType;
import com.videogo.log.scene.SceneInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;



/**
 * Per-item state and device capability flags read by the presenter; only the var members can be
 * changed from outside.
 */
public interface PlayerItemDataHolder {

    // 播放数据类型
    PlayerDataType getPlayerDataType();
    void setPlayerDataType(PlayerDataType playerDataType);

    // 播放状态
    PlayStatus getPlayStatus();
    void setPlayStatus(PlayStatus playStatus);

    /**
     * Mutable, so the holder can record when the current play began.
     */
    long getPlayStartTime();
    void setPlayStartTime(long playStartTime);

    // 业务关系 设备名称
    String getDeviceName();

    // 业务关系 摄像头编号
    int getChannelNo();

    // 摄像头ID
    String getCameraId();

    // 摄像头名称
    String getCameraName();

    /**
     * Sits beside cameraId and cameraName as a separate camera identifier.
     */
    String getCameraKey();

    // 设备序列号
    String getDeviceSerial();

    // 设备类型
    String getDeviceType();

    // 设备状态
    int getDeviceStatus();

    // 设备云存储状态
    int getCloudStatus();

    // 云存储信息
    DeviceCloudInfo getDeviceCloudInfo();

    int getDeviceAliveTime();

    /**
     * Raw share state, read together with shareName; isShared is the Boolean form.
     */
    int getShareStatus();

    String getShareName();

    // 是否处于分享状态
    boolean isShared();

    // 设备版本号
    String getVersion();

    // 是否开启移动跟踪
    boolean isOnMobileTrack();

    // 是否在线
    boolean isOnline();

    // 是否为硬盘
    boolean isHardDisk();

    /**
     * These four flags are read and written from outside. The lifecycle ones record stops the user
     * did not request.
     */
    boolean isShowDelayFlag();
    void setShowDelayFlag(boolean isShowDelayFlag);
    // 被动暂停
    boolean isStopByLifeCycle();
    void setStopByLifeCycle(boolean isStopByLifeCycle);
    // 被动停止对讲
    boolean isStopByLifeCycle_Talk();
    void setStopByLifeCycle_Talk(boolean isStopByLifeCycle_Talk);
    // 是否打开了声音
    boolean isOpenSound();
    void setOpenSound(boolean isOpenSound);

    // 摄像机Extra Model
    CameraInfoEx getCameraInfoEx();

    // 设备Model
    DeviceInfo getDeviceInfo();

    // 摄像机Model
    CameraInfo getCameraInfo();

    // 设备Model
    DeviceInfoEx getDeviceInfoEx();

    // 隐私遮蔽模式
    boolean isOnPrivacy();

    // 设备类型
    YSDeviceCategory getDeviceCategory();

    // 分享信息
    CameraShareInfo getShareInfo();

    // 最近选中的高级分屏模式
    int getLastFecPlaceMode();

    // 最近选中的校正模式
    int getLastFecCorrectMode();

    // 最近选中的高级分屏模式 PTZ位置信息
    PointF[] getLastFecPtzLoc();

    int getBatteryLevel();

    /**
     * An Int status kept separate from batteryLevel.
     */
    int getDeviceBatteryStatus();

    boolean getTemperaturePipStatus();

    boolean getHighTemperatureAlarmStatus();

    boolean getHumanDetectStatus();

    boolean getPartOptimizeStatus();

    boolean getOfflineNotifyStatus();

    // 是否处于休眠模式
    boolean isOnSleepMode();

    // 视频清晰度
    int getVideoLevel();

    /**
     * streamType and forceStreamType are separate values, so one can be set without losing the
     * other.
     */
    int getStreamType();

    int getForceStreamType();

    // 工作模式 单播或者流转发
    boolean isStreamTransmit();

    boolean getSupportUnlock();

    boolean getSupportEntranceCallToUnlock();

    int getSupportRelatedDeviceType();

    boolean getSupportIsApi();

    String getOfflineTime();

    // 是否为猫眼设备
    boolean isCatEyeDevice();

    // 是否为可视门铃
    boolean isDoorVideo();

    int getPlayScene();

    boolean isSelected();

    boolean isPause();

    boolean isOnSoundLocate();

    boolean isOnPtzCruise();

    boolean isTalkPriorToPtz();

    /**
     * Mutable, because the number of FEC views changes with the chosen place mode.
     */
    int getFecViewCount();
    void setFecViewCount(int fecViewCount);

    int getSupportApMode();

    int getSupportTalkType();

    void initData();

    void savePlayData();

    boolean supportV17();

    boolean supportIntelligentTrack();

    boolean supportSmartDistribution();

    boolean supportVerticalPanoramic();

    boolean supportHumanService();

    boolean supportDefence();

    boolean supportCloud();

    boolean supportHorizontalPanoramic();

    boolean supportHumanTrack();

    boolean supportFishEyeMode();

    // 是否支持远程鉴权
    boolean supportRemoteAuthRandCode();

    boolean supportWatchRemoteMonitoring();

    boolean supportRateLimit();

    boolean supportSoundLocate();

    boolean supportPtzInfinityMode();

    // 播放画面比例
    int[] getPlayViewRatio();

    // 更新报警推送提示的时间
    void updateAlarmTime(long lastTime);

    void initOperationInfoList();

    /**
     * Non-null return, so every OperationType must resolve to an OperationInfo.
     */
    OperationInfo getOperationInfo(OperationType operationType);

    OperationStatus getOperationStatus(OperationType operationType);

    void setOperationStatus(OperationType operationType, OperationStatus status);

    void updateOperationInfo();

    void updateOperationInfo(OperationType operationType);

    void updateFecMode(int placeMode, int correctMode);

    void updateFecLoc(PointF[] points);

    List<OperationInfo> getOperationInfoList();

    void setSelectStatus(boolean select);

    // 设置播放场景
    void setPlayScene(PlayerSceneType scene);

    /**
     * The function form of validity; ItemPresenter also exposes an isValid property.
     */
    boolean isValid();

    // 灯光是否开启
    boolean isLightOn();

    void saveDeviceInfo(boolean local, boolean sync);

    void setPlayActiveFlag(boolean playActiveFlag);

    void setPrePlayCheckFlag(boolean success);

    void setSharePermission(boolean pass);

    boolean isPlayActiveByUser();

    boolean isPrePlayCheckSuccess();

    void updateData(boolean isLocal);

    void updateOfflineNotifyStatus(boolean status);

    void updateSwitchStatus(int switchType, boolean on);

    void updateTalkMode(boolean duplex);

    void updateRelateDevice();

    /**
     * Returns the log ids for this scene and operation as a String array.
     */
    String[] getLogId(SceneInfo sceneInfo, SceneOperate operate);

    String[] getLastLogId(SceneInfo sceneInfo);

    boolean needToShowSdFormatDialog();


}
