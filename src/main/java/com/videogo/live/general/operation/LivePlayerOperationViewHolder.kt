/*
 * Drives the live player page's visible state from the calls the page makes, and turns the user's
 * clicks and play-window gestures into calls on one LivePlayerOperationListener. Views are bound
 * once from the activity in init. After that the holder keeps three pieces of state: the latest
 * OperationInfo per OperationType, the current PlayStatus, and whether the screen is portrait.
 * Most operations have a portrait and a landscape button paired through buttonsOf, so one status
 * update changes both bars together. Clicks and play-window events reach nothing until
 * setOperationListener has been called, because each forwarding path skips a null listener.
 */
package com.videogo.live.general.operation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.videogo.live.R
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemViewHolder
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.general.item.PreloadCoverViewHolder
import com.videogo.live.widget.FecPlayPopupWindow
import com.videogo.live.widget.NonScrollListView
import com.videogo.live.widget.PlayAutoFocusView
import com.videogo.live.widget.PlayFlowChartView
import com.videogo.live.widget.PlayViewLayout
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData
import com.videogo.widget.RatioAlertImageView
import com.videogo.widget.loading.LoadingView

/**
 * 直播播放器的操作层视图: the page's title, play windows, operation buttons (portrait bar and
 * landscape bar) and the detail sections below (cloud files, cloud space, services, messages,
 * statistics). Its views are bound from the page layout; clicks go to the page's listener.
 */
class LivePlayerOperationViewHolder(private val mActivity: Activity) : LiveOperationViewHolder,
    PlayViewLayout.OnPlayViewOperateListener {

    lateinit var playItem: PlayViewLayout
    lateinit var flowLayout: LinearLayout
    lateinit var horizontalSpeed: TextView
    lateinit var horizontalFlow: TextView
    lateinit var titleLayout: View
    lateinit var singleTitleLayout: RelativeLayout
    lateinit var playerTitle: TextView
    lateinit var titleStatusLayout: LinearLayout
    lateinit var playerTitleSmall: TextView
    lateinit var playerTitleStatus: TextView
    lateinit var multiTitleLayout: LinearLayout
    lateinit var pageInfo: TextView
    lateinit var verticalPlayLayout: CoordinatorLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var operationContainer: NestedScrollView
    lateinit var operationBtnScroll: HorizontalScrollView
    lateinit var playerContent: View
    lateinit var ptz: View
    lateinit var ptzNotice: View
    lateinit var qualityLine: View
    lateinit var horizontalOperation: View
    lateinit var captureContent: ImageView
    lateinit var captureWatermark: ImageView
    lateinit var fullPtzVs: ViewStub
    lateinit var fullTalkVs: ViewStub
    lateinit var cloudRecyclerView: RecyclerView
    lateinit var cloudProgress: LoadingView
    lateinit var cloudRetry: TextView
    lateinit var cloudSpaceProgress: LoadingView
    lateinit var spaceCoverLayout: LinearLayout
    lateinit var cloudSpaceContent: LinearLayout
    lateinit var cloudSpaceAd: ImageView
    lateinit var cloudCover1: RatioAlertImageView
    lateinit var cloudCover2: RatioAlertImageView
    lateinit var cloudCover3: RatioAlertImageView
    lateinit var serviceLayout: LinearLayout
    lateinit var serviceList: NonScrollListView
    lateinit var serviceProgress: LoadingView
    lateinit var shareTip: TextView
    lateinit var messageLayout: LinearLayout
    lateinit var messageList: NonScrollListView
    lateinit var messageProgress: LoadingView
    lateinit var playExternalAdLayout: LinearLayout
    lateinit var playExternalAdContent: FrameLayout
    lateinit var statisticContent: RelativeLayout
    lateinit var statisticData: LinearLayout
    lateinit var statisticToday: TextView
    lateinit var statisticVip: TextView
    lateinit var vipTitle: TextView
    lateinit var flowChart: PlayFlowChartView
    lateinit var statisticProgress: LoadingView
    lateinit var playAutoFocus: PlayAutoFocusView
    lateinit var shareBtn: View
    lateinit var settingBtn: View
    lateinit var fec: View
    lateinit var message: View
    lateinit var alarm: View
    lateinit var talk: View
    lateinit var privacy: View
    lateinit var capture: View
    lateinit var record: View
    lateinit var light: View
    lateinit var playback: View
    lateinit var ptzBtn: View
    lateinit var passenger: View
    lateinit var microscope: View
    lateinit var privateCloud: View
    lateinit var playBtn: View
    lateinit var soundBtn: View
    lateinit var multiBtn: View
    lateinit var floatVerticalBack: View
    lateinit var captureLayout: FrameLayout
    lateinit var horizontalPlay: View
    lateinit var horizontalSound: View
    lateinit var horizontalFec: View
    lateinit var horizontalAlarm: View
    lateinit var horizontalTalk: View
    lateinit var horizontalPhoto: View
    lateinit var horizontalVideo: View
    lateinit var horizontalPtz: View
    lateinit var cloudLayout: LinearLayout
    lateinit var cloudContent: View
    lateinit var cloudAdImage: ImageView
    lateinit var cloudSpaceLayout: LinearLayout
    lateinit var cloudSpaceRetry: TextView
    lateinit var serviceRetry: TextView
    lateinit var messageRetry: TextView
    lateinit var allMessage: TextView
    lateinit var unreadHint: TextView
    lateinit var statisticLayout: LinearLayout
    lateinit var statisticRetry: TextView
    lateinit var statisticTryAd: ImageView
    lateinit var horizontalBackBtn: ImageView
    lateinit var previewBack: ImageView
    lateinit var fullBtn: View
    lateinit var qualityBtn: TextView
    lateinit var horizontalQuality: Button

    /**
     * Kept so a later hint, or releaseView, can dismiss the popup that showPtzSettingMoveHint
     * opened; null until the first hint is shown.
     */
    var ptzSettingHint: PopupWindow? = null

    /**
     * Stays null until setOperationListener is called, and every forwarding path below checks it
     * first.
     */
    private var operationListener: LivePlayerOperationListener? = null
    /**
     * Main-looper handler that only schedules hideCapture, so releaseView can clear it with
     * removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideCapture = Runnable { captureLayout.visibility = View.GONE }
    /**
     * Starts as portrait; changeScreen updates it, and updateHorizontalOperateLayout and
     * showOperateView read it to decide whether the landscape bar may show.
     */
    private var vertical = true
    /**
     * Starts at STATUS_INIT, so capture, record and quality buttons stay disabled until
     * playStatusChanged reports STATUS_PLAY.
     */
    private var playStatus = PlayStatus.STATUS_INIT
    /**
     * Latest info per operation type, replaced whole by the list update and per entry by the
     * single update; operationClick and playStatusChanged read it back.
     */
    private val operationInfos = HashMap<OperationType, OperationInfo>()

    init {
        // Binding must come first: every lateinit view used on the following lines would throw if
        // read before it is assigned.
        ButterKnife.bind(this, mActivity)
        playItem.setOnPlayViewOperateListener(this)
        // The cloud file list scrolls sideways, not in reverse order.
        cloudRecyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        // The capture preview starts hidden; showCaptureView is the only place that makes it
        // visible.
        captureLayout.visibility = View.GONE
        // the cloud list's retry is bound without a click (ButterKnife binds it for display only)
        cloudRetry.setOnClickListener { operationClick(it) }
    }

    /** The buttons of each operation, portrait first. */
    private fun buttonsOf(type: OperationType): List<View> = when (type) {
        // The portrait button is listed first and the landscape twin second. A single-button type,
        // such as PLAY_BACK, has no landscape copy.
        OperationType.PLAY -> listOf(playBtn, horizontalPlay)
        OperationType.SOUND -> listOf(soundBtn, horizontalSound)
        OperationType.TALK -> listOf(talk, horizontalTalk)
        OperationType.PTZ -> listOf(ptzBtn, horizontalPtz)
        OperationType.VIDEO_LEVEL -> listOf(qualityBtn, horizontalQuality)
        OperationType.PLAY_BACK -> listOf(playback)
        OperationType.PRIVACY -> listOf(privacy)
        OperationType.RECORD -> listOf(record, horizontalVideo)
        OperationType.CAPTURE -> listOf(capture, horizontalPhoto)
        // The three lens-correction types share the same fec buttons, so any one of them in the
        // list makes both buttons visible.
        OperationType.FISH_EYE, OperationType.HORIZONTAL_PANORAMIC, OperationType.VERTICAL_PANORAMIC -> listOf(fec, horizontalFec)
        OperationType.MICROSCOPE -> listOf(microscope)
        OperationType.FLOW_STATISTIC -> listOf(passenger)
        OperationType.SMART_STATISTIC -> listOf(statisticLayout)
        OperationType.LEAVE_MESSAGE -> listOf(message)
        OperationType.SHARE -> listOf(shareBtn)
        OperationType.ALARM -> listOf(alarm, horizontalAlarm)
        OperationType.LIGHT -> listOf(light)
        OperationType.PRIVATE_CLOUD -> listOf(privateCloud)
        else -> emptyList()
    }

    /**
     * Replaces any earlier listener; the holder forwards to only one at a time.
     */
    override fun setOperationListener(operationListener: LivePlayerOperationListener) {
        this.operationListener = operationListener
    }

    // ---------------------------------------------------------------- operation bar

    override fun playStatusChanged(playStatus: PlayStatus) {
        // The field must be set before the loop below, because updateOperationStatus reads
        // playStatus to decide whether picture-dependent buttons are enabled.
        this.playStatus = playStatus
        val playing = playStatus == PlayStatus.STATUS_PLAY
        playBtn.isSelected = playing
        horizontalPlay.isSelected = playing
        // The operations that need a picture follow the play state.
        for (type in listOf(OperationType.CAPTURE, OperationType.RECORD, OperationType.VIDEO_LEVEL)) {
            // Types the camera never reported are skipped, so their buttons keep whatever state
            // the list update gave them.
            val info = operationInfos[type] ?: continue
            updateOperationStatus(info)
        }
    }

    /** The page shows the buttons of the operations the camera has, and only those. */
    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        // Clearing first means a type missing from the new list is forgotten; a later click on its
        // button finds no info.
        operationInfos.clear()
        // A set of views rather than types, so a button shared by several types, like fec, is
        // shown if any of those types is present.
        val shown = HashSet<View>()
        for (info in operationInfoList) {
            operationInfos[info.operationType] = info
            shown.addAll(buttonsOf(info.operationType))
        }
        // Walks every type, not just the listed ones, so buttons of absent types are hidden. For
        // example, a list holding only PLAY leaves playBtn and horizontalPlay visible and turns
        // every other mapped button GONE.
        for (type in OperationType.values()) {
            for (button in buttonsOf(type)) {
                // The share button's visibility is owned by updateTitle through its share
                // argument, so this pass leaves it alone.
                if (button !== shareBtn) {
                    button.visibility = if (shown.contains(button)) View.VISIBLE else View.GONE
                }
            }
        }
        // With visibility settled, each info is applied again to set the enabled, selected and
        // quality-text state of its buttons.
        operationInfoList.forEach { updateOperationStatus(it) }
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        // Storing here too keeps the map current when the page updates a single operation without
        // resending the list.
        operationInfos[operationInfo.operationType] = operationInfo
        val status = operationInfo.operationStatus
        // These three need a live picture, so they are enabled only while playing.
        val needsPicture = operationInfo.operationType == OperationType.CAPTURE ||
                operationInfo.operationType == OperationType.RECORD || operationInfo.operationType == OperationType.VIDEO_LEVEL
        // Enabled unless the status is DISABLE or NOT_SUPPORT and, for picture types, the player
        // is playing. For example, CAPTURE with a usable status while paused is disabled.
        // OPERATING marks the button selected.
        for (button in buttonsOf(operationInfo.operationType)) {
            button.isEnabled = status != OperationStatus.DISABLE && status != OperationStatus.NOT_SUPPORT &&
                    (!needsPicture || playStatus == PlayStatus.STATUS_PLAY)
            button.isSelected = status == OperationStatus.OPERATING
        }
        // Only the quality operation carries a level to show as button text on both bars.
        if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
            val level = qualityName(operationInfo.videoLevel)
            qualityBtn.setText(level)
            horizontalQuality.setText(level)
        }
    }

    /**
     * Any level other than 0 or 1, including negatives or 3 and above, falls through to the HD
     * string.
     */
    private fun qualityName(level: Int): Int = when (level) {
        0 -> R.string.live_quality_fluent
        1 -> R.string.live_quality_balanced
        else -> R.string.live_quality_hd
    }

    override fun updateSoundStatus(isOpen: Boolean) {
        // Both bars mirror the same sound state.
        soundBtn.isSelected = isOpen
        horizontalSound.isSelected = isOpen
    }

    /** Speed in KiB/s, flow in MB (GB from 1 GiB), as the other players show them. */
    override fun updateFlowInfo(speed: Long, flowCount: Long) {
        // Bytes per second divided by 1024, for example 2048 gives "2.00 k/s ".
        horizontalSpeed.text = String.format("%.2f k/s ", speed.toFloat() / 1024)
        // The threshold is 1073741824 bytes, which still fits in Int. For example, 1610612736
        // bytes shows "1.50 GB ", while 5242880 bytes shows "5.00 MB ".
        horizontalFlow.text = if (flowCount >= 1024 * 1024 * 1024) {
            String.format("%.2f GB ", flowCount.toFloat() / (1024 * 1024 * 1024))
        } else {
            String.format("%.2f MB ", flowCount.toFloat() / (1024 * 1024))
        }
    }

    /** The capture (or the first frame of a recording, marked) shows for five seconds. */
    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
        // Dropping the pending hide first means a second capture within five seconds restarts the
        // timer instead of being cut short by the first one's.
        mainHandler.removeCallbacks(hideCapture)
        captureLayout.visibility = View.VISIBLE
        // The watermark is shown only for a recording's frame, not for a still capture.
        captureWatermark.visibility = if (isCapture) View.GONE else View.VISIBLE
        captureContent.setImageBitmap(content)
        // Five seconds in milliseconds; hideCapture then sets the layout back to GONE.
        mainHandler.postDelayed(hideCapture, 5000)
    }

    override fun changeLayoutRatio(width: Int, height: Int) {
        // Asks the play view to measure and lay itself out again.
        playItem.requestLayout()
    }

    override fun changeLayoutFecMode(correctMode: Int) {
        // -2: the camera has no fish-eye or panoramic mode.
        val fecButtons = listOf(fec, horizontalFec)
        // Selected only for a positive mode, so 0 and negative values such as -2 leave both fec
        // buttons unselected.
        fecButtons.forEach { it.isSelected = correctMode > 0 }
    }

    override fun releaseView() {
        // Cancels a pending capture hide, so nothing touches the views after release.
        mainHandler.removeCallbacksAndMessages(null)
        ptzSettingHint?.dismiss()
    }

    // ---------------------------------------------------------------- page

    override fun updateViewMode(mode: PlayerViewMode) {
        playItem.setViewMode(mode)
        // More than one window means multi-window mode: the multi button is selected and the
        // page-counter title replaces the single title.
        val multi = mode.getWindowCount() > 1
        multiBtn.isSelected = multi
        singleTitleLayout.visibility = if (multi) View.GONE else View.VISIBLE
        multiTitleLayout.visibility = if (multi) View.VISIBLE else View.GONE
    }

    override fun updateHorizontalOperateLayout() {
        // The landscape bar appears only when not portrait; the state comes from the vertical
        // field, which changeScreen sets before calling here.
        horizontalOperation.visibility = if (vertical) View.GONE else View.VISIBLE
    }

    /** share: 0 own device (can share), anything else a shared one (share hidden). */
    override fun updateTitle(title: String, mobileTrack: Boolean, soundLocation: Boolean, share: Int, setting: Boolean) {
        playerTitle.text = title
        playerTitleSmall.text = title
        // Each enabled flag adds its label, joined with spaces. When neither flag is set, the
        // status row is hidden rather than shown empty.
        val statuses = ArrayList<String>()
        if (mobileTrack) statuses.add(mActivity.getString(R.string.live_title_mobile_track))
        if (soundLocation) statuses.add(mActivity.getString(R.string.live_title_sound_location))
        playerTitleStatus.text = statuses.joinToString(" ")
        titleStatusLayout.visibility = if (statuses.isEmpty()) View.GONE else View.VISIBLE
        // Only 0 shows the share button; every other value hides it.
        shareBtn.visibility = if (share == 0) View.VISIBLE else View.GONE
        settingBtn.visibility = if (setting) View.VISIBLE else View.GONE
    }

    override fun updateShareInfo(shareName: String?) {
        // Null and "" are treated alike and hide the tip; otherwise the name is put into the
        // "shared from" string.
        if (shareName.isNullOrEmpty()) {
            shareTip.visibility = View.GONE
        } else {
            shareTip.visibility = View.VISIBLE
            shareTip.text = mActivity.getString(R.string.live_share_from, shareName)
        }
    }

    override fun setAutoFocusEnable(enable: Boolean) {
        // Only disabling acts, hiding the focus view at once without animation; enabling changes
        // nothing until the next tap shows it.
        if (!enable) {
            playAutoFocus.dismiss(false)
        }
    }

    override fun hideAutoFocus(anim: Boolean) {
        playAutoFocus.dismiss(anim)
    }

    override fun hideUnreadMessageHint(anim: Boolean) {
        // Hides at once whatever the anim argument says.
        unreadHint.visibility = View.GONE
    }

    override fun updatePlayDetailAd() {
        // The ad area shows only once something has been added into its content frame.
        playExternalAdLayout.visibility = if (playExternalAdContent.childCount > 0) View.VISIBLE else View.GONE
    }

    override fun changeScreen(isVertical: Boolean, fecMode: Int) {
        // Saved first, because updateHorizontalOperateLayout and showOperateView read it.
        vertical = isVertical
        verticalPlayLayout.visibility = View.VISIBLE
        // Portrait shows the scrolling detail area and the title. Landscape hides both and relies
        // on the horizontal bar.
        operationContainer.visibility = if (isVertical) View.VISIBLE else View.GONE
        titleLayout.visibility = if (isVertical) View.VISIBLE else View.GONE
        updateHorizontalOperateLayout()
        // Reapplies the fec selection, since both fec buttons are refreshed on each screen change.
        changeLayoutFecMode(fecMode)
    }

    override fun hideOperationView() {
        // Hides the landscape bar and the speed/flow readout together.
        horizontalOperation.visibility = View.GONE
        flowLayout.visibility = View.GONE
    }

    override fun showOperateView() {
        // In portrait, showing does nothing, so the landscape bar cannot appear over the portrait
        // layout.
        if (!vertical) {
            horizontalOperation.visibility = View.VISIBLE
            flowLayout.visibility = View.VISIBLE
        }
    }

    override fun removeFragment() {
        // The PTZ panel and the operation button strip take turns: showFragment does the reverse.
        ptz.visibility = View.GONE
        operationBtnScroll.visibility = View.VISIBLE
    }

    override fun showFragment() {
        ptz.visibility = View.VISIBLE
        operationBtnScroll.visibility = View.GONE
    }

    override fun showPtzSettingMoveHint(isHumanTrack: Boolean) {
        // Any earlier hint is dismissed first, so at most one hint popup is open at a time.
        ptzSettingHint?.dismiss()
        val hint = TextView(mActivity)
        hint.setText(if (isHumanTrack) R.string.live_ptz_move_hint_track else R.string.live_ptz_move_hint)
        hint.setOnClickListener(LivePlayerOperationViewHolderShowPtzSettingMoveHint1(this))
        val popup = PopupWindow(hint, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        // Stored before showing, so releaseView or the next hint can dismiss this popup.
        ptzSettingHint = popup
        // Anchored below ptzNotice.
        popup.showAsDropDown(ptzNotice)
    }

    override fun showFecSelectPopup(operationView: View, operationInfo: OperationInfo) {
        // The second argument is true only for horizontal panoramic; the current correction and
        // placement come from the info.
        val popup = FecPlayPopupWindow(mActivity, operationInfo.operationType == OperationType.HORIZONTAL_PANORAMIC,
            operationInfo.wallEnable, false, operationInfo.fecCorrect, operationInfo.fecPlace)
        popup.onFecModeChangedListener = object : FecPlayPopupWindow.OnFecModeChangedListener {
            override fun onChanged(fecPlaceMode: Int, fecCorrectMode: Int) {
                // The chosen placement and correction modes go straight to the listener; this
                // holder does not change the fec buttons itself.
                operationListener?.onFecModeSelect(fecPlaceMode, fecCorrectMode)
            }
        }
        popup.show(operationView)
    }

    /** Fluent (0), balanced (1) or HD (2). */
    override fun showVideoQualityPopup(operationView: View, operationInfo: OperationInfo) {
        val menu = PopupMenu(mActivity, operationView)
        // Each item's id and order equal its level, so the id read on click is the level. For
        // example, tapping the balanced item sends 1.
        for (level in 0..2) {
            menu.menu.add(0, level, level, qualityName(level))
        }
        menu.setOnMenuItemClickListener {
            operationListener?.onQualitySelect(it.itemId)
            // Returning true marks the click as handled.
            true
        }
        menu.show()
    }

    override fun scrollToPosition(position: Int) {
        playItem.scrollToPosition(position)
    }

    override fun showShareWindow() {
        // Only forwards to the listener; no window is built here.
        operationListener?.onShareClick()
    }

    // ---------------------------------------------------------------- detail sections

    override fun setPlayerItemAdapter(playerAdapter: PlayViewLayout.PlayItemAdapter<out PlayerItemViewHolder, out PreloadCoverViewHolder>) {
        playItem.setAdapter(playerAdapter)
    }

    override fun setCloudItemAdapter(cloudAdapter: RecyclerView.Adapter<out CloudItemAdapter.ViewHolder>) {
        cloudRecyclerView.adapter = cloudAdapter
    }

    override fun setMessageItemAdapter(messageAdapter: NonScrollListView.Adapter<AlarmMessageAdapter.ViewHolder>) {
        messageList.setAdapter(messageAdapter)
    }

    /** The service cards report their showing (counted for the camera), as the cat-eye details' list does. */
    override fun setServiceItemAdapter(serviceAdapter: NonScrollListView.Adapter<DeviceServiceAdapter.ViewHolder>) {
        // The extra true argument is what turns on the showing reports described above.
        serviceList.setAdapter(serviceAdapter, true)
    }

    /** A loading section shows its progress, a failed one its retry, a loaded one its content. */
    private fun showSection(status: ExtraInfoStatus, content: View, progress: View, retry: View) {
        // The progress view is always set GONE here.
        progress.visibility = View.GONE
        // Retry shows only for FAIL and content only for DATA_LOADED; any other status hides both.
        retry.visibility = if (status == ExtraInfoStatus.FAIL) View.VISIBLE else View.GONE
        content.visibility = if (status == ExtraInfoStatus.DATA_LOADED) View.VISIBLE else View.GONE
    }

    override fun updateDeviceServiceStatus(dataStatus: ExtraInfoStatus) {
        showSection(dataStatus, serviceList, serviceProgress, serviceRetry)
    }

    override fun updateSmartStatistic(dataState: ExtraInfoStatus, smartStatisticInfo: SmartStatisticInfo?) {
        showSection(dataState, statisticContent, statisticProgress, statisticRetry)
        // The chart is redrawn whenever data is given, whatever the status, and a null leaves the
        // previous chart as it is.
        if (smartStatisticInfo != null) {
            flowChart.updateFlowChart(smartStatisticInfo)
        }
    }

    override fun updateCloudAd(dataState: ExtraInfoStatus, info: PlaybackAdvertisementInfo?, cloudStatus: Int) {
        // The cloud ad image shows only when loading succeeded and an ad came back.
        cloudAdImage.visibility = if (dataState == ExtraInfoStatus.DATA_LOADED && info != null) View.VISIBLE else View.GONE
    }

    override fun updateCloudSpaceInfo(dataState: ExtraInfoStatus, spaceData: CloudSpaceAssembleData?, force: Boolean) {
        // Only the section's visibility changes; the space data itself is not read here.
        showSection(dataState, cloudSpaceContent, cloudSpaceProgress, cloudSpaceRetry)
    }

    override fun updateCloudFileList(dataState: ExtraInfoStatus, cloudStatus: Int) {
        showSection(dataState, cloudRecyclerView, cloudProgress, cloudRetry)
    }

    override fun updateMessageList(dataState: ExtraInfoStatus, unread: Int, more: Boolean) {
        // The "all messages" link follows the more flag, independent of the section state.
        showSection(dataState, messageList, messageProgress, messageRetry)
        allMessage.visibility = if (more) View.VISIBLE else View.GONE
        // A positive count shows the badge with the number, for example 3 shows "3". Zero or
        // negative hides it.
        if (unread > 0) {
            unreadHint.visibility = View.VISIBLE
            unreadHint.text = unread.toString()
        } else {
            unreadHint.visibility = View.GONE
        }
    }

    // ---------------------------------------------------------------- clicks

    companion object {
        /** The click as the user-action interceptor proceeds into it. */
        @JvmStatic
        fun onClick_aroundBody0(holder: LivePlayerOperationViewHolder, view: View, point: org.aspectj.lang.JoinPoint) {
            // Forwards the view to the same dispatch that direct listeners use.
            holder.operationClick(view)
        }
    }

    override fun operationClick(v: View) {
        // With no listener set, every click is ignored, including those that would only open a
        // popup.
        val listener = operationListener ?: return
        // Portrait and landscape twins share a branch; an id not listed here does nothing.
        when (v.id) {
            R.id.preview_share_iv -> listener.onShareClick()
            R.id.device_settings -> listener.onSettingClick()
            R.id.fec_btn, R.id.horizontal_fec_btn -> {
                // The first stored lens-correction info wins, in the order fish-eye, horizontal
                // panoramic, vertical panoramic. With none stored, the click does nothing.
                val info = operationInfos[OperationType.FISH_EYE] ?: operationInfos[OperationType.HORIZONTAL_PANORAMIC]
                    ?: operationInfos[OperationType.VERTICAL_PANORAMIC]
                if (info != null) showFecSelectPopup(v, info)
            }
            R.id.message_btn -> listener.onMessageClick()
            R.id.alarm_btn, R.id.horizontal_alarm_btn -> listener.onAlarmBtnClick()
            R.id.talk_btn, R.id.horizontal_talk_btn -> listener.onTalkClick()
            R.id.privacy_btn -> listener.onPrivacyClick()
            R.id.capture_btn, R.id.horizontal_photo_btn -> listener.onCaptureClick()
            R.id.record_btn, R.id.horizontal_video_btn -> listener.onRecordClick()
            R.id.light_btn -> listener.onLightClick()
            R.id.playback_btn -> listener.onPlayBackClick(false)
            R.id.ptz_btn, R.id.horizontal_ptz_btn -> listener.onPtzClick()
            R.id.passenger_btn -> listener.onPassengerClick()
            R.id.microscope_btn -> listener.onMicroscopeClick()
            R.id.private_cloud_btn -> listener.onPrivateCloudClick()
            R.id.play_btn, R.id.horizontal_play_btn -> listener.onPlayBtnClick()
            R.id.sound_btn, R.id.horizontal_sound_btn -> listener.onSoundBtnClick()
            // Sends the play view's current mode; the listener decides the next one.
            R.id.multi_btn -> listener.onViewModeSwitch(playItem.getViewMode())
            R.id.quality_btn, R.id.horizontal_quality_btn -> {
                // The quality menu opens only after the quality operation has been reported.
                val info = operationInfos[OperationType.VIDEO_LEVEL]
                if (info != null) showVideoQualityPopup(v, info)
            }
            R.id.vertical_back_btn, R.id.horizontal_back_btn, R.id.preview_back -> listener.onBackPress()
            R.id.capture_layout -> listener.onCaptureContentImageClick()
            R.id.cloud_layout, R.id.cloud_content -> listener.onCloudListClick()
            R.id.overdue_cloud_ad_image -> listener.onCloudAdClick(null)
            R.id.cloud_space_layout -> listener.onCloudSpaceClick()
            R.id.cloud_space_retry -> listener.onCloudSpaceRetryClick()
            R.id.cloud_retry -> listener.onCloudListRetryClick()
            R.id.service_retry -> listener.onDeviceServiceRetryClick()
            R.id.message_retry -> listener.onMessageRetryClick()
            R.id.all_message, R.id.unread_hint -> listener.onMoreMessageClick()
            R.id.smart_statistic_layout, R.id.statistic_try_ad -> listener.onSmartStatisticClick()
            R.id.statistic_retry -> listener.onSmartStatisticRetryClick()
            R.id.full_btn -> listener.onFullBtnClick()
        }
    }

    // ---------------------------------------------------------------- play windows

    override fun onItemAdd(position: Int, select: Boolean) {
        (operationListener as? com.videogo.live.base.operation.PlayerOperationListener)?.onCameraAdd(position, select)
    }

    /**
     * The listener receives a mutable copy, so changes it makes do not reach the caller's list.
     */
    override fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int) {
        (operationListener as? com.videogo.live.base.operation.PlayerOperationListener)
            ?.updateCamera(positionList.toMutableList(), selectPosition)
    }

    override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
        // The page index is zero-based and shown one-based. For example, current 0 of 3 pages
        // shows page 1 of 3.
        pageInfo.text = mActivity.getString(R.string.live_page_info, current + 1, totalPage)
        operationListener?.onPageSelect(current, totalPage, pageSize)
    }

    override fun onPlayItemSelect(position: Int) {
        operationListener?.onItemSelect(position)
    }

    override fun onViewModeSwitchClick() {
        operationListener?.onViewModeSwitch(playItem.getViewMode())
    }

    override fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int) {
        operationListener?.onViewModeChange(viewMode, current, totalPage)
    }

    override fun onItemRemove(position: Int) {
        (operationListener as? com.videogo.live.base.operation.PlayerOperationListener)?.onCameraRemove(position)
    }

    override fun onAllItemRemove() {
        (operationListener as? com.videogo.live.base.operation.PlayerOperationListener)?.onAllCameraRemove()
    }

    override fun onPageScrollStart() {
    }

    override fun onPageScrollEnd(pageChanged: Boolean, left: Boolean) {
        // The listener is told only when the scroll actually landed on another page, along with
        // its direction.
        if (pageChanged) {
            (operationListener as? com.videogo.live.base.operation.PlayerOperationListener)?.onPageScrolled(left)
        }
    }

    /** A tap shows the focus at its point; the page hides it when the picture can't focus. */
    override fun onPlayViewTap(x: Float, y: Float) {
        // The focus marker is shown before the page is told. The page can then call hideAutoFocus
        // or setAutoFocusEnable(false) to remove it.
        playAutoFocus.show(x, y)
        operationListener?.onPlayFocus(x, y)
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        // Passes the scale factor and both rectangles straight through.
        operationListener?.onScale(scale, oRect, curRect)
    }
}
