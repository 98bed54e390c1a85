package com.videogo.live.base.item;

import com.videogo.model.v3.device.VideoQualityInfo;

import java.util.List;



/**
 * Mutable state for one operation. Most fields matter only to particular types, and the status
 * starts at INIT.
 */
public class OperationInfo {

    private final OperationType operationType;
    /**
     * 当前操作的状态
     */
    private OperationStatus operationStatus = OperationStatus.INIT;

    /**
     * 当前的视频质量
     */
    private int videoLevel = 0;

    /**
     * 当前视频质量列表
     */
    private List<VideoQualityInfo> videoQualityList = null;

    /**
     * 是否是对讲模式
     */
    private boolean talkModeSwitch = false;

    /**
     * 是否是双工对讲
     */
    private boolean duplexTalk = false;

    /**
     * 放大倍数
     */
    private float zoomScale = 0f;

    /**
     * 放大比例
     */
    private float enlargeScale = 0f;

    /**
     * 上次放大时间
     */
    private long lastEnlargeTime = 0L;

    /**
     * 是否支持放大
     */
    private boolean zoomable = false;

    /**
     * 操作更新时间
     */
    private long lastOperationTime = 0L;

    /**
     * 开关是否打开
     */
    private boolean switchOn = false;

    /**
     * 截图路径
     */
    private String capturePath = null;

    /**
     * 录像路径
     */
    private String recordPath = null;

    /**
     * Starts true, unlike the other flags.
     */
    private boolean wallEnable = true;

    /**
     * 是否处于巡航状态
     */
    private boolean ptzCruiseOn = false;

    /**
     * 是否巡航
     */
    private boolean ptzCruise = false;

    /**
     * 是否正在发送云台指令
     */
    private boolean sendingPtzCommand = false;

    /**
     * 上一次发送的云台命令
     */
    private int lastPtzCommand = -1;

    /**
     * 是否已经收藏
     */
    private boolean ptzCollect = false;

    /**
     * 扩展信息 存放抓拍操作
     */
    private OperationInfo extendOperationInfo1 = null;

    /**
     * 扩展信息 存放录像操作
     */
    private OperationInfo extendOperationInfo2 = null;

    /**
     * In LanItemDataHolder these are set only on the PTZ entry of the isOblatixDevice branch.
     * Otherwise they keep 0 or null.
     */
    private int channelNo = 0;
    private String deviceSerial = null;
    private int fecPlace = 0;
    private int fecCorrect = 0;
    private PlayerDataType playerDataType = null;

    public OperationInfo(OperationType operationType) {
        this.operationType = operationType;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public List<VideoQualityInfo> getVideoQualityList() {
        return videoQualityList;
    }

    public void setVideoQualityList(List<VideoQualityInfo> videoQualityList) {
        this.videoQualityList = videoQualityList;
    }

    public boolean getTalkModeSwitch() {
        return talkModeSwitch;
    }

    public void setTalkModeSwitch(boolean talkModeSwitch) {
        this.talkModeSwitch = talkModeSwitch;
    }

    public boolean isDuplexTalk() {
        return duplexTalk;
    }

    public void setDuplexTalk(boolean duplexTalk) {
        this.duplexTalk = duplexTalk;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    public float getEnlargeScale() {
        return enlargeScale;
    }

    public void setEnlargeScale(float enlargeScale) {
        this.enlargeScale = enlargeScale;
    }

    public long getLastEnlargeTime() {
        return lastEnlargeTime;
    }

    public void setLastEnlargeTime(long lastEnlargeTime) {
        this.lastEnlargeTime = lastEnlargeTime;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    public void setLastOperationTime(long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }

    public boolean getSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public String getCapturePath() {
        return capturePath;
    }

    public void setCapturePath(String capturePath) {
        this.capturePath = capturePath;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public boolean getWallEnable() {
        return wallEnable;
    }

    public void setWallEnable(boolean wallEnable) {
        this.wallEnable = wallEnable;
    }

    public boolean isPtzCruiseOn() {
        return ptzCruiseOn;
    }

    public void setPtzCruiseOn(boolean ptzCruiseOn) {
        this.ptzCruiseOn = ptzCruiseOn;
    }

    public boolean getPtzCruise() {
        return ptzCruise;
    }

    public void setPtzCruise(boolean ptzCruise) {
        this.ptzCruise = ptzCruise;
    }

    public boolean isSendingPtzCommand() {
        return sendingPtzCommand;
    }

    public void setSendingPtzCommand(boolean sendingPtzCommand) {
        this.sendingPtzCommand = sendingPtzCommand;
    }

    public int getLastPtzCommand() {
        return lastPtzCommand;
    }

    public void setLastPtzCommand(int lastPtzCommand) {
        this.lastPtzCommand = lastPtzCommand;
    }

    public boolean isPtzCollect() {
        return ptzCollect;
    }

    public void setPtzCollect(boolean ptzCollect) {
        this.ptzCollect = ptzCollect;
    }

    public OperationInfo getExtendOperationInfo1() {
        return extendOperationInfo1;
    }

    public void setExtendOperationInfo1(OperationInfo extendOperationInfo1) {
        this.extendOperationInfo1 = extendOperationInfo1;
    }

    public OperationInfo getExtendOperationInfo2() {
        return extendOperationInfo2;
    }

    public void setExtendOperationInfo2(OperationInfo extendOperationInfo2) {
        this.extendOperationInfo2 = extendOperationInfo2;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getFecPlace() {
        return fecPlace;
    }

    public void setFecPlace(int fecPlace) {
        this.fecPlace = fecPlace;
    }

    public int getFecCorrect() {
        return fecCorrect;
    }

    public void setFecCorrect(int fecCorrect) {
        this.fecCorrect = fecCorrect;
    }

    public PlayerDataType getPlayerDataType() {
        return playerDataType;
    }

    public void setPlayerDataType(PlayerDataType playerDataType) {
        this.playerDataType = playerDataType;
    }
}
