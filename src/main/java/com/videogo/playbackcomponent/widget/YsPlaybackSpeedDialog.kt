/*
 * Shows a dialog listing playback speeds and reports the picked one through a listener. The
 * constructor picks a right-side or bottom dialog style from the landscape flag. onCreate binds
 * the views, sizes the window and margins for that orientation, and then installs the inner
 * adapter. The adapter reads the dialog's current speed to mark the selected row. Picking a row
 * changes that speed and notifies the listener, and every dismissal calls the listener's
 * onDialogDismiss.
 */
package com.videogo.playbackcomponent.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

/**
 * 历史录像播放倍速调节 dialog
 */
class YsPlaybackSpeedDialog(
    context: Context, mPlayBackSpeed: PlaybackSpeedEnum, historySpeedArray: Array<PlaybackSpeedEnum>, isLand: Boolean
) :
    Dialog(
        context,
        if (isLand) R.style.RightTransparentDialog else R.style.BottomDialog
    ),
    AdapterView.OnItemClickListener,
    View.OnClickListener {
    /**
     * Current selection: it changes only in onItemClick, and the adapter compares each row against
     * it.
     */
    private var speed: PlaybackSpeedEnum = mPlayBackSpeed
    private val speeds: Array<PlaybackSpeedEnum> = historySpeedArray
    private val landscape: Boolean = isLand
    /**
     * Stays null until setOnHistorySpeedItemClickListener is called, and callbacks are skipped
     * while it is null.
     */
    private var listener: OnHistorySpeedItemClickListener? = null

    init {
        // Gravity matches the style chosen in the constructor: right edge in landscape, bottom
        // otherwise.
        window?.setGravity(if (landscape) Gravity.RIGHT else Gravity.BOTTOM)
    }

    @BindView(R2.id.history_speed_list)
    lateinit var historySpeedList: ListView

    /**
     * Runs for every dismissal, including the cancel button, so the listener hears about each
     * close after the window is gone.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDialogDismiss()
    }

    @OnClick(R2.id.history_speed_cancel)
    override fun onClick(v: View) {
        // The id check keeps other views routed here from closing the dialog; cancel logs a stat
        // event before dismissing.
        if (v.id == R.id.history_speed_cancel) {
            HikStat.onEvent(13172)
            dismiss()
        }
    }

    @BindView(R2.id.history_speed_cancel)
    lateinit var mCancelTv: TextView

    @BindView(R2.id.history_speed_rl)
    lateinit var mSpeedLayout: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_component_speed_layout)
        // Must run before any lateinit view field is read below, or those reads throw.
        ButterKnife.bind(this)

        // 设置宽度
        val w = window
        val lp = w?.attributes
        // The cast requires the speed layout's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        val mSpeedLayoutParams = mSpeedLayout.layoutParams as FrameLayout.LayoutParams
        if (landscape) {
            // Landscape gives a 200dp-wide, full-height side panel with no margins and a
            // translucent black background.
            lp?.width = CommonUtils.dip2px(context, 200F)
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            mSpeedLayoutParams.bottomMargin = 0
            mSpeedLayoutParams.leftMargin = 0
            mSpeedLayoutParams.rightMargin = 0
            mSpeedLayout.setBackgroundColor(context.resources.getColor(R.color.black_70_color))
        } else {
            // Portrait gives a full-width sheet inset 10dp on the bottom, left and right.
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mSpeedLayoutParams.bottomMargin = CommonUtils.dip2px(context, 10F)
            mSpeedLayoutParams.leftMargin = CommonUtils.dip2px(context, 10F)
            mSpeedLayoutParams.rightMargin = CommonUtils.dip2px(context, 10F)
            historySpeedList.setBackgroundResource(R.drawable.playback_component_dialog_bg)
        }
        mSpeedLayout.layoutParams = mSpeedLayoutParams
        // The changed attributes only take effect once they are assigned back to the window.
        w?.attributes = lp
        if (landscape) {
            // Landscape shows no cancel row and no dividers.
            mCancelTv.visibility = View.GONE
            historySpeedList.dividerHeight = 0
        }

        historySpeedList.adapter = HistorySpeedAdapter(context, speeds)
        historySpeedList.onItemClickListener = this
    }

    override fun onItemClick(
        parent: AdapterView<*>, view: View, position: Int, id: Long
    ) {
        // Tapping the speed already in use does nothing, so the listener never hears a repeat.
        if (speed == speeds[position]) {
            return
        }
        speed = speeds[position]
        if (listener != null) {
            listener?.onSpeedItemClickListener(speed)
        }
    }

    interface OnHistorySpeedItemClickListener {
        fun onDialogDismiss()
        fun onSpeedItemClickListener(mScale: PlaybackSpeedEnum)
    }

    fun setOnHistorySpeedItemClickListener(onHistorySpeedItemClickListener: OnHistorySpeedItemClickListener) {
        listener = onHistorySpeedItemClickListener
    }

    inner class HistorySpeedAdapter(
        private val context: Context, private val historySpeedArray: Array<PlaybackSpeedEnum>
    ) : BaseAdapter() {

        /**
         * Fixed 47dp row height, applied to every row in getView.
         */
        private val itemHeight: Int = CommonUtils.dip2px(context, 47f)
        override fun getCount(): Int = historySpeedArray.size
        override fun getItem(position: Int): Any = historySpeedArray[position]

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var convertView1 = convertView
            val holder: Holder
            if (convertView1 == null) {
                // A new view is inflated only when there is none to recycle, and its Holder is
                // kept in the tag for reuse.
                convertView1 = if (landscape)
                    LayoutInflater.from(context)
                        .inflate(R.layout.playback_component_speed_land_adapter, null)
                else
                    LayoutInflater.from(context).inflate(R.layout.playback_component_speed_adapter, null)
                holder = Holder(convertView1)
                convertView1.tag = holder
            } else {
                holder = convertView1.tag as Holder
            }

            val speedItem = historySpeedArray[position]

            holder.speedTv.layoutParams.height = itemHeight
            // PLAY_RATE_0 shows the normal-speed label. Any other value is formatted from its
            // playRateStr.
            holder.speedTv.text = if (speedItem == PlaybackSpeedEnum.PLAY_RATE_0) context.getString(
                R.string.playback_component_normal_speed
            ) else context.getString(R.string.playback_component_speed, speedItem.playRateStr)
            // Only the row whose value equals the dialog's speed is marked selected.
            holder.speedTv.isSelected = speedItem == speed

            return convertView1!!
        }

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Binds speedTv once for each inflated row view.
         */
        inner class Holder(convertView: View) {
            @BindView(R2.id.speed_tv)
            lateinit var speedTv: TextView

            init {
                ButterKnife.bind(this, convertView)
            }
        }
    }
}
