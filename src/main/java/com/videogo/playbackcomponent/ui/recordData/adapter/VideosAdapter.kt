/*
 * Turns a day's cloud recording files into a newest-first list of RecordCards for a RecyclerView
 * timeline, with optional header and footer rows around the cards. addVideoFiles pins the files to
 * the requested day and calls loadRecordCardFromFiles, which groups recordings that end close
 * together, fills gaps with no-activity cards cut at ten-minute boundaries by splitNoActicityCard,
 * and spreads label files over the cards before swapping the result into recordCards under the
 * adapter lock. Until files arrive, loadMistyCard fills the list with 24 hourly placeholder cards
 * and turns header and footer off. getCardPosition maps a play time to a card index and a pixel
 * offset inside that card, caching the last hit in lastOsdCard, which every rebuild clears.
 * Binding loads covers through one shared Glide builder that also serves the RecyclerView
 * preloader, and the listener receives cover and detection clicks and requests for missing file
 * details.
 */
package com.videogo.playbackcomponent.ui.recordData.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.glide.transformation.GlideRoundTransformation
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playbackcomponent.widget.RecordCard
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.util.CommonUtils
import com.videogo.util.EZDateFormat
import com.videogo.util.LogUtil
import java.util.Calendar

/**
 * Acts as its own Glide preload model and size provider, so the preloader asks this adapter for
 * the card at each row and for the size to fetch its cover at.
 */
open class VideosAdapter : RecyclerView.Adapter<VideosAdapter.BaseHolder>, ListPreloader.PreloadModelProvider<RecordCard>,
    ListPreloader.PreloadSizeProvider<RecordCard> {

    val context: Context

    /**
     * Raw files for the day, treated as oldest first: addVideoFiles pins first().startTime to
     * midnight and last().stopTime to 23:59:59, and loadRecordCardFromFiles walks the list from
     * its end.
     */
    private var cloudFiles: MutableList<CloudFile>

    private var mListener: VideosAdapterListener? = null

    private val playDataInfo: IPlayDataInfo

    /**
     * Cards shown by the adapter, newest first; the adapter row is index + 1 while the header is
     * on. Rebuilds change it only inside synchronized(this).
     */
    private var recordCards: MutableList<RecordCard>
    /**
     * Copy of the previous recordCards, saved on each rebuild from files, that notifyRemoved
     * compares against.
     */
    private var lastCards: MutableList<RecordCard>

    /**
     * Multiplies card bottom margins in mesureBottomMerge and divides the grouping window in
     * loadRecordCardFromFiles; e.g. at 2f files merge when their stops are within 30000 ms instead
     * of 60000 ms.
     */
    private var zoomScale = 1f

    /**
     * Both are false while placeholder cards are shown; each adds one row to getItemCount, and the
     * header shifts every card row down by one.
     */
    private var headerEnabled = false
    private var footerEnabled = false

    /**
     * typeVideo (0) covers recorded cards (cardType 2) and placeholders (-1); every other card
     * type maps to typeNoActivity.
     */
    private val typeNoActivity = 1
    private val typeHeader = 2
    private val typeFooter = 3
    private var typeVideo = 0

    /**
     * Pixel size of a recorded card's cover; also returned as the preload size, and height is
     * subtracted when sizing the footer.
     */
    var width = 0
    var height = 0
    /**
     * Pixel height of no-activity rows, used both for their holders and for offsets in
     * getCardPosition.
     */
    val noActivityHeight: Int

    /**
     * True from loadMistyCard until the next loadRecordCardFromFiles.
     */
    var isMisty = false
    /**
     * Minimum bottom margin in pixels for recorded and placeholder cards.
     */
    var distance = 0
    private var isLand = false	// 横屏

    /**
     * Shared bitmap request with the default_cover placeholder and fitCenter; loadCover,
     * loadMistyImg and the preloader all build on it.
     */
    private val mRequestBuilder: RequestBuilder<Bitmap>

    /**
     * Cache for getCardPosition; cleared whenever recordCards is rebuilt, so a card from an older
     * list is not reused.
     */
    private var lastOsdCard: RecordCard? = null     //上次定位的时间所在的分段

    /**
     * Assigning a filter rebinds every row.
     */
    var localFilter: DeviceFilterInfo? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var recyclerView: RecyclerView? = null


    /**
     * Converts the dp constants to pixels and then calls loadMistyCard, which turns header and
     * footer back off, so a new adapter starts with 24 placeholder cards and no header or footer
     * rows.
     */
    constructor(context: Context, playDataInfo: IPlayDataInfo) {
        this.context = context
        cloudFiles = ArrayList()
        this.playDataInfo = playDataInfo
        recordCards = ArrayList()
        lastCards = ArrayList()
        headerEnabled = true
        footerEnabled = true
        width = CommonUtils.dip2px(context, 120f) //视频视图宽度
        height = CommonUtils.dip2px(context, ITEM_VIEW_HEIGHT.toFloat()) //视频视图高度
        noActivityHeight = CommonUtils.dip2px(context, ITEM_VIEW_NOACTIVITY_HEIGHT.toFloat()) // 无活动片段高度
        distance = CommonUtils.dip2px(context, ITEM_VIEW_DISTANCE.toFloat())    //片段底部最小间距
        mRequestBuilder = Glide.with(context)
            .asBitmap()
            .apply(RequestOptions().placeholder(R.drawable.default_cover).fitCenter())
        loadMistyCard()
    }

    /**
     * Chains to the primary constructor, so placeholders already exist when isLand is set; isLand
     * is only read when video holders are created.
     */
    constructor(context: Context, playDataInfo: IPlayDataInfo, isLand: Boolean) : this(context, playDataInfo) {
        this.isLand = isLand
    }

    private fun loadTransform(context: Context, @DrawableRes placeholderId: Int, radius: Int): RequestBuilder<Bitmap> {
        return Glide.with(context)
            .asBitmap()
            .load(placeholderId)
            .apply(RequestOptions().centerCrop().transform(GlideRoundTransformation(context, radius)))
    }

    fun setListener(listener: VideosAdapterListener) {
        mListener = listener
    }

    /**
     * Rebuilds the cards from the stored files because both grouping and margins depend on the
     * scale; it does not notify the RecyclerView itself.
     */
    fun setZoomScale(scale: Float) {
        zoomScale = scale
        loadRecordCardFromFiles()
    }

    /**
     * 加载默认占位
     */
    fun loadMistyCard() {
        // With header and footer off, getItemCount equals the 24 placeholder cards.
        headerEnabled = false
        footerEnabled = false
        isMisty = true
        val mistyCards: MutableList<RecordCard> = java.util.ArrayList()
        // Starts from the current hour of today with minutes, seconds and milliseconds zeroed;
        // only the hour changes inside the loop.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        for (hour in 0..23) {
            calendar[Calendar.HOUR_OF_DAY] = hour
            // The card for hour h ends at h:00:00.000 and starts one hour earlier plus 1 ms, so
            // hour 0 begins at 23:00:00.001 of the previous day; cards are added from hour 0
            // upward.
            val card =
                RecordCard(
                    calendar.timeInMillis,
                    calendar.timeInMillis - HOUR_MINS + 1
                )
            card.usedForPlaceHolder()
            card.merginBottom = mesureBottomMerge(card)
            mistyCards.add(card)
        }
        // Swapped in under the lock shared with getCardPosition and getRecordCard; the cached card
        // is dropped because it belonged to the old list.
        synchronized(this) {
            recordCards.clear()
            recordCards.addAll(mistyCards)
            lastOsdCard = null
        }
    }


    /**
     * Rebuilds recordCards from cloudFiles in three passes: group recorded files from newest to
     * oldest, add a no-activity card up to now or the day's end, then attach label files
     * (videoType 1) to the cards they overlap. It works on a local list and swaps it in at the
     * end, keeping the old list in lastCards for notifyRemoved.
     */
    fun loadRecordCardFromFiles() {
        headerEnabled = true
        footerEnabled = true

        isMisty = false

        // With no files the card list becomes empty while header and footer stay on, so
        // getItemCount returns 2.
        if (cloudFiles.size == 0) {
            synchronized(this) {
                recordCards.clear()
                lastOsdCard = null
            }
            return
        }

        val tempRecordCard: MutableList<RecordCard> = java.util.ArrayList()
        var pre: CloudFile? = null
        var cloudFile: CloudFile
        val tailsLabels: MutableList<CloudFile> = java.util.ArrayList()
        // Walks from newest to oldest. Label files are set aside; other files join the current
        // group while their stopTime is within MINS / zoomScale of the group's newest file, since
        // pre is only updated when a group starts.
        var i = cloudFiles.size - 1
        var recordList: MutableList<CloudFile>? = null
        while (i >= 0) {
            cloudFile = cloudFiles[i]
            if (cloudFile.videoType == 1) {
                tailsLabels.add(cloudFile)
            } else {
                if (recordList == null) {
                    recordList = ArrayList(listOf(cloudFile))
                } else {
                    // E.g. pre stops at 10:05:00 and this file at 10:04:30: 30000 < 60000 at scale
                    // 1, so it joins; a file stopping at 10:03:30 is 90000 away and closes the
                    // group.
                    if (pre!!.stopTime - cloudFile.stopTime < MINS / zoomScale) {
                        recordList.add(cloudFile)
                        i--
                        continue
                    }
                    // The closed group starts at this older file's stop + 1 ms, so the gap back to
                    // that file belongs to the newer card; splitNoActicityCard may cut that gap
                    // into separate cards.
                    splitNoActicityCard(RecordCard(recordList, cloudFile.stopTime + 1), tempRecordCard)
                    recordList = ArrayList(listOf(cloudFile))
                }
                pre = cloudFile
            }
            i--
        }

        // The oldest group starts at midnight of the first file's stop day, so the time before the
        // first recording belongs to it.
        if (recordList != null) {
            val dateCalendar = Calendar.getInstance()
            dateCalendar.timeInMillis = cloudFiles.first().stopTime
            dateCalendar[Calendar.HOUR_OF_DAY] = 0
            dateCalendar[Calendar.MINUTE] = 0
            dateCalendar[Calendar.SECOND] = 0
            dateCalendar[Calendar.MILLISECOND] = 0
            val endCard = RecordCard(recordList, dateCalendar.timeInMillis)
            splitNoActicityCard(endCard, tempRecordCard)
        }

        // now becomes the right edge of the timeline: 23:59:59 of the first file's day once that
        // moment has passed, otherwise the current time.
        var now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = cloudFiles.first().startTime
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        if (now > calendar.timeInMillis) {
            now = calendar.timeInMillis
        } else {
            //如果当前时间刚好在整小时点，now不需要转
            val timeSecond = now / 1000
            // Holds the seconds past the full hour of the epoch-based time; 0 means now is exactly
            // on the hour.
            val minute = timeSecond % 3600
            //不在整小时点，且间隔大于一分钟
            if (minute != 0L && now - cloudFiles.last().stopTime > MINS) {
                // Rounds up to the next multiple of HOUR_MINS; e.g. now % HOUR_MINS = 1530000 adds
                // 2070000.
                now += HOUR_MINS - now % HOUR_MINS
            }
        }

        //补充到当前时间的无活动分段
        val lastLine = cloudFiles.first()
        // A fill card is added when the oldest file is a label or the newest file ended more than
        // a minute before now. It starts 1 ms after the newest card's stop, or at midnight when no
        // card exists, and ends at now, or at the newest file's stop when that is within a minute.
        if (lastLine.videoType == 1 || now - cloudFiles.last().stopTime > MINS) {
            val endTime: Long
            endTime = if (tempRecordCard.isEmpty()) {
                val timeCal = Calendar.getInstance()
                timeCal.timeInMillis = cloudFiles.first().stopTime
                timeCal[Calendar.HOUR_OF_DAY] = 0
                timeCal[Calendar.MINUTE] = 0
                timeCal[Calendar.SECOND] = 0
                timeCal[Calendar.MILLISECOND] = 0
                timeCal.timeInMillis
            } else {
                tempRecordCard.first().stopTime + 1
            }
            val stopTime =
                if (now - cloudFiles.last().stopTime <= MINS) cloudFiles.last().stopTime else now
            val card = RecordCard(stopTime, endTime)
            // splitNoActicityCard inserts cards whose cloudStartTime is 0 at index 0, so a fill
            // card without a recording lands before all other cards.
            splitNoActicityCard(card, tempRecordCard)
        }
        if (tempRecordCard.size > 0) {
            // The last card is the oldest; a start 1 ms past a whole second comes from a +1 in
            // grouping or splitting and is moved back, e.g. 1200001 becomes 1200000.
            val first = tempRecordCard[tempRecordCard.size - 1]
            //起始时间多加了一毫秒，需要减掉一毫秒
            if (first.startTime % 1000 == 1L) {
                first.startTime = first.startTime - 1
            }
        }

        val sizeCardContainer = tempRecordCard.size

        //将标签文件分配到所在的录像分段
        var j = 0 //遍历标签插入到录像分段上面的索引
        // tailsLabels is newest first like the cards, so j only moves forward from one label to
        // the next, falling back to restart when a label is not placed; each label is copied so
        // trimming leaves cloudFiles unchanged.
        for (cloudfileLabel in tailsLabels) {
            val copyLabel: CloudFile = CloudFile()
            copyLabel.copy(cloudfileLabel)
            val lastIndex = sizeCardContainer - 1
            // When j is already past the last card, the label is skipped.
            if (j <= lastIndex) {
                var restart = j //下一个标签开始查找的索引
                while (true) {
                    // E.g. cards 10:20–10:30 and 10:10–10:20 with a label 10:15–10:25: the first
                    // card gets a copy from 10:20, the label is cut to end 1 ms before 10:20, and
                    // the second card then holds it fully.
                    if (copyLabel.stopTime <= tempRecordCard[j].stopTime && copyLabel.startTime >= tempRecordCard[j].startTime) {
                        tempRecordCard[j].addNoActivityFile(copyLabel)//落在一个分段里
                        break
                    }
                    // A label wholly older than card j moves on to the next, older card, and
                    // restart remembers j.
                    if (copyLabel.stopTime < tempRecordCard[j].startTime) {
                        //标签早于当前分段
                        restart = j
                    } else if (copyLabel.stopTime > tempRecordCard[j].startTime && copyLabel.startTime < tempRecordCard[j].startTime) {
                        //有一部分落在当前分段里，拆分出来
                        val tempLabel: CloudFile = CloudFile()
                        tempLabel.copy(copyLabel)
                        tempLabel.startTime = tempRecordCard[j].startTime
                        tempRecordCard[j].addNoActivityFile(tempLabel)
                        copyLabel.stopTime = tempRecordCard[j].startTime - 1
                    } else {
                        // The remaining cases, a label starting inside card j but ending after it
                        // or ending exactly at its start, add nothing, and j falls back to
                        // restart.
                        j = restart
                        break
                    }
                    // At the last card the search stops, and any part of the label not placed by
                    // then is not added.
                    if (j == lastIndex) {
                        j = restart
                        break
                    }
                    j++
                }
            }
        }
        // lastCards keeps the outgoing list for notifyRemoved; the cached card is cleared because
        // it points into the old list.
        synchronized(this@VideosAdapter) {
            lastCards.clear()
            lastCards.addAll(recordCards)
            recordCards.clear()
            recordCards.addAll(tempRecordCard)
            lastOsdCard = null
        }
    }

    /**
     * 将无活动录像片段拆分
     */
    private fun splitNoActicityCard(recordCard: RecordCard, tempRecordCard: MutableList<RecordCard>) {
        // cloudStartTime 0 marks a card with no recording; such cards and their pieces are
        // inserted at the front, while cards with a recording are appended, which keeps
        // tempRecordCard newest first.
        if (recordCard.cloudStartTime == 0L) {  //无活动
            // Counts CARD_MINS boundaries between start and stop; only more than one boundary
            // leads to a split.
            val mins = recordCard.stopTime / CARD_MINS - (recordCard.startTime + 1) / CARD_MINS
            if (mins > 1) { //跨越超过一个分段才拆分
                var stop = recordCard.stopTime
                val start = recordCard.startTime
                // Start of stop's ten-minute slot plus 1 ms; when stop sits on the boundary or 1
                // ms past it, the whole previous slot is used instead.
                var sCard: Long = stop - stop % CARD_MINS + 1
                if (sCard >= stop) {
                    sCard = stop - CARD_MINS + 1
                }
                if (sCard < start) {
                    sCard = start
                }
                //split no activity
                var i = 0
                // E.g. start 0, stop 1800000: pieces 1200001–1800000, 600001–1200000 and 1–600000
                // are inserted at 0, 1 and 2, so they stay newest first; the loop ends once stop
                // reaches start.
                while (sCard >= start && stop > sCard) {
                    val sub = RecordCard(stop, sCard)
                    sub.merginBottom = mesureBottomMerge(sub)
                    tempRecordCard.add(i, sub)
                    stop = sCard - 1
                    sCard = stop - CARD_MINS + 1
                    if (sCard < start) {
                        sCard = start
                    }
                    i++
                }
            } else {
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(0, recordCard)
            }
        } else {
            // With a recording, only the empty lead-in from startTime to cloudStartTime is split:
            // the card itself is shortened to begin 1 ms after the start of cloudStartTime's slot.
            val mins = (recordCard.cloudStartTime - 1) / CARD_MINS -
                    (recordCard.startTime + 1) / CARD_MINS
            if (mins > 1) { //跨越超过一个分段才拆分
                // E.g. startTime 1, cloudStartTime 1850000: the card starts at 1800001 and is
                // followed by pieces 1200001–1800000, 600001–1200000 and 1–600000, all appended in
                // newest-first order.
                var sCard: Long = recordCard.cloudStartTime - recordCard.cloudStartTime % CARD_MINS + 1
                val start = recordCard.startTime
                recordCard.startTime = sCard
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(recordCard)
                var stop = sCard - 1
                sCard = stop - CARD_MINS + 1
                if (sCard < start) {
                    sCard = start
                }
                //split no activity
                while (sCard >= start && stop > sCard) {
                    val sub = RecordCard(stop, sCard)
                    sub.merginBottom = mesureBottomMerge(sub)
                    tempRecordCard.add(sub)
                    stop = sCard - 1
                    sCard = stop - CARD_MINS + 1
                    if (sCard < start) {
                        sCard = start
                    }
                }
            } else {
                recordCard.merginBottom = mesureBottomMerge(recordCard)
                tempRecordCard.add(recordCard)
            }
        }
    }

    //计算片段底部间距
    fun mesureBottomMerge(recordCard: RecordCard): Int {
        // Recorded cards (type 2) get a gap of 78 dp per minute of length times zoomScale, minus
        // the card height and never below distance; e.g. 120000 ms gives 156 dp, about 88 dp of
        // pixels after subtracting 68 dp at scale 1. Placeholders (-1) always get distance, other
        // types 0.
        return if (recordCard.cardType == 2) {
            val durationHeight = CommonUtils.dip2px(
                context, (recordCard.stopTime - recordCard.startTime).toFloat() * 78.0f / MINS
            )
            val result = (durationHeight * zoomScale).toInt() - height.toInt()
            if (result < distance) distance else result
        } else if (recordCard.cardType == -1) {
            distance
        } else {
            0
        }
    }

    /**
     * @param files    云录制文件
     * @param refresh  是否清空已有数据
     * @param cloudDay 请求的日期
     */
    fun addVideoFiles(files: List<CloudFile>, refresh: Boolean, cloudDay: Calendar) {
        if (refresh) {
            cloudFiles.clear()
        }
        cloudFiles.addAll(files)
        // The edge files are pinned to cloudDay, comparing only DAY_OF_YEAR: a last file ending on
        // another day is cut to 23:59:59 of cloudDay, and a first file starting on another day
        // begins at its midnight. The CloudFile objects themselves change, since the list holds
        // the caller's references.
        if (cloudFiles.size > 0) {
            val calendarStop = Calendar.getInstance()
            calendarStop.timeInMillis = cloudFiles.last().stopTime
            if (calendarStop[Calendar.DAY_OF_YEAR] != cloudDay[Calendar.DAY_OF_YEAR]) {
                calendarStop[Calendar.DAY_OF_YEAR] = cloudDay[Calendar.DAY_OF_YEAR]
                calendarStop[Calendar.HOUR_OF_DAY] = 23
                calendarStop[Calendar.MINUTE] = 59
                calendarStop[Calendar.SECOND] = 59
                calendarStop[Calendar.MILLISECOND] = 0
                cloudFiles.last().stopTime = calendarStop.timeInMillis
            }
            val calendarStart = Calendar.getInstance()
            calendarStart.timeInMillis = cloudFiles.first().startTime
            if (calendarStart[Calendar.DAY_OF_YEAR] != cloudDay[Calendar.DAY_OF_YEAR]) {
                calendarStart[Calendar.DAY_OF_YEAR] = cloudDay[Calendar.DAY_OF_YEAR]
                calendarStart[Calendar.HOUR_OF_DAY] = 0
                calendarStart[Calendar.MINUTE] = 0
                calendarStart[Calendar.SECOND] = 0
                calendarStart[Calendar.MILLISECOND] = 0
                cloudFiles.first().startTime = calendarStart.timeInMillis
            }
        }
        // Rebuilds the cards, which also turns header and footer on, and rebinds every row.
        loadRecordCardFromFiles()
        notifyDataSetChanged()
    }

    fun supportHeader(): Boolean {
        return headerEnabled
    }

    fun supportFooter(): Boolean {
        return footerEnabled
    }

    /**
     * Returns the index into recordCards (no header offset) of the card holding time, with offset
     * = (stop − time) × (row height + bottom margin) / (stop − start), the pixel distance down
     * from the card's top; e.g. 300000 ms before the stop of a 600000 ms video card with 300 px
     * height plus margin gives 150. Null when no card covers time.
     */
    fun getCardPosition(time: Long): PositionInCard? {
        synchronized(this) {
            // Fast path: reuses the last card found while time still falls inside it; indexOf
            // gives -1 when that card is no longer in the list.
            if (lastOsdCard != null && time <= lastOsdCard!!.stopTime && time >= lastOsdCard!!.startTime) {
                val result = PositionInCard()
                result.position = recordCards.indexOf(lastOsdCard!!)
                if (lastOsdCard!!.stopTime - lastOsdCard!!.startTime == 0L) {
                    result.offset = 0
                } else if ((lastOsdCard!!.cardType == 2 || lastOsdCard!!.cardType == -1)) {
                    result.offset = ((lastOsdCard!!.stopTime - time) * (height + lastOsdCard!!.merginBottom) / (lastOsdCard!!.stopTime - lastOsdCard!!.startTime)).toInt()
                } else {
                    result.offset = ((lastOsdCard!!.stopTime - time) * (noActivityHeight + lastOsdCard!!.merginBottom) / (lastOsdCard!!.stopTime - lastOsdCard!!.startTime)).toInt()
                }
                if (result.position != -1) {
                    return result
                }
                LogUtil.debugLog(TAG, "getCardPosition time $time, lastOsdCard not null. position -1")
                return null
            }
            // Binary search over the newest-first list: a card starting after time sends the
            // search to higher, older indices, and a card stopping before time sends it to lower
            // ones.
            var start = 0
            var end = recordCards.size - 1
            while (start <= end) {
                val mid = (start + end) / 2
                val recordCard = recordCards[mid]
                if (recordCard.startTime > time) {
                    start = mid + 1
                } else if (recordCard.stopTime < time) {
                    end = mid - 1
                } else {
                    // Remembered for the next call's fast path.
                    lastOsdCard = recordCard
                    val result = PositionInCard()
                    if (mid != -1) {
                        result.position = mid
                        if (recordCard.stopTime - recordCard.startTime == 0L) {
                            result.offset = 0
                        } else {
                            result.offset = if (lastOsdCard!!.cardType == 2 || lastOsdCard!!.cardType == -1) {
                                ((recordCard.stopTime - time) * (height + recordCard.merginBottom)
                                        / (recordCard.stopTime - recordCard.startTime)).toInt()
                            } else {
                                ((recordCard.stopTime - time) * (noActivityHeight + recordCard.merginBottom)
                                        / (recordCard.stopTime - recordCard.startTime)).toInt()
                            }
                        }
                        return result
                    }
                    LogUtil.debugLog(TAG, "getCardPosition time $time, mid -1")
                    return null
                }
            }
        }

        return null
    }

    //时间点所在的分段位置及偏移
    class PositionInCard {
        var position = 0
        var offset = 0
    }

    /*
     * 单条录像片段数据
     */
    abstract class BaseHolder : RecyclerView.ViewHolder {
        constructor(itemView: View, width: Int, height: Int) : super(itemView) {
            ButterKnife.bind(this, itemView)
            itemView.layoutParams.height = height
        }
    }

    class HeaderHolder : BaseHolder {
        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {}
    }

    /**
     * Starts at parent.height − height and is resized on every bind from the RecyclerView's
     * height.
     */
    class FooterHolder : BaseHolder {
        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {}
    }

    /**
     * Inner so its click handlers can read the adapter's recordCards and mListener. Used for
     * recorded, placeholder and no-activity rows, which differ only in height.
     */
    inner class VideosHolder : BaseHolder {
        @BindView(R.id.video_cover_layout)
        lateinit var mVideoCoverLayout: ViewGroup

        @BindView(R.id.video_cover_iv)
        lateinit var mVideoCoverIv: ImageView

        @BindView(R.id.duration)
        lateinit var mDuration: TextView

        @BindView(R.id.video_detection_layout)
        lateinit var mVideoDetectionLayout: LinearLayout

        @BindView(R.id.video_right_layout)
        lateinit var mVideoRightLayout: LinearLayout

        @BindView(R.id.video_type_face_img)
        lateinit var mFaceImg: ImageView

        @BindView(R.id.video_type_person_img)
        lateinit var mPersonImg: ImageView

        @BindView(R.id.video_type_car_img)
        lateinit var mCarImg: ImageView

        @BindView(R.id.video_type_pets_img)
        lateinit var mPetsImg: ImageView

        @BindView(R.id.video_detection_info_tv)
        lateinit var mDetectionTv: TextView

        constructor(itemView: View, width: Int, height: Int) : super(itemView, width, height) {
            // For recorded cards this matches getPreloadSize, so the preloaded cover and the bound
            // cover have the same size.
            mVideoCoverLayout.layoutParams.width = width
            mVideoCoverLayout.layoutParams.height = height
            mVideoCoverLayout.setOnClickListener {
                // The tag holds the card's index in recordCards and is set only when a recorded
                // card (type 2) is bound; an untagged view or an index outside the list ignores
                // the click.
                val tag = mVideoCoverLayout.tag as Int? ?: return@setOnClickListener
                if (tag < 0 || tag >= recordCards.size) {
                    return@setOnClickListener
                }
                val recordCard = recordCards[tag]
                // Plays from the card's recording start, or from its no-activity start when it has
                // none; nothing happens when that value is 0 or less.
                val cloudTime = if (recordCard.cloudStartTime > 0) recordCard.cloudStartTime else recordCard.noActivityStartTime
                if (cloudTime <= 0) {
                    return@setOnClickListener
                }
                mListener?.onClickCover(cloudTime)
            }
            mVideoDetectionLayout.setOnClickListener {
                val tag = mVideoDetectionLayout.tag as Int? ?: return@setOnClickListener
                if (tag < 0 || tag >= recordCards.size) {
                    return@setOnClickListener
                }
                val recordCard = recordCards[tag]
                val detectionInfos = recordCard.detections
                // Forwards the card's detections together with all its files; a null or empty
                // detection list does nothing.
                if (detectionInfos != null && detectionInfos.size > 0) {
                    mListener?.onClickDetection(detectionInfos, recordCard.cloudFiles)
                }
            }
        }

        //横屏时隐藏检测信息和右侧面板
        fun usedForLand() {
            mVideoDetectionLayout.visibility = View.GONE
            mVideoRightLayout.visibility = View.GONE
        }
        //标签初始化
        fun initLabelInfo() {
            // Called first on every bind so a recycled row does not keep another card's labels.
            mFaceImg.visibility = View.GONE
            mPersonImg.visibility = View.GONE
            mCarImg.visibility = View.GONE
            mPetsImg.visibility = View.GONE
            mDetectionTv.visibility = View.GONE
        }

        /**
         * Shows the icon for filter and fills the shared text only while it is still hidden, so
         * with several label kinds the text comes from the first one shown; onBindViewHolder calls
         * face, person, car and pets in that order.
         */
        fun showLabelInfo(filter: CloudFilterEnum, recordCard: RecordCard) {
            when (filter) {
                CloudFilterEnum.CLOUD_FACE_VIDEOS -> {
                    mFaceImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        var detectionName: String? = null
                        var isAddDescribe = false
                        // For faces, any face label (videoType 4) with an empty nickname selects
                        // the first fixed text and ends the scan; otherwise the first nickname
                        // found is used, and no face label leaves the text empty.
                        for (cloudFile in recordCard.cloudFiles) {
                            if (isAddDescribe) {
                                break
                            }
                            for (faceFile in cloudFile.labelList) {
                                if (faceFile.videoType != 4 || faceFile.faceInfo == null) {
                                    continue
                                }
                                if (TextUtils.isEmpty(faceFile.faceInfo!!.nickname)) {
                                    detectionName = "陌生人出现"
                                    isAddDescribe = true
                                    break
                                }
                                if (detectionName == null) {
                                    detectionName =
                                        faceFile.faceInfo!!.nickname.toString() + "出现"
                                }
                            }
                        }
                        if (detectionName == null) {
                            detectionName = ""
                        }
                        mDetectionTv.text = detectionName
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }
                CloudFilterEnum.CLOUD_PERSON_VIDEOS -> {
                    mPersonImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "有人出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }
                CloudFilterEnum.CLOUD_CAR_VIDEOS -> {
                    mCarImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "有车出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }
                CloudFilterEnum.CLOUD_PETS_VIDEOS -> {
                    mPetsImg.visibility = View.VISIBLE
                    if (mDetectionTv.visibility == View.GONE) {
                        mDetectionTv.text = "宠物出现"
                        mDetectionTv.visibility = View.VISIBLE
                    }
                    mVideoDetectionLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
            // INVISIBLE keeps the right panel's space for device labels, while GONE removes it.
            if (recordCard.isDeviceLabel) {
                mVideoRightLayout.visibility = View.INVISIBLE
            } else {
                mVideoRightLayout.visibility = View.GONE
            }
        }

        /**
         * Applies the bg_video_card placeholder and loads a null model, so no cover URL is
         * requested for placeholder cards.
         */
        fun loadMistyImg(videoCoverIv: ImageView) {
            mRequestBuilder.apply(RequestOptions().placeholder(R.drawable.bg_video_card))
            mRequestBuilder.load(null as String?)
                .into(videoCoverIv)
        }
    }

    /**
     * 预加载的数据
     *
     * @param position 列表索引
     * @return 预加载的录像分段
     */
    override fun getPreloadItems(position: Int): List<RecordCard> {
        // Removes the header row before indexing; header, footer and out-of-range rows preload
        // nothing.
        val pos = if (headerEnabled) position - 1 else position
        if (pos < 0 || pos >= recordCards.size) {
            return mutableListOf()
        }
        return mutableListOf(recordCards[pos])
    }

    /**
     * 预加载封面请求
     *
     * @param item 录像分段
     * @return 请求
     */
    override fun getPreloadRequestBuilder(item: RecordCard): RequestBuilder<*>? {
        // Uses the same URL logic as loadCover, so preloaded and bound covers match; getCoverUrl
        // may also call onGetDetailInfo while preloading.
        val coverUrl = getCoverUrl(item.firstFile)
        if (!TextUtils.isEmpty(coverUrl)) {
            return mRequestBuilder.load(CloudVideoCoverUrl(coverUrl))
        }
        return mRequestBuilder.load(null as String?)
    }

    /**
     * 预加载封面大小
     *
     * @param item            录像分段
     * @param adapterPosition 列表索引
     * @param perItemPosition 分段内索引
     * @return 请求大小
     */
    override fun getPreloadSize(item: RecordCard, adapterPosition: Int, perItemPosition: Int): IntArray? {
        // The same recorded-cover size for every card.
        return intArrayOf(width, height)
    }

    /**
     * Cards plus one row each for header and footer when enabled.
     */
    override fun getItemCount(): Int {
        var itemCount = recordCards.size
        if (headerEnabled) {
            ++itemCount
        }
        if (footerEnabled) {
            ++itemCount
        }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Header and footer are checked before indexing recordCards, since their rows have no
        // card.
        if (position == 0 && headerEnabled) {
            return typeHeader
        }
        if (position == getItemCount() - 1 && footerEnabled) {
            return typeFooter
        }
        val pos = if (headerEnabled) position - 1 else position
        val recordCard = recordCards[pos]
        return if (recordCard.cardType == 2 || recordCard.cardType == -1) {
            typeVideo
        } else {
            typeNoActivity
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return if (viewType == typeHeader) {
            HeaderHolder(
                LayoutInflater.from(context).inflate(R.layout.playback_component_videos_header_adapter, parent, false),
                width,
                height
            )
        } else if (viewType == typeFooter) {
            // parent.height may not be final at creation; onBindViewHolder sets the footer height
            // again from recyclerView.
            LogUtil.debugLog(
                TAG, "TYPE_FOOTER parent.height " + parent.height + ", height " + height + ", parent.height - height " + (parent.height - height)
            )
            FooterHolder(
                LayoutInflater.from(context).inflate(R.layout.playback_component_videos_footer_adapter, parent, false),
                width,
                parent.height - height
            )
        } else if (viewType == typeVideo) {   //录像
            val holder = VideosHolder(
                LayoutInflater.from(context).inflate(R.layout.playback_component_videos_adapter, parent, false),
                width,
                height
            )
            // Landscape hides the detection and right panels once per holder; no-activity holders
            // are not switched.
            if (isLand) {
                holder.usedForLand()
            }
            holder
        } else { //无活动
            VideosHolder(
                LayoutInflater.from(context).inflate(R.layout.playback_component_videos_adapter, parent, false),
                width,
                noActivityHeight
            )
        }
    }

    /**
     * Kept so footer binds can size from the RecyclerView's height.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this@VideosAdapter.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (holder.itemViewType) {
            typeHeader -> {}
            typeFooter -> {
                // The footer takes the RecyclerView's height minus one card height;
                // recycleViewHeightChange rebinds it when that height changes.
                if (recyclerView != null) {
                    val layoutParams = holder.itemView.layoutParams
                    layoutParams.height = (recyclerView!!.height - height).toInt()
                    holder.itemView.layoutParams = layoutParams
                }
            }
            else -> {
                val videosHolder = holder as VideosHolder
                videosHolder.initLabelInfo()
                // Row index minus the header gives the card index; the same value becomes the
                // click tag for recorded cards.
                val card = if (headerEnabled) {
                    recordCards[position - 1]
                } else {
                    recordCards[position]
                }
                when (card.cardType) {
                    -1 -> {
                        videosHolder.itemView.visibility = View.VISIBLE
                        videosHolder.mDuration.visibility = View.INVISIBLE
                        videosHolder.loadMistyImg(videosHolder.mVideoCoverIv)
                    }
                    0, 1 -> {
                        // No-activity card types 0 and 1 are bound but their rows are hidden.
                        videosHolder.itemView.visibility = View.GONE
                    }
                    2 -> {
                        videosHolder.mVideoCoverLayout.tag = if (headerEnabled) position - 1 else position
                        videosHolder.mVideoDetectionLayout.tag = if (headerEnabled) position - 1 else position
                        videosHolder.itemView.visibility = View.VISIBLE
                        videosHolder.mDuration.visibility = View.VISIBLE
                        // totleTime is in milliseconds and is shown in whole seconds; a value of 0
                        // or less hides the duration.
                        val totleTime = card.totleTime
                        if (totleTime > 0) {
                            videosHolder.mDuration.text =
                                EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES, (totleTime / 1000).toInt())
                            videosHolder.mDuration.visibility = View.VISIBLE
                        } else {
                            videosHolder.mDuration.visibility = View.INVISIBLE
                        }
                        loadCover(card, videosHolder.mVideoCoverIv)
                        videosHolder.mVideoDetectionLayout.visibility = View.GONE
                        // Label icons and text appear only when the device is not shared.
                        if (!playDataInfo.isShare) {
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_FACE_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(CloudFilterEnum.CLOUD_FACE_VIDEOS, card)
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_PERSON_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(CloudFilterEnum.CLOUD_PERSON_VIDEOS, card)
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_CAR_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(CloudFilterEnum.CLOUD_CAR_VIDEOS, card)
                            }
                            if (card.getLabelCount(CloudFilterEnum.CLOUD_PETS_VIDEOS) > 0) {
                                videosHolder.showLabelInfo(CloudFilterEnum.CLOUD_PETS_VIDEOS, card)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches reapply the default_cover placeholder on the shared builder; an empty URL
     * loads a null model, so a recycled row does not keep its previous cover.
     */
    fun loadCover(card: RecordCard, view: ImageView) {
        val cloudCover = getCoverUrl(card.firstFile)
        LogUtil.d(TAG, "cloudCover:$cloudCover")
        if (!TextUtils.isEmpty(cloudCover)) {
            mRequestBuilder.apply(RequestOptions().placeholder(R.drawable.default_cover))
                .load(CloudVideoCoverUrl(cloudCover))
                .into(view)
        } else {
            mRequestBuilder.apply(RequestOptions().placeholder(R.drawable.default_cover))
                .load(null as String?)
                .into(view)
        }
    }

    //单条录像片段封面url
    fun getCoverUrl(file: CloudFile?): String {
        // Returns an empty string when there is no file, no cover picture, or a checksum without a
        // password from RemoteListUtil; otherwise the URL built from picture, checksum and
        // password. A cloud file not yet loaded triggers onGetDetailInfo on each call, from
        // binding and preloading alike.
        if (file == null) {
            return ""
        }
        if (file.cloud && !file.isLoad) {
            mListener?.onGetDetailInfo(file)
        }
        val pwd: String? = RemoteListUtil.getEncryptRemoteListPicPasswd(playDataInfo.deviceInfoEx, file.getChecksum())
        if (TextUtils.isEmpty(file.coverPic) || (!TextUtils.isEmpty(file.checksum) && TextUtils.isEmpty(pwd))) {
            return ""
        }
        return RemoteListUtil.getCloudListItemPicUrl(file.coverPic, file.checksum, pwd)
    }

    /**
     * 获取指定位置的录像分段
     */
    fun getRecordCard(position: Int): RecordCard? {
        // position is an index into recordCards, not an adapter row; null outside the list. Read
        // under the same lock as the rebuilds.
        synchronized(this@VideosAdapter) {
            if (position >= recordCards.size || position < 0) {
                return null
            }
            return recordCards[position]
        }
    }

    /**
     * Relies on lastCards, which only loadRecordCardFromFiles fills with the previous cards. Each
     * old card is reported changed or removed at its index in lastCards, without the header
     * offset, and start carries the matched position in the new list forward so later old cards
     * are compared further down.
     */
    fun notifyRemoved() {
        val newsize = recordCards.size
        var start = 0
        var lastPos = 0
        for (recordCard in lastCards) {
            val currPos = lastPos
            val end = newsize - 1
            if (start <= end) {
                var index = start
                while (true) {
                    val newRecordCard = recordCards[index]
                    // Both lists are newest first. An equal stopTime marks the old card changed at
                    // its old position, and the scan moves past that match. A new card with an
                    // earlier stopTime marks the old card removed. Otherwise the scan advances until
                    // the last new card.
                    if (recordCard.stopTime == newRecordCard.stopTime) {
                        index++
                        notifyItemChanged(currPos)
                    } else if (recordCard.stopTime > newRecordCard.stopTime) {
                        notifyItemRemoved(currPos)
                    } else {
                        if (index != end) {
                            index++
                            continue
                        }
                        break
                    }
                    start = index
                    break
                }
            }
            ++lastPos
        }
    }

    /**
     * Notifies the last adapter row, the footer when enabled, so it is rebound with the new
     * height; e.g. 5 cards with header and footer give row 6. Does nothing while there are no
     * cards.
     */
    fun recycleViewHeightChange() {
        var index = recordCards.size
        if (index == 0) {
            return
        }
        if (headerEnabled) {
            index++
        }
        if (footerEnabled) {
            index++
        }

        //刷新最后一个item
        index -= 1// -1是RecyclerView item 开始角标是0
        notifyItemChanged(index)
    }

    /**
     * Start of the oldest card, which is last because the list is newest first; 0 when empty.
     */
    fun getRecardStartTime(): Long {
        return if (recordCards.size > 0) {
            recordCards.last().startTime
        } else {
            0
        }
    }

    /**
     * Stop of the newest card; 0 when empty.
     */
    fun getRecardStopTime(): Long {
        return if (recordCards.size > 0) {
            recordCards.first().stopTime
        } else {
            0
        }
    }

    /**
     * Scans newest first for the first card with a recording stop time, falling back to the first
     * no-activity stop time, and caps either at the newest card's stop; 0 when neither exists.
     */
    fun getRecordStopTime(): Long {
        for (card in recordCards) {
            if (card.cloudStopTime > 0) {
                return if (card.cloudStopTime < getRecardStopTime()) card.cloudStopTime else getRecardStopTime()
            }
        }
        for (card in recordCards) {
            if (card.noActivityStopTime > 0) {
                return if (card.noActivityStopTime < getRecardStopTime()) card.noActivityStopTime else getRecardStopTime()
            }
        }
        return 0
    }

    fun getRecordCardCount(): Int {
        return recordCards.size
    }

    fun setRecordStopTime(stopTime: Long) {}
    fun setRecardStopTime(stopTime: Long) {}
    fun setRecardStartTime(startTime: Long) {}

    /**
     * onClickCover receives a start time in milliseconds taken from a card; onGetDetailInfo is
     * asked for cloud files whose details are not loaded yet, while their cover URL is being
     * built.
     */
    interface VideosAdapterListener {
        fun onClickCover(playTime: Long)
        fun onClickDetection(detections: List<DetectionInfo>, cloudFileInCard: List<CloudFile>)
        fun onGetDetailInfo(cloudFile: CloudFile)
    }

    companion object {
        const val TAG = "Playback_VideosAdapter"
        /**
         * Times are in milliseconds: CARD_MINS is ten minutes, MINS one minute, HOUR_MINS an hour
         * and DAY_MINS a day; the ITEM_VIEW_* values are dp, converted with dip2px in the
         * constructor.
         */
        const val CARD_MINS = 600000
        const val MINS = 60000
        const val HOUR_MINS = 3600000
        const val DAY_MINS = 86400000
        const val ITEM_VIEW_HEIGHT = 68
        const val ITEM_VIEW_DISTANCE = 10
        const val ITEM_VIEW_NOACTIVITY_HEIGHT = 13 //无活动片段高度
    }
}
