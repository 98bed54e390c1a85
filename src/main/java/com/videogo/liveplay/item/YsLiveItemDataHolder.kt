/*
 * Holds the live-play state for one channel of a device, on top of the shared cloud item holder,
 * and builds that channel's toolbar operation buttons. The constructor runs initData and then
 * enables play operations, and a later STATUS_START play status enables them again.
 * initOperationInfoList extends the base list with optional multi-window and share-notice entries,
 * then gives every entry its icons and localized name. updateOperationInfo refreshes one entry
 * through the base class, then recomputes its icons and enabled state from the current play data.
 * The play-operate flag, the current play status and the talk entry's status together decide
 * whether the play and sound buttons can be used.
 */
package com.videogo.liveplay.item

import android.text.TextUtils
import com.videogo.liveplay.R
import com.videogo.liveplay.cache.LivePlayVariable
import com.videogo.play.component.base.item.CloudItemDataHolder
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.data.model.ShareNoticeInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

/**
 * cameraListSize is the number of cameras in the caller's list. Together with the device group's
 * camera count, it decides whether a multi-window button is offered.
 */
class YsLiveItemDataHolder(
    deviceSerial: String?,
    channelNo: Int, @JvmField val cameraListSize: Int
) : CloudItemDataHolder(deviceSerial, channelNo),
    YsItemDataHolder {
    /**
     * A button for this notice is added only when its message is non-empty and its
     * creatorServiceExpireDate lies in the future. The notice is compared with the copy cached in
     * LivePlayVariable.SHARE_NOTICE_INFO to decide its read flag.
     */
    @JvmField
    var shareNotice: ShareNoticeInfo? = null

    /**
     * When this is false, updateOperationInfo forces the play and sound buttons to DISABLE. It is
     * declared before the init block, so its false initializer runs first and the init block's
     * true wins; moving it below init would reset it to false.
     */
    @JvmField
    var playOperateFlag: Boolean = false

    /**
     * initData runs while playOperateFlag is still false, so anything it triggers that reads
     * getPlayOperateFlag sees play as not operable. decryptByOtherPage and stopBySpecialScene are
     * declared after this block, so their false initializers run after initData and overwrite any
     * value set during it.
     */
    init {
        initData()
        playOperateFlag = true
    }

    override fun setPlayStatus(playStatus: PlayStatus) {
        super.setPlayStatus(playStatus)
        // Only STATUS_START turns play operations back on. Other statuses leave the flag as it is,
        // so clearing it is left to callers of setPlayOperateFlag.
        if (playStatus == PlayStatus.STATUS_START) {
            setPlayOperateFlag(true)
        }
    }

    override fun getPlayOperateFlag(): Boolean {
        return playOperateFlag
    }

    override fun setPlayOperateFlag(playOperateFlag: Boolean) {
        this.playOperateFlag = playOperateFlag
    }

    /**
     * This plain flag is only stored here and read back through isDecryptByOtherPage; this class
     * attaches no behaviour to it.
     */
    @JvmField
    var decryptByOtherPage: Boolean = false
    /**
     * This flag is only stored and returned through the accessors below; nothing in this class
     * reads it.
     */
    @JvmField
    var stopBySpecialScene: Boolean = false
    override fun getShareNotice(): ShareNoticeInfo? {
        return shareNotice
    }

    override fun setShareNotice(shareNotice: ShareNoticeInfo?) {
        this.shareNotice = shareNotice
    }

    override fun setDecryptByOtherPage(decryptByOtherPage: Boolean) {
        this.decryptByOtherPage = decryptByOtherPage
    }

    override fun isDecryptByOtherPage(): Boolean {
        return this.decryptByOtherPage
    }

    override fun setStopBySpecialScene(stopBySpecialScene: Boolean) {
        this.stopBySpecialScene = stopBySpecialScene
    }

    override fun isStopBySpecialScene(): Boolean {
        return this.stopBySpecialScene
    }

    override fun getOperationInfo(
        operationType: OperationType,
        update: Boolean
    ): OperationInfo {
        val operationInfo = super<CloudItemDataHolder>.getOperationInfo(operationType, update)
        // For the ALARM entry, operationText is rewritten on every call. It shows the whole
        // seconds elapsed since lastOperationTime while the entry is OPERATING and at most 60 000
        // ms old; otherwise it is the entry's name again. For example, 12 500 ms shows "12s"
        // because integer division truncates, while 61 000 ms gives the name even if the status is
        // still OPERATING.
        if (operationType == OperationType.ALARM) {
            if (operationInfo.operationStatus == OperationStatus.OPERATING
                && System.currentTimeMillis() - operationInfo.lastOperationTime <= 60 * 1000
            ) {
                operationInfo.operationText =
                    "${(System.currentTimeMillis() - operationInfo.lastOperationTime) / 1000}s"
            } else {
                operationInfo.operationText = operationInfo.operationName
            }
        }
        return operationInfo
    }

    override fun initOperationInfoList(
        operationInfoList: MutableList<OperationInfo>,
        operationInfoMap: MutableMap<OperationType, OperationInfo>
    ) {
        // The base entries are added first, so the entries added here follow them and the icon
        // loop below covers both.
        super.initOperationInfoList(operationInfoList, operationInfoMap)
        // The multi-window entry needs more than one camera both in the caller's list and in the
        // device group. For example, cameraListSize 3 with a group size of 1 adds nothing.
        if (this.cameraListSize > 1 && PlayDeviceManger.INSTANCE.getGroupCameraSize(
                this.getGroupId()
            ) > 1
        ) {
            val operationInfoMultiWindow = OperationInfo(OperationType.MULTI_WINDOW)
            operationInfoMultiWindow.verticalResId = R.drawable.selector_window_btn
            operationInfoList.add(operationInfoMultiWindow)
            operationInfoMap[OperationType.MULTI_WINDOW] = operationInfoMultiWindow
        }
        val currentShareNotice = this.getShareNotice()
        // TextUtils.isEmpty treats a null notice or a null message as empty, so no notice entry is
        // added in either case.
        if (!TextUtils.isEmpty(currentShareNotice?.message)) {
            val expireShareNotice = this.getShareNotice()
            // A missing expire date falls back to 0, which is never later than the current time,
            // so the notice entry is skipped.
            if ((expireShareNotice?.creatorServiceExpireDate ?: 0L) > System.currentTimeMillis()) {
                val operationInfoShareNotice = OperationInfo(OperationType.SHARE_NOTICE)
                operationInfoShareNotice.horizontalResId = R.drawable.playview_icn_gonggao
                val shareNoticeInfo = LivePlayVariable.SHARE_NOTICE_INFO[this.getCameraKey()]
                // The read flag is true only when the current notice equals the entry cached under
                // getCameraKey(). Under the equals contract, a missing cache entry compares
                // unequal and gives false.
                operationInfoShareNotice.setNoticeReadFlag(
                    if (expireShareNotice !== null) expireShareNotice.equals(shareNoticeInfo) else false
                )
                operationInfoList.add(operationInfoShareNotice)
                operationInfoMap[OperationType.SHARE_NOTICE] = operationInfoShareNotice
            }
        }

        // 设置各操作按钮的图标和名称
        val iterator: MutableIterator<OperationInfo> = operationInfoList.iterator()
        // Types with no branch here, including PLAY and SOUND, keep whatever icons and names the
        // base class gave them. The MULTI_WINDOW branch sets the same vertical icon it was created
        // with and adds the horizontal one.
        while (iterator.hasNext()) {
            val operationInfo = iterator.next()
            when (operationInfo.operationType) {
                OperationType.PTZ -> {
                    operationInfo.verticalResId = R.drawable.selector_ptz_btn
                    operationInfo.horizontalResId = R.drawable.selector_ptz_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_ptz)
                }

                OperationType.PLAY -> {}
                OperationType.RECORD -> {
                    operationInfo.verticalResId = R.drawable.selector_record_btn
                    operationInfo.horizontalResId = R.drawable.selector_record_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_record)
                }

                OperationType.ALARM -> {
                    operationInfo.verticalResId = R.drawable.selector_alarm_btn
                    operationInfo.horizontalResId = R.drawable.selector_alarm_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_alarm)
                }

                OperationType.SOUND -> {}
                OperationType.LIGHT -> {
                    operationInfo.verticalResId = R.drawable.selector_light_btn
                    operationInfo.horizontalResId = R.drawable.selector_light_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_light)
                }

                OperationType.TALK -> {
                    operationInfo.verticalResId = R.drawable.selector_talk_btn
                    operationInfo.horizontalResId = R.drawable.selector_talk_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_talk)
                }

                OperationType.LINK -> {
                    operationInfo.verticalResId = R.drawable.selector_link_btn
                    // LINK gets no horizontal icon. Resource id 0 is written explicitly, so any
                    // value the base class set is cleared.
                    operationInfo.horizontalResId = 0
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_link)
                }

                OperationType.CAPTURE -> {
                    operationInfo.verticalResId = R.drawable.selector_capture_btn
                    operationInfo.horizontalResId = R.drawable.selector_capture_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_capture)
                }

                OperationType.VIDEO_LEVEL -> {
                    operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_normal_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_video_level)
                }

                OperationType.MICROSCOPE -> {
                    operationInfo.verticalResId = R.drawable.selector_microscope_btn
                    operationInfo.horizontalResId = R.drawable.selector_microscope_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_microscope)
                }

                OperationType.PRIVACY -> {
                    operationInfo.verticalResId = R.drawable.selector_privacy_on_btn
                    operationInfo.horizontalResId = R.drawable.selector_privacy_on_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_privacy)
                }

                OperationType.FISH_EYE -> {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_null_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_null_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_fish_eye)
                }

                OperationType.MULTI_WINDOW -> {
                    operationInfo.verticalResId = R.drawable.selector_window_btn
                    operationInfo.horizontalResId = R.drawable.selector_window_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_multi_window)
                }

                OperationType.PRIVATE_CLOUD -> {
                    operationInfo.verticalResId = R.drawable.selector_private_cloud_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_private_cloud_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_private_cloud)
                }

                // Only the vertical icon and the name are set for this type; its horizontal icon
                // stays as the base class left it.
                OperationType.FLOW_STATISTIC -> {
                    operationInfo.verticalResId = R.drawable.selector_flow_statistic_btn
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.live_page_passenger)
                }

                OperationType.REMOTE_QUIET -> {
                    operationInfo.verticalResId = R.drawable.selector_remote_quiet_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_remote_quiet_btn_horizontal
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_remote_quiet)
                }

                // SHARE, SETTING and SHARE_NOTICE set only a horizontal icon and a name, leaving
                // the vertical icon untouched.
                OperationType.SHARE -> {
                    operationInfo.horizontalResId = R.drawable.playview_icon_share
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_share)
                }

                OperationType.SETTING -> {
                    operationInfo.horizontalResId = R.drawable.playview_icon_set
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_setting)
                }

                OperationType.SHARE_NOTICE -> {
                    operationInfo.horizontalResId = R.drawable.playview_icn_gonggao
                    operationInfo.operationName =
                        LocalInfo.getInstance().context.getString(R.string.liveplay_operation_notice)
                }

                else -> {}
            }
            // the word under the button in the grid
            operationInfo.operationText = operationInfo.operationName
        }
    }

    override fun updateOperationInfo(operationType: OperationType) {
        // These four types are skipped entirely: they are neither refreshed by the base class nor
        // restyled here.
        if (operationType !== OperationType.PRIVATE_CLOUD && operationType !== OperationType.SETTING && operationType !== OperationType.MULTI_WINDOW && operationType !== OperationType.LINK) {
            val operationInfo = getOperationInfo(operationType, false)
            // PLAY and SOUND are reset to INIT before the base refresh, so a DISABLE from an
            // earlier pass does not carry over. The checks further down decide again whether they
            // are usable.
            if (operationType === OperationType.PLAY || operationType === OperationType.SOUND) {
                operationInfo.setOperationStatus(OperationStatus.INIT)
            }

            // The base refresh runs before the icon selection, so the switch, level and fisheye
            // fields read below are the ones present after it.
            super.updateOperationInfo(operationType)

            if (operationType === OperationType.VIDEO_LEVEL) {
                // videoLevel values outside 0 to 4 match no branch and leave the previous icons in
                // place.
                if (operationInfo.videoLevel == 0) {
                    operationInfo.verticalResId = R.drawable.selector_level_low_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_low_btn_horizontal
                } else if (operationInfo.videoLevel == 1) {
                    operationInfo.verticalResId = R.drawable.selector_level_normal_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_normal_btn_horizontal
                } else if (operationInfo.videoLevel == 2) {
                    operationInfo.verticalResId = R.drawable.selector_level_high_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_high_btn_horizontal
                } else if (operationInfo.videoLevel == 3) {
                    operationInfo.verticalResId = R.drawable.selector_level_super_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_super_btn_horizontal
                } else if (operationInfo.videoLevel == 4) {
                    operationInfo.verticalResId = R.drawable.selector_level_jq_btn
                    operationInfo.horizontalResId = R.drawable.selector_level_jq_btn_horizontal
                }
            } else if (operationType === OperationType.PRIVACY) {
                if (operationInfo.switchOn) {
                    operationInfo.verticalResId = R.drawable.selector_privacy_on_btn
                    operationInfo.horizontalResId = R.drawable.selector_privacy_on_btn_horizontal
                } else {
                    operationInfo.verticalResId = R.drawable.selector_privacy_off_btn
                    operationInfo.horizontalResId = R.drawable.selector_privacy_off_btn_horizontal
                }
            } else if (operationType === OperationType.FISH_EYE) {
                // fecCorrect values not listed here leave the previous fisheye icons unchanged.
                if (operationInfo.fecCorrect == -1) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_null_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_null_btn_horizontal
                } else if (operationInfo.fecCorrect == 1) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_180_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_180_btn_horizontal
                } else if (operationInfo.fecCorrect == 2) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_360_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_360_btn_horizontal
                } else if (operationInfo.fecCorrect == 0) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_4ptz_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_4ptz_btn_horizontal
                } else if (operationInfo.fecCorrect == 8) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_arc_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_arc_btn_horizontal
                } else if (operationInfo.fecCorrect == 3) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_lat_btn
                    operationInfo.horizontalResId = R.drawable.selector_fisheye_lat_btn_horizontal
                } else if (operationInfo.fecCorrect == 9) {
                    operationInfo.verticalResId = R.drawable.selector_fisheye_vertical_btn
                    operationInfo.horizontalResId =
                        R.drawable.selector_fisheye_vertical_btn_horizontal
                }
            } else if (operationType === OperationType.TALK) {
                // The animated drawable is used for both orientations only while a duplex talk is
                // OPERATING, and isAnim records which of the two cases was chosen.
                if (operationInfo.isDuplexTalk
                    && operationInfo.operationStatus == OperationStatus.OPERATING
                ) {
                    operationInfo.verticalResId = R.drawable.anim_talk_control_btn
                    operationInfo.horizontalResId = R.drawable.anim_talk_control_btn
                    operationInfo.isAnim = true
                } else {
                    operationInfo.setVerticalResId(R.drawable.selector_talk_btn)
                    operationInfo.setHorizontalResId(R.drawable.selector_talk_btn_horizontal)
                    operationInfo.isAnim = false
                }
                // The sound button depends on the talk status, so the SOUND entry is refreshed
                // right after talk. That nested call takes the SOUND path and does not recurse
                // again.
                updateOperationInfo(OperationType.SOUND)
            } else if (operationType === OperationType.PRIVATE_CLOUD) {
                operationInfo.verticalResId = R.drawable.selector_private_cloud_btn
                operationInfo.horizontalResId = R.drawable.selector_private_cloud_btn_horizontal
            } else if (operationType === OperationType.REMOTE_QUIET) {
                operationInfo.verticalResId = R.drawable.selector_remote_quiet_btn
                operationInfo.horizontalResId = R.drawable.selector_remote_quiet_btn_horizontal
            } else if (operationType === OperationType.SHARE_NOTICE) {
                val shareNoticeInfo =
                    LivePlayVariable.SHARE_NOTICE_INFO[this.getCameraKey()]
                // The same read rule as in initOperationInfoList applies: the flag is true only
                // when the current notice equals the copy cached for this camera key.
                operationInfo.setNoticeReadFlag(if (this.getShareNotice() !== null) this.getShareNotice()!!.equals(shareNoticeInfo) else false)
            }

            // 高危状态，视频质量操作不可用
            if (operationType === OperationType.VIDEO_LEVEL && this.getPlayDataInfo()?.isHighRisk() == true
            ) {
                // These high-risk checks run after the base refresh, so the DISABLE set here
                // overrides whatever status the base class assigned.
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }

            // 高危状态，对讲操作不可用
            if (operationType === OperationType.TALK && this.getPlayDataInfo()?.isHighRisk() == true
            ) {
                operationInfo.setOperationStatus(OperationStatus.DISABLE)
            }

            // 对讲中或播放不可操作时，声音操作不可用
            if (operationInfo.getOperationType() === OperationType.SOUND) {
                // Sound reads the talk entry's stored status, so it is only current when TALK has
                // been refreshed first, as the TALK branch above does. While talk is OPERATING,
                // sound is disabled whatever the play flag says.
                if (getOperationInfo(
                        OperationType.TALK,
                        false
                    ).getOperationStatus() === OperationStatus.OPERATING
                ) {
                    operationInfo.setOperationStatus(OperationStatus.DISABLE)
                } else {
                    if (!this.getPlayOperateFlag()) {
                        operationInfo.setOperationStatus(OperationStatus.DISABLE)
                    } else {
                        operationInfo.setOperationStatus(OperationStatus.INIT)
                    }
                }
                // While the play status is STATUS_TV, sound and play are hidden temporarily and
                // their operation status is left as computed. Any other play status shows them
                // again.
                operationInfo.setTempHide(this.getPlayStatus() === PlayStatus.STATUS_TV)
            }

            // Unlike SOUND, an enabled play flag only lifts DISABLE back to INIT. Other statuses
            // the base class set, such as OPERATING, are kept.
            if (operationType === OperationType.PLAY) {
                if (!this.getPlayOperateFlag()) {
                    operationInfo.setOperationStatus(OperationStatus.DISABLE)
                } else if (operationInfo.getOperationStatus() === OperationStatus.DISABLE) {
                    operationInfo.setOperationStatus(OperationStatus.INIT)
                }
                operationInfo.setTempHide(this.getPlayStatus() === PlayStatus.STATUS_TV)
            }
        }
    }

    /**
     * Every live item reports the fixed business type 1, whatever its device or channel.
     */
    override fun getBizType(): Int {
        return 1
    }

    /**
     * Each call logs the serial and the current stream type at error level, then returns 0
     * regardless of getStreamType().
     */
    override fun getForceStreamType(): Int {
        LogUtil.e(
            "YsLiveItemDataHolder",
            "DeviceSerial + " + this.getDeviceSerial() + " ForceStreamType = " + this.getStreamType()
        )
        return 0
    }

    /**
     * Without play data, channel talk is reported as unsupported.
     */
    override fun supportChannelTalk(): Boolean {
        val playDataInfo = this.getPlayDataInfo()
        return playDataInfo?.supportChannelTalk() ?: false
    }

    /**
     * This default differs from the other capability queries: without play data, the play-limit
     * purchase check reports true.
     */
    override fun supportPlayLimitBuy(): Boolean {
        val playDataInfo = this.getPlayDataInfo()
        return playDataInfo?.supportPlayLimitBuy() ?: true
    }

    /**
     * Without play data, talk volume adjustment is reported as unsupported.
     */
    override fun supportTalkVolumeAdj(): Boolean {
        val playDataInfo = this.getPlayDataInfo()
        return playDataInfo?.supportTalkVolumeAdj() ?: false
    }

    /**
     * Without play data, the security tip is not requested.
     */
    override fun needShowSecurityTip(): Boolean {
        val playDataInfo = this.getPlayDataInfo()
        return playDataInfo?.needShowSecurityTip() ?: false
    }
}
