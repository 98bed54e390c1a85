/*
 * Shows a day's cloud or local recordings as a zoomable, pull-to-refresh list of cards and keeps a
 * fixed time line (the OSD line) in sync with the list. Times flow in through addVideoFiles,
 * scrollToTime and smoothScrollToTime, which turn a time into a card position and pixel offset.
 * Scroll callbacks go the other way through recycleViewTime, which reads the time under the line,
 * then update the OSD text and the full-day bar, and report to the listener once scrolling stops.
 * The fields videoListTime, lastScrollPosition and isUserScrolling, plus a handler that hides the
 * full-day bar after two idle seconds, carry state between these paths. The list, the tips pane
 * and the RN pane are shown one at a time, and misty mode turns off all scroll handling.
 */
package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playbackcomponent.widget.PullToRefreshZoomRecycleView
import com.videogo.playbackcomponent.widget.YsZoomItemDecoration
import com.videogo.playbackcomponent.widget.YsZoomRecyclerView
import com.videogo.playbackcomponent.widget.ZoomRecyclerRefreshHeader
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.widget.PullToRefreshFooter
import com.videogo.widget.pulltorefresh.IPullToRefresh
import com.videogo.widget.pulltorefresh.LoadingLayout
import com.videogo.widget.pulltorefresh.PullToRefreshBase

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as the list's scroll listener, the time text click handler, and the callback target for
 * both the adapter and the full-day bar, so user input from all three ends up here.
 */
class YsPlaybackBusVideoListPage_old(
        adapter: VideosAdapter,
        playDataInfo: IPlayDataInfo,
        playbackType: PlaybackType,
        inflater: LayoutInflater,
        parent: ViewGroup
) : RecyclerView.OnScrollListener(), View.OnClickListener, VideosAdapter.VideosAdapterListener,
        YsRecordFullDayView.YsRecordFullDayViewListener {
    private val tag = "Playback_YsPlaybackBusVideoListPage"
    /**
     * Inflated without being attached to the parent; the init block binds every view annotated
     * below against this root.
     */
    val mRootView: View = inflater.inflate(R.layout.playback_bus_videolist_layout_old, parent, false)
    private var videosAdapter = adapter

    // 云存储布局
    @BindView(2131427628)
    lateinit var mCloudLayout: FrameLayout

    // 列表Layout
    @BindView(R.id.playback_video_list_layout)
    lateinit var mVideoListLayout: FrameLayout

    // 列表
    @BindView(R.id.ys_zoom_recycler_view)
    lateinit var mCloudZoomRecyclerView: PullToRefreshZoomRecycleView


    // 云存储tips
    @BindView(R.id.playback_cloud_tips_layout)
    lateinit var mCloudTipsLayout: FrameLayout

    // 云存储RN页面
    @BindView(R.id.playback_cloud_rn_layout)
    lateinit var mRnLayout: FrameLayout

    /**
     * Vertical and not reversed, so the first child is at the top; recycleViewTime and onScrolled
     * both read children through this manager.
     */
    val linearLayoutManager =
            LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)

    /**
     * Given in dp and turned into pixels with dip2px each time it is compared.
     */
    private val maxTipsHeight = 270f

    val context: Context = inflater.context
    /**
     * Pixel distance from the list top to the OSD line, used both to read the time under the line
     * and as the target of programmatic scrolls.
     */
    var mOsdDistanceList = CommonUtils.dip2px(context, 78)

    // osd文本
    @BindView(R.id.playback_time_text)
    lateinit var mOsdTextView: TextView

    // 分割线
    @BindView(R.id.osd_line)
    lateinit var mOsdLine: View

    // 分割线内容
    @BindView(R.id.osd_time_layout)
    lateinit var mOsdTimeLayout: LinearLayout

    // 全天录像槽
    @BindView(R.id.fullday_recorderview)
    lateinit var mFulldayView: YsRecordFullDayView

    /**
     * Stays 0 until setBusLayoutHeight is called, and 0 keeps the tips image visible.
     */
    var tipsHeight = 0

    interface BusVideoListPageListener_old  {
        fun onSwiperRefreshed(playbackType: PlaybackType)
        fun onGetDetailInfo(cloudFile: CloudFile)
        fun onScrollUp()
        fun showCalendar(playbackType: PlaybackType)
        /**
         * Declares checked exceptions so that Java implementations may throw them.
         */
        @Throws(IllegalAccessException::class, NoSuchFieldException::class, ParseException::class)
        fun showTimePicker(playbackType: PlaybackType, strOsd: String)
        fun showDetection(detections: List<DetectionInfo>, cloudFileInCard: List<CloudFile>, playbackType: PlaybackType)
        fun supportFilter(playbackType: PlaybackType): Boolean

        fun onScrollToTime(time: Long, playbackType: PlaybackType)
    }

    /**
     * Every call goes through a safe call, so callbacks are simply dropped while no listener is
     * set.
     */
    var mListener: BusVideoListPageListener_old? = null

    /**
     * Reads the current adapter each time, so it follows an adapter swapped in by updateInfo.
     */
    val deviceFilterInfo: DeviceFilterInfo?
        get() = videosAdapter.getLocalFilter()

    // 取osd线所在位置对应的录像时间
    private val recycleViewTime: Long?
        get() {
            // Each visible child's tag must be an Int holding extra height beyond the view height;
            // any other tag makes the cast throw.
            val currentOffset = mOsdDistanceList
            for (i in 0..(linearLayoutManager.childCount - 1)) {
                val vertical = linearLayoutManager.getChildAt(i) ?: continue
                val current = currentOffset

                val tab = vertical.height + vertical.tag as Int
                // Both bounds are inclusive, so a line sitting exactly on a border matches the
                // first child in layout order.
                if (current <= vertical.top + tab && current >= vertical.top) {
                    val startY = current - vertical.top
                    val position = linearLayoutManager.getPosition(vertical)
                    // With a header the adapter position is one ahead of the card index.
                    val card =
                            videosAdapter.getRecordCard(if (videosAdapter.supportHeader()) position - 1 else position)
                    if (card == null) {
                        // A row with no card is the header at position 0, which maps to the day's
                        // stop time, or a trailing row, which maps to the start time.
                        val time = if (position == 0) videosAdapter.getRecardStopTime() else videosAdapter.getRecardStartTime()
                        LogUtil.debugLog(tag, "getRecycleViewTime. scroll time $time stopTime")
                        return time
                    }

                    // Time runs downward from stopTime at the card top: with tab 500 px, startY
                    // 100 and a 10:00:00–10:10:00 card, timeLong is 100*600000/500 = 120000 ms,
                    // giving 10:08:00.
                    val timeLong = startY * (card.stopTime - card.startTime) / tab
                    return card.stopTime - timeLong
                }
            }
            // Null when no visible child covers the line, for example while the list is empty.
            return null
        }

    fun addVideoFiles(cloudFiles: List<CloudFile>, cloudDay: Calendar) {
        videosAdapter.addVideoFiles(cloudFiles, true, cloudDay)
        // Walks from the last file back, so it scrolls to the stop time of the last file whose
        // videoType is 1 or 2; if no file matches, the list does not move.
        for (file in cloudFiles.indices.reversed()) {
            val cloudFile = cloudFiles[file]
            if (cloudFile.videoType == 2 || cloudFile.videoType == 1) {
                scrollToTime(cloudFile.stopTime, forceScroll = true)
                break
            }
        }
        mFulldayView.updateRecordList(cloudFiles, videosAdapter.getRecardStartTime(), videosAdapter.getRecardStopTime())
    }


    /**
     * Kotlin runs this block before the properties declared below it (playbackType,
     * videoListHandler, timeFormat) are initialized, so nothing here may read them directly.
     * Binding must come first because the later steps use the lateinit views.
     */
    init {
        ButterKnife.bind(this, mRootView)
        videosAdapter.setListener(this)
        initCloudRecyclerView()
        mFulldayView.setListener(this)
    }

    private fun initCloudRecyclerView() {
        mCloudZoomRecyclerView.setLoadingLayoutCreator(object : PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(context: Context?, isHeader: Boolean, orientation: PullToRefreshBase.Orientation?): LoadingLayout {
                return if (isHeader) {
                    // Header and footer views both assume the creator is handed a non-null
                    // context.
                    ZoomRecyclerRefreshHeader(context!!)
                } else {
                    PullToRefreshFooter(context!!)
                }
            }
        })
        mCloudZoomRecyclerView.mode = IPullToRefresh.Mode.PULL_FROM_START
        mCloudZoomRecyclerView.setOnRefreshListener(object : IPullToRefresh.OnRefreshListener<YsZoomRecyclerView> {
            override fun onRefresh(refreshView: PullToRefreshBase<YsZoomRecyclerView>, isRetry: Boolean) {
                // Only a retry refresh ends the spinner at once and asks the listener to reload
                // this playback type.
                if (isRetry) {
                    refreshView.onRefreshComplete()
                    mListener?.let {
                        it.onSwiperRefreshed(playbackType)
                    }
                }
            }
        })
        mCloudZoomRecyclerView.refreshableView.adapter = videosAdapter

        mCloudZoomRecyclerView.refreshableView.setYsZoomRecycleViewListener(object : YsZoomRecyclerView.YsZoomRecycleViewListener {
            override fun zoomScale(scale: Float) {
            }

            // A zoom changes the view height, so the adapter is told to resize its rows.
            override fun heightChanged() {
                videosAdapter.recycleViewHeightChange()
            }
        })

        mCloudZoomRecyclerView.refreshableView.layoutManager = linearLayoutManager
        mCloudZoomRecyclerView.setTag(R.id.tag_key_play_drag, false)
        mCloudZoomRecyclerView.refreshableView.addItemDecoration(
                YsZoomItemDecoration(context)
        )

        // Registers this object so onScrolled and onScrollStateChanged receive list scrolls.
        mCloudZoomRecyclerView.refreshableView.addOnScrollListener(this)
        mCloudZoomRecyclerView.refreshableView.initSmoothScrollListener()
    }

    /**
     * Declared after init, so its value is only available to code that runs after construction,
     * such as the callbacks.
     */
    private val playbackType = playbackType

    @OnClick(R.id.playback_time_text)
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.playback_time_text) {
            // Passes the text on screen, for example "10:15:30", so the picker starts at the shown
            // time.
            mListener?.showTimePicker(playbackType, mOsdTextView.text.toString())
        }
    }

    /**
     * Moves the clicked card's start under the line with animation allowed, reports that time,
     * then shows the line.
     */
    override fun onClickCover(startTime: Long) {
        HikStat.onEvent(if (playbackType == PlaybackType.CLOUD_PLAYBACK) 13220 else 13383)
        scrollToTime(startTime, forceScroll = true, withScroll = true)
        onScrollToTime(startTime)
        showOsdView(true)
    }

    override fun onClickDetection(detectionInfo: List<DetectionInfo>, cloudFiles: List<CloudFile>) {
        mListener?.showDetection(detectionInfo, cloudFiles, playbackType)
    }


    /**
     * The full-day bar drag has ended: only the time is reported, because onDraging has already
     * moved the list.
     */
    override fun onDragTo(timeStamp: Long) {
        HikStat.onEvent(13161)
        onScrollToTime(timeStamp)
    }

    override fun onDraging(timeStamp: Long) {
        // Follows the drag on the full-day bar without animation.
        smoothScrollToTime(timeStamp, false)
    }

    override fun onGetDetailInfo(cloudFile: CloudFile) {
        mListener?.onGetDetailInfo(cloudFile)
    }

    /**
     * Last time set by scrollToTime, smoothScrollToTime or onScrollToTime.
     */
    var videoListTime: Long = 0
    /**
     * Set when the user starts dragging and cleared at idle, so a programmatic scroll that ends in
     * idle neither reports a time nor restarts the hide timer.
     */
    private var isUserScrolling = false
    /**
     * Adapter position of the last programmatic scroll, used to decide whether the next one may
     * animate.
     */
    private var lastScrollPosition = 0
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (videosAdapter.isMisty()) {
            return
        }
        LogUtil.debugLog(tag, "bus - onScrollStateChanged, state $newState")
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val time: Long
                if (isUserScrolling) {
                    isUserScrolling = false
                    HikStat.onEvent(
                            if (playbackType == PlaybackType.CLOUD_PLAYBACK) 13167 else 13382
                    )
                } else {
                    return
                }
                val timeStamp = recycleViewTime
                if (timeStamp != null) {
                    time = timeStamp
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = time
                    val startTimeStr = timeFormat.format(calendar.timeInMillis)
                    mOsdTextView.text = startTimeStr
                    LogUtil.debugLog("YsPlaybackBusHolder", "start playback scroll time $startTimeStr")
                    onScrollToTime(time)
                }

                // Removing first keeps at most one hide message pending, so the full-day bar hides
                // 2 s after the last idle.
                videoListHandler.removeMessages(1)
                videoListHandler.sendMessageDelayed(videoListHandler.obtainMessage(1), 2000)


            }
            // A user drag shows the line and the full-day bar so the time can be read while
            // scrolling.
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                showOsdView(true)
                HikStat.onEvent(13338)
                mFulldayView.visibility = View.VISIBLE
                isUserScrolling = true
            }
        }
    }

    /**
     * In misty mode it returns before videoListTime is updated as well.
     */
    fun onScrollToTime(startTime: Long) {
        if (videosAdapter.isMisty()) {
            return
        }
        mListener?.onScrollToTime(startTime, playbackType)

        videoListTime = startTime
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (videosAdapter.isMisty()) {
            return
        }
        // Moves of more than 20 px in one step in the positive direction are passed on as a
        // scroll-up.
        if (dy > 20) {
            mListener?.onScrollUp()

        }
        // Used only for the debug log below.
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val childView = recyclerView.getChildAt(firstVisibleItemPosition)
        if (childView != null) {
            LogUtil.debugLog(
                    tag,
                    "scroll to firstVisibleItemPosition $firstVisibleItemPosition  childView top ${childView.top}" +
                            " bottom ${childView.bottom} height ${childView.height}"
            )
        }

        // Updates the text and the full-day bar on every step, but the time is reported to the
        // listener only in onScrollStateChanged at idle.
        val timeStamp = recycleViewTime
        if (timeStamp != null) {
            val time: Long = timeStamp
            val calendar = Calendar.getInstance()
            // Same pattern as timeFormat, created anew on each scroll step.
            val format = SimpleDateFormat("HH:mm:ss")
            calendar.timeInMillis = time
            val startTimeStr = format.format(calendar.timeInMillis)
            mOsdTextView.text = startTimeStr

            mFulldayView.updateTime(timeStamp)
        }


    }


    // 全天录像槽未被触摸时将其隐藏
    inner class YsVideoListHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // While the bar is being touched the hide is pushed back another 2 s, so the
                    // bar stays visible as long as it is held.
                    if (mFulldayView.isTouch) {
                        videoListHandler.removeMessages(1)
                        videoListHandler.sendMessageDelayed(videoListHandler.obtainMessage(1), 2000)
                    } else {
                        mFulldayView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    private val videoListHandler = YsVideoListHandler()


    /**
     * Formats in the device's default time zone, and smoothScrollToTime also uses it for the OSD
     * text.
     */
    private var timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Times past the day's stop time are clamped: with stop 18:00, a request for 18:30 scrolls to
     * 18:00. A scroll that isn't forced only happens while the list is idle, so it never cuts into
     * a user scroll.
     */
    fun scrollToTime(startTime: Long, forceScroll: Boolean = false, withScroll: Boolean = false) {
        var startTime1 = startTime
        if (startTime1 > videosAdapter.getRecardStopTime()) {
            startTime1 = videosAdapter.getRecardStopTime()
        }
        if (!forceScroll) {
            if (mCloudZoomRecyclerView.refreshableView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                smoothScrollToTime(startTime1, withScroll)
            }
        } else {
            smoothScrollToTime(startTime1, withScroll)
        }
        // While the bar is visible, the user is moving it, so its position is not overwritten.
        if (mFulldayView.visibility != View.VISIBLE) {
            mFulldayView.updateTime(startTime1)
        }
        videoListTime = startTime1
    }

    fun setBusLayoutHeight(height: Int) {
        tipsHeight = height
        // Hides the tips image when the layout is shorter than maxTipsHeight; showTipsLayout runs
        // the same check for a view added later.
        if (tipsView != null && tipsHeight > 0 && height < CommonUtils.dip2px(context, maxTipsHeight)) {
            tipsView?.findViewById<ImageView>(R.id.tips_imgview)?.visibility = View.GONE
        }
    }

    fun setBusVideoListListener(listener: BusVideoListPageListener_old) {
        mListener = listener
    }

    fun showDeviceFilterInfo(info: DeviceFilterInfo?) {
        videosAdapter.setLocalFilter(info)
    }

    /**
     * Replaces the cards with the misty card and hides the line, which stays hidden because
     * showOsdView refuses to show it in misty mode.
     */
    fun showMistyCard() {
        videosAdapter.loadMistyCard()
        videosAdapter.notifyDataSetChanged()
        showVideoList()
        showOsdView(false)
    }

    /**
     * Showing is skipped when the line is already visible, when the list is hidden or when the
     * adapter is misty; hiding always happens.
     */
    fun showOsdView(show: Boolean) {
        if (show) {
            if (mOsdLine.visibility == View.VISIBLE) {
                return
            }
            if (mCloudZoomRecyclerView.visibility != View.VISIBLE || videosAdapter.isMisty()) {
                return
            }
        }
        mOsdLine.visibility = if (show) View.VISIBLE else View.INVISIBLE
        mOsdTimeLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun showRnLayout(rnView: View?) {
        // A null view keeps whatever the pane already holds and only switches to it.
        if (rnView != null) {
            mRnLayout.removeAllViews()
            mRnLayout.addView(rnView)
        }
        mCloudZoomRecyclerView.visibility = View.INVISIBLE
        mCloudTipsLayout.visibility = View.INVISIBLE
        mRnLayout.visibility = View.VISIBLE
        showOsdView(false)
    }

    var tipsView: View? = null
    fun showTipsLayout(tipView: View?) {
        // Kept so that setBusLayoutHeight can later hide its image.
        tipsView = tipView
        if (tipView != null) {
            mCloudTipsLayout.removeAllViews()
            mCloudTipsLayout.addView(tipView)
            if (tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context, maxTipsHeight)) {
                tipView.findViewById<ImageView>(R.id.tips_imgview)?.visibility = View.GONE
            }
        }
        mCloudZoomRecyclerView.visibility = View.INVISIBLE
        mCloudTipsLayout.visibility = View.VISIBLE
        mRnLayout.visibility = View.INVISIBLE
        showOsdView(false)
    }

    fun showVideoList() {
        mCloudZoomRecyclerView.visibility = View.VISIBLE
        mCloudTipsLayout.visibility = View.INVISIBLE
        mRnLayout.visibility = View.INVISIBLE
    }

    fun updateFooterSize() {
        videosAdapter.recycleViewHeightChange()
    }


    /**
     * Sets the new adapter on the list and refreshes it; deviceFilterInfo and all later reads go
     * to this adapter.
     */
    fun updateInfo(adapter: VideosAdapter) {
        videosAdapter = adapter
        mCloudZoomRecyclerView.refreshableView.adapter = videosAdapter
        adapter.notifyDataSetChanged()

    }

    fun smoothScrollToTime(time: Long, anim: Boolean) {
        videoListTime = time
        // The card position gives an index and a pixel offset within the card; if there is none,
        // only the text is updated.
        val cardPosition = videosAdapter.getCardPosition(time)
        if (cardPosition != null) {
            var position = cardPosition.position
            if (videosAdapter.supportHeader()) position++
            if (position < 0 || position >= videosAdapter.getRecordCardCount() + 1) return
            var offset = cardPosition.offset - mOsdDistanceList
            // The negated offset puts the time point under the line: a point 300 px into a card
            // with the line at 234 px gives -66, placing the card top 66 px above the list top.
            offset = 0 - offset
            // Animates only within three rows of the last scroll, never to the same row, and never
            // while the full-day bar is visible.
            var animOption =
                    anim && (lastScrollPosition - position <= 3 && lastScrollPosition - position >= -3)
            if (animOption && lastScrollPosition == position) {
                animOption = false
            }
            if (mFulldayView.visibility == View.VISIBLE) {
                animOption = false
            }
            mCloudZoomRecyclerView.refreshableView
                    .smoothScrollWithOffset(position, offset, animOption)
            lastScrollPosition = position
        }
        mOsdTextView.text = timeFormat.format(time)
    }

    companion object

}
