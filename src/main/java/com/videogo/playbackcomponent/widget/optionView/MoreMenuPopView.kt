/*
 * Builds and shows a popup menu of actions for one cloud-space file, either as a 200dp panel
 * sliding in from the right in landscape or as a bottom sheet that dims the activity in portrait.
 * The init block picks the menu entries from the file's serviceCode, inflates the layout for the
 * orientation and binds the views, so show() can then be called. The inner adapter renders the
 * shared menuOptionsList, and onItemClick maps a tapped position back to that same list before
 * calling the OnPopupViewListener. setFileInfo fills the info text view separately and is not
 * called from inside the class.
 */
package com.videogo.playbackcomponent.widget.optionView

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.enumdef.CloudSpaceMenuEnum
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.util.CommonUtils

/**
 * spaceFile only decides which menu entries exist, and isLand decides which layouts are used for
 * the popup and its rows.
 */
class MoreMenuPopView(private val activity: Activity, spaceFile: CloudSpaceFile, isLand: Boolean) : AdapterView.OnItemClickListener,
    View.OnClickListener {
    private val isLandscape: Boolean
    /**
     * The adapter and onItemClick both read this list, so list positions match adapter positions;
     * it is filled once in init and not changed after that.
     */
    private val menuOptionsList = ArrayList<CloudSpaceMenuEnum>()

    @BindView(R.id.moremenu_options_listview)
    lateinit var optionList: ListView

    @BindView(R.id.moremenu_options_layout)
    lateinit var optionLayout: LinearLayout

    @BindView(R.id.moremenu_options_cancel)
    lateinit var optionCancel: TextView

    @BindView(R.id.moremenu_option_list_layout)
    lateinit var listLayout: LinearLayout

    @BindView(R.id.detail_videoinfo)
    lateinit var tipsTv: TextView
    /**
     * Inflated once in init and reused for every PopupWindow that show() creates.
     */
    private val popView: View

    /**
     * Replaced on each show() call, so dismiss() and the cancel button only close the window
     * created most recently.
     */
    private var popupWindow: PopupWindow? = null
    var mListener: OnPopupViewListener? = null
    /**
     * Each call builds a new focusable PopupWindow anchored to the decor view; both branches
     * forward dismissal to mListener, and the portrait branch also dims the activity.
     */
    fun show() {
        if (this.isLandscape) {
            // Fixed 200dp wide and full height, shown at the right edge; clipping is off so it can
            // draw outside the screen bounds.
            popupWindow = PopupWindow(popView, CommonUtils.dip2px(activity, 200f), ViewGroup.LayoutParams.MATCH_PARENT, true)
            popupWindow!!.isTouchable = true
            popupWindow!!.isClippingEnabled = false
            popupWindow!!.animationStyle = R.style.pop_right
            val parent = activity.window.decorView
            popupWindow!!.showAtLocation(parent, Gravity.RIGHT, 0, 0)
            popupWindow!!.setOnDismissListener {
                if (this.mListener != null) {
                    this.mListener!!.onPopupDismiss()
                }
            }
        } else {
            // Dim the activity while the bottom popup is shown
            val lp = activity.window.attributes
            // The window alpha is set to 0.7 to dim the screen while the sheet is shown; the
            // dismiss listener below sets it back to 1.
            lp.alpha = 0.7f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
            popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow!!.isTouchable = true
            popupWindow!!.animationStyle = R.style.pop_bottom
            val parent = activity.window.decorView
            popupWindow!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            // Restores full alpha and clears the dim flag before notifying the listener, so the
            // activity never stays dimmed after the sheet closes.
            popupWindow!!.setOnDismissListener {
                val params = activity.window.attributes
                params.alpha = 1f
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = params
                if (this.mListener != null) {
                    this.mListener!!.onPopupDismiss()
                }
            }
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * When serviceCode is 120003, only the start–stop time range is shown; otherwise a multi-line
     * summary is built from the device, time and size fields.
     */
    fun setFileInfo(spaceFile: CloudSpaceFile) {
        if (spaceFile.serviceCode == 120003) {
            tipsTv.text = activity.getString(R.string.cloudspace_file_distance, spaceFile.videoStartTimeStr, spaceFile.videoStopTimeStr)
        } else {
            // fileSize is treated as kilobytes and rounded to a whole number, e.g. 2048 gives
            // 2048/1024 = 2.0, shown as "2MB", and 512 gives "512KB".
            val fileSize = spaceFile.fileSize
            val filesizestr = when {
                fileSize > 1024 * 1024 -> {
                    "${String.format("%.0f", fileSize / 1024f / 1024f)}GB"
                }
                fileSize > 1024 -> {
                    "${String.format("%.0f", fileSize / 1024f)}MB"
                }
                else -> {
                    "${fileSize.toString()}KB"
                }
            }

            // A non-empty devId shows the locally known camera name, or "devId_channelNo" when no
            // local entry exists; an empty devId leaves this null.
            var deviceInfoStr: String? = null
            if (spaceFile.devId.isNotEmpty()) {
                val info = PlayDeviceManger.INSTANCE.getLocalPlayDataInfo(spaceFile.devId, spaceFile.channelNo)
                deviceInfoStr = if (info != null) {
                    info.cameraName
                } else {
                    spaceFile.devId + "_" + spaceFile.channelNo
                }

            }
            // When there is no device text, no "from" line is added and the summary starts with
            // the time line.
            val devicestr = if (deviceInfoStr != null) {
                "${activity.getString(R.string.cloudspace_file_from, deviceInfoStr)}\n"
            } else {
                ""
            }
            // fileType 1 shows the start–stop range; any other type shows the storage time as the
            // capture time.
            val tipsStr =
                devicestr + if (spaceFile.fileType == 1) {
                    activity.getString(R.string.cloudspace_file_distance, spaceFile.videoStartTimeStr, spaceFile.videoStopTimeStr)
                } else {
                    activity.getString(R.string.cloudspace_file_capturetime, spaceFile.fileStorageTimeStr)
                } +
                        "\n" + activity.getString(R.string.cloudspace_file_size, filesizestr) + "\n" +
                        activity.getString(R.string.cloudspace_file_time, spaceFile.fileStorageTimeStr)
            tipsTv.text = tipsStr
        }

    }

    @OnClick(R.id.moremenu_options_cancel)
    override fun onClick(v: View?) {
        // The id check keeps the cancel action limited to the cancel view, even though this
        // listener is typed for any View.
        if (v?.id == R.id.moremenu_options_cancel) {
            popupWindow?.dismiss()
        }
    }

    fun setListener(listener: OnPopupViewListener?) {
        mListener = listener
    }

    /**
     * Inner class so that getView can read the outer isLandscape to choose the row layout and text
     * colours.
     */
    inner class MoremenuOptionsAdapter(private val context: Context, private val itemArray: List<CloudSpaceMenuEnum>) : BaseAdapter() {
        /**
         * Converted to pixels once and applied to every row in getView.
         */
        private val itemHeight = CommonUtils.dip2px(context, 58f)

        override fun getCount(): Int {
            return itemArray.size
        }

        override fun getItem(position: Int): Any {
            return itemArray[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: Holder
            val view: View
            // New rows are inflated and their Holder is stored in the tag; recycled rows reuse
            // that Holder so the text view is not bound again.
            if (convertView == null) {
                view = if (isLandscape) {
                    LayoutInflater.from(this.context).inflate(R.layout.playback_component_speed_land_adapter, null)
                } else {
                    LayoutInflater.from(this.context).inflate(R.layout.playback_component_speed_adapter, null)
                }
                holder = Holder(view)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as Holder
            }
            val csme = itemArray[position]
            // The row height is set on every bind, because the inflated layout is not relied on
            // for the 58dp height.
            holder.itemTv.layoutParams.height = itemHeight
            // Only MENU_DOWNLOAD and MENU_DELETE get a label and colour, and the colour resource
            // depends on the orientation.
            if (csme == CloudSpaceMenuEnum.MENU_DOWNLOAD) {
                holder.itemTv.text = context.getString(R.string.playback_common_save)
                holder.itemTv.setTextColor(context.resources.getColor(
                    if (this@MoreMenuPopView.isLandscape) R.color.white else R.color.c33, null))

            } else if (csme == CloudSpaceMenuEnum.MENU_DELETE) {
                holder.itemTv.text = context.getString(R.string.playback_common_delete)
                holder.itemTv.setTextColor(context.resources.getColor(
                    if (this@MoreMenuPopView.isLandscape) R.color.color_select_deep else R.color.color_select_deep2, null))
            }

            return view
        }

        /**
         * ButterKnife fills itemTv from the row view when the Holder is built.
         */
        inner class Holder(convertView: View) {
            @BindView(R.id.speed_tv)
            lateinit var itemTv: TextView

            init {
                ButterKnife.bind(this, convertView)
            }
        }

    }

    /**
     * Out-of-range positions are ignored, and nothing happens while no listener is set.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position >= 0 && position < menuOptionsList.size && this.mListener != null) {
            this.mListener!!.onPopupItemClick(menuOptionsList[position])
        }
    }

    /**
     * Item clicks pass the chosen enum value, and onPopupDismiss fires for any close, including
     * back presses and outside touches.
     */
    interface OnPopupViewListener {
        fun onPopupItemClick(item: CloudSpaceMenuEnum)
        fun onPopupDismiss()
    }

    /**
     * isLandscape must be set before inflation because it selects the layout, and ButterKnife.bind
     * must run before the lateinit views are used below.
     */
    init {
        isLandscape = isLand
        // serviceCode 120003 gives a single MENU_DOWNLOAD entry; every other value also adds
        // MENU_DELETE.
        if (spaceFile.serviceCode == 120003) {
            menuOptionsList.add(CloudSpaceMenuEnum.MENU_DOWNLOAD)
        } else {
            menuOptionsList.add(CloudSpaceMenuEnum.MENU_DOWNLOAD)
            menuOptionsList.add(CloudSpaceMenuEnum.MENU_DELETE)
        }
        popView = if (this.isLandscape) {
            LayoutInflater.from(activity).inflate(R.layout.moremenu_option_land_view, null)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.moremenu_option_view, null)
        }
        ButterKnife.bind(this, popView)
        optionList.adapter = MoremenuOptionsAdapter(activity, menuOptionsList)
        optionList.onItemClickListener = this
        optionCancel.setOnClickListener(this)

    }
}
