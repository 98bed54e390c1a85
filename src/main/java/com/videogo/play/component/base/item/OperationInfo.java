/*
 * Holds the mutable state of one player-item operation, so the item's view and presenter can read
 * and update one object per operation. The constructor fixes the operation type. Every other field
 * starts at a default (status INIT, zero numbers, false flags, null strings and lists, -1 for the
 * last PTZ command) and changes only through its setter. Nothing here checks values or the order
 * of statuses, so callers decide which fields matter for each type. Two fields hold nested
 * OperationInfo objects, so one operation can carry the state of others alongside its own.
 */
package com.videogo.play.component.base.item;

import com.videogo.playerdata.live.PlayQualityInfo;

import java.util.List;

/**
 * Mutable state of one operation of a player item (its button and panel). Most fields matter only
 * to particular types; the status starts at INIT.
 */
public class OperationInfo {

    /**
     * Final and set only by the constructor, with no setter, so an instance keeps one operation
     * type for its whole life; a different type needs a new instance.
     */
    private final OperationType operationType;
    /** 当前操作的状态 */
    private OperationStatus operationStatus = OperationStatus.INIT;
    /** Icon of the operation in landscape */
    private int horizontalResId = 0;
    /** Icon of the operation in portrait */
    private int verticalResId = 0;
    /** Name shown under the button */
    private String operationName = null;
    /** Extra text shown on the button (a countdown, a count) */
    private String operationText = null;
    /** 当前的视频质量 */
    private int videoLevel = 0;
    /** 当前视频质量列表 */
    private List<PlayQualityInfo> videoQualityList = null;
    /** 是否是双工对讲 */
    private boolean duplexTalk = false;
    /** 对讲音量 */
    private int talkVolume = 0;
    /** Whether the talk volume can be set */
    private boolean supportTalkVolumeAdj = false;
    /** Whether talk can go to a channel of the device */
    private boolean supportChannelTalk = false;
    /** Whether the talk goes to the camera channel of an NVR rather than to the NVR itself */
    private boolean nvrCameraTalk = false;
    /** Error code of the last attempt */
    private int resultCode = 0;
    /** 放大倍数 */
    private float zoomScale = 0f;
    /** 放大比例 */
    private float enlargeScale = 0f;
    /** 上次放大时间 */
    private long lastEnlargeTime = 0L;
    /** 操作更新时间 */
    private long lastOperationTime = 0L;
    /** 开关是否打开 */
    private boolean switchOn = false;
    /** Whether the button plays its animation */
    private boolean anim = false;
    /** Hidden for now (in TV mode) */
    private boolean tempHide = false;
    /** Whether the notice behind the button has been read */
    private boolean noticeReadFlag = false;
    /** 截图路径 */
    private String capturePath = null;
    /** 录像路径 */
    private String recordPath = null;
    /** 是否巡航 */
    private boolean ptzCruise = false;
    /** 巡航是否开启 */
    private boolean ptzCruiseOn = false;
    /** 是否支持预置点收藏 */
    private boolean ptzCollect = false;
    /** 是否支持云台变倍 */
    private boolean zoomable = false;
    /** 是否正在发送云台指令 */
    private boolean sendingPtzCommand = false;
    /** 上一次发送的云台命令 */
    private int lastPtzCommand = -1;
    /** 扩展信息 存放抓拍操作 */
    private OperationInfo extendOperationInfo1 = null;
    /** 扩展信息 存放录像操作 */
    private OperationInfo extendOperationInfo2 = null;
    /** Camera the operation acts on */
    private int channelNo = 0;
    /** Device the operation acts on */
    private String deviceSerial = null;
    /** Where the item's data comes from */
    private PlayerDataType playerDataType = null;
    /** Fish-eye mounting (wall, ceiling, ...) */
    private int fecPlace = 0;
    /** Fish-eye correction mode */
    private int fecCorrect = 0;
    /** Correction modes offered on a wall */
    private int fecWallCorrectType = 0;
    /** Correction modes offered on a ceiling */
    private int fecCeilingCorrectType = 0;

    /** Whether a task of this operation (a record being stored, a talk or quality switch) is running */
    private boolean working = false;

    /**
     * Only the type is passed in, so a new instance reports INIT, zero resource ids, null texts
     * and paths, and not working until setters are called.
     */
    public OperationInfo(OperationType operationType) {
        this.operationType = operationType;
    }

    /**
     * Returns the working flag as last set. It starts false and is separate from the operation
     * status, so setting STARTED does not make this true.
     */
    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    /**
     * Stores any status with no check of the previous one, so STOPPED can be set straight after
     * INIT, for example; the order of states is left to the caller.
     */
    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Returns 0 until setHorizontalResId is called. The portrait id is a separate field, so an
     * operation shown in both orientations needs both ids set.
     */
    public int getHorizontalResId() {
        return horizontalResId;
    }

    public void setHorizontalResId(int horizontalResId) {
        this.horizontalResId = horizontalResId;
    }

    public int getVerticalResId() {
        return verticalResId;
    }

    public void setVerticalResId(int verticalResId) {
        this.verticalResId = verticalResId;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * Null until set. The name and this text are separate fields, so changing one leaves the other
     * as it was.
     */
    public String getOperationText() {
        return operationText;
    }

    public void setOperationText(String operationText) {
        this.operationText = operationText;
    }

    /**
     * Returns 0 until set. It is a stored number only and is not checked against the entries of
     * the quality list.
     */
    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * null until setVideoQualityList is called.
     */
    public List<PlayQualityInfo> getVideoQualityList() {
        return videoQualityList;
    }

    /**
     * Keeps the given list by reference rather than copying it; passing null clears it.
     */
    public void setVideoQualityList(List<PlayQualityInfo> videoQualityList) {
        this.videoQualityList = videoQualityList;
    }

    /**
     * Reads the same field as isDuplexTalk; either accessor name gives the one value.
     */
    public boolean getDuplexTalk() {
        return duplexTalk;
    }

    public boolean isDuplexTalk() {
        return duplexTalk;
    }

    public void setDuplexTalk(boolean duplexTalk) {
        this.duplexTalk = duplexTalk;
    }

    public int getTalkVolume() {
        return talkVolume;
    }

    public void setTalkVolume(int talkVolume) {
        this.talkVolume = talkVolume;
    }

    /**
     * Same field as isSupportTalkVolumeAdj; the two accessors cannot disagree.
     */
    public boolean getSupportTalkVolumeAdj() {
        return supportTalkVolumeAdj;
    }

    public boolean isSupportTalkVolumeAdj() {
        return supportTalkVolumeAdj;
    }

    public void setSupportTalkVolumeAdj(boolean supportTalkVolumeAdj) {
        this.supportTalkVolumeAdj = supportTalkVolumeAdj;
    }

    public boolean getSupportChannelTalk() {
        return supportChannelTalk;
    }

    public boolean isSupportChannelTalk() {
        return supportChannelTalk;
    }

    public void setSupportChannelTalk(boolean supportChannelTalk) {
        this.supportChannelTalk = supportChannelTalk;
    }

    /**
     * The NVR camera flag has only this getter, with no is-prefixed form, unlike the other talk
     * flags.
     */
    public boolean getNvrCameraTalk() {
        return nvrCameraTalk;
    }

    public void setNvrCameraTalk(boolean nvrCameraTalk) {
        this.nvrCameraTalk = nvrCameraTalk;
    }

    /**
     * Holds the last stored code, 0 until set. It is not cleared when the status changes, so an
     * earlier code stays until it is overwritten.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Zoom scale and enlarge scale are separate fields that both start at 0f; setting one leaves
     * the other unchanged.
     */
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

    /**
     * The time fields are plain longs with no unit enforced here; 0L means no time has been stored
     * yet.
     */
    public long getLastEnlargeTime() {
        return lastEnlargeTime;
    }

    public void setLastEnlargeTime(long lastEnlargeTime) {
        this.lastEnlargeTime = lastEnlargeTime;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    public void setLastOperationTime(long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }

    /**
     * Same field as isSwitchOn; it starts false.
     */
    public boolean getSwitchOn() {
        return switchOn;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean getAnim() {
        return anim;
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /**
     * Same field as isTempHide. It starts false, so a new operation is not hidden until this is
     * set.
     */
    public boolean getTempHide() {
        return tempHide;
    }

    public boolean isTempHide() {
        return tempHide;
    }

    public void setTempHide(boolean tempHide) {
        this.tempHide = tempHide;
    }

    public boolean getNoticeReadFlag() {
        return noticeReadFlag;
    }

    public boolean isNoticeReadFlag() {
        return noticeReadFlag;
    }

    public void setNoticeReadFlag(boolean noticeReadFlag) {
        this.noticeReadFlag = noticeReadFlag;
    }

    /**
     * Capture and record paths are both null until set and are stored as given, without any check
     * that the file exists.
     */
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

    /**
     * The cruise flag and the cruise-on flag are separate fields, and nothing here ties them
     * together, so one can be true while the other is false.
     */
    public boolean getPtzCruise() {
        return ptzCruise;
    }

    public boolean isPtzCruise() {
        return ptzCruise;
    }

    public void setPtzCruise(boolean ptzCruise) {
        this.ptzCruise = ptzCruise;
    }

    public boolean isPtzCruiseOn() {
        return ptzCruiseOn;
    }

    public void setPtzCruiseOn(boolean ptzCruiseOn) {
        this.ptzCruiseOn = ptzCruiseOn;
    }

    public boolean isPtzCollect() {
        return ptzCollect;
    }

    public void setPtzCollect(boolean ptzCollect) {
        this.ptzCollect = ptzCollect;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    /**
     * Same field as isSendingPtzCommand; it is not changed by setLastPtzCommand.
     */
    public boolean getSendingPtzCommand() {
        return sendingPtzCommand;
    }

    public boolean isSendingPtzCommand() {
        return sendingPtzCommand;
    }

    public void setSendingPtzCommand(boolean sendingPtzCommand) {
        this.sendingPtzCommand = sendingPtzCommand;
    }

    /**
     * Starts at -1 and keeps whatever int was last stored. It is not reset when sending stops.
     */
    public int getLastPtzCommand() {
        return lastPtzCommand;
    }

    public void setLastPtzCommand(int lastPtzCommand) {
        this.lastPtzCommand = lastPtzCommand;
    }

    /**
     * May return null. The nested info is a separate object with its own type, status and working
     * flag, held by reference rather than copied.
     */
    public OperationInfo getExtendOperationInfo1() {
        return extendOperationInfo1;
    }

    public void setExtendOperationInfo1(OperationInfo extendOperationInfo1) {
        this.extendOperationInfo1 = extendOperationInfo1;
    }

    public OperationInfo getExtendOperationInfo2() {
        return extendOperationInfo2;
    }

    /**
     * Stores the reference given; null removes the nested info.
     */
    public void setExtendOperationInfo2(OperationInfo extendOperationInfo2) {
        this.extendOperationInfo2 = extendOperationInfo2;
    }

    /**
     * Channel 0 and a null serial are the defaults until the setters are called.
     */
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

    /**
     * Null until set. This field is not linked to the data type kept by the item's data holder.
     */
    public PlayerDataType getPlayerDataType() {
        return playerDataType;
    }

    public void setPlayerDataType(PlayerDataType playerDataType) {
        this.playerDataType = playerDataType;
    }

    /**
     * The four fish-eye ints all start at 0 and are stored as given, with no check that the
     * correction mode fits the place or the offered types.
     */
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

    public int getFecWallCorrectType() {
        return fecWallCorrectType;
    }

    public void setFecWallCorrectType(int fecWallCorrectType) {
        this.fecWallCorrectType = fecWallCorrectType;
    }

    public int getFecCeilingCorrectType() {
        return fecCeilingCorrectType;
    }

    public void setFecCeilingCorrectType(int fecCeilingCorrectType) {
        this.fecCeilingCorrectType = fecCeilingCorrectType;
    }
}
