/*
 * Declares the data one player item reads and changes: identity and device fields, share state,
 * device abilities, screen and fish-eye settings, play flags, operation infos, talk state and log
 * ids. Most members are abstract. The defaults derive values from other members, for example
 * recording from the RECORD operation status, the camera talk ability from the play data and the
 * talk type, and the camera type from the data type. Several defaults read getPlayDataInfo and
 * handle its null result, which local network devices give.
 */
package com.videogo.play.component.base.item;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.log.scene.SceneInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.play.component.log.scene.PlayerSceneType;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.live.PlayQualityInfo;

import java.util.List;
import java.util.Map;

/**
 * The data one player item works on: the camera and device it plays, its play status, the
 * operations it offers (talk, PTZ, record, ...) and their states, and the ids its logs carry.
 * BasePlayerItemDataHolder gives defaults; LanItemDataHolder and the cloud holders fill it from
 * their device sources.
 */
public interface PlayerItemDataHolder {

    // 播放数据类型
    PlayerDataType getPlayerDataType();

    void setPlayerDataType(PlayerDataType dataType);

    // 播放状态
    PlayStatus getPlayStatus();

    void setPlayStatus(PlayStatus playStatus);

    long getPlayStartTime();

    void setPlayStartTime(long playStartTime);

    String getDeviceSerial();

    int getChannelNo();

    String getCameraId();

    String getCameraKey();

    String getCameraName();

    String getDeviceName();

    String getEncryptPassword();

    int getGroupId();

    String getDeviceType();

    int getDeviceStatus();

    int getCloudStatus();

    int getDeviceAliveTime();

    int getBizType();

    String getVersion();

    String getOfflineTime();

    int getStreamType();

    int getForceStreamType();

    int getVideoLevel();

    CameraInfoEx getCameraInfoEx();

    DeviceInfoEx getDeviceInfoEx();

    // 播放数据（云端设备）；局域网设备为空
    IPlayDataInfo getPlayDataInfo();

    List<PlayQualityInfo> getVideoQualityInfo();

    Bitmap getCameraCover(boolean cache);

    // 分享
    int getShareStatus();

    int getShareFriendCount();

    int getShareServiceCount();

    String getShareName();

    boolean isShared();

    void setSharePermission(boolean pass);

    // 设备状态与能力
    boolean isYsDevice();

    boolean isOnline();

    boolean isHardDisk();

    boolean isCatEyeDevice();

    boolean isStreamTransmit();

    boolean isOnPrivacy();

    boolean isOnSleepMode();

    boolean isOnMobileTrack();

    boolean isOnHumanTrack();

    boolean isOnSoundLocate();

    boolean isOnPtzCruise();

    boolean isLightOn();

    boolean isTalkPriorToPtz();

    boolean isDuplexTalkMode();

    int getBatteryLevel();

    int getDeviceBatteryPercent();

    int getDeviceBatteryStatus();

    int getSupportBatteryNum();

    int getSupportBatteryManage();

    int getSupportTalkType();

    int getSupportApMode();

    int getSupportRelatedDeviceType();

    int getSmartDistributionStatus();

    boolean getTemperaturePipStatus();

    boolean getHighTemperatureAlarmStatus();

    boolean getHumanDetectStatus();

    boolean getPartOptimizeStatus();

    boolean getOfflineNotifyStatus();

    void updateOfflineNotifyStatus(boolean status);

    boolean supportV17();

    boolean supportRemoteAuthRandCode();

    boolean supportRateLimit();

    boolean supportSmartDistribution();

    boolean supportSoundLocate();

    boolean supportHumanTrack();

    boolean supportHumanService();

    boolean supportFishEyeMode();

    boolean supportIntelligentTrack();

    boolean supportDefence();

    boolean supportPtzInfinityMode();

    boolean supportFeatureTrack();

    boolean supportCloud();

    boolean needToShowSdFormatDialog();

    // 画面
    boolean getScreenVertical();

    void setScreenVertical(boolean vertical);

    int[] getPlayViewRatio();

    int getFecViewCount();

    void setFecViewCount(int fecViewCount);

    int getLastFecPlaceMode();

    int getLastFecCorrectMode();

    PointF[] getLastFecPtzLoc();

    void updateFecMode(int placeMode, int correctMode);

    void updateFecLoc(PointF[] points);

    // 播放过程
    boolean isSelected();

    void setSelectStatus(boolean select);

    boolean isPause();

    boolean isOpenSound();

    void setOpenSound(boolean openSound);

    boolean isShowDelayFlag();

    void setShowDelayFlag(boolean showDelayFlag);

    boolean isStopByLifeCycle();

    void setStopByLifeCycle(boolean stopByLifeCycle);

    int getPlayScene();

    void setPlayScene(PlayerSceneType scene);

    void setPlayActiveFlag(boolean playActiveFlag);

    boolean isPlayActiveByUser();

    void setPrePlayCheckFlag(boolean success);

    boolean isPrePlayCheckSuccess();

    boolean isValid();

    // 操作项
    void initOperationInfoList(List<OperationInfo> operationInfoList, Map<OperationType, OperationInfo> operationInfoMap);

    void refreshOperationInfoList();

    List<OperationInfo> getOperationInfoList();

    OperationInfo getOperationInfo(OperationType operationType, boolean needToUpdate);

    /**
     * Shorthand that asks for the stored info without requesting an update, by passing false.
     */
    default OperationInfo getOperationInfo(OperationType operationType) {
        return getOperationInfo(operationType, false);
    }

    // 操作任务是否进行中
    default void setOperationWorking(OperationType operationType, boolean working) {
        // Calls setWorking on the result with no null check, so an info for the type must exist;
        // if getOperationInfo returns null this throws a NullPointerException.
        getOperationInfo(operationType).setWorking(working);
    }

    // 是否正在录像
    default boolean isRecording() {
        // Counts both STARTED and OPERATING as recording. STOPPING, REQUESTING or a null status
        // all give false.
        OperationStatus status = getOperationStatus(OperationType.RECORD);
        return status == OperationStatus.OPERATING || status == OperationStatus.STARTED;
    }

    // 取流地址，为空时按相机信息取流
    String getStreamUrl();

    // 目标框（智能跟踪框）是否开启
    default boolean enableTargetFrame() {
        // Follows the intelligent track ability only; no current on or off state is consulted.
        return supportIntelligentTrack();
    }

    // 当前是否显示检测框：人形或移动跟踪开启时
    default boolean canShowDetectRect() {
        // Either track being on is enough; the sound locate state plays no part.
        return isOnHumanTrack() || isOnMobileTrack();
    }

    // 局域网登录的用户ID
    long getPlayerUserID();

    void setPlayerUserID(long playerUserID);

    // 缓存的配置命令结果
    int getCachedConfigCmdResult();

    void setCachedConfigCmdResult(int result);

    void setPlayerDataSource(IPlayDataInfo dataSource);

    // 通过对讲服务的对讲状态
    VoiceTalkStatus getTalkStatus();

    void setTalkStatus(VoiceTalkStatus talkStatus);

    // 设备的对讲能力（supportTalk）
    default int getDeviceSupportAbility() {
        // Returns getSupportTalkType unchanged.
        return getSupportTalkType();
    }

    // 相机（通道）的对讲能力：支持通道对讲时为设备的对讲能力，否则为0
    default int getCameraSupportAbility() {
        // For example, a talk type of 3 gives 3 when the play data supports channel talk, and 0
        // when it does not or when the play data is null, as for a local network device.
        IPlayDataInfo playDataInfo = getPlayDataInfo();
        return playDataInfo != null && playDataInfo.supportChannelTalk() ? getSupportTalkType() : 0;
    }

    default com.videogo.util.LocalInfo getLocalInfo() {
        // Returns the shared LocalInfo instance, not data of this item.
        return com.videogo.util.LocalInfo.getInstance();
    }

    // 相机类型：局域网为2，其余为0
    default int getCameraType() {
        // The data type alone decides the value, so NORMAL and a null data type both give 0;
        // ItemPresenter declares a getCameraType of its own.
        return getPlayerDataType() == PlayerDataType.LAN ? 2 : 0;
    }

    /**
     * Same value as getChannelNo.
     */
    default int getCameraNo() {
        return getChannelNo();
    }

    // 在父列表中的位置和在分组中的位置
    int getPositionInParents();

    int getPositionInGroup();

    default String getCameraCoverUrl() {
        IPlayDataInfo playDataInfo = getPlayDataInfo();
        // Each step may be null: missing play data or missing camera info both give a null URL
        // instead of an exception.
        com.videogo.model.v3.device.CameraInfo cameraInfo = playDataInfo != null ? playDataInfo.getCameraInfo() : null;
        return cameraInfo != null ? cameraInfo.getCameraCover() : null;
    }

    default Bitmap getCameraCaptureBitmap() {
        // Passes true, so the cover is requested with caching.
        return getCameraCover(true);
    }

    /**
     * The isRecording default and the view's updateItemView both read statuses through this
     * method, so what setOperationStatus stores decides what they show.
     */
    OperationStatus getOperationStatus(OperationType operationType);

    void setOperationStatus(OperationType operationType, OperationStatus status);

    void updateOperationInfo();

    void updateOperationInfo(OperationType operationType);

    void updateSwitchStatus(int switchType, boolean on);

    void updateTalkMode(boolean duplex);

    void updateAlarmTime(long lastTime);

    // 数据
    void initData();

    void updateData(boolean local);

    void saveDeviceInfo(boolean local, boolean refresh);

    void savePlayData();

    // 日志
    String[] getLogId(SceneInfo sceneInfo, SceneOperate operate);

    String[] getLastLogId(SceneInfo sceneInfo);
}
