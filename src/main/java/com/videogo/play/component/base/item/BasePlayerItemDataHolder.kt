/*
 * Gives player items a base implementation of PlayerItemDataHolder. State the player changes at
 * run time, such as user ID, talk and play status, selection, sound and orientation, lives in
 * plain fields with getters and setters. Device and capability queries return fixed defaults and
 * the update methods keep nothing, so subclasses override what a real device provides. Log IDs are
 * kept per operate category and per scene name in two protected maps, which getLogId and
 * getLastLogId share with subclasses.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.collection.ArrayMap
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneInfo
import com.videogo.log.scene.SceneOperate
import com.videogo.play.component.log.scene.PlayerSceneType
import com.videogo.playerdata.device.IPlayDataInfo

public abstract class BasePlayerItemDataHolder : PlayerItemDataHolder {

    /** The stream is opened from the camera info, so no URL is given. */
    override fun getStreamUrl(): String? = null

    /**
     * Stays -1 until setPlayerUserID stores a value.
     */
    private var playerUserID: Long = -1

    override fun getPlayerUserID(): Long = playerUserID

    override fun setPlayerUserID(playerUserID: Long) {
        this.playerUserID = playerUserID
    }

    /** Only holders that play from a data source take a new one. */
    override fun setPlayerDataSource(dataSource: IPlayDataInfo) {
    }

    /**
     * Starts as STATUS_STOP and changes only through setTalkStatus.
     */
    private var talkStatus: VoiceTalkStatus = VoiceTalkStatus.STATUS_STOP

    override fun getTalkStatus(): VoiceTalkStatus = talkStatus

    override fun setTalkStatus(talkStatus: VoiceTalkStatus) {
        this.talkStatus = talkStatus
    }

    /** A single item stands first among its parents and in its group. */
    override fun getPositionInParents(): Int = 0

    override fun getPositionInGroup(): Int = 0

    private var cachedConfigCmdResult: Int = 0

    override fun getCachedConfigCmdResult(): Int = cachedConfigCmdResult

    override fun setCachedConfigCmdResult(result: Int) {
        cachedConfigCmdResult = result
    }

    /**
     * fec窗口数
     * Fec window number
     */
    private var fecViewCount: Int = 0

    override fun getFecViewCount(): Int = fecViewCount

    /**
     * This is a plain store; the fec mode and point getters below stay at 0 and null, because
     * their update methods keep nothing.
     */
    override fun setFecViewCount(fecViewCount: Int) {
        this.fecViewCount = fecViewCount
    }

    /**
     * 上次成功的fec矫正模式
     * Last successful fec correction mode
     */
    override fun getLastFecCorrectMode(): Int = 0

    /**
     * 上次成功的fec安装模式
     * Last successful fec installation mode
     */
    override fun getLastFecPlaceMode(): Int = 0

    /**
     * 更新上次成功的安装模式、矫正模式
     */
    override fun updateFecMode(placeMode: Int, correctMode: Int) {

    }

    /**
     * 上次fec矫正的四个坐标点
     */
    override fun getLastFecPtzLoc(): Array<PointF>? = null

    /**
     * 更新上次fec矫正的四个坐标点
     */
    override fun updateFecLoc(points: Array<PointF>) {

    }

    /**
     * 播放窗口比例
     * Play window ratio
     */
    override fun getPlayViewRatio(): IntArray = intArrayOf(16, 9)

    /**
     * 是否断电提醒
     */
    override fun getOfflineNotifyStatus(): Boolean = false

    /**
     * 更新断电提醒的状态
     * @param status
     */
    override fun updateOfflineNotifyStatus(status: Boolean) {

    }


    /**
     * The scene is not stored, so getPlayScene in this class returns 0 whatever was set.
     */
    override fun setPlayScene(scene: PlayerSceneType) {
        // Do Nothing
    }

    override fun getPlayScene(): Int {
        return 0
    }

    // 播放实时视频流开始计时的时间点
    // The time when playing the real-time video stream starts timing
    private var playStartTime: Long = 0

    /**
     * Stays 0 until setPlayStartTime records a time.
     */
    override fun getPlayStartTime(): Long = playStartTime

    override fun setPlayStartTime(playStartTime: Long) {
        this.playStartTime = playStartTime
    }

    /**
     * Starts false and changes only through setStopByLifeCycle.
     */
    private var stopByLifeCycle: Boolean = false

    override fun isStopByLifeCycle(): Boolean = stopByLifeCycle

    override fun setStopByLifeCycle(stopByLifeCycle: Boolean) {
        this.stopByLifeCycle = stopByLifeCycle
    }

    /**
     * 更新物理开关状态
     * @param on true开，false关
     */
    override fun updateSwitchStatus(switchType: Int, on: Boolean) {

    }

    /**
     * Ignores the duplex flag, so isDuplexTalkMode keeps returning false here.
     */
    public override fun updateTalkMode(duplex: Boolean) {

    }

    override fun getVersion(): String = ""

    /**
     * Returns [operate ID, trace ID]. The operate ID is reused per operate category and is
     * regenerated only when none exists or when the call is a START on an original scene, since &&
     * binds tighter than ||. The trace ID is kept per scene name and is regenerated on START,
     * COMMAND or STOP, or when missing. Example: with empty maps, a START on a non-original scene
     * creates both IDs; a later START keeps the operate ID but gets a new trace ID.
     */
    override fun getLogId(sceneInfo: SceneInfo, operate: SceneOperate): Array<String?> {
        var opeLogId = operateIdMap[sceneInfo.getOperateCategory()]
        if (opeLogId == null || operate == SceneOperate.START && sceneInfo.isOriginalScene){
            opeLogId = EzvizSceneLog.generateReportId()
            operateIdMap[sceneInfo.getOperateCategory()] = opeLogId
        }
        var traceId = traceIdMap[sceneInfo.getSceneName()]
        // Unlike the operate ID, the trace ID is renewed on every START, even for a scene that is
        // not original.
        if (traceId == null
            || operate == SceneOperate.START
            || operate == SceneOperate.COMMAND
            || operate == SceneOperate.STOP){
            traceId = EzvizSceneLog.generateReportId()
            traceIdMap[sceneInfo.getSceneName()] = traceId
        }
        return arrayOf(opeLogId, traceId)
    }

    /**
     * Reads the maps without generating anything, so an entry is null until getLogId has filled it
     * for that category or scene name.
     */
    override fun getLastLogId(sceneInfo: SceneInfo): Array<String?> {
        return arrayOf(operateIdMap[sceneInfo.getOperateCategory()],
            traceIdMap[sceneInfo.getSceneName()])
    }

    /**
     * Keyed by operate category and by scene name respectively; both start empty and are protected
     * so subclasses share the same IDs.
     */
    protected val operateIdMap = ArrayMap<String, String?>()
    protected val traceIdMap = ArrayMap<String, String?>()

    /**
     * 更新告警时间
     */
    override fun updateAlarmTime(lastTime: Long) {

    }

    /**
     * 播放接口是否检测通过
     */
    private var prePlayCheckFlag: Boolean = false

    /**
     * 播放接口是否检测通过
     * @param success
     */
    override fun setPrePlayCheckFlag(success: Boolean) {
        // Stored for isPrePlayCheckSuccess, which returns it unchanged; false until set.
        prePlayCheckFlag = success
    }

    /**
     * 是否是用户主动拉起播放
     */
    private var playActiveFlag: Boolean = false

    /**
     * Read back by isPlayActiveByUser; false until set.
     */
    override fun setPlayActiveFlag(playActiveFlag: Boolean) {
        this.playActiveFlag = playActiveFlag
    }

    /**
     * Internal, so code in the same module may assign it directly as well as through
     * setPlayStatus; isPause reads it.
     */
    internal var playStatus: PlayStatus = PlayStatus.STATUS_INIT

    public override fun getPlayStatus(): PlayStatus {
        return playStatus
    }

    override fun setPlayStatus(playStatus: PlayStatus) {
        this.playStatus = playStatus
    }

    /**
     * 用户主动拉起播放为true
     */
    public override fun isPlayActiveByUser(): Boolean {
        return playActiveFlag
    }

    /**
     * 播放接口是否检测通过
     */
    public override fun isPrePlayCheckSuccess(): Boolean {
        return prePlayCheckFlag
    }

    /**
     * Both status methods delegate to getOperationInfo, so the status is held by the info object
     * that call returns for the type.
     */
    override fun getOperationStatus(operationType: OperationType): OperationStatus {
        return getOperationInfo(operationType).getOperationStatus()
    }

    override fun setOperationStatus(operationType: OperationType, status: OperationStatus) {
        getOperationInfo(operationType).setOperationStatus(status)
    }

    /**
     * True only for STATUS_PAUSE; every other status, including STATUS_INIT, counts as not paused.
     */
    public override fun isPause(): Boolean {
        return playStatus == PlayStatus.STATUS_PAUSE
    }

    /**
     * Reads selected, which starts true and is changed by setSelectStatus.
     */
    override fun isSelected(): Boolean {
        return this.selected
    }

    private var selected: Boolean = true

    /**
     * Starts as NORMAL until setPlayerDataType changes it.
     */
    private var dataType: PlayerDataType = PlayerDataType.NORMAL

    override fun getPlayerDataType(): PlayerDataType {
        return dataType
    }

    override fun setPlayerDataType(dataType: PlayerDataType) {
        this.dataType = dataType
    }

    /**
     * Starts true until setShowDelayFlag clears it.
     */
    private var showDelayFlag: Boolean = true

    override fun isShowDelayFlag(): Boolean {
        return showDelayFlag
    }

    override fun setShowDelayFlag(showDelayFlag: Boolean) {
        this.showDelayFlag = showDelayFlag
    }

    /**
     * Starts true; setScreenVertical updates it.
     */
    private var vertical: Boolean = true

    override fun getScreenVertical(): Boolean {
        return vertical
    }

    override fun setScreenVertical(vertical: Boolean) {
        this.vertical = vertical
    }

    override fun getSmartDistributionStatus(): Int {
        return 0
    }

    /**
     * Sound starts on until setOpenSound turns it off.
     */
    private var isOpenSound: Boolean = true

    public override fun isOpenSound(): Boolean {
        return isOpenSound
    }

    override fun setOpenSound(openSound: Boolean) {
        isOpenSound = openSound
    }

    /**
     * This query and the ones after it return fixed values that do not depend on any device;
     * subclasses override the ones a real device answers.
     */
    override fun isYsDevice(): Boolean {
        return true
    }

    /**
     * The battery defaults differ: percent 100 and status 1, while getBatteryLevel and
     * getSupportBatteryNum return -1.
     */
    override fun getDeviceBatteryPercent(): Int {
        return 100
    }

    override fun getDeviceBatteryStatus(): Int {
        return 1
    }

    /**
     * Nothing is stored, so saving play data has no effect at this level.
     */
    override fun savePlayData() {
    }

    override fun getCloudStatus(): Int {
        return 0
    }

    override fun getHighTemperatureAlarmStatus(): Boolean {
        return false
    }

    override fun getHumanDetectStatus(): Boolean {
        return false
    }

    override fun getBatteryLevel(): Int {
        return -1
    }

    override fun getBizType(): Int {
        return 0
    }

    override fun getOfflineTime(): String {
        return ""
    }

    override fun getDeviceStatus(): Int {
        return 1
    }

    override fun getForceStreamType(): Int {
        return 0
    }

    /**
     * These two support flags default to true, while most support queries here return false.
     */
    override fun supportV17(): Boolean {
        return true
    }

    override fun supportRemoteAuthRandCode(): Boolean {
        return true
    }

    override fun supportRateLimit(): Boolean {
        return false
    }

    override fun getShareStatus(): Int {
        return 0
    }

    override fun getShareFriendCount(): Int {
        return 0
    }

    override fun getShareName(): String {
        return ""
    }

    override fun getShareServiceCount(): Int {
        return 0
    }

    override fun getSupportBatteryNum(): Int {
        return -1
    }

    override fun supportSmartDistribution(): Boolean {
        return false
    }

    override fun getSupportBatteryManage(): Int {
        return 0
    }

    override fun getSupportTalkType(): Int {
        return 0
    }

    override fun getSupportApMode(): Int {
        return 0
    }

    override fun getSupportRelatedDeviceType(): Int {
        return 0
    }

    override fun getTemperaturePipStatus(): Boolean {
        return false
    }

    override fun supportSoundLocate(): Boolean {
        return false
    }

    override fun isOnHumanTrack(): Boolean {
        return false
    }

    override fun isOnSoundLocate(): Boolean {
        return false
    }

    override fun isOnSleepMode(): Boolean {
        return false
    }

    override fun isCatEyeDevice(): Boolean {
        return false
    }

    override fun isStreamTransmit(): Boolean {
        return false
    }

    /**
     * No cover is cached or loaded here; the cache flag is ignored and null is returned.
     */
    override fun getCameraCover(cache: Boolean): Bitmap? {
        return null
    }

    override fun isOnline(): Boolean {
        return true
    }

    override fun isLightOn(): Boolean{
        return false
    }

    override fun isTalkPriorToPtz(): Boolean{
        return true
    }

    override fun isDuplexTalkMode(): Boolean{
        return false
    }

    override fun getDeviceType(): String{
        return ""
    }

    override fun getDeviceAliveTime(): Int {
        return 0
    }

    /**
     * 是否是分享
     */
    override fun isShared(): Boolean {
        return false
    }

    override fun supportHumanTrack(): Boolean {
        return false
    }

    override fun supportHumanService(): Boolean {
        return false
    }

    override fun supportFishEyeMode(): Boolean {
        return false
    }

    override fun needToShowSdFormatDialog(): Boolean {
        return false
    }

    override fun supportIntelligentTrack(): Boolean {
        return false
    }

    /**
     * 是否是硬盘录像机
     */
    override fun isHardDisk(): Boolean {
        return false
    }

    /**
     * The share permission is not stored, so isShared stays false.
     */
    override fun setSharePermission(pass: Boolean) {

    }

    /**
     * 移动侦测是否开启
     */
    override fun isOnMobileTrack(): Boolean {
        return false
    }

    /**
     * 获取码率优化状态
     */
    override fun getPartOptimizeStatus(): Boolean {
        return false
    }

    /**
     * 隐私遮盖是否打开
     */
    override fun isOnPrivacy(): Boolean {
        return false
    }

    /**
     * 布防
     */
    override fun supportDefence(): Boolean {
        return false
    }

    override fun supportPtzInfinityMode(): Boolean {
        return false
    }

    override fun supportFeatureTrack(): Boolean {
        return false
    }

    /**
     * 设置选中状态
     * @param select
     */
    override fun setSelectStatus(select: Boolean) {
        // This is the only writer of selected; isSelected reads it back.
        selected = select
    }

    /**
     * 是否开启巡航
     */
    override fun isOnPtzCruise(): Boolean {
        return false
    }

    override fun supportCloud(): Boolean {
        return false
    }
}
