package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds the cloud and local record lists for one device channel, and restores the latest day of
 * each when returning to live play.
 */
class YsPlaybackBusHolder_old : YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener, ViewPager.OnPageChangeListener {

    companion object{
        private const val TAG = "Playback_YsPlaybackBusHolder"

        private const val RN_MODULE_ID = "StatusHolder"

    }
    lateinit var playDataInfo: IPlayDataInfo
    lateinit var playerActivity: BasePlayerActivity
    lateinit var context: Context
    lateinit var busTag: String
    lateinit var cloudPageName: String
    lateinit var recordData: YsPlaybackRecordData

    // latest calendar of cloud/local record
    lateinit var cloudCalendarLatest: Calendar
    lateinit var localCalendarLatest: Calendar
    /**
     * Null means the latest day was never fetched, so switchToLivePlay skips restoring it. An
     * empty list shows the empty state instead.
     */
    var mCloudListLatest: ArrayList<CloudFile>? = null
    var mLocalListLatest: ArrayList<CloudFile>? = null

    var sdCardStatus: String? = null

    @BindView(2131429105)
        lateinit var mVideosSelector: ImageButton
    @BindView(R.id.local_record_title)
    lateinit var mLocalRecordTitle: TextView
    @BindView(R.id.cloud_record_title)
    lateinit var mCloudRecordTitle: TextView

    var autoPlayback = false
    var hasFilterChanged = false

    var cloudFilterActive = false
    var cloudFilter: CommonFilterData? = null
    var filterVisible = false
    var filterData: CommonFilterData? = null

    var channelKey: String? = null

    var presenter: YsPlaybackBusPresenter? = null

    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    lateinit var cloudCalendar: Calendar
    lateinit var endCalendar: Calendar

    var cloudLoaded = false

    var cloudStates = 0

    @BindView(R.id.supernatant_layout)
    lateinit var mSupernatantLayout: LinearLayout

    var lastPlayTime = 0L


    /**
     * Builds the React card from the session, device serial and channel, and shows it in the cloud
     * list. withCloudBackup and isShowIntroduce are always false here.
     */
    fun showRNLayout() {
        LogUtil.debugLog(TAG, "showRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $cloudStates, mSdStatus $sdCardStatus")
        val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val rnProps = Bundle()
        // Any status other than "9", including a null status, counts as an active SD card.
        val isSdCardActive = sdCardStatus != "9"
        rnProps.putBoolean("isSdCardActive", isSdCardActive)
        rnProps.putInt("channelNo", playDataInfo.playChannelNo)
        rnProps.putBoolean("withCloudBackup", false)
        rnProps.putBoolean("isShowIntroduce", false)
        val reactCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServiceAddIndex", RN_MODULE_ID,
                LocalInfo.getInstance().sessionID, playDataInfo.playDeviceSerial, null, null, null, rnProps)
        myLayout.addView(EZReactCardView.initCard(context, reactCardBean))
        cloudVideoList?.showRnLayout(myLayout)
    }

    /**
     * Shared devices get the no-videos tip instead of the SD card error layout.
     */
    fun showSDCardError() {
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sd_error, null)
            localVideoList?.showTipsLayout(myLayout)
        }
    }

    /**
     * Shows the localized "today" text when the date is today, else "MM-dd", e.g. March 5 becomes
     * "03-05". The title is set only for cloud or history.
     */
    fun showSearchDate(calendar: Calendar, playbackType: PlaybackType) {
        val currentCalendar = Calendar.getInstance()
        val dateFormatter: String =
                if (calendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] &&
                        calendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH] &&
                        calendar[Calendar.DAY_OF_MONTH] == currentCalendar[Calendar.DAY_OF_MONTH]) {
                    context.getString(R.string.playback_component_totay_records)
                } else {
                    SimpleDateFormat("MM-dd").format(calendar.timeInMillis)
                }
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> mCloudRecordTitle.text = dateFormatter
            PlaybackType.HISTORY_PLAYBACK -> mLocalRecordTitle.text = dateFormatter
            else -> {
            }
        }
    }

    /**
     * Shows the no-videos layout in the list for the given type. Other types are ignored.
     */
    fun showShareEmpty(playbackType: PlaybackType) {
        LogUtil.debugLog(TAG, "showShareEmpty, playbackType $playbackType")
        val myLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_novideos_layout, null)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> cloudVideoList?.showTipsLayout(myLayout)
            PlaybackType.HISTORY_PLAYBACK -> localVideoList?.showTipsLayout(myLayout)
            else -> {
            }
        }
    }

    override fun showTimePicker(playbackType: PlaybackType, strOsd: String) {
        val calendar = Calendar.getInstance()
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> calendar.timeInMillis = cloudCalendar.timeInMillis
            PlaybackType.HISTORY_PLAYBACK -> calendar.timeInMillis = endCalendar.timeInMillis
            else -> {
            }
        }
        val calendarOsd = Calendar.getInstance()
        val sdf = SimpleDateFormat("HH:mm:ss")
        // Throws ParseException if strOsd is not "HH:mm:ss". Only hour, minute and second are
        // taken from it. The date stays that of cloudCalendar or endCalendar, or today for other
        // playback types.
        calendarOsd.time = sdf.parse(strOsd)
        calendar[Calendar.HOUR_OF_DAY] = calendarOsd[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = calendarOsd[Calendar.MINUTE]
        calendar[Calendar.SECOND] = calendarOsd[Calendar.SECOND]
        // Dims the activity to 70% alpha while the picker is open. The dismiss listener restores
        // alpha 1 and clears the dim flag.
        val lp = playerActivity.window.attributes
        lp.alpha = 0.7f
        playerActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        playerActivity.window.attributes = lp
        val osdPop: View = LayoutInflater.from(playerActivity).inflate(R.layout.osd_timepicker_layout, null)
        val popupWindow = PopupWindow(osdPop, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(playerActivity, 350f))
        popupWindow.isOutsideTouchable = true
        val hourPicker = osdPop.findViewById<NumberPicker>(R.id.hour_picker)
        val minPicker = osdPop.findViewById<NumberPicker>(R.id.min_picker)
        val secPicker = osdPop.findViewById<NumberPicker>(R.id.sec_picker)
        val cancelBtn = osdPop.findViewById<TextView>(R.id.osd_picker_cancel)
        val okBtn = osdPop.findViewById<TextView>(R.id.osd_picker_ok)
        hourPicker.maxValue = 23
        hourPicker.minValue = 0
        minPicker.maxValue = 59
        minPicker.minValue = 0
        secPicker.maxValue = 59
        secPicker.minValue = 0
        hourPicker.value = calendar[Calendar.HOUR_OF_DAY]
        minPicker.value = calendar[Calendar.MINUTE]
        secPicker.value = calendar[Calendar.SECOND]
        // hide the pickers' selection divider
        val pf = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
        if (pf != null) {
            pf.isAccessible = true
            pf.set(hourPicker, ColorDrawable(0))
            pf.set(minPicker, ColorDrawable(0))
            pf.set(secPicker, ColorDrawable(0))
        }
        cancelBtn.setOnClickListener { popupWindow.dismiss() }
        // Picker values overwrite the time of day but keep the chosen date. Any type other than
        // cloud scrolls the local list.
        okBtn.setOnClickListener {
            calendar[Calendar.HOUR_OF_DAY] = hourPicker.value
            calendar[Calendar.MINUTE] = minPicker.value
            calendar[Calendar.SECOND] = secPicker.value
            val videoList = if (playbackType == PlaybackType.CLOUD_PLAYBACK) cloudVideoList else localVideoList
            videoList?.scrollToTime(calendar.timeInMillis, true)
            popupWindow.dismiss()
        }
        // Pads to two digits, e.g. 7 shows as "07".
        val formatListener = NumberPicker.Formatter { value -> String.format("%02d", value) }
        hourPicker.setFormatter(formatListener)
        minPicker.setFormatter(formatListener)
        secPicker.setFormatter(formatListener)
        // Called with false while the popup is shown and with true again in the dismiss listener,
        // so the two calls stay paired.
        onOrientationChanged(false)
        popupWindow.animationStyle = R.style.pop_bottom
        popupWindow.showAtLocation(playerActivity.findViewById(R.id.video_list_layout), Gravity.BOTTOM, 0, 0)
        popupWindow.setOnDismissListener {
            val atr = playerActivity.window.attributes
            atr.alpha = 1f
            playerActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            playerActivity.window.attributes = atr
            onOrientationChanged(true)
        }
    }

    /**
     * Cloud uses cloudFilterActive and history uses filterVisible. Every other type has no filter.
     */
    override fun supportFilter(playbackType: PlaybackType): Boolean {
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                cloudFilterActive
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                filterVisible
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returning to live clears any active filters. cloudFilter and filterData are only nulled at
     * the end, so the checks below still see whether a filter was on and re-add the full day's
     * files.
     */
    override fun switchToLivePlay() {
        mSupernatantLayout.visibility = View.INVISIBLE
        cloudVideoList?.showOsdView(false)
        localVideoList?.showOsdView(false)

        if (null != cloudFilter) {
            YsPlaybackPlugin.getPlaybackStaticInfo().isCloudFilter = false
            recordData.clearCloudFilter()
        }
        if (null != filterData) {
            YsPlaybackPlugin.getPlaybackStaticInfo().isLocalFilter = false
            recordData.clearLocalFilter()
        }
        autoPlayback = false
        cloudLoaded = false
        var latestCalendar: Calendar?
        if (null != mCloudListLatest) {
            if (mCloudListLatest!!.isEmpty()) {
                showEmpty(PlaybackType.CLOUD_PLAYBACK)
            } else {
                latestCalendar = cloudCalendarLatest
                // Only DAY_OF_YEAR is compared, so the same day in a different year also counts as
                // the shown day.
                if (latestCalendar[Calendar.DAY_OF_YEAR] == cloudCalendar[Calendar.DAY_OF_YEAR]) {
                    if (null != cloudFilter) { //cloud
                        cloudVideoList?.addVideoFiles(recordData.cloudFiles, latestCalendar)
                        cloudVideoList?.showVideoList()
                    }
                    // Scans from the newest file back and scrolls to the stop time of the last
                    // file whose videoType is 1 or 2. If none matches, the list does not scroll.
                    for (index in recordData.cloudFiles.size - 1 downTo 0) {
                        val cloudFile = recordData.cloudFiles[index]
                        if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                            cloudVideoList?.scrollToTime(cloudFile.stopTime, true)
                            break
                        }
                    }
                } else {
                    // The list shows another day, so the latest day's files are stored in
                    // recordData before being shown.
                    recordData.addCloudFiles(mCloudListLatest!!)
                    cloudVideoList?.addVideoFiles(mCloudListLatest!!, latestCalendar)
                    cloudVideoList?.showVideoList()
                }
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
            }
            // The search date is reset to the latest day even when that day's list is empty.
            cloudCalendar.timeInMillis = cloudCalendarLatest.timeInMillis
            showSearchDate(cloudCalendar, PlaybackType.CLOUD_PLAYBACK)
        }
        if (null != mLocalListLatest) {
            if (mLocalListLatest!!.isEmpty()) {
                showEmpty(PlaybackType.HISTORY_PLAYBACK)
            } else {
                latestCalendar = localCalendarLatest
                if (latestCalendar[Calendar.DAY_OF_YEAR] == endCalendar[Calendar.DAY_OF_YEAR]) {
                    if (null != filterData) { //local
                        localVideoList?.addVideoFiles(recordData.localFiles, latestCalendar)
                        localVideoList?.showVideoList()
                    }
                    for (index in recordData.localFiles.size - 1 downTo 0) {
                        val cloudFile = recordData.localFiles[index]
                        if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                            localVideoList?.scrollToTime(cloudFile.stopTime, true)
                            break
                        }
                    }
                } else {
                    recordData.addLocalFiles(mLocalListLatest!!)
                    localVideoList?.addVideoFiles(mLocalListLatest!!, latestCalendar)
                    localVideoList?.showVideoList()
                }
                showPlaybackLabel(PlaybackType.HISTORY_PLAYBACK)
            }
            endCalendar.timeInMillis = localCalendarLatest.timeInMillis
            showSearchDate(endCalendar, PlaybackType.HISTORY_PLAYBACK)
        }

        // lastPlayTime > 0 marks a playback session in progress. Sessions of 1000 ms or less are
        // not reported, and the reset to 0 means each session is reported at most once.
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                // 上报耗时
                OblatixLog.log(PageActionEvent(if (mVideosSelector.isSelected) cloudPageName else busTag, 2, duration))
            }
            lastPlayTime = 0
        }

        cloudFilter = null
        filterData = null
        hasFilterChanged = false
        channelKey = null
    }

}
