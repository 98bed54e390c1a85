package com.videogo.liveplay.operation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

/**
 * Live-play operation holder; listener and the flags here are read by the inner views below.
 */
class YsLiveOperationViewHolder : YsOperationViewHolder {
    var listener: YsLiveOperationListener? = null
    var isFullScreen = false
    var landscapeInitialized = false

    // RN container height in dp
    var rnContainerHeight = 0
    private val playView = PlayView()

    inner class LandscapeView(val itemView: View) {
        private var controlsVisible = false
        private var rootView: View? = null
        private var fecContent: RecyclerView? = null
        private var expandIcon: ImageView? = null
        private var backIcon: ImageView? = null

        private inner class RightOperationAdapter constructor() :
            RecyclerView.Adapter<RightOperationAdapter.ViewHolder>() {
            internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
                itemView
            ) {
                @BindView(R.id.operation_icon)
                lateinit var icon: ImageView

                @BindView(R.id.operation_text)
                lateinit var text: TextView

                @BindView(R.id.notice_flag)
                lateinit var notice: View

                init {
                    ButterKnife.bind(this, itemView)
                }
            }

            private val operationInfoList = ArrayList<OperationInfo>()
            /**
             * Copies the given entries so later changes to the caller's list do not reach the
             * adapter, then rebinds every row.
             */
            fun setOperationInfoList(operationList: List<OperationInfo>) {
                operationInfoList.clear()
                operationInfoList.addAll(operationList)
                notifyDataSetChanged()
            }

            /**
             * Matches by OperationInfo equality and refreshes only the first matching row; an
             * unknown entry changes nothing.
             */
            fun updateOperationInfo(operationInfo: OperationInfo) {
                for ((index, info) in operationInfoList.withIndex()) {
                    if (info == operationInfo) {
                        notifyItemChanged(index)
                        break
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val convertView: View = LayoutInflater.from(activity)
                    .inflate(R.layout.ys_liveplay_operation_item_land, null, false)
                return ViewHolder(convertView)
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val operationInfo = operationInfoList[position]
                holder.icon.setImageResource(operationInfo.horizontalResId)
                holder.text.text = operationInfo.operationName
                // The notice dot shows only for an unread SHARE_NOTICE entry; every other row
                // hides it, so a recycled row never keeps a stale dot.
                if (operationInfo.operationType === OperationType.SHARE_NOTICE && !operationInfo.noticeReadFlag) {
                    holder.notice.visibility = View.VISIBLE
                } else {
                    holder.notice.visibility = View.GONE
                }
                // SHARE stays enabled whatever its status, and its clicks go to onShare instead of
                // onOperationClick.
                if (operationInfo.operationType === OperationType.SHARE) {
                    // 分享按钮不存在禁用状态
                    holder.itemView.isEnabled = true
                    holder.icon.isEnabled = true
                    holder.text.isEnabled = true
                } else {
                    holder.itemView.isEnabled =
                        if (operationInfo.operationStatus === OperationStatus.DISABLE) false else true
                    holder.icon.isEnabled =
                        if (operationInfo.operationStatus === OperationStatus.DISABLE) false else true
                    holder.text.isEnabled =
                        if (operationInfo.operationStatus === OperationStatus.DISABLE) false else true
                    holder.icon.isSelected =
                        if (operationInfo.operationStatus === OperationStatus.OPERATING) true else false
                    holder.text.isSelected =
                        if (operationInfo.operationStatus === OperationStatus.OPERATING) true else false
                }
                // The listener is set again on every bind, so a click always acts on the entry
                // bound most recently. A row disabled above does not deliver clicks.
                holder.itemView.setOnClickListener {
                    if (operationInfo.operationType === OperationType.SHARE) {
                        if (listener != null) {
                            listener!!.onShare()
                        }
                    } else {
                        if (listener != null) {
                            listener!!.onOperationClick(operationInfo)
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                return operationInfoList.size
            }
        }

        /**
         * 鱼眼控件
         *
         */
        private inner class FecContentAdapter : RecyclerView.Adapter<FecContentAdapter.ViewHolder>() {
            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
                itemView
            ) {
                @BindView(R.id.btn)
                 lateinit var btn: LinearLayout

                @BindView(R.id.icon)
                 lateinit var icon: ImageView

                @BindView(R.id.text)
                 lateinit var text: TextView

                init {
                    ButterKnife.bind(this, itemView)
                }

                @OnClick(R.id.btn)
                fun btnClick(view: View) {
                    // The tag is set in onBindViewHolder; a missing or non-Int tag falls back to
                    // -1, the same value as the fisheye mode.
                    val newMode = (view.tag as? Int) ?: -1
                    // Tapping the mode that is already current does nothing and sends no stat
                    // event.
                    if (newMode != correctMode) {
                        if (listener != null) {
                            // The listener gets the place mode and the requested mode; correctMode
                            // is not changed here, so the highlight moves only after
                            // setFecCorrectInfo runs again.
                            listener!!.onFecModeCheck(placeMode, newMode)
                        }
                        // Stat events are sent only when placeMode is 3 or 1, and only for modes
                        // -1, 0, 1 and 2; modes 3, 8 and 9 send none.
                        when (newMode) {
                            -1 -> if (placeMode == 3) {
                                HikStat.onEvent(18280)
                            } else if (placeMode == 1) {
                                HikStat.onEvent(18284)
                            }
                            0 -> if (placeMode == 3) {
                                HikStat.onEvent(18283)
                            } else if (placeMode == 1) {
                                HikStat.onEvent(18287)
                            }
                            2 -> if (placeMode == 3) {
                                HikStat.onEvent(18282)
                            } else if (placeMode == 1) {
                                HikStat.onEvent(18286)
                            }
                            1 -> if (placeMode == 3) {
                                HikStat.onEvent(18281)
                            } else if (placeMode == 1) {
                                HikStat.onEvent(18285)
                            }
                        }
                    }
                }
            }

            private var correctList: MutableList<Int> = ArrayList()
            private var correctMode = -1
            private var placeMode = -1
            /**
             * Each support bit adds one mode, in the order checked: 8 gives -1, 2 gives 1, 4 gives
             * 2, 1 gives 0, 0x10 gives 3, 0x20 gives 8, 0x40 gives 9. For example, 0x0B (8|2|1)
             * lists [-1, 1, 0]. A value of 0 leaves the list empty and shows no items; other bits
             * are ignored.
             */
            fun setFecCorrectInfo(supportCorrectType: Int, currentPlaceMode: Int, currentCorrectMode: Int) {
                correctList.clear()
                if (supportCorrectType and 8 == 8) {
                    correctList.add(-1)
                }
                // 鱼眼支持的矫正类型
                if (supportCorrectType and 2 == 2) {
                    correctList.add(1)
                }
                if (supportCorrectType and 4 == 4) {
                    correctList.add(2)
                }
                if (supportCorrectType and 1 == 1) {
                    correctList.add(0)
                }
                if (supportCorrectType and 0x10 == 0x10) {
                    correctList.add(3)
                }
                if (supportCorrectType and 0x20 == 0x20) {
                    correctList.add(8)
                }
                if (supportCorrectType and 0x40 == 0x40) {
                    correctList.add(9)
                }
                // currentCorrectMode need not be in the list; if it is not, no item is
                // highlighted.
                this.correctMode = currentCorrectMode
                this.placeMode = currentPlaceMode
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val convertView: View = LayoutInflater.from(activity)
                    .inflate(R.layout.ys_fec_landscape_item_view, parent, false)
                return ViewHolder(convertView)
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // This local hides the field; the field is compared through this.correctMode just
                // below.
                val correctMode = correctList[position]
                // btnClick reads this tag back to know which mode the row stands for.
                holder.itemView.tag = correctMode
                if (correctMode == this.correctMode) {
                    holder.itemView.setBackgroundResource(R.drawable.shape_fec_select_bg)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.shape_fec_land_normal_bg)
                }
                // The else branch covers -1 and any mode without its own case.
                when (correctMode) {
                    1 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye180_white_nor)
                        holder.text.setText(R.string.liveplay_panorama_180)
                    }
                    2 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye360_white_nor)
                        holder.text.setText(R.string.liveplay_panorama_360)
                    }
                    3 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_stretching_white)
                        holder.text.setText(R.string.liveplay_lat)
                    }
                    0 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye4ptz_white_nor)
                        holder.text.setText(R.string.liveplay_ptz_4)
                    }
                    8 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_arc_white)
                        holder.text.setText(R.string.liveplay_horizontal_arc)
                    }
                    9 -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_rectify_white)
                        holder.text.setText(R.string.liveplay_vertical_arc)
                    }
                    else -> {
                        holder.icon.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                        holder.text.setText(R.string.liveplay_fish_eye)
                    }
                }
            }

            override fun getItemCount(): Int {
                return correctList.size
            }
        }
    }

    inner class BusinessView(view: View) {
        @BindView(R.id.detail_frame)
        lateinit var detailFrame: FrameLayout

        @BindView(R.id.bus_frame)
        lateinit var busFrame: FrameLayout

        init {
            ButterKnife.bind(this, view)
        }
    }

    inner class OtherView(val root: View) {
        @BindView(R.id.rn_container)
        lateinit var rnContainer: FrameLayout

        @BindView(R.id.yselement_play_drag_layout)
        lateinit var mPlayDragLayout: PlayDragLayout
        var ezReactCardView: EZReactCardView? = null

        /**
         * The container height is read once, here, so rnContainerHeight must be set before
         * OtherView is built. ButterKnife.bind must run first, or the lateinit views are not set
         * yet.
         */
        init {
            ButterKnife.bind(this, root)

            // 设置RN高度
            rnContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(activity, rnContainerHeight)
            )
            // Whether the drag layout intercepts the scroll is left to changeWindowSize, given the
            // scroll direction.
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
                override fun shouldIntercept(up: Boolean): Boolean {
                    return changeWindowSize(up)
                }
            })
        }
    }
}
