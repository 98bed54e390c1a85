/*
 * Drives the playback control bar, a row of capture, record, fisheye, quality and cloud backup
 * buttons inflated from a layout and bound with ButterKnife. The constructor registers the holder
 * as a view-model listener on the shared playbackStaticInfo. On each onStatusChange it reads
 * status, speed and drag state from that shared object, applies one enable/disable preset to the
 * buttons, swaps the backup icon, then refreshes the backup layout and its popups. Button clicks
 * go to the view-holder listener, and vertical flips on the root view go to the playback callback;
 * both listeners are set after construction and used through safe calls, so while unset their
 * events are dropped.
 */
package com.videogo.playbackcomponent.ui.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.glide.GlideApp
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.PlaybackViewModelInterface
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.data.PlayImageInfoMgr
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat

class YsPlaybackControlHolder : YsCommonHolder, View.OnClickListener, PlaybackViewModelInterface {

    /**
     * Capability source read in the constructor to decide fisheye and quality visibility, and
     * passed to PopupUtils.needShowPopup when throttling the backup tips popup.
     */
    var playDataInfo: IPlayDataInfo

    var context: Context
    /**
     * Gets flip gestures and is asked isPlaybackOn before any popup; while it is null that check
     * is not true, so no popup is shown.
     */
    var mPlaybackListener: YsPlaybackCallback? = null

    @BindView(R2.id.capture_button)
    internal lateinit var capture_button: ImageButton
    @BindView(R2.id.record_button)
    internal lateinit var record_button: ImageButton
    @BindView(R2.id.fisheye_button)
    internal lateinit var fisheye_button: ImageButton
    @BindView(R2.id.quality_button)
    internal lateinit var quality_button: ImageButton
    @BindView(R2.id.backup_button)
    internal lateinit var backup_button: ImageButton

    @BindView(R2.id.backup_layout)
    internal lateinit var backup_layout: FrameLayout
    @BindView(R2.id.backupReddot)
    internal lateinit var backupReddot: View

    var mPlaybackViewVHListener: YsPlaybackViewVHInterface? = null

    fun setPlaybackListener(listener: YsPlaybackCallback?) {
        mPlaybackListener = listener
    }

    fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        mPlaybackViewVHListener = listener
    }

    internal constructor(playDataInfo: IPlayDataInfo, inflater: LayoutInflater, parent: ViewGroup) {
        this.playDataInfo = playDataInfo
        // Inflated without attaching to parent, so the caller decides where the view goes; this
        // must run before ButterKnife.bind, which looks up the annotated fields inside mRootView.
        mRootView = inflater.inflate(R.layout.playback_control_view, parent, false)
        ButterKnife.bind(this, mRootView
        )
        context = inflater.context
        // Shown only if at least one correction type is supported and more than one correct mode
        // exists; for example wall type 1, ceiling type 0 and a mode count of 1 gives GONE.
        fisheye_button.visibility = if ((playDataInfo.supportFecWallCorrectType() > 0 || playDataInfo.supportFecCeilingCorrectType() > 0) && playDataInfo.supportFecCorrectModeCount() > 1)View.VISIBLE else View.GONE
        // Only stored here and applied in onPlaybackStart; the `= View.GONE` initializer below
        // does not overwrite it, because with no primary constructor Kotlin runs property
        // initializers before this constructor body.
        visibleQuality = if (playDataInfo.supportLocalQuality === 1) View.VISIBLE else View.GONE
        loadBackupDisImage()
        // Registration is what makes onStatusChange and onSupportBackUp reach this holder.
        YsPlaybackPlugin.playbackStaticInfo.addVMListener(this)

        // Direction codes other than 3 and 4 fall through the when and are ignored.
        val switch = FlipTouchListener().also {
            it.setListener(object : FlipTouchListener.FlipTouchListenerInterface {
                override fun onMove(direction: Int) {
                    // 3: flip up, 4: flip down
                    when (direction) {
                        4 -> {
                            mPlaybackListener?.onScrollDown(true)
                        }
                        3 -> {
                            mPlaybackListener?.onScrollUp(true)
                        }
                    }
                }
            })
        }
        mRootView.setOnTouchListener(switch)
    }

    /**
     * Both hold View visibility constants applied later; visibleBackUp starts GONE and only
     * onSupportBackUp sets it to VISIBLE.
     */
    var visibleQuality = View.GONE
    var visibleBackUp = View.GONE



    /**
     * 更新云空间布局
     */
    fun updateBackupLayout() {
        // Outside history playback the backup layout is hidden and no popup is considered.
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType == PlaybackType.HISTORY_PLAYBACK) {
            backup_layout.visibility = visibleBackUp
            // The red dot appears while no click time has been stored; onClick stores one, after
            // which this check fails and the dot stays hidden.
            if (visibleBackUp == View.VISIBLE && PlayDataVariable.CLOUDSPACE_BACKUP_REDDOT.get() == 0L) {
                backupReddot.visibility = View.VISIBLE
                HikStat.onEvent(13440)
            }
            // Activated backup leads to the upload tips popup, otherwise the trial popup; each
            // re-checks its own gates, so calling this on every status change shows a popup only
            // when its stored counters allow.
            if (YsPlaybackPlugin.playbackStaticInfo.activatedBackup) {
                showBackupTipsPopup()
            } else {
                showCloudspaceTryPopup()
            }
        } else {
            backup_layout.visibility = View.GONE
        }
    }

    /**
     * Clearing first cancels any pending load into backup_button, so an earlier request for the
     * other icon cannot finish after this one; when no image info exists the button keeps its
     * current drawable.
     */
    fun loadBackupDisImage() {
        val backupDisImage = PlayImageInfoMgr.getBackupDisImage()
        if (backupDisImage != null) {
            GlideApp.with(context).clear(backup_button)
            GlideApp.with(context)
                .asGif()
                // 占位图
                .apply(
                    RequestOptions.placeholderOf(R.drawable.playview_icon_backup_nor)
                        .error(R.drawable.playview_icon_backup_nor)
                )
                .load(backupDisImage)
                .into(backup_button) // 加载到 ImageView
        }
    }

    /**
     * Counterpart of loadBackupDisImage, called by the presets that enable backup_button.
     */
    fun loadBackupImage() {
        val backupImage = PlayImageInfoMgr.getBackupImage()
        if (backupImage != null) {
            GlideApp.with(context).clear(backup_button)
            GlideApp.with(context)
                .asGif()
                // 占位图
                .apply(
                    RequestOptions.placeholderOf(R.drawable.playview_icon_backup_dis)
                        .error(R.drawable.playview_icon_backup_dis)
                )
                .load(backupImage)
                .into(backup_button) // 加载到 ImageView
        }
    }

    /**
     * 云空间试用气泡内容展示
     */
    fun showCloudspaceTryPopup() {
        // Gates are checked in order: playback on, backup visible, and no stored show time; a
        // stored time above 0 means the trial popup already appeared, so it shows at most once.
        if (mPlaybackListener?.isPlaybackOn() != true) {
            return
        }
        if (visibleBackUp != View.VISIBLE) {
            return
        }
        if ((PlayDataVariable.CLOUDSPACE_BACKUP_POPUP.get() ?: 0L) > 0) {
            return
        }
        // Stored before the popup is built, so the once-only rule holds even if showing it later
        // does not succeed.
        PlayDataVariable.CLOUDSPACE_BACKUP_POPUP.set(System.currentTimeMillis())
        val popupView: View = LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_cloudspace_try)

        val triangleView = popupView.findViewById<View>(R.id.tips_popup_triangle)
        // Posting to the button's queue defers showDownView until after the current layout pass,
        // when the anchor has a position.
        backup_button.post {
            PopupUtils.showDownView(context, backup_button, triangleView, popupView)
        }
    }

    /**
     * 检查并展示回放云空间上传提示
     */
    @Synchronized
    fun showBackupTipsPopup() {
        // Same first two gates as the trial popup, then a show counter and a time-based check
        // through needShowPopup.
        if (mPlaybackListener?.isPlaybackOn() != true) {
            return
        }
        if (visibleBackUp != View.VISIBLE) {
            return
        }
        val num = PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_TIMES.get() ?: 0
        // The counter caps the tips at three shows: stored values 0, 1 and 2 pass and are raised
        // to 1, 2 and 3; at 3 it returns.
        if (num >= 3) {
            return
        }

        if (!PopupUtils.needShowPopup(playDataInfo,PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_LASTTIME, true, 1, false)) {
            return
        }

        PlayDataVariable.CLOUDSPACE_BACKUP_TIPS_TIMES.set(num + 1)
        val popupView: View = LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_backup_tips)

        val triangleView = popupView.findViewById<View>(R.id.tips_popup_triangle)
        backup_button.post {
            PopupUtils.showDownView(context, backup_button, triangleView, popupView)
        }
    }

    /**
     * ButterKnife routes clicks from these five ids to onClick; when is keyed on the view id, so
     * any other view does nothing.
     */
    @OnClick(R2.id.capture_button, R2.id.record_button,R2.id.fisheye_button, R2.id.quality_button, R2.id.backup_button)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.capture_button -> {
                HikStat.onEvent(13157)
                mPlaybackViewVHListener?.onCapture()

            }
            R.id.record_button -> {
                HikStat.onEvent(13158)
                // The branch follows isSelected, which only onRecordSuccess and onRecordStop
                // change.
                if (v.isSelected) {
                    mPlaybackViewVHListener?.onStopRecord()
                } else {
                    mPlaybackViewVHListener?.onStartRecord()
                }
            }
            R.id.fisheye_button -> {
                HikStat.onEvent(13159)
                mPlaybackViewVHListener?.showFecSelectView()
            }
            R.id.quality_button -> {
                mPlaybackViewVHListener?.showQualitySelectView()
            }
            R.id.backup_button -> {
                // First click stores the time, which also keeps updateBackupLayout from showing
                // the dot again.
                if (backupReddot.visibility == View.VISIBLE) {
                    PlayDataVariable.CLOUDSPACE_BACKUP_REDDOT.set(System.currentTimeMillis())
                    backupReddot.visibility = View.GONE
                }
                mPlaybackViewVHListener?.onBackUp()
                HikStat.onEvent(13441)
            }
        }
    }

    /**
     * During a drag all five buttons are disabled and the backup icon switches to the disabled
     * image.
     */
    fun onDraging() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    override fun onHasFullScreen() {

    }

    override fun onOsdUpdate() {

    }

    fun onPasswordError() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    /**
     * At a non-normal speed, capture, record and fisheye are disabled while quality and backup
     * stay enabled.
     */
    fun onPlayFast() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        backup_button.isEnabled = true
        loadBackupImage()
    }

    fun onPlaybackCommonException() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    fun onPlaybackFailed() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    fun onPlaybackFinish() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    /**
     * Pause keeps capture, quality and backup usable but disables record and fisheye.
     */
    fun onPlaybackPause() {
        capture_button.isEnabled = true
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        backup_button.isEnabled = true
        loadBackupImage()
    }

    /**
     * While starting, only quality is enabled; its visibility uses visibleQuality from the
     * constructor for history playback and is GONE for any other type.
     */
    fun onPlaybackStart() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = true
        backup_button.isEnabled = false
        loadBackupDisImage()
        if (YsPlaybackPlugin.playbackStaticInfo.playbackType === PlaybackType.HISTORY_PLAYBACK) {
            quality_button.visibility = visibleQuality
        } else {
            quality_button.visibility = View.GONE
        }
    }

    fun onPlaybackStop() {
        capture_button.isEnabled = false
        record_button.isEnabled = false
        fisheye_button.isEnabled = false
        quality_button.isEnabled = false
        backup_button.isEnabled = false
        loadBackupDisImage()
    }

    /**
     * Only full success at normal speed enables all five buttons.
     */
    fun onPlaybackSuccess() {
        capture_button.isEnabled = true
        record_button.isEnabled = true
        fisheye_button.isEnabled = true
        quality_button.isEnabled = true
        backup_button.isEnabled = true
        loadBackupImage()
    }

    override fun onRecordChange() {

    }

    /**
     * Clearing selection makes the next record click call onStartRecord.
     */
    fun onRecordStop() {
        record_button.isSelected = false
    }

    fun onRecordSuccess() {
        record_button.isSelected = true
    }

    override fun onSoundChange() {

    }

    override fun onSpeedChange() {

    }

    /**
     * Tips, Finish and Password all use the common exception preset; Success and Pause split on
     * speed, e.g. Pause at a rate other than PLAY_RATE_0 goes to onPlayFast with capture disabled.
     */
    override fun onStatusChange() {
        when (YsPlaybackPlugin.playbackStaticInfo.playbackStatus) {
            PlaybackStatus.PlaybackStart -> {
                onPlaybackStart()
            }
            PlaybackStatus.PlaybackSuccess -> {
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackSuccess()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackTips -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackFailed -> {
                onPlaybackFailed()
            }
            PlaybackStatus.PlaybackFinish -> {
                onPlaybackCommonException()
            }
            PlaybackStatus.PlaybackStop -> {
                onPlaybackStop()
            }
            PlaybackStatus.PlaybackPause -> {
                if (YsPlaybackPlugin.playbackStaticInfo.playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_0) {
                    onPlaybackPause()
                } else {
                    onPlayFast()
                }
            }
            PlaybackStatus.PlaybackPassword -> {
                onPlaybackCommonException()
            }
            else -> {

            }
        }
        // Checked after the preset, so dragging overrides it: Success while dragging ends with
        // every button disabled.
        if (YsPlaybackPlugin.playbackStaticInfo.draging) {
            onDraging()
        }
        // Runs on every status change, so the backup layout follows the current playbackType.
        updateBackupLayout()
    }

    /**
     * The only place visibleBackUp becomes VISIBLE, after which the layout is refreshed at once.
     */
    override fun onSupportBackUp() {
        visibleBackUp = View.VISIBLE
        updateBackupLayout()
    }

    fun onRelease() {

    }

    /**
     * Each listed mode picks its own selector drawable; any other value falls to the null
     * drawable.
     */
    fun setFecMode(correctMode: Int) {
        when (correctMode) {
            3 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_lat_btn)
            }

            9 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_vertical_btn)
            }
            2 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_360_btn)
            }
            1 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_180_btn)
            }
            0 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_4ptz_btn)
            }
            8 -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_arc_btn)
            }
            else -> {
                fisheye_button.setBackgroundResource(R.drawable.selector_fisheye_null_btn)
            }
        }

    }

    fun setFecViewShow(show: Boolean) {
        // Selected state marks whether the fisheye selection view is open.
        fisheye_button.isSelected = show
    }

    fun setQualityButton(qualityEnum: PlaybackQualityEnum) {
        // Only HD and balanced change the drawable; any other quality keeps the previous
        // background.
        when (qualityEnum) {
            PlaybackQualityEnum.QUALITY_HD -> {
                quality_button.setBackgroundResource(R.drawable.playback_component_qualityhd_select)
            }
            PlaybackQualityEnum.QUALITY_BALANCED -> {
                quality_button.setBackgroundResource(R.drawable.playback_component_qualitysd_select)
            }
            else -> {

            }
        }
    }
}
