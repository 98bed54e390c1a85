/*
 * Builds a bottom popup that lists the cloud-recording filters a device supports and reports the
 * single chosen filter to a listener. The constructor fills the filter list from the device's
 * capabilities, binds the views, and wires a RecyclerView whose adapter and view holders share
 * that list and keep at most one entry selected. The alarm service status both shows an exception
 * banner and disables the person, car and pet rows for status 0, 2 or 3. Call show to display the
 * popup; cancel, OK or an outside touch dismisses it, and only OK delivers a result through
 * onFilter.
 */
package com.videogo.playbackcomponent.ui.filter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.WebUtil

/**
 * The filterInfo argument is the filter currently in use, so the matching entry starts selected;
 * it is replaced when the user confirms.
 */
class FilterPopupView(
    inflater: LayoutInflater,
    private val playDataInfo: IPlayDataInfo,
    private var filterInfo: CloudFilterEnum?,

    private var alarmServiceStatus: Int
) {

    private val context = inflater.context
    /**
     * Inflated without a parent so the view can be handed to the PopupWindow created in show.
     */
    private val rootView: ViewGroup = inflater.inflate(R.layout.filter_popup_layout, null) as ViewGroup

    @BindView(R.id.filter_popup_main_layout)
    lateinit var filterPopupMainLayout: FrameLayout

    @BindView(R.id.filter_title_tv)
    lateinit var filterTitleTv: TextView

    @BindView(R.id.filter_title_cancel_btn)
    lateinit var filterTitleCancelBtn: TextView

    @BindView(R.id.filter_title_ok_btn)
    lateinit var filterTitleOkBtn: TextView

    @BindView(R.id.filter_popup_exception_layout)
    lateinit var exceptionLayout: RelativeLayout

    @BindView(R.id.filter_popup_exception_tv)
    lateinit var exceptionTv: TextView

    @BindView(R.id.filter_popup_list_main_recyle_view)
    lateinit var mainRecycleView: RecyclerView

    private val filterAdapter = FilterAdapter()
    internal var popupWindow: PopupWindow? = null
    /**
     * Holds the row data in display order; the adapter and the selection logic read and change
     * these entries directly.
     */
    private var filterList = ArrayList<FilterData>()
    internal var mListener: FilterPopupViewInterface? = null

    /**
     * The list must be built before the adapter is attached, and binding must happen before
     * updateExceptionView, which writes to bound views.
     */
    init {
        initFilterData()
        ButterKnife.bind(this, rootView)
        updateExceptionView()

        mainRecycleView.layoutManager = LinearLayoutManager(context)
        mainRecycleView.adapter = filterAdapter
    }

    fun setListener(listener: FilterPopupViewInterface?) {
        this.mListener = listener
    }


    /**
     * Rebinding every row re-runs the status check in onBindViewHolder, so a status of 0, 2 or 3
     * also clears any selection on the person, car and pet entries.
     */
    fun updateAlarmServiceStatus(alarmServiceStatus: Int) {
        this.alarmServiceStatus = alarmServiceStatus

        updateExceptionView()

        filterAdapter.notifyDataSetChanged()
    }

    interface FilterPopupViewInterface {
        fun onFilter(filterInfo: CloudFilterEnum?)

        fun onDismiss()
    }

    /**
     * The popup is 350dp tall and not focusable. It is recreated on each call, and the inflater's
     * context must be an Activity because its window is dimmed here.
     */
    fun show(parent: View) {
        popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtils.dip2px(context, 350F), false)
        popupWindow!!.animationStyle = R.style.popwindowUpAnim
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

        // Dim the activity behind the popup while it is shown
        val activity = context as Activity
        val params = activity.window.attributes
        params.alpha = 0.4f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = params

        // Restores full window opacity and removes the dim flag on every dismissal, whether from
        // cancel, OK or an outside touch, then notifies the listener.
        popupWindow!!.setOnDismissListener {
            val activity = context as Activity
            val params = activity.window.attributes
            params.alpha = 1f
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = params

            mListener?.onDismiss()
        }
    }

    /**
     * Clearing the reference lets a later show start from a fresh PopupWindow.
     */
    private fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * The face entry depends on supportFaceService being exactly 1, and the person, car and pet
     * entries are added together when human service is supported. Support for both gives four
     * rows: face, person, car, pets.
     */
    private fun initFilterData() {
        if (playDataInfo.supportFaceService == 1) {
            val filterData = FilterData("人脸录像", filterInfo == CloudFilterEnum.CLOUD_FACE_VIDEOS,
                CloudFilterEnum.CLOUD_FACE_VIDEOS)
            filterList.add(filterData)
        }
        if (playDataInfo.supportHumanService()) {
            val filterData1 = FilterData("有人出现的录像", filterInfo == CloudFilterEnum.CLOUD_PERSON_VIDEOS,
                CloudFilterEnum.CLOUD_PERSON_VIDEOS)
            filterList.add(filterData1)
            val filterData2 = FilterData("有车出现的录像", filterInfo == CloudFilterEnum.CLOUD_CAR_VIDEOS,
                CloudFilterEnum.CLOUD_CAR_VIDEOS)
            filterList.add(filterData2)
            val filterData3 = FilterData("宠物出现的录像", filterInfo == CloudFilterEnum.CLOUD_PETS_VIDEOS,
                CloudFilterEnum.CLOUD_PETS_VIDEOS)
            filterList.add(filterData3)
        }
    }

    /**
     * The banner appears only for devices with human service, and only for status 0, 2 or 3, each
     * with its own message. Every other status hides it.
     */
    fun updateExceptionView() {
        if (playDataInfo.supportHumanService()) {
            when (alarmServiceStatus) {
                2 -> {
                    exceptionTv.text = context.getString(R.string.playback_filter_service_off)
                    exceptionLayout.visibility = View.VISIBLE
                }
                3 ->  {
                    exceptionTv.text = context.getString(R.string.playback_filter_service_expired)
                    exceptionLayout.visibility = View.VISIBLE
                }
                0 -> {
                    exceptionTv.text = context.getString(R.string.playback_filter_service_nosupport)
                    exceptionLayout.visibility = View.VISIBLE
                }
                else -> {
                    exceptionLayout.visibility = View.GONE
                }
            }
        } else {
            exceptionLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the type of the first selected entry and logs a stat event for it. Because selection
     * is exclusive, that is the only selected entry; if none is selected, the result is null and
     * no event is logged.
     */
    fun buildFilterInfo() : CloudFilterEnum? {
        var cloudFilterType : CloudFilterEnum? = null
        for (filterItem in filterList) {
            if (filterItem.selected) {
                cloudFilterType = filterItem.filterType
                when(filterItem.filterType) {
                    CloudFilterEnum.CLOUD_PERSON_VIDEOS -> HikStat.onEvent(13202)
                    CloudFilterEnum.CLOUD_FACE_VIDEOS -> HikStat.onEvent(13201)
                    CloudFilterEnum.CLOUD_CAR_VIDEOS -> HikStat.onEvent(13203)
                    CloudFilterEnum.CLOUD_PETS_VIDEOS -> HikStat.onEvent(13345)
                    else -> {}
                }
                break
            }
        }

        return cloudFilterType
    }

    @OnClick(R.id.filter_title_cancel_btn, R.id.filter_title_ok_btn, R.id.filter_popup_exception_layout)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.filter_title_cancel_btn -> {
                HikStat.onEvent(13200)
                dismissPopup()
            }
            // The popup is dismissed before the result is built, so onDismiss fires before
            // onFilter. A null result means no filter was chosen.
            R.id.filter_title_ok_btn -> {
                HikStat.onEvent(13205)
                dismissPopup()

                filterInfo = buildFilterInfo()
                mListener?.onFilter(filterInfo)
            }
            // Stat events are logged only for status 0 and 2. The service page then opens for this
            // device and channel, either as a React Native screen or as a web page, depending on
            // the LocalInfo flag.
            R.id.filter_popup_exception_layout -> {
                when(alarmServiceStatus) {
                    0 -> HikStat.onEvent(13347)
                    2 -> HikStat.onEvent(13348)
                }

                val localInfoInstance = LocalInfo.getInstance()
                if (localInfoInstance.isHumenDetectionServerRn) {
                    RNDeviceNavigator.startRNServiceSmartAlert(context, playDataInfo.playDeviceSerial,
                        playDataInfo.playChannelNo, 3006)
                } else  {
                    WebUtil.openHumanDetectionService(context, playDataInfo.playDeviceSerial,
                        playDataInfo.playChannelNo)
                }
            }
        }
    }

    /**
     * Acts as the row click listener for every holder, so all selection changes pass through
     * onItemClick.
     */
    inner class FilterAdapter : RecyclerView.Adapter<FilterItemViewHolder>(),
        FilterItemViewHolder.FilterItemVHListener {
        /**
         * The tapped row has already flipped its own selector view, so only other rows that lose
         * their selection are refreshed. Example: with person at index 1 selected, tapping car at
         * index 2 sets item 2 to selected, clears item 1 and calls notifyItemChanged(1).
         */
        override fun onItemClick(position: Int, selecter: Boolean) {
            if (selecter) {
                for ((index, item) in filterList.withIndex()) {
                    if (index == position) {
                        item.selected = true
                    } else {
                        if (item.selected) {
                            item.selected = false

                            filterAdapter.notifyItemChanged(index)
                        }
                    }
                }
            } else {
                // Deselecting checks bounds because the position comes from the row's tag.
                if (position >= 0 && position < filterList.size) {
                    filterList[position].selected = false
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.filter_main_item_layout,
                parent, false)
            // Every row is forced to a height of 60dp.
            return FilterItemViewHolder(view,CommonUtils.dip2px(context, 60F))
        }

        override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
            if (position >= filterList.size) return
            val item = filterList[position]
            holder.setLeft(item.filter)
            holder.setSelecter(item.selected)
            holder.setFilterItemVHListener(this)
            // The position is stored in the tag because the holder reads it back to identify the
            // row on a click.
            holder.itemView.tag = position
            // Only the person, car and pet rows depend on the alarm service status; the face row's
            // enabled state is not changed here.
            if (item.filterType == CloudFilterEnum.CLOUD_PERSON_VIDEOS
                || item.filterType == CloudFilterEnum.CLOUD_CAR_VIDEOS
                || item.filterType == CloudFilterEnum.CLOUD_PETS_VIDEOS) {
                when (alarmServiceStatus) {
                    // A disabled row also loses its selection in the data, so buildFilterInfo
                    // cannot return a filter that is unavailable.
                    0, 2, 3 -> {
                        holder.enableItem(false)
                        holder.setSelecter(false)
                        item.selected = false
                    }
                    else -> {
                        holder.enableItem(true)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return filterList.size
        }

    }

    class FilterItemViewHolder(itemView: View, height: Int) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.filter_main_item_selecter)
        lateinit var itemSelecter: View

        @BindView(R.id.filter_main_item_left)
        lateinit var itemLeft: TextView

        var mListener: FilterItemVHListener? = null

        /**
         * Clicks on a disabled row are ignored. Otherwise the selector toggles first and its new
         * state is passed on with the tagged position.
         */
        private fun handleItemClick(v: View) {
            if (!itemSelecter.isEnabled) {
                return
            }

            itemSelecter.isSelected = !itemSelecter.isSelected
            mListener?.onItemClick(v.tag as Int, itemSelecter.isSelected)
        }

        init {
            ButterKnife.bind(this, itemView)

            // A height of zero or less keeps the height from the inflated layout.
            if (height > 0) {
                itemView.layoutParams.height = height
            }

            itemView.setOnClickListener {
                handleItemClick(it)
            }
        }

        /**
         * The enabled state is stored on the selector view, which handleItemClick checks; the
         * label colour changes to match.
         */
        fun enableItem(enable : Boolean) {
            itemSelecter.isEnabled = enable
            itemLeft.setTextColor(ContextCompat.getColor(itemView.context, if(enable) R.color.c33 else R.color.ccc))
        }

        fun setFilterItemVHListener(listener: FilterItemVHListener) {
            this.mListener = listener
        }

        fun setLeft(text: String) {
            itemLeft.text = text
        }

        fun setSelecter(selecter : Boolean) {
            itemSelecter.isSelected = selecter
        }

        interface FilterItemVHListener {
            fun onItemClick(position: Int, selecter: Boolean)
        }

    }

}
