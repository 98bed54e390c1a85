/*
 * Adapts a date-ordered list of messages for a pinned-section ListView by inserting a Calendar
 * header row wherever the date changes, then drawing headers and message rows as two view types.
 * Message rows are swipeable items with read and delete buttons, and openedItem ensures only the
 * last touched item stays open. In check mode, selection is kept per MsgInfo in mCheckStates and
 * capped at MAX_CHECK_COUNT; it survives rebuilding the list through setList. Each bind stores the
 * row index on the row's views under tag_key_position, and the click and menu handlers read it
 * back to find the message. Clicks, long presses and selection changes go to an OnClickListener,
 * while image loading, read and delete requests and sub-type display rules go to the presenter.
 */
package com.videogo.message.list

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.videogo.common.MsgType
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.message.R
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.message.MsgInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.DateTimeUtil
import com.videogo.util.EZDateFormat
import com.videogo.widget.AlertImageView
import com.videogo.widget.PinnedSectionListView
import com.videogo.widget.VerticalCenterSpan
import com.videogo.widget.recyclerview.EZRecyclerViewItem

import java.text.ParseException
import java.util.Calendar

/**
 * 消息Adapter
 */
class MsgListAdapter(
    private val activity: Activity,
    private val listType: Int,
    private val presenter: MsgListContract.Presenter
) : BaseAdapter(), PinnedSectionListView.PinnedSectionListAdapter, View.OnCreateContextMenuListener,
    View.OnClickListener {

    /**
     * When true, rows show the check icon, swipe buttons get zero width, taps toggle selection
     * instead of opening the item, and the context menu stays empty.
     */
    private var isCheckMode: Boolean = false
    /**
     * Suppresses the context menu items and the long-click callback, independently of check mode.
     */
    private var isNoMenu: Boolean = false
    /**
     * Mixed list of Calendar header rows and MsgInfo rows; every position in this adapter indexes
     * into it, so header rows count toward positions.
     */
    private var mObjects: List<Any> = arrayListOf()
    /**
     * Selection per message; only entries holding true count as checked, and a missing key means
     * unchecked. Lookups depend on MsgInfo equality as a HashMap key.
     */
    private var mCheckStates: MutableMap<MsgInfo, Boolean> = HashMap()

    private var listener: OnClickListener? = null
    /**
     * Swipe item most recently touched; apply() is called on it when another item is touched or
     * after a read or delete button tap.
     */
    private var openedItem: EZRecyclerViewItem? = null

    /**
     * Indexed with Calendar.DAY_OF_WEEK - 1, and DAY_OF_WEEK runs from SUNDAY = 1, so the array
     * needs seven entries starting with Sunday.
     */
    private val weekdayNames = activity.resources.getStringArray(R.array.weekdays_xq)

    /**
     * Leaving check mode clears every selection and refreshes the list through uncheckAll.
     * Entering it refreshes nothing here, so rows show check icons only once they are bound again.
     */
    fun setCheckMode(checkMode: Boolean) {
        if (isCheckMode != checkMode) {
            isCheckMode = checkMode

            if (false == checkMode) {
                uncheckAll()
            }
        }
    }

    fun setNoMenu(noMenu: Boolean) {
        isNoMenu = noMenu
    }

    fun setOnClickListener(l: OnClickListener) {
        this.listener = l
    }

    override fun getCount(): Int {
        return mObjects.size
    }

    /**
     * Positions past the end return null, but a negative position still makes the list lookup
     * throw.
     */
    override fun getItem(position: Int): Any? {
        return if (mObjects.size > position) mObjects[position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type 0 is a date header and type 1 is a message, so the ListView only recycles a convertView
     * into a row of the same kind.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (mObjects[position] is Calendar) {
            0 //时间段
        } else {
            1 //消息
        }
    }

    /**
     * Header rows have no id, so this overload returns null for anything that is not a MsgInfo.
     */
    fun getItemId(item: Any): String? {
        return if (item is MsgInfo) {
            item.msgId
        } else null
    }

    /**
     * Only date headers pin to the top while scrolling.
     */
    override fun isItemViewTypePinned(viewType: Int): Boolean {
        return viewType == 0
    }

    /**
     * Stores the list as given, without inserting headers or pruning mCheckStates; setList does
     * both.
     */
    fun setItems(objects: List<Any>) {
        this.mObjects = objects
    }

    fun getItems(): List<Any> {
        return mObjects
    }

    inner class ViewHolder {
        internal var layout: ViewGroup? = null //内容布局
        internal var imageLayout: CardView? = null//图片布局
        internal var unread: ImageView? = null //未读消息气泡
        internal var type: TextView? = null //消息类型
        internal var deviceName: TextView? = null //设备名
        internal var timeText: TextView? = null //时间
        internal var image: AlertImageView? = null//缩略图
        internal var fromTip: TextView? = null //"来自"
        internal var from: TextView? = null //消息来源
        internal var imageProgress: ProgressBar? = null //加载缩略图进度条
        internal var check: ImageView? = null //消息选中图标
        internal var detectionType: TextView? = null //侦测类型
        internal var picDisplayText: TextView? = null //"防区报警 单次无恢复" 文字显示
        internal var playIcon: ImageView? = null //留言播放图标

        internal var scrollItem //滚动item
                : EZRecyclerViewItem? = null
        internal var readedBtn //已读按钮
                : TextView? = null
        internal var deleteBtn //删除按钮
                : TextView? = null
    }

    /**
     * Neither rebuild method calls notifyDataSetChanged, so the caller must refresh the view
     * afterward.
     */
    fun setList(objects: List<MsgInfo>) {
        mObjects = getItems(objects)
    }

    /**
     * 转换List<MsgInfo>成带分段item的list
     *
     * @param objects
     * @return
     */
    fun getItems(objects: List<MsgInfo>): List<Any> {
        // Example: m1 and m2 on day A, then m3 on day B, give [A, m1, m2, B, m3]. The input must
        // keep same-date messages adjacent, or a date gets a second header.
        val items: MutableList<Any> = ArrayList()
        val originalStates = mCheckStates
        // The map is swapped before the loop, so checks for messages missing from the new list are
        // dropped, and only true entries are carried over.
        mCheckStates = HashMap()

        val time: Calendar = Calendar.getInstance()
        var oldTime: Calendar? = null
        try {
            for (msgInfo in objects) {
                time.timeInMillis = msgInfo.getTime()
                //如果上一个时间与当前时间不是同一天
                if (oldTime == null || !DateTimeUtil.isSameDate(
                        oldTime,
                        time
                    )
                ) {
                    // The clone is needed because time is reused for every message; adding it
                    // directly would make all headers one shared instance holding the last
                    // message's date.
                    oldTime = time.clone() as Calendar
                    items.add(oldTime)
                }
                items.add(msgInfo)

                val check = originalStates[msgInfo]
                if (check != null && check) {
                    mCheckStates[msgInfo] = true
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return items
    }

    /**
     * Holders are built once per inflated view and reused through the view tag; bindViewHolder
     * then fills them for the current position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemViewType = getItemViewType(position)
        val holder: ViewHolder
        val itemView: View
        if (convertView == null) {
            holder = ViewHolder()
            if (itemViewType == 0) {
                itemView = LayoutInflater.from(activity).inflate(R.layout.msg_list_time, parent, false)
                holder.timeText = itemView.findViewById<View>(R.id.msg_time) as TextView
            } else {
                itemView = LayoutInflater.from(activity).inflate(R.layout.msg_scroll_item, parent, false)
                holder.check = itemView.findViewById<View>(R.id.msg_check) as ImageView
                holder.timeText = itemView.findViewById<View>(R.id.msg_time) as TextView
                holder.deviceName = itemView.findViewById<View>(R.id.msg_device_name) as TextView
                holder.layout = itemView.findViewById<View>(R.id.msg_layout) as ViewGroup
                holder.imageLayout = itemView.findViewById<View>(R.id.msg_image_layout) as CardView
                holder.image = itemView.findViewById<View>(R.id.msg_image) as AlertImageView
                holder.fromTip = itemView.findViewById<View>(R.id.msg_from_tip) as TextView
                holder.from = itemView.findViewById<View>(R.id.msg_from) as TextView
                holder.type = itemView.findViewById<View>(R.id.msg_type) as TextView
                holder.imageProgress = itemView.findViewById<View>(R.id.msg_image_progress) as ProgressBar
                holder.unread = itemView.findViewById<View>(R.id.msg_unread) as ImageView
                holder.detectionType = itemView.findViewById<View>(R.id.msg_detection_type) as TextView
                holder.picDisplayText = itemView.findViewById<View>(R.id.msg_pic_display_text) as TextView
                holder.playIcon = itemView.findViewById<View>(R.id.msg_play_icon) as ImageView
                holder.scrollItem = itemView.findViewById<View>(R.id.scroll_item) as EZRecyclerViewItem
                holder.readedBtn = itemView.findViewById<View>(R.id.readedBtn) as TextView
                holder.deleteBtn = itemView.findViewById<View>(R.id.deleteBtn) as TextView

                // Listeners are attached once at inflation and point to this adapter; because
                // views are recycled, the row index is read from tags that bindViewHolder
                // refreshes.
                holder.layout!!.setOnCreateContextMenuListener(this)
                holder.layout!!.setOnClickListener(this)
                holder.readedBtn!!.setOnClickListener(this)
                holder.deleteBtn!!.setOnClickListener(this)
                // 滑动其他item时收起已展开的item
                holder.scrollItem!!.setOnTouchListener { v, _ ->
                    if (openedItem != null && openedItem != v) {
                        openedItem!!.apply()
                    }
                    openedItem = v as EZRecyclerViewItem
                    false
                }
                // The layout also carries the holder so onClick can reach the check icon from the
                // tapped layout.
                holder.layout!!.tag = holder
            }
            itemView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            itemView = convertView
        }
        bindViewHolder(itemViewType, holder, position)
        return itemView
    }

    /**
     * The two items use MENU_READ_ID and MENU_DEL_ID. The listener receives the position stored on
     * the long-pressed view by bindViewHolder.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        if (!isCheckMode && !isNoMenu) {
            menu.add(0, MENU_READ_ID, 0, activity.getString(R.string.readed))
            menu.add(0, MENU_DEL_ID, 0, activity.getString(R.string.delete))
            if (this.listener != null) {
                val position = v.getTag(R.id.tag_key_position) as Int
                listener!!.onItemLongClick(this, v, position)
            }
        }
    }

    /**
     * Click事件入口
     */
    override fun onClick(v: View) {
        // Every view routed here carries tag_key_position set during binding, so the position
        // matches the row currently shown.
        val position = v.getTag(R.id.tag_key_position) as Int
        val id = v.id
        if (id == R.id.msg_layout) {
            // Selecting is blocked at the limit, but unselecting is not. With 50 checked, tapping
            // an unchecked row only triggers onMaxChecked, while tapping a checked row unchecks it
            // and leaves 49.
            if (isCheckMode) {
                val checkImg = (v.tag as ViewHolder).check
                //超过选中最大数
                if (!checkImg!!.isSelected && isCheckMaxCount()) {
                    if (listener != null) {
                        listener!!.onMaxChecked(this)
                    }
                    return
                }

                // The icon's selected flag drives the state. An unchecked message keeps a false
                // entry in the map, which every count treats as unchecked.
                checkImg.isSelected = !checkImg.isSelected

                val `object` = getItem(position)
                if (`object` is MsgInfo) {
                    mCheckStates[`object`] = checkImg.isSelected
                }

                if (listener != null) {
                    listener!!.onCheckClick(this, checkImg, position, checkImg.isSelected)
                }
            } else {
                if (listener != null) {
                    listener!!.onItemClick(this, v, position)
                }
            }
        } else if (id == R.id.msg_check) {
            val isChecked = (v as CheckBox).isChecked
            if (listener != null) {
                listener!!.onCheckClick(this, v, position, isChecked)
            }
        } else if (id == R.id.readedBtn) {
            HikStat.onEvent(16327)

            // 未读
            val `object` = getItem(position)
            val msgInfo = `object` as MsgInfo

            // 上报未读消息
            presenter.readMsgInfos(listType, listOf(msgInfo), true)

            // apply() is called on the open item, and the reference is cleared so the next touch
            // has nothing to act on.
            if (openedItem != null) {
                openedItem!!.apply()
                openedItem = null
            }
        } else if (id == R.id.deleteBtn) {
            HikStat.onEvent(16328)

            // 删除
            val `object` = getItem(position)
            val msgInfo = `object` as MsgInfo

            // 上报删除
            presenter.deleteMsgInfos(listType, listOf(msgInfo))

            // Same closing as after the read button: apply() is called on the open item and the
            // reference is cleared.
            if (openedItem != null) {
                openedItem!!.apply()
                openedItem = null
            }
        }
    }

    /**
     * 绑定ViewHolder
     *
     * @param type
     * @param holder
     * @param position
     */
    fun bindViewHolder(type: Int, holder: ViewHolder, position: Int) {
        // Binding is skipped once the activity is finishing.
        if (activity.isFinishing) return

        //时间段
        if (type == 0) {
            // Headers show the today string for the current date. Otherwise they show the
            // formatted date, then the weekday in parentheses; for a Wednesday, DAY_OF_WEEK 4
            // selects weekdayNames[3].
            val time = getItem(position) as Calendar
            if (DateTimeUtil.isSameDate(time, Calendar.getInstance())) {
                holder.timeText!!.text = activity.getString(R.string.today)
            } else {
                val dateStr =
                    EZDateFormat.format(activity.getString(R.string.chinese_Md), time)

                val buffer = StringBuilder(dateStr)
                buffer.append("(").append(
                    weekdayNames[time[Calendar.DAY_OF_WEEK] - 1]
                ).append(")")

                // The span covers only the parenthesised weekday, from the end of dateStr to the
                // end of the text, and applies a 14sp vertical-centre span.
                val span = SpannableString(buffer.toString())

                span.setSpan(
                    VerticalCenterSpan(
                        VerticalCenterSpan.sp2px(
                            activity,
                            14f
                        )
                    ), dateStr.length, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                holder.timeText!!.text = span
            }
        }
        //消息
        else {
            // A zero-width right layout keeps the read and delete buttons hidden in check mode;
            // otherwise they get 200dp. apply() runs on every bind, so a recycled row picks up the
            // new width.
            val rightWidth = if (this.isCheckMode) 0 else CommonUtils.dip2px(activity, 200f)
            holder.scrollItem!!.setRightLayoutWidth(rightWidth)
            holder.scrollItem!!.apply()

            // This cast assumes a message position, which holds because this branch runs only for
            // type 1.
            val `object` = getItem(position)
            val msgInfo = `object` as MsgInfo

            // Stays true only for sub-type show types 2 and 3, which use the 60dp circular
            // thumbnail.
            var isLargeImage = true
            val info: DeviceInfo?
            holder.imageProgress!!.visibility = View.GONE

            // 记录position的tag
            holder.scrollItem!!.setTag(R.id.tag_key_position, position)
            holder.layout!!.setTag(R.id.tag_key_position, position)
            holder.readedBtn!!.setTag(R.id.tag_key_position, position)
            holder.deleteBtn!!.setTag(R.id.tag_key_position, position)

            holder.check!!.setTag(R.id.tag_key_position, position)
            holder.check!!.visibility = if (this.isCheckMode) View.VISIBLE else View.GONE
            // The stored selection is restored only in check mode; outside it the icon is hidden.
            if (this.isCheckMode) {
                val check = mCheckStates[msgInfo]
                holder.check!!.isSelected = check != null && check
            }

            // 消息类型 name
            holder.type!!.text = if (TextUtils.isEmpty(msgInfo.title)) "" else msgInfo.title

            // The message type comes from the adapter's listType, not from each message, so every
            // row in one adapter takes the same branches below.
            val msgType = MsgType.getMsgType(
                listType
            )

            // 设备名
            info = DeviceRepository.getDevice(msgInfo.serial, *DeviceDataSource.ALL_FILTER).local()
            // Call status 1, 2 and 3 pick missed, received and cancelled texts. Any other value
            // falls back to the missed text, and all four use color_incorrect.
            if (msgType == MsgType.DOORBELL_CALL && msgInfo.extInfo != null) {
                val callingStatus: Int = msgInfo.getExtInfo().getCallingStatus()
                when (callingStatus) {
                    1 -> {
                        holder.deviceName!!.setText(R.string.missed_call)
                        holder.deviceName!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_incorrect
                            )
                        )
                    }
                    2 -> {
                        holder.deviceName!!.setText(R.string.received_call)
                        holder.deviceName!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_incorrect
                            )
                        )
                    }
                    3 -> {
                        holder.deviceName!!.setText(R.string.cancel_call)
                        holder.deviceName!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_incorrect
                            )
                        )
                    }
                    else -> {
                        holder.deviceName!!.setText(R.string.missed_call)
                        holder.deviceName!!.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.color_incorrect
                            )
                        )
                    }
                }
            } else {
                // The colour is reset here because a recycled row may still carry the doorbell
                // colour. The name falls back in order: from, device name, serial, then detail.
                holder.deviceName!!.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.label_color_tertiary
                    )
                )
                if (!TextUtils.isEmpty(msgInfo.from)) {
                    holder.deviceName!!.text = msgInfo.from
                } else if (info != null) {
                    holder.deviceName!!.text = info.name
                } else if (!TextUtils.isEmpty(msgInfo.serial)) {
                    holder.deviceName!!.text = msgInfo.serial
                } else {
                    holder.deviceName!!.text = msgInfo.detail
                }
                // Both branches set the line mode, so a recycled system reminder row does not keep
                // two lines for another type.
                if (msgType == MsgType.SYSTEM_REMINDER) {
                    holder.deviceName!!.isSingleLine = false
                    holder.deviceName!!.maxLines = 2
                } else {
                    holder.deviceName!!.isSingleLine = true
                }
            }

            // 时间
            if (msgInfo.time > 0) {
                // A time of zero or below clears the text, so a recycled row does not show a stale
                // time.
                holder.timeText!!.text = EZDateFormat.format("HH:mm", msgInfo.time)
            } else {
                holder.timeText!!.text = null
            }

            //未读消息气泡
            holder.unread!!.visibility = if (msgInfo.state == 0) View.VISIBLE else View.INVISIBLE

            val subTypeShowType = presenter.getMsgSubTypeShowType(msgInfo.subType)

            // Show types 2 and 3 make a 60dp circle, with radius half the width, e.g. 30dp in
            // pixels. Other types get a 116 by 67.5dp card with 5dp corners.
            if (subTypeShowType == 2 || subTypeShowType == 3) {
                holder.imageLayout!!.layoutParams.height = CommonUtils.dip2px(
                    activity,
                    60f
                )
                holder.imageLayout!!.layoutParams.width = CommonUtils.dip2px(
                    activity,
                    60f
                )
                // Assigning the params back to the view makes it apply the changed size.
                holder.imageLayout!!.layoutParams = holder.imageLayout!!.layoutParams
                holder.imageLayout!!.radius = holder.imageLayout!!.layoutParams.width / 2.0f
            } else {
                holder.imageLayout!!.layoutParams.height = CommonUtils.dip2px(
                    activity,
                    67.5f
                )
                holder.imageLayout!!.layoutParams.width = CommonUtils.dip2px(
                    activity,
                    116f
                )
                holder.imageLayout!!.layoutParams = holder.imageLayout!!.layoutParams
                holder.imageLayout!!.radius = CommonUtils.dip2px(
                    activity,
                    5f
                ).toFloat()
                isLargeImage = false
            }

            //侦测类型
            if (msgInfo.extInfo != null && msgInfo.extInfo.getIsListPageShowTagInfo() == 1 && !TextUtils.isEmpty(
                    msgInfo.extInfo.getShowInfo()
                )
            ) {
                holder.detectionType!!.visibility = View.VISIBLE
                holder.detectionType!!.text = msgInfo.extInfo.getShowInfo()
            } else {
                holder.detectionType!!.visibility = View.GONE
            }

            //防区图片显示的文字
            holder.picDisplayText!!.visibility = View.GONE

            // Image priority: face-detection head picture, then pic, then defaultPic with an empty
            // DecryptFileInfo, then the alarm type's drawable over a default background, then the
            // failure picture.
            if (msgType == MsgType.FACE_DETECTION) { //人脸侦测显示人脸头像
                presenter.loadHeadPic(
                    holder.image!!,
                    holder.imageProgress!!,
                    msgInfo,
                    isLargeImage,
                    msgType
                )

            } else if (!TextUtils.isEmpty(msgInfo.pic)) {

                presenter.loadImage(
                    holder.image!!, holder.imageProgress!!, msgInfo, true, isLargeImage
                )
            } else if (!TextUtils.isEmpty(msgInfo.defaultPic)) {
                presenter.loadImage(
                    holder.image!!, holder.imageProgress!!,
                    msgInfo.defaultPic, DecryptFileInfo(), isLargeImage
                )
            } else {
                if (msgInfo.enumAlarmType != null && msgInfo.enumAlarmType.drawableResId != 0) {
                    presenter.setImageResource(
                        holder.image!!,
                        msgInfo.enumAlarmType.drawableResId,
                        R.drawable.message_list_default_bg_2x,
                        isLargeImage
                    )
                } else {
                    presenter.setImageResource(
                        holder.image!!,
                        R.drawable.event_list_fail_pic, 0, isLargeImage
                    )
                }
            }

            //显示音频播放图标
            if (msgType == MsgType.LEAVING_MESSAGE) {
                // The play icon shows only for leaving messages whose content type is 2.
                if (msgInfo.extInfo != null && msgInfo.extInfo.getContentType() == 2) {
                    holder.playIcon!!.visibility = View.VISIBLE
                } else {
                    holder.playIcon!!.visibility = View.GONE
                }
            } else {
                holder.playIcon!!.visibility = View.GONE
            }
        }
    }

    /**
     * 选中所有
     */
    fun checkAll() {
        // Starting at the limit only triggers onMaxChecked. Otherwise messages are checked in list
        // order until the count reaches 50; with 60 unchecked messages, the first 50 get checked.
        if (isCheckMaxCount()) {
            if (listener != null) {
                listener!!.onMaxChecked(this)
            }
            return
        }
        for (`object` in mObjects) {
            if (`object` is MsgInfo) {
                // The count is recomputed on each pass, so already checked messages count toward
                // the limit.
                if (isCheckMaxCount()) {
                    break
                }
                mCheckStates[`object`] = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 是否已经全选
     *
     * @return
     */
    fun isCheckAll(): Boolean {
        // Only message rows are examined, so a list with no messages counts as fully checked.
        for (`object` in mObjects) {
            if (`object` is MsgInfo) {
                val check = mCheckStates[`object`]
                if (check == null || !check) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 是否已经达到最大选项
     *
     * @return
     */
    fun isCheckMaxCount(): Boolean {
        // Counts only messages currently in mObjects, so true entries for messages no longer
        // listed are ignored.
        var checkCount = 0
        for (`object` in mObjects) {
            if (`object` is MsgInfo) {
                val check = mCheckStates[`object`]
                if (check != null && check) {
                    ++checkCount
                }
            }
        }
        return checkCount >= MsgListAdapter.Companion.MAX_CHECK_COUNT
    }

    /**
     * 清空所有选中项
     */
    fun uncheckAll() {
        // Clears every entry and redraws so check icons reset.
        mCheckStates.clear()
        notifyDataSetChanged()
    }

    /**
     * Reads straight from the map, so order follows HashMap iteration rather than list order, and
     * no list membership check is made.
     */
    fun getCheckedIds(): List<MsgInfo> {
        val checkedIds: MutableList<MsgInfo> = ArrayList()
        for ((key, value) in mCheckStates) {
            if (value) {
                checkedIds.add(key)
            }
        }
        return checkedIds
    }

    /**
     * Returns the first 50 messages in list order, whether or not they are checked.
     */
    fun getCheckedAllIds(): List<MsgInfo> {
        val checkedIds: MutableList<MsgInfo> = ArrayList()
        for (`object` in mObjects) {
            if (`object` is MsgInfo) {
                if (checkedIds.size >= MAX_CHECK_COUNT) {
                    break
                }
                checkedIds.add(`object`)
            }
        }
        return checkedIds
    }

    /**
     * Matching uses TextUtils.equals on msgId, so two null ids also match; when nothing matches
     * the result is 0.
     */
    fun getItemPosition(msgInfo: MsgInfo): Int {
        val len = mObjects.size
        for (i in 0 until len) {
            val item = getItem(i)
            if (item != null && item is MsgInfo) {
                // The matching item is overwritten with msgInfo's data, and its index includes
                // header rows.
                if (TextUtils.equals(item.msgId, msgInfo.msgId)) {
                    item.setMsgInfo(msgInfo)
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Adapter positions are shifted by the ListView's header views to find the child. Example:
     * position 12, one header view and first visible 10 give child 3. Rows off screen are skipped
     * and get bound when scrolled in.
     */
    fun updateSingleRow(mListView: ListView?, position: Int, payload: Any?) {
        if (mListView != null) {
            val firstVisibleItem = mListView.firstVisiblePosition
            val pointPosition = position + mListView.headerViewsCount
            val size = pointPosition - firstVisibleItem
            val visibleCount = mListView.childCount
            //获取当前显示的Item
            if (size >= 0 && size < visibleCount) {
                val view = mListView.getChildAt(size)
                // Only views with a holder in their tag can be refreshed here.
                val `object` = view.tag ?: return
                val holder = `object` as ViewHolder

                val item: Int
                if (position < 0 || position >= this.count) {
                    return
                } else {
                    item = getItemViewType(position)
                }
                try {
                    // A Bundle for a message row refreshes only the fields named by the keys state
                    // and title, and ignores other keys. The Bundle's values are never read; the
                    // current MsgInfo fields are shown. Any other payload, or a header row,
                    // triggers a full rebind.
                    if (payload != null && payload is Bundle && item == 1) {
                        val msgInfo = getItem(position) as MsgInfo
                        val keySet = payload.keySet()
                        for (key in keySet) {
                            if (key == null) {
                                continue
                            }
                            when (key) {
                                "state" -> {
                                    //未读消息气泡
                                    if (holder.unread != null) {
                                        holder.unread!!.visibility =
                                            if (msgInfo.state == 0) View.VISIBLE else View.INVISIBLE
                                    }
                                }
                                "title" -> {
                                    // 消息类型 name
                                    if (holder.type != null) {
                                        holder.type!!.text =
                                            if (TextUtils.isEmpty(msgInfo.title)) "" else msgInfo.title
                                    }
                                }
                            }
                        }
                    } else {
                        bindViewHolder(item, holder, position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Callbacks the adapter uses to report item taps, long presses, check changes and attempts to
     * pass the selection limit.
     */
    interface OnClickListener {
        fun onItemClick(adapter: BaseAdapter, view: View, position: Int)

        fun onItemLongClick(adapter: BaseAdapter, view: View, position: Int)

        /**
         * The view is the check icon when a row layout is tapped in check mode, or the tapped view
         * itself for the msg_check branch.
         */
        fun onCheckClick(adapter: BaseAdapter, view: View, position: Int, isChecked: Boolean)

        fun onMaxChecked(adapter: BaseAdapter)
    }

    companion object {
        /**
         * Ids given to the read and delete context-menu items.
         */
        val MENU_READ_ID = 2
        val MENU_DEL_ID = 3

        /**
         * 最大选中项
         */
        private const val MAX_CHECK_COUNT = 50
    }
}
