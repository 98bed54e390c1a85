package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playbackcomponent.widget.YsPlaybackBusLayout
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow
import com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.util.ArrayList
import java.util.Calendar

// Playback bus holder, the class that drives the playback bus views:
// the cloud and local video lists, the calendar popups and the status card.
class YsPlaybackBusHolder_old(
    busTag: String,
    view: View,
    playerActivity: BasePlayerActivity, playDataInfo: IPlayDataInfo, recordData: YsPlaybackRecordData
): YsBusHolderBase(view), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener,
    ViewPager.OnPageChangeListener {

    private val busTag: String? = busTag
    private val context: Context
    private val playerActivity: BasePlayerActivity
    private var playDataInfo: IPlayDataInfo
    var backupPlayDataInfo: IPlayDataInfo? = null
    private var recordData: YsPlaybackRecordData
    private var sdCardStatus: String? = null
    private var autoPlayback = false
    private val cloudCalendar: Calendar
    private val endCalendar: Calendar
    private var mVideoDays: ArrayList<ItemVideoDay>? = null
    private var presenter: YsPlaybackBusPresenter? = null
    private var isReleased: Boolean = false
    private var playbackViewVH: YsPlaybackViewVHInterface? = null
    private var playbackCallback: YsPlaybackCallback? = null
    // filter
    var mFilterPopupView: FilterDialog? = null
    var filterData: CommonFilterData? = null

    @BindView(R2.id.lp_tv)
    lateinit var mLivePlayBtn: TextView

    @BindView(R2.id.local_record_tv)
    lateinit var mLocalRecordTitle: TextView

    @BindView(R2.id.main_layout)
    lateinit var mMainLayout: YsPlaybackBusLayout

    @BindView(R2.id.supernatant_layout)
    lateinit var mSupernatantLayout: LinearLayout

    @BindView(R2.id.videos_selector)
    lateinit var mVideosSelector: ImageButton

    @BindView(R2.id.cloud_records_tv)
    lateinit var mCloudRecordTitle: TextView

    @BindView(R2.id.filter_btn)
    lateinit var mFilterBtn: TextView

    @BindView(R2.id.cloud_list_btn)
    lateinit var mCloudListBtn: ImageView

    @BindView(R2.id.cloud_spcae_btn)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(R2.id.video_list_view_pager)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(R2.id.bus_fragment_layout)
    lateinit var mBusFragmentLayout: FrameLayout

    @BindView(R2.id.cloud_list_info_tv)
    lateinit var mCloudVideosInfoTextView: TextView

    @BindView(R2.id.cloud_red_dot)
    lateinit var mCloudReddot: View

    @BindView(R2.id.local_list_info_tv)
    lateinit var mLocalVideosInfoTextView: TextView

    @BindView(R2.id.local_red_dot)
    lateinit var mLocalReddot: View

    @BindView(R2.id.popup_layout)
    lateinit var mPopupLayout: LinearLayout

    @BindView(R2.id.ll_title_cloud)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(R2.id.ll_title_local)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(R2.id.tips_layout)
    lateinit var mTipsLayout: FrameLayout

    var mPopupView: View? = null

    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    init {
        this.context = view.context
        this.playerActivity = playerActivity
        this.playDataInfo = playDataInfo
        this.recordData = recordData
        // Both calendars are clones, so picking a date in a popup changes only this holder's copy
        // and never the start calendars held by recordData. cloudCalendar tracks the cloud list
        // date and endCalendar the local (history) list date.
        this.cloudCalendar = recordData.cloudPlaybackStartCalender.clone() as Calendar
        this.endCalendar = recordData.historyPlaybackStartCalender.clone() as Calendar
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lp_tv -> playerActivity.showLivePlayPlugin()
            else -> {}
        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(index: Int) {
        // Page 0 is the cloud list and page 1 the local list. Any other index is only logged, but
        // the cloud type is still applied below. presenter must be set before a page is selected,
        // or the !! throws.
        var playbackType = PlaybackType.CLOUD_PLAYBACK
        when (index) {
            0 -> {
                playbackType = PlaybackType.CLOUD_PLAYBACK
                presenter!!.onPageSelected(YsPlaybackBusContract.Type.CLOUD_VIDEOS)
            }
            1 -> {
                playbackType = PlaybackType.HISTORY_PLAYBACK
                presenter!!.onPageSelected(YsPlaybackBusContract.Type.LOCAL_VIDEOS)
            }
            else -> {
                LogUtil.d(TAG, "unknown page in view pager")
            }
        }

        currentPlaybackType = playbackType
        // The filter popup is closed on every page change, and the filter button is usable only on
        // the local page; on the cloud page it is disabled and dimmed to 0.3 alpha.
        dismissFilterPopup()
        if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
            mFilterBtn.isEnabled = true
            mFilterBtn.alpha = 1f
        } else {
            mFilterBtn.isEnabled = false
            mFilterBtn.alpha = 0.3f
        }
        setPlaybackType(playbackType)
        // The listener is told last, after the selector and filter button already match the new
        // type.
        playbackCallback?.onPlaybackTypeTabChanged(playbackType)

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onSwiperRefreshed(playbackType: PlaybackType) {
        // A refresh asks for live play only while the live-play button is visible and the list's
        // selected date is today.
        val isLivePlayShowing = mLivePlayBtn.visibility == View.VISIBLE
        if (!isLivePlayShowing) {
            return
        }
        val today = Calendar.getInstance()
        val calendar =
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) cloudCalendar else endCalendar
        // Matching year, month and day of month compares calendar dates in the default time zone,
        // so any time on the same day counts as today.
        val isToday = calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.MONTH] == today[Calendar.MONTH] &&
                calendar[Calendar.DATE] == today[Calendar.DATE]
        if (isToday) {
            playbackCallback?.showLivePlayPlugin()
        }
    }

    fun startCloudCard(){
        RNUtils.startCloudService(context, 31, 2039, playDataInfo)
    }

    fun showLocalFailed(){
        val errorView =
            LayoutInflater.from(context).inflate(R.layout.playback_videolist_loadfailed_layout, null)

        val reloadBtn = errorView.findViewById<View>(R.id.tips_layout_btn) as TextView
        reloadBtn.setOnClickListener { loadLocalVideos() }
        localVideoList?.showTipsLayout(errorView)
    }

    override fun quickPlayback() {
        val startTime = recordData.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK)
        // A start time of zero or less means there is no cloud record to jump to. Otherwise the
        // list is scrolled and the scroll is also reported, as if the user had scrolled there.
        if (startTime > 0) {
            scrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
            onScrollToTime(startTime, PlaybackType.CLOUD_PLAYBACK)
        }
    }

    fun showCloudEmpty() {
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showNoCloudVideoRNLayout()
        }
    }

    override fun release() {
        // Only sets the flag; views and listeners are left as they are.
        isReleased = true
    }

    // 状态卡片
    fun showStatusCard() {
        mVideoListViewPager.visibility = View.GONE
        mVideosSelector.visibility = View.GONE
        mFilterBtn.visibility = View.GONE
        mCloudListBtn.visibility = View.GONE
        mCloudSpaceBtn.visibility = View.GONE
        // The title rows become INVISIBLE rather than GONE, so they keep their space while the
        // list, selector and buttons are removed.
        mCloudTitleLayout.visibility = View.INVISIBLE
        mLocalTitleLayout.visibility = View.INVISIBLE

        val params = Bundle()
        // The SD card counts as inactive only when sdCardStatus is exactly "9"; a null status
        // counts as active.
        params.putBoolean("isSdCardActive", "9" != sdCardStatus)
        params.putBoolean("isSharedDevice", playDataInfo.isShare())
        params.putInt("channelNo", playDataInfo.playChannelNo)

        val view = EZReactCardView.initCard(
            context, EZReactCardBean(
                LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", LocalInfo.getInstance().sessionID,playDataInfo.playDeviceSerial, null, null, null, params
            )
        )
        mTipsLayout.addView(view)
        mTipsLayout.visibility = View.VISIBLE
    }

    override fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                cloudVideoList?.scrollToTime(time, false, withScroll)
                // The OSD view of the matching list is shown after every scroll.
                cloudVideoList?.showOsdView(true)
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                localVideoList?.scrollToTime(time, false, withScroll)
                localVideoList?.showOsdView(true)
            }
            else -> {}
        }
    }

    override fun setBusLayoutHeight(height: Int) {
        cloudVideoList?.setBusLayoutHeight(height)
        localVideoList?.setBusLayoutHeight(height)
    }

    override fun setPlaybackListener(listener: YsPlaybackCallback?) {
        this.playbackCallback = listener
    }

    fun setPlaybackType(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // The selector's selected state marks the local list; cloud clears it, and other
                // types leave it as it is.
                mVideosSelector.isSelected = false
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                mVideosSelector.isSelected = true
            }
            else -> {}
        }
    }

    override fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        this.playbackViewVH = listener
    }

    override fun showCalendar(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // Sensor rotation stays off while the popup is open and is turned back on both
                // when a date is picked and when the popup is dismissed.
                playerActivity.disableSensorOrientation()

                // The view's context must be an Activity, or this cast throws ClassCastException;
                // the popup is anchored to the window's decor view.
                val window = (context as Activity).window
                val view = window.decorView
                val cloudCalenderPopupWindow = CloudCalenderPopupWindow(
                    context as Activity, view, playDataInfo, cloudCalendar.getTime()
                )
                cloudCalenderPopupWindow.setItemVideoDays(mVideoDays)
                cloudCalenderPopupWindow
                    .setDateChangeCallback(object : CloudCalenderPopupWindow.OnDateChangeCallback {
                        override fun onDateSelected(calendar: Calendar) {
                            cloudCalendar.setTime(calendar.getTime())
                            cloudCalenderPopupWindow.dismiss()
                            playerActivity.enableSensorOrientation()
                            autoPlayback = true
                            // With the video-day list known, the chosen day is reloaded; without
                            // it, only the searched date is shown.
                            if (mVideoDays != null) {
                                loadCloudVideos()
                            } else {
                                showSearchDate(
                                    cloudCalendar,
                                    PlaybackType.CLOUD_PLAYBACK
                                )
                            }
                        }

                        override fun onDismiss() {
                            playerActivity.enableSensorOrientation()
                        }
                    })
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13073)
                playerActivity.disableSensorOrientation()
                val window = (context as Activity).window
                val view = window.decorView
                // backupPlayDataInfo, when set, takes priority over playDataInfo for the local
                // calendar.
                val localCalenderPopupWindow = LocalCalenderPopupWindow(
                    context, view,
                    backupPlayDataInfo ?: playDataInfo, endCalendar.getTime()
                )
                localCalenderPopupWindow
                    .setDateChangeCallback(object : LocalCalenderPopupWindow.OnDateChangeCallback {
                        override fun onDateSelected(calendar: Calendar) {
                            endCalendar.setTime(calendar.getTime())
                            localCalenderPopupWindow.dismiss()
                            playerActivity.enableSensorOrientation()
                            autoPlayback = true
                            // An active filter is reapplied for the new date, so changing the day
                            // keeps the filter instead of loading the unfiltered list.
                            if (filterData != null) {
                                applyLocalFilter(filterData!!)
                            } else {
                                loadLocalVideos()
                            }
                        }

                        override fun onDismiss() {
                            playerActivity.enableSensorOrientation()
                        }
                    })
            }
            else -> {}
        }
    }

}
