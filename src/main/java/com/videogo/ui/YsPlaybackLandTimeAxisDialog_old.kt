/*
 * Shows playback records as a vertical, zoomable time axis in a dialog docked to the right of the
 * screen, and turns the position of a fixed on-screen line into a playback time. onCreate resolves
 * the playback type, fills a VideosAdapter with cloud or local files, sets up the list and scrolls
 * it to the newest record. When a drag settles, getTimeAtScrollPosition maps the line to a
 * timestamp, and onScrolled and dispatchScrollToTime pass it to the LandTimeAxisListener. The
 * listener is only consulted in onCreate if setListener was called before the dialog is first
 * shown.
 */
package com.videogo.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playbackcomponent.widget.YsZoomItemDecoration
import com.videogo.playbackcomponent.widget.YsZoomRecyclerView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerrouter.R
import com.videogo.playerrouter.R2
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * playbackType may be null on construction; onCreate then infers it from which file list is
 * non-empty.
 */
class YsPlaybackLandTimeAxisDialog_old(
    context: Context,
    private val playDataInfo: IPlayDataInfo,
    private val playbackRecordData: YsPlaybackRecordData,
    private var playbackType: PlaybackType?
) :
    Dialog(context, R.style.RightTransparentDialog), VideosAdapter.VideosAdapterListener {
    private val tag = "Playback_YsPlaybackLandTimeAxisDialog"

    interface LandTimeAxisListener {
        /**
         * The returned day is handed to the adapter with the files; with no listener the current
         * day is used.
         */
        fun onGetCloudDay(playbackType: PlaybackType): Calendar
        /**
         * True selects the list-based onLandScrollToTime overload; false or no listener selects
         * the start/stop range overload.
         */
        fun onGetFilterStatus(playbackType: PlaybackType): Boolean
        fun onGetDetailInfo(cloudFile: CloudFile)

        fun onLandNoRecord(time: Long?, playbackType: PlaybackType)
        fun onLandScrollToTime(
            cloudFiles: List<CloudFile>,
            startTime: Long,
            playbackType: PlaybackType,
            cloudType: Int,
            checkSum: String?
        )

        fun onLandScrollToTime(
            startTime: Long,
            stopTime: Long,
            playbackType: PlaybackType,
            cloudType: Int,
            checkSum: String?
        )
    }

    /**
     * Both are created in onCreate, so calling scrollToTime or getTimeAtScrollPosition before the
     * dialog is shown throws UninitializedPropertyAccessException.
     */
    private lateinit var videoAdapter: VideosAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var listener: LandTimeAxisListener? = null
    /**
     * Formats with the default locale and time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Pixel offset of the OSD line from the top of the list; the same value is used to read the
     * time under the line and to place a time under it in scrollToTime.
     */
    private var osdMarginTop = CommonUtils.dip2px(context, 78f)

    @BindView(R2.id.osdTextView)
    lateinit var mOsdTextView: TextView

    @BindView(R2.id.osdLine)
    lateinit var mOsdLine: View

    @BindView(R2.id.zoomRecyclerView)
    lateinit var mZoomRecyclerView: YsZoomRecyclerView

    @BindView(R2.id.timeaxisTitle)
    lateinit var mTimeAxisTitle: TextView

    init {
        // Together with the 200 dp width set in onCreate, this makes the dialog a full-height side
        // panel.
        window?.setGravity(Gravity.RIGHT)
    }

    /**
     * Walks the attached children in layout order and returns the time under the OSD line for the
     * first child whose extended span contains it, or null if none does (for example an empty
     * list).
     */
    fun getTimeAtScrollPosition(): Long? {
        val osdTop = osdMarginTop
        val childCount = linearLayoutManager.childCount
        LogUtil.debugLog(tag, "getRecycleViewTime. child cound $childCount, osdMerginTop $osdTop")
        for (i in 0..childCount - 1) {
            val topView = linearLayoutManager.getChildAt(i)
            topView?.run {
                val position = linearLayoutManager.getPosition(this)
                LogUtil.debugLog(this@YsPlaybackLandTimeAxisDialog_old.tag, "getRecycleViewTime. scroll to position $position  topView top ${this.top} bottom ${this.bottom} height ${this.height}")
                // the view tag holds the extra height of the card below the view itself
                if (osdTop <= this.top + this.height + getTag() as Int && osdTop >= this.top) {
                    // Pixel depth of the OSD line inside this child, measured from the child's
                    // top.
                    val topViewDistance = osdTop - this.top
                    var topViewPosition = position
                    LogUtil.debugLog(this@YsPlaybackLandTimeAxisDialog_old.tag, "getRecycleViewTime. scroll distance $topViewDistance  position $topViewPosition")
                    // With a header row, adapter positions are one ahead of record card indices.
                    topViewPosition = if (videoAdapter.supportHeader()) topViewPosition - 1 else topViewPosition
                    val cardView = videoAdapter.getRecordCard(topViewPosition)

                    // A row without a card maps to an edge of the records: the top row (position
                    // 0) gives the record stop time, any other gives the record start time.
                    if (cardView == null) {
                        val scrollTime = if (position == 0) {
                            videoAdapter.getRecardStopTime()
                        } else {
                            videoAdapter.getRecardStartTime()
                        }
                        LogUtil.debugLog(this@YsPlaybackLandTimeAxisDialog_old.tag, "getRecycleViewTime. scroll time $scrollTime stopTime")
                        return scrollTime

                    } else {
                        // Time runs downward from stopTime to startTime over the child plus its
                        // tagged extra height. Example: card 10:00:00 to 10:10:00 (600000 ms),
                        // height 200 plus tag 100 = 300 px, depth 150 px gives 300000 ms, so the
                        // result is 10:05:00.
                        val dragDistance =
                            (topViewDistance * (cardView!!.stopTime - cardView!!.startTime)) / (this.height + this.getTag() as Int)
                        val scrollTime: Long = cardView!!.stopTime - dragDistance

                        LogUtil.debugLog(this@YsPlaybackLandTimeAxisDialog_old.tag, "getRecycleViewTime. scroll timeDistance $dragDistance , stopTime ${cardView!!.stopTime}, time $scrollTime")
                        return scrollTime
                    }
                }
            }
        }
        return null
    }

    /**
     * Must run after videoAdapter and linearLayoutManager are assigned, since both are attached
     * here.
     */
    private fun setupRecyclerView() {
        mZoomRecyclerView.adapter = videoAdapter
        mZoomRecyclerView.layoutManager = linearLayoutManager
        mZoomRecyclerView.setTag(R.id.tag_key_play_drag, false)
        mZoomRecyclerView.addItemDecoration(YsZoomItemDecoration(context))
        mZoomRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // While the adapter is misty, scrolling neither updates the OSD text nor starts
                // playback.
                if (videoAdapter.isMisty) {
                    return
                }

                // Playback is only requested once the list comes to rest; dragging just reveals
                // the OSD line and label.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getTimeAtScrollPosition()?.run {
                        var time:Long = this
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = time
                        val osdText = timeFormat.format(calendar.timeInMillis)
                        mOsdTextView.text = osdText

                        LogUtil.debugLog("YsPlaybackBusHolder", "start playback scroll time $osdText")
                        onScrolled(time)
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mOsdTextView.visibility != View.VISIBLE) {
                        showOsdView()
                    }
                }
            }

            // Refreshes the OSD label on every scroll step without notifying the listener.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (videoAdapter.isMisty) {
                    return
                }

                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // Looks up a child by adapter position; the result is only used for logging.
                val childView = recyclerView.getChildAt(firstVisibleItemPosition)
                if (childView != null) {
                    LogUtil.debugLog("YsPlaybackBusHolder", "scroll to firstVisibleItemPosition $firstVisibleItemPosition  childView top ${childView.top} bottom ${childView.bottom} height ${childView.height}")
                }
                getTimeAtScrollPosition()?.run {
                    var time:Long = this
                    val calendar = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
                    calendar.timeInMillis = time
                    val osdText = simpleDateFormat.format(calendar.timeInMillis)
                    mOsdTextView.text = osdText
                }
            }
        })

    }


    /**
     * Moves the axis to the tapped time and then requests playback from it.
     */
    override fun onClickCover(playTime: Long) {
        scrollToTime(playTime)
        onScrolled(playTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_land_timeaxis_layout_old)
        ButterKnife.bind(this)

        window?.attributes?.also { lp ->
            lp.width = CommonUtils.dip2px(context, 200f)
            lp.height = WindowManager.LayoutParams.MATCH_PARENT

            window!!.attributes = lp
        }

        // Cloud files take precedence over local ones; if both lists are empty the type stays
        // null, no files are added, and onScrolled would throw on its non-null assertion.
        if (playbackType == null) {
            if (playbackRecordData.cloudFiles.size > 0) {
                playbackType = PlaybackType.CLOUD_PLAYBACK
            } else if (playbackRecordData.localFiles.size > 0) {
                playbackType = PlaybackType.HISTORY_PLAYBACK
            }
        }

        videoAdapter = VideosAdapter(context, playDataInfo, true)
        videoAdapter.setListener(this)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                val cloudFiles = playbackRecordData.cloudFiles
                val calendar = listener?.onGetCloudDay(playbackType!!) ?: Calendar.getInstance()
                videoAdapter.addVideoFiles(cloudFiles, true, calendar)
                if (playbackRecordData.cloudFiles.size > 0) {
                    val firstCard = playbackRecordData.cloudFiles.first()
                    val timeCalendar = Calendar.getInstance()
                    timeCalendar.timeInMillis = firstCard.getStartTime()
                    // The title is derived from the first file's start time.
                    showSearchDate(timeCalendar)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                val localFiles = playbackRecordData.localFiles
                val calendar = listener?.onGetCloudDay(playbackType!!) ?: Calendar.getInstance()
                videoAdapter.addVideoFiles(localFiles, true, calendar)
                if (playbackRecordData.localFiles.size > 0) {
                    val firstCard = playbackRecordData.localFiles.first()
                    val timeCalendar = Calendar.getInstance()
                    timeCalendar.timeInMillis = firstCard.getStartTime()
                    showSearchDate(timeCalendar)
                }
            }
            else -> {

            }
        }

        // Created after the adapter is filled and before setupRecyclerView attaches it.
        linearLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        setupRecyclerView()

        // Initially places the record stop time under the OSD line, skipped when there is no
        // positive stop time.
        if (videoAdapter.getRecordStopTime() > 0) {
            scrollToTime(videoAdapter.getRecordStopTime())
        }
    }

    /**
     * Detection taps are ignored in this dialog.
     */
    override fun onClickDetection(
        detections: List<DetectionInfo>,
        cloudFileInCard: List<CloudFile>
    ) {
    }

    override fun onGetDetailInfo(cloudFile: CloudFile) {
        listener?.onGetDetailInfo(cloudFile)
    }

    /**
     * Requires playbackType to have been resolved; a null type throws here.
     */
    fun onScrolled(time: Long) {
        val playbackType = playbackType!!
        // a time past the end of all records is treated as having no record
        if(time>= playbackRecordData.getTotalEndTime(playbackType)){
            listener?.onLandNoRecord(time, playbackType)
            return
        }
        if (time >= playbackRecordData.getTotalEndTime(playbackType)) {
            listener?.onLandNoRecord(time, playbackType)
        } else {
            // The nearest file supplies the cloud type and checksum; an unparsable or missing
            // cloud type becomes 0, and no nearby file is reported as no record.
            val playbackFile = playbackRecordData.timeNearCloudFile(playbackType, time)
            if (playbackFile != null) {
                dispatchScrollToTime(time, playbackType, playbackFile.getCloudType()?.toIntOrNull() ?: 0, playbackFile.getChecksum())
            } else {
                listener?.onLandNoRecord(time, playbackType)
            }
        }
    }

    /**
     * The list is only repositioned while idle so it does not fight an ongoing drag; the OSD label
     * is updated either way.
     */
    fun scrollToTime(time: Long) {
        if (mZoomRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            videoAdapter.getCardPosition(time)?.also { result ->
                var position = result.position
                if (videoAdapter.supportHeader()) {
                    position++
                }
                // Shifts the card so the time's offset inside it lands on the OSD line. Example:
                // offset 300 px and osdMarginTop 234 px give dragDistance 66, so the card starts
                // 66 px above the top and the point lands at 234 px.
                val dragDistance = result.offset - osdMarginTop
                linearLayoutManager.scrollToPositionWithOffset(position, 0 - dragDistance)
            }
        }
        mOsdTextView.text = timeFormat.format(Date(time))
    }

    fun setListener(listener: LandTimeAxisListener?) {
        this.listener = listener
    }

    fun showOsdView() {
        mOsdLine.visibility = View.VISIBLE
        mOsdTextView.visibility = View.VISIBLE
    }

    /**
     * Shows a "today" string when the date is the current day, otherwise month and day.
     */
    fun showSearchDate(calendar: Calendar) {
        val today = Calendar.getInstance()
        if (calendar[Calendar.YEAR] == today[Calendar.YEAR]
            && calendar[Calendar.MONTH] == today[Calendar.MONTH]
            && calendar[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH]
        ) {
            mTimeAxisTitle!!.text = context.getString(R.string.playback_component_totay_records)
        } else {
            val simpleDateFormat = SimpleDateFormat("MM-dd")
            mTimeAxisTitle!!.text = simpleDateFormat.format(calendar.timeInMillis)
        }
    }

    /**
     * Forwards a playback request to the listener in the form chosen by onGetFilterStatus; other
     * playback types are ignored.
     */
    fun dispatchScrollToTime(time: Long, type: PlaybackType, cloudType: Int, checkSum: String?) {
        val isOpenNewAlgorithm = listener?.onGetFilterStatus(type) ?: false

        when (type) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (!isOpenNewAlgorithm) {
                    // Plays from time to the stop time of the cloud file returned for it; nothing
                    // is sent if none is found.
                    val cardFile = playbackRecordData.getSameCheckSumCloud(time)
                    cardFile?.let {
                        listener?.onLandScrollToTime(time, cardFile.getStopTime(), type, cloudType, checkSum)
                    }
                } else {
                    val playbackFiles = playbackRecordData.getListPlayCloudFiles(time)
                    playbackFiles?.let {
                        listener?.onLandScrollToTime(playbackFiles, time, type, cloudType, checkSum)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                if (!isOpenNewAlgorithm) {
                    // Local playback runs from the chosen time to the end of all local records,
                    // with cloud type 0 and no checksum.
                    val end = playbackRecordData.getTotalEndTime(type)
                    listener?.onLandScrollToTime(time, end, type, 0, null)
                } else {
                    // Sends the local files returned for this time; nothing is sent when the
                    // result is null.
                    val listPlayLocalFiles = playbackRecordData.getListPlayLocalFiles(time)
                    listPlayLocalFiles?.let {
                        listener?.onLandScrollToTime(listPlayLocalFiles, time, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    }
                }
            }
            else -> {

            }
        }

    }
}
