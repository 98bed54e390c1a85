/*
 * Drives the landscape playback control bar: it inflates its layout, binds its buttons and
 * repaints them whenever the shared playback state in YsPlaybackPlugin.playbackStaticInfo changes.
 * statusChange is the main entry point. It reads the current status and speed and hands off to one
 * per-state handler. Each handler sets the visibility and enabled state of every control, then
 * statusChange finishes with updateCollect and updateBackupButton. The handlers do not recompute
 * the share, collect, backup, fisheye and quality visibilities. They copy values cached in fields
 * by the constructor, supportBackup and updatePlayDataInfo, so those must run before a state
 * change for their values to show.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Landscape control bar that registers itself as a listener on the shared playback info and
 * redraws its buttons when the playback status, speed, sound, quality, fisheye mode or OSD time
 * changes. Clicks on its buttons go to the base-class listener and are also reported to HikStat.
 */
class YsPlaybackLandHolder(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YsPlayCtrlViewHolderBase(context, attrs, defStyleAttr),View.OnClickListener{
    /**
     * ButterKnife fills the bound fields in init right after inflation, so reading one before then
     * throws UninitializedPropertyAccessException. The state handlers below look the same views up
     * by id on each call instead of using these fields.
     */
    @BindView(R2.id.land_sound_button)
    lateinit var landSoundButton: ImageButton

    @BindView(R2.id.land_playback_back_text)
    lateinit var landPlaybackBackText: TextView


    @BindView(R2.id.land_share_button)
    lateinit var landShareButton: ImageButton


    @BindView(R2.id.land_collect_button)
    lateinit var landCollectButton: ImageButton


    @BindView(R2.id.land_record_button)
    lateinit var landRecordButton: ImageView


    @BindView(R2.id.land_quality_button)
    lateinit var landQualityButton: ImageButton


    @BindView(R2.id.land_fisheye_button)
    lateinit var landFisheyeButton: ImageButton


    @BindView(R2.id.land_capture_button)
    lateinit var landCaptureButton: ImageView
    @BindView(R2.id.land_backup_button)
    lateinit var landBackupButton: ImageButton

    @BindView(R2.id.land_play_button)
    lateinit var landPlayButton: ImageButton

    @BindView(R2.id.land_forward_button)
    lateinit var landForwardButton: ImageButton

    @BindView(R2.id.land_speed_button)
    lateinit var landSpeedButton: ImageButton
    @BindView(R2.id.land_playback_time_text)
    lateinit var landPlaybackTimeText: TextView
    @BindView(R2.id.playback_land_ctrlview_up_bg_view)
    lateinit var playbackLandCtrlviewUpBgView: View
    @BindView(R2.id.playback_land_ctrlview_down_bg_view)
    lateinit var playbackLandCtrlviewDownBgView: View

    /**
     * Built on first use with the default locale and time zone and shared by every later
     * updateOsdTime call, so 14:05:09 on today's date renders through this pattern as "14:05:09".
     */
    private val timeFormat by lazy {
        SimpleDateFormat("HH:mm:ss")
    }
    /**
     * Gives month and day followed by the time, with no year, for OSD times that are not today.
     */
    private val dateTimeFormat by lazy {
        SimpleDateFormat("MM-dd HH:mm:ss")
    }
    /**
     * Month and day only, used by updateOsdTimeStop for a day that is not today.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("MM-dd")
    }

    /**
     * Starts GONE and stays that way until updatePlayDataInfo evaluates the device's fisheye
     * support, so state handlers run earlier keep the fisheye button hidden.
     */
    private var fisheyeVisibility = View.GONE
    /**
     * Starts GONE and is set only by updatePlayDataInfo; the handlers apply it only outside cloud
     * playback.
     */
    private var qualityVisibility = View.GONE
    /**
     * Set to VISIBLE when the static info reports backup support or when supportBackup is called;
     * updateBackupButton shows it only for history playback.
     */
    private var backupVisibility= View.GONE
    /**
     * Share and collect start visible and are narrowed once in init; the cloud-playback branches
     * of the handlers copy these values onto the buttons.
     */
    private var shareVisibility =View.VISIBLE
    private var collectVisibility =View.VISIBLE

    /**
     * Inflates with this view as parent so the layout's controls become children of the holder,
     * then binds them before any visibility decision or listener registration.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.playback_land_view, this)
        ButterKnife.bind(this, root)
        // Share is hidden when cloud sharing is switched off (canShare is 0) or when the current
        // play data is itself shared.
        if (
            CloudShareConfig.canShare == 0 ||
            YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare){
            shareVisibility = View.GONE
        }
        // Shared play data also hides collect, but a zero canShare alone does not.
        if (YsPlaybackPlugin.playbackStaticInfo.playDataInfo.isShare){
            collectVisibility = View.GONE
        }
        if (YsPlaybackPlugin.playbackStaticInfo.supportBackup){
            backupVisibility = View.VISIBLE
        }
        // Runs after the other checks, so when AppBus.isYX() is true it hides share, collect and
        // backup even if backup support was reported above. A later supportBackup call still sets
        // backupVisibility back to VISIBLE.
        if (AppBus.isYX()){
            shareVisibility = View.GONE
            collectVisibility = View.GONE
            backupVisibility = View.GONE
        }
        // Registered last, so every cached visibility is already decided before the first callback
        // can arrive.
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)
    }



    /**
     * 判断时间是否是今天
     */
    private fun isToday(calendar: Calendar): Boolean {
        // Compares only the year, month and day fields against the current time in the default
        // time zone, so 23:59 today is true and 00:00 the next day is false.
        val today = Calendar.getInstance()
        return calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.MONTH] == today[Calendar.MONTH] &&
                calendar[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
    }


    /**
     * ButterKnife routes clicks on these thirteen views to onClick; the time text is listed here
     * but has no statistics case below.
     */
    @OnClick(
        R2.id.land_sound_button,
        R2.id.land_playback_back_text,
        R2.id.land_share_button,
        R2.id.land_collect_button,
        R2.id.land_quality_button,
        R2.id.land_fisheye_button,
        R2.id.land_play_button,
        R2.id.land_forward_button,
        R2.id.land_speed_button,
        R2.id.land_playback_time_text,
        R2.id.land_capture_button,
        R2.id.land_record_button,
        R2.id.land_backup_button

    )
    /**
     * Every bound click is first forwarded to mListener, whatever its id, and only then mapped to
     * a statistics event; ids without a case, such as the time text, are forwarded but not
     * counted.
     */
    override fun onClick(v: View?) {
        // With no listener set, nothing is forwarded, but the statistics event below is still
        // sent.
        mListener?.onClick(v)
        // 点击埋点
        when (v?.id) {
            R.id.land_collect_button -> HikStat.onEvent(13237)
            R.id.land_share_button -> HikStat.onEvent(13238)
            R.id.land_sound_button -> HikStat.onEvent(13245)
            R.id.land_play_button -> HikStat.onEvent(13243)
            R.id.land_forward_button -> HikStat.onEvent(13242)
            R.id.land_speed_button -> HikStat.onEvent(13244)
            R.id.land_quality_button -> HikStat.onEvent(13340)
            R.id.land_playback_back_text -> HikStat.onEvent(13236)
            R.id.land_capture_button -> HikStat.onEvent(13239)
            R.id.land_record_button -> HikStat.onEvent(13240)
            R.id.land_fisheye_button -> HikStat.onEvent(13246)
            R.id.land_backup_button -> HikStat.onEvent(13342)
            else -> {}
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Hides the whole control set after a password error and clears the play button's selected
     * state. INVISIBLE keeps a control's space in the bar while GONE removes it, so fisheye and
     * backup collapse while the rest keep their places. Quality is GONE for cloud playback and
     * INVISIBLE otherwise, matching the failure and exception handlers.
     */
    override fun onPasswordError() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = false
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Chosen by statusChange when the status is PlaybackSuccess or PlaybackPause and the speed is
     * anything but PLAY_RATE_0. Most controls are shown but disabled, and only speed and backup
     * stay usable. For example, PlaybackSuccess at PLAY_RATE_4 selects the play button and leaves
     * speed enabled, while capture, record, sound and forward are disabled.
     */
    override fun onPlayFast() {
        // The play button is drawn as playing only for PlaybackStart or PlaybackSuccess, so the
        // fast-forward path with a paused status shows it unselected.
        findViewById<ImageButton>(R.id.land_play_button).isSelected = YsPlaybackPlugin.playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackStart ||
                YsPlaybackPlugin.playbackStaticInfo.playbackStatus === PlaybackStatus.PlaybackSuccess
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_capture_button).isEnabled = false
        findViewById<ImageView>(R.id.land_record_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_record_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = fisheyeVisibility
        findViewById<ImageButton>(R.id.land_fisheye_button).isEnabled = false
        // Sets backup visibility from the cached flag for history playback and GONE for any other
        // type; the enabled flag is set separately on the next line.
        updateBackupButton()
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_quality_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_speed_button).isEnabled = true
        // Cloud playback shows share and collect according to the init flags but keeps them
        // disabled, and hides quality. Other types hide share and collect and show quality per
        // qualityVisibility, still disabled by the earlier line.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_share_button).visibility = shareVisibility
            findViewById<ImageButton>(R.id.land_share_button).isEnabled =false
            findViewById<ImageButton>(R.id.land_collect_button).visibility = collectVisibility
            findViewById<ImageButton>(R.id.land_collect_button).isEnabled =false
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_share_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_collect_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_quality_button).visibility = qualityVisibility
            // 暂停播放
            if (YsPlaybackPlugin.playbackStaticInfo.playbackStatus == PlaybackStatus.PlaybackPause) {
                //快进时禁止缓存状态下调整倍速
                findViewById<ImageButton>(R.id.land_speed_button).isEnabled = false
            }
        }

    }

    /**
     * Used by statusChange for PlaybackFinish, PlaybackPassword and PlaybackTips. It hides the
     * same controls as onPlaybackFailed but leaves the play button's selected state as it was.
     */
    override fun onPlaybackCommonException() {

        findViewById<ImageButton>(R.id.land_play_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false

        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Same hiding as the password-error case, including clearing the play button's selection;
     * quality again depends on whether the playback is from the cloud.
     */
    override fun onPlaybackFailed() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = false
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the controls like the exception handler and also puts the speed button back to the 1x
     * drawable.
     */
    override fun onPlaybackFinish() {
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false
        // Resets only the icon; YsPlaybackPlugin.playbackStaticInfo.playbackSpeed is not changed
        // here.
        findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_1x_select)

        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }

    }

    /**
     * Pause at normal speed. Play is unselected, while sound and forward stay usable and record
     * and fisheye are disabled. Cloud playback enables share, collect and speed. Other types
     * enable quality and disable speed, and the final check again leaves quality GONE for cloud
     * and at qualityVisibility otherwise.
     */
    override fun onPlaybackPause() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = false
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.VISIBLE
        // Only visibility is set, so the capture button keeps whatever enabled state the previous
        // handler gave it, for example true after onPlaybackSuccess.
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_record_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = fisheyeVisibility
        findViewById<ImageButton>(R.id.land_fisheye_button).isEnabled = false
        updateBackupButton()
        // Backup is enabled even when updateBackupButton has made it GONE; the enabled flag only
        // matters once the button is shown.
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = true

        //暂停播放
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_share_button).visibility = shareVisibility
            findViewById<ImageButton>(R.id.land_share_button).isEnabled = true
            findViewById<ImageButton>(R.id.land_collect_button).visibility = collectVisibility
            findViewById<ImageButton>(R.id.land_collect_button).isEnabled = true
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_speed_button).isEnabled = true
        } else {
            findViewById<ImageButton>(R.id.land_share_button).visibility = View.GONE

            findViewById<ImageButton>(R.id.land_collect_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_quality_button).visibility = qualityVisibility
            findViewById<ImageButton>(R.id.land_quality_button).isEnabled = true
            findViewById<ImageButton>(R.id.land_speed_button).isEnabled = false
        }

        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            //云录像无清晰度切换功能
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = qualityVisibility
        }
    }

    /**
     * Start-up phase before playback succeeds. The play button is selected and sound is usable,
     * forward and speed are shown but disabled, and share, collect, capture and record are
     * INVISIBLE. Fisheye and backup are GONE. statusChange refreshes the sound and speed icons
     * right after this call.
     */
    override fun onPlaybackStart() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = true
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.land_record_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Stopped playback keeps most controls on screen but disabled, with sound the only enabled
     * one. Backup follows updateBackupButton for visibility but is disabled. Share and collect are
     * INVISIBLE for every playback type.
     */
    override fun onPlaybackStop() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = false
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).isEnabled = false
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_capture_button).isEnabled = false
        findViewById<ImageView>(R.id.land_record_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_record_button).isEnabled = false
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = fisheyeVisibility
        findViewById<ImageButton>(R.id.land_fisheye_button).isEnabled = false
        updateBackupButton()
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = false
        //停止播放
        findViewById<ImageButton>(R.id.land_share_button).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.land_collect_button).visibility = View.INVISIBLE

        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK) {
            //云录像无清晰度切换功能
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.INVISIBLE
        }
    }

    /**
     * Normal-speed playing state, where every action control is enabled. Fisheye, backup, share,
     * collect and quality each take their visibility from the cached fields or the playback type.
     */
    override fun onPlaybackSuccess() {
        findViewById<ImageButton>(R.id.land_play_button).isSelected = true
        findViewById<ImageButton>(R.id.land_play_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_sound_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_forward_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_forward_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_speed_button).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.land_speed_button).isEnabled = true
        findViewById<ImageView>(R.id.land_capture_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_capture_button).isEnabled = true
        findViewById<ImageView>(R.id.land_record_button).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.land_record_button).isEnabled = true
        findViewById<ImageButton>(R.id.land_fisheye_button).visibility = fisheyeVisibility
        findViewById<ImageButton>(R.id.land_fisheye_button).isEnabled = true
        updateBackupButton()
        findViewById<ImageButton>(R.id.land_backup_button).isEnabled = true
        //播放状态
        findViewById<ImageButton>(R.id.land_quality_button).visibility = qualityVisibility
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.CLOUD_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_share_button).visibility = shareVisibility
            findViewById<ImageButton>(R.id.land_share_button).isEnabled = true
            findViewById<ImageButton>(R.id.land_collect_button).visibility = collectVisibility
            findViewById<ImageButton>(R.id.land_collect_button).isEnabled = true
            findViewById<ImageButton>(R.id.land_quality_button).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.land_share_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_collect_button).visibility = View.GONE
            findViewById<ImageButton>(R.id.land_quality_button).visibility = qualityVisibility
        }
    }

    /**
     * The record button's selected state alone reflects whether recording is active; its icon is
     * expected to switch through a selector.
     */
    override fun onRecordStop() {
        findViewById<ImageView>(R.id.land_record_button).isSelected=false
    }

    override fun onRecordSuccess() {
        findViewById<ImageView>(R.id.land_record_button).isSelected=true
    }

    /**
     * A null name leaves the text empty, because TextView treats null text as empty.
     */
    override fun setDeviceName(deviceName: String?) {
        findViewById<TextView>(R.id.land_playback_back_text).text = deviceName

    }

    /**
     * Each of the modes 0, 1, 2, 3, 8 and 9 has its own landscape drawable. Any other value, for
     * example 5, falls to selector_fisheye_null_btn_horizontal.
     */
    override fun setFecMode(correctMode: Int) {
        // 根据矫正模式切换鱼眼按钮图标
        when (correctMode) {
            0 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn_horizontal)

            1 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_180_btn_horizontal)

            2 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_360_btn_horizontal)

            3 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_lat_btn_horizontal)

            8 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_arc_btn_horizontal)

            9 -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_vertical_btn_horizontal)
            else -> findViewById<ImageButton>(R.id.land_fisheye_button).setBackgroundResource(R.drawable.selector_fisheye_null_btn_horizontal)
        }
    }

    /**
     * Selected state marks the fisheye panel as open; the enabled and visible flags are left to
     * the state handlers.
     */
    override fun setFecViewShow(show: Boolean) {
        findViewById<ImageButton>(R.id.land_fisheye_button).isSelected=show
    }


    /**
     * Reads the speed from the shared playback info rather than a parameter. PLAY_RATE_0 shows the
     * 1x drawable, and a value without a case leaves the current background in place.
     */
    override fun setPlaybackSpeedEnum() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed) {
            PlaybackSpeedEnum.PLAY_RATE_32 -> findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_32x_select)
            PlaybackSpeedEnum.PLAY_RATE_16 -> findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_16x_select)
            PlaybackSpeedEnum.PLAY_RATE_8 -> findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_8x_select)
            PlaybackSpeedEnum.PLAY_RATE_4 -> findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_4x_select)
            PlaybackSpeedEnum.PLAY_RATE_0 -> findViewById<ImageButton>(R.id.land_speed_button).setBackgroundResource(R.drawable.playback_speed_1x_select)
            else -> {
            }
        }
    }

    /**
     * Only HD and BALANCED change the icon; any other quality keeps the previous background.
     */
    override fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        when (qualityEnum) {
            PlaybackQualityEnum.QUALITY_HD -> {
                findViewById<ImageButton>(R.id.land_quality_button).setBackgroundResource(R.drawable.playback_component_qualityhd_land_select)
            }
            PlaybackQualityEnum.QUALITY_BALANCED -> {
                findViewById<ImageButton>(R.id.land_quality_button).setBackgroundResource(R.drawable.playback_component_qualitysd_land_select)

            }
            else -> {
            }
        }
    }

    /**
     * Picks the icon from the shared soundOpen flag; it does not change the button's enabled state
     * or the audio itself.
     */
    override fun setSoundButton() {
        val soundEnabled = YsPlaybackPlugin.playbackStaticInfo.soundOpen
        if (soundEnabled) {
            findViewById<ImageButton>(R.id.land_sound_button).setBackgroundResource(R.drawable.sound_btn_selector)
        } else {
            if (!soundEnabled) {
                findViewById<ImageButton>(R.id.land_sound_button).setBackgroundResource(R.drawable.unsound_btn_select)
            }
        }
    }

    /**
     * Central dispatch for a status change. Success and Pause split on speed, where PLAY_RATE_0
     * takes the normal handler and any other speed takes onPlayFast. For example, PlaybackPause at
     * PLAY_RATE_8 ends in onPlayFast, whose non-cloud pause branch disables speed. Statuses
     * without a case change nothing here, but the two calls at the end still run.
     */
    override fun statusChange() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackSuccess -> {
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0){
                    onPlaybackSuccess()
                }else{
                    onPlayFast()
                }
            }
            // Start also refreshes the sound and speed icons, because onPlaybackStart sets only
            // visibility and enabled flags.
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
                setSoundButton()
                setPlaybackSpeedEnum()
            }
            PlaybackStatus.PlaybackFailed -> onPlaybackFailed()
            // Finish goes through onPlaybackCommonException, so the 1x speed icon reset done in
            // onPlaybackFinish does not happen on this path.
            PlaybackStatus.PlaybackFinish-> onPlaybackCommonException()
            PlaybackStatus.PlaybackStop -> onPlaybackStop()
            PlaybackStatus.PlaybackPause -> {
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackPause()
                } else {
                    onPlayFast()
                }
             }
            PlaybackStatus.PlaybackPassword -> onPlaybackCommonException()
            PlaybackStatus.PlaybackTips -> onPlaybackCommonException()
            else -> {
            }
        }
        // Runs after the handler so its disabling of collect wins over the isEnabled = true set by
        // onPlaybackSuccess or onPlaybackPause.
        updateCollect()
        updateBackupButton()
    }

    /**
     * Can only disable collect, never enable it. That happens when collect was not hidden in init,
     * the playback is from the cloud and videoType equals 1; otherwise the handler's choice
     * stands.
     */
    override fun updateCollect() {
        if (collectVisibility != View.GONE) {
            if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.CLOUD_PLAYBACK) {
                if (YsPlaybackPlugin.playbackStaticInfo.videoType == 1) {
                    findViewById<ImageButton>(R.id.land_collect_button).isEnabled=false
                }
            }
        }

    }
    /**
     * Marks backup as supported and applies it at once. The button still appears only during
     * history playback, and this also overrides the GONE that init set when AppBus.isYX() was
     * true.
     */
    override fun supportBackup() {
        super.supportBackup()
        backupVisibility = View.VISIBLE
        updateBackupButton()
    }

    /**
     * Formats the shared osdTime in milliseconds. A time on today's date reads as the today
     * string, a space, then HH:mm:ss, and any other day as MM-dd HH:mm:ss.
     */
    override fun updateOsdTime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = YsPlaybackPlugin.playbackStaticInfo.osdTime
        // Zero is treated as no time available and blanks the label instead of formatting the
        // epoch.
        if (calendar.timeInMillis == 0L) {
            findViewById<TextView>(R.id.land_playback_time_text).text = ""
        } else {
            when {
                isToday(calendar) -> findViewById<TextView>(R.id.land_playback_time_text).text = context.getString(R.string.playback_component_today) + " " +
                        timeFormat.format(calendar.timeInMillis)
                else ->findViewById<TextView>(R.id.land_playback_time_text).text = dateTimeFormat.format(calendar.timeInMillis)
            }
        }

    }

    /**
     * Day-level label for a stopped state, driven by the passed time rather than the shared
     * osdTime. Today shows the playback_component_totay_records string, another day shows MM-dd,
     * and zero blanks the label.
     */
    override fun updateOsdTimeStop(time: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        if (calendar.timeInMillis == 0L) {
            findViewById<TextView>(R.id.land_playback_time_text).text = ""
        } else {
            when {
                isToday(calendar) ->findViewById<TextView>(R.id.land_playback_time_text).text = context.getString(R.string.playback_component_totay_records)
                else -> findViewById<TextView>(R.id.land_playback_time_text).text = dateFormat.format(calendar.timeInMillis)
            }
        }
    }

    /**
     * Caches fisheye and quality visibility without touching any view; the next state handler
     * applies them. Because && binds tighter than ||, fisheye is GONE when both wall and ceiling
     * support are at most 0, or when the mode count is at most 1. Wall 0, ceiling 2 and count 3
     * give VISIBLE, while wall 1 and count 1 give GONE. Quality shows only when
     * supportLocalQuality is exactly 1.
     */
    override fun updatePlayDataInfo(playDataInfo: IPlayDataInfo, playbackType: PlaybackType) {
        fisheyeVisibility =
            if (playDataInfo.supportFecWallCorrectType() <= 0 && playDataInfo.supportFecCeilingCorrectType() <= 0 || playDataInfo.supportFecCorrectModeCount() <= 1) View.GONE else View.VISIBLE
        qualityVisibility = if (playDataInfo.supportLocalQuality != 1) View.GONE else View.VISIBLE
    }

    /**
     * The time label doubles as the entry to the record list. It is enabled and white when the
     * current playback type has files (cloud files for cloud, local files for history) and
     * disabled at 40% white otherwise, including for any other type.
     */
    override fun updateTimeListStatus() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> if (YsPlaybackPlugin.playbackStaticInfo.hasCloudFile) {
                findViewById<TextView>(R.id.land_playback_time_text).isEnabled=true
                findViewById<TextView>(R.id.land_playback_time_text).setTextColor(context.resources.getColor(R.color.white))
            } else {
                findViewById<TextView>(R.id.land_playback_time_text).isEnabled=false
                findViewById<TextView>(R.id.land_playback_time_text).setTextColor(context.resources.getColor(R.color.white_40_color))
            }
            PlaybackType.HISTORY_PLAYBACK -> if (YsPlaybackPlugin.playbackStaticInfo.hasLocalFile) {
                findViewById<TextView>(R.id.land_playback_time_text).isEnabled=true
                findViewById<TextView>(R.id.land_playback_time_text).setTextColor(context.resources.getColor(R.color.white))
            } else {
                findViewById<TextView>(R.id.land_playback_time_text).isEnabled=false
                findViewById<TextView>(R.id.land_playback_time_text).setTextColor(context.resources.getColor(R.color.white_40_color))
            }
            else -> {
                findViewById<TextView>(R.id.land_playback_time_text).isEnabled=false
                findViewById<TextView>(R.id.land_playback_time_text).setTextColor(context.resources.getColor(R.color.white_40_color))
            }
        }
    }

    fun updateTextureControlViewStatus() {

    }

    /**
     * Only history playback can show backup, using backupVisibility. Cloud and any other type
     * force it GONE, and the enabled state is left to the callers.
     */
    private fun updateBackupButton() {
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.HISTORY_PLAYBACK) {
            findViewById<ImageButton>(R.id.land_backup_button).visibility = backupVisibility
        } else {
            findViewById<ImageButton>(R.id.land_backup_button).visibility = View.GONE
        }
    }

    companion object
}
