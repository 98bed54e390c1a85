/*
 * Shows a full-screen-width popup that lets the user pick a fisheye correction mode and an
 * installation placement (ceiling or wall) for a video view. Two capability bitmasks, one per
 * placement, decide which mode options appear, and the current mode and placement live in two
 * mutable fields. The init block inflates the layout, binds views with ButterKnife and then calls
 * refreshView. Each click updates the mode or placement, reruns refreshView (which may swap in a
 * supported mode), and reports both values through the optional listener. Mode clicks also dismiss
 * the popup, while placement clicks keep it open.
 */
package com.videogo.playback.ui.local.preview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.playback.R
import com.videogo.util.LocalInfo

/**
 * fecCorrect and fecPlace keep the values passed in, while the working copies in selectedMode and
 * placeMode change with each click.
 */
class FecSelectPopupWindow(
    val activity: Activity,
    val fecCorrect: Int,
    val fecPlace: Int,
    fecCeilingCorrectType: Int,
    fecWallCorrectType: Int
) :
    PopupWindow() {
    // 当前选中的矫正
    private var selectedMode = -1

    // 当前的安装位置
    private var placeMode = 3
    /**
     * Bitmask of modes supported when placeMode is 3, tested bit by bit in refreshView.
     */
    private var ceilingCorrect: Int = fecCeilingCorrectType
    /**
     * Bitmask of modes supported in the other placement, and also the only source for the two arc
     * options in both placements.
     */
    private var wallCorrect: Int = fecWallCorrectType
    /**
     * Recomputed on every refreshView from placeMode and only read inside that method.
     */
    private var activeCorrect: Int = 0

    /**
     * Optional: while it is null, clicks still update the view but nothing is reported.
     */
    private var operationListener: FecSelectOperationListener? = null

    @BindView(R.id.fec_top)
    lateinit var fecTop: TextView

    @BindView(R.id.fec_wall)
    lateinit var fecWall: TextView

    @BindView(R.id.fec_normal_layout)
    lateinit var fecNormalLayout: LinearLayout

    @BindView(R.id.fec_normal_iv)
    lateinit var fecNormalIv: ImageView

    @BindView(R.id.fec_normal_tv)
    lateinit var fecNormalTv: TextView

    @BindView(R.id.fec_180_layout)
    lateinit var fec180Layout: LinearLayout

    @BindView(R.id.fec_180_iv)
    lateinit var fec180Iv: ImageView

    @BindView(R.id.fec_180_tv)
    lateinit var fec180Tv: TextView

    @BindView(R.id.fec_360_layout)
    lateinit var fec360Layout: LinearLayout

    @BindView(R.id.fec_360_iv)
    lateinit var fec360Iv: ImageView

    @BindView(R.id.fec_360_tv)
    lateinit var fec360Tv: TextView

    @BindView(R.id.fec_4ptz_layout)
    lateinit var fec4ptzLayout: LinearLayout

    @BindView(R.id.fec_4ptz_iv)
    lateinit var fec4ptzIv: ImageView

    @BindView(R.id.fec_4ptz_tv)
    lateinit var fec4ptzTv: TextView

    @BindView(R.id.fec_lat_layout)
    lateinit var fecLatLayout: LinearLayout

    @BindView(R.id.fec_lat_iv)
    lateinit var fecLatIv: ImageView

    @BindView(R.id.fec_lat_tv)
    lateinit var fecLatTv: TextView

    @BindView(R.id.fec_horizontal_arc_layout)
    lateinit var fecHorizontalArcLayout: LinearLayout

    @BindView(R.id.fec_horizontal_arc_iv)
    lateinit var fecHorizontalArcIv: ImageView

    @BindView(R.id.fec_horizontal_arc_tv)
    lateinit var fecHorizontalArcTv: TextView

    @BindView(R.id.fec_vertical_arc_layout)
    lateinit var fecVerticalArcLayout: LinearLayout

    @BindView(R.id.fec_vertical_arc_iv)
    lateinit var fecVerticalArcIv: ImageView

    @BindView(R.id.fec_vertical_arc_tv)
    lateinit var fecVerticalArcTv: TextView

    @BindView(R.id.fec_place_layout)
    lateinit var fecPlaceLayout: LinearLayout

    init
    {
        // Inflated without a parent, so the popup's own width and height set below decide its
        // size.
        val mContentView = LayoutInflater.from(activity)
                .inflate(R.layout.playback_fec_select_layout, null, true)

        this.selectedMode = fecCorrect
        this.placeMode = fecPlace
        if (mContentView != null) {
            // Binding has to happen before refreshView, because refreshView touches the lateinit
            // views and would throw UninitializedPropertyAccessException if they were unset.
            ButterKnife.bind(this, mContentView)
            refreshView()
        }


        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the content's natural
        // height, which becomes the popup height.
        mContentView.measure(0, 0)

        val width = LocalInfo.getInstance().screenWidth
        this.width = width
        this.height = mContentView.measuredHeight
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable is set, even one with no bitmap, because PopupWindow relies on one
        // to dismiss on outside touches on older Android versions.
        setBackgroundDrawable(BitmapDrawable(activity!!.getResources(), null as Bitmap?))
        this.contentView = mContentView
    }

    fun setFecSelectOperationListener(operationListener: FecSelectOperationListener) {
        this.operationListener = operationListener
    }

    /**
     * Public, but it may only be called after the views are bound in init.
     */
    fun refreshView()
    {
        // Hides the placement switch when either placement supports no mode at all. Nothing here
        // shows it again.
        if (ceilingCorrect == 0 || wallCorrect == 0)
        {
            fecPlaceLayout.visibility = View.GONE
        }

        // Turns selectedMode into its single capability bit so it can be tested against the mask.
        // A selectedMode outside the listed values leaves localCorrect at 0, which always forces
        // the fallback below.
        var localCorrect = 0
        when (selectedMode) {
            -1 -> localCorrect = 0x8 //普通
            0 -> localCorrect = 0x1 //4PTZ
            1 -> localCorrect = 0x2 //180
            2 -> localCorrect = 0x4 //360
            3 -> localCorrect = 0x10 //拉伸
            8 -> localCorrect = 0x20 //水平展开
            9 -> localCorrect = 0x40 //垂直展开
        }

        // Placement 3 uses the ceiling mask, and every other placeMode value uses the wall mask.
        activeCorrect = if (placeMode == 3)
            ceilingCorrect
        else
            wallCorrect

        // 当前选中的矫正不被支持时，改选第一个支持的矫正
        if (activeCorrect and localCorrect == 0)
        {
            // The fallback tries modes in the fixed order 360, normal, 180, 4PTZ, stretch,
            // horizontal, vertical. For example, with placeMode 3, ceilingCorrect 0x0C and
            // selectedMode 0, localCorrect is 0x1 and 0x0C and 0x1 gives 0, then 0x4 is set, so
            // selectedMode becomes 2. If the mask has none of these bits, selectedMode stays
            // unchanged.
            if (activeCorrect and 0x4 == 0x4) {
                selectedMode = 2
            } else if (activeCorrect and 0x8 == 0x8) {
                selectedMode = -1
            } else if (activeCorrect and 0x2 == 0x2) {
                selectedMode = 1
            } else if (activeCorrect and 0x1 == 0x1) {
                selectedMode = 0
            } else if (activeCorrect and 0x10 == 0x10) {
                selectedMode = 3
            } else if (activeCorrect and 0x20 == 0x20) {
                selectedMode = 8
            } else if (activeCorrect and 0x40 == 0x40) {
                selectedMode = 9
            }
        }

        //先隐藏全部选项并恢复未选中样式
        fecNormalLayout.visibility = View.GONE
        // Every option is reset to hidden and unselected first, so only the visibility and
        // highlight set below survive this call.
        fec180Layout.visibility = View.GONE
        fec360Layout.visibility = View.GONE
        fec4ptzLayout.visibility = View.GONE
        fecLatLayout.visibility = View.GONE
        fecHorizontalArcLayout.visibility = View.GONE
        fecVerticalArcLayout.visibility = View.GONE
        fecNormalLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec180Layout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec360Layout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fec4ptzLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecLatLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecHorizontalArcLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecVerticalArcLayout.setBackgroundResource(R.drawable.shape_fec_normal_bg)
        fecNormalIv.setImageResource(R.drawable.playview_icon_fisheye_grey_nor)
        fec360Iv.setImageResource(R.drawable.playview_icon_fisheye360_grey_nor)
        fec180Iv.setImageResource(R.drawable.playview_icon_fisheye180_grey_nor)
        fec4ptzIv.setImageResource(R.drawable.playview_icon_fisheye4ptz_grey_nor)
        fecLatIv.setImageResource(R.drawable.playview_icon_stretching_nor)
        fecHorizontalArcIv.setImageResource(R.drawable.playview_icon_arc_nor)
        fecVerticalArcIv.setImageResource(R.drawable.playview_icon_rectify_nor)
        fecNormalTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fec360Tv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fec180Tv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fec4ptzTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fecLatTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fecHorizontalArcTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))
        fecVerticalArcTv.setTextColor(ContextCompat.getColor(activity, R.color.liveplay_fec_normal_color))

        // Recomputes the same mask as activeCorrect and also enlarges the label of the current
        // placement (22 versus 14).
        var correct = ceilingCorrect
        if (placeMode == 3) {
            fecTop.textSize = 22f
            fecWall.textSize = 14f
        } else {
            fecTop.textSize = 14f
            fecWall.textSize = 22f
            correct = wallCorrect
        }

        // Each set bit in the current placement's mask makes its option visible. In the example
        // with mask 0x0C, only normal (0x8) and 360 (0x4) appear.
        if (correct and 0x8 == 0x8) {
            fecNormalLayout.visibility = View.VISIBLE
        }
        if (correct and 0x2 == 0x2) {
            fec180Layout.visibility = View.VISIBLE
        }
        if (correct and 0x4 == 0x4) {
            fec360Layout.visibility = View.VISIBLE
        }
        if (correct and 0x10 == 0x10) {
            fecLatLayout.visibility = View.VISIBLE
        }
        if (correct and 0x1 == 0x1) {
            fec4ptzLayout.visibility = View.VISIBLE
        }

        // These two options always follow wallCorrect, even when placeMode is 3.
        if (wallCorrect and 0x20 == 0x20) {
            fecHorizontalArcLayout.visibility = View.VISIBLE
        }
        if (wallCorrect and 0x40 == 0x40) {
            fecVerticalArcLayout.visibility = View.VISIBLE
        }
        // Highlights only the option matching selectedMode. Any value not listed, including -1,
        // highlights the normal option.
        when (selectedMode) {
            0 -> {
                fec4ptzLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec4ptzIv.setImageResource(R.drawable.playview_icon_fisheye4ptz_white_nor)
                fec4ptzTv.setTextColor(Color.WHITE)
            }
            2 -> {
                fec360Layout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec360Iv.setImageResource(R.drawable.playview_icon_fisheye360_white_nor)
                fec360Tv.setTextColor(Color.WHITE)
            }
            1 -> {
                fec180Layout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fec180Iv.setImageResource(R.drawable.playview_icon_fisheye180_white_nor)
                fec180Tv.setTextColor(Color.WHITE)
            }
            3 -> {
                fecLatLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecLatIv.setImageResource(R.drawable.playview_icon_stretching_white)
                fecLatTv.setTextColor(Color.WHITE)
            }
            8 -> {
                fecHorizontalArcLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecHorizontalArcIv.setImageResource(R.drawable.playview_icon_arc_white)
                fecHorizontalArcTv.setTextColor(Color.WHITE)
            }
            9 -> {
                fecVerticalArcLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecVerticalArcIv.setImageResource(R.drawable.playview_icon_rectify_white)
                fecVerticalArcTv.setTextColor(Color.WHITE)
            }
            else -> {
                fecNormalLayout.setBackgroundResource(R.drawable.shape_fec_select_bg)
                fecNormalIv.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                fecNormalTv.setTextColor(Color.WHITE)
            }
           }
    }

    /**
     * A single handler serves both placement labels and all seven mode options.
     */
    @OnClick(R.id.fec_top, R.id.fec_wall, R.id.fec_normal_layout, R.id.fec_180_layout, R.id.fec_360_layout, R.id.fec_4ptz_layout, R.id.fec_lat_layout
    , R.id.fec_horizontal_arc_layout, R.id.fec_vertical_arc_layout)
    fun operationClick(view: View) {

        val id = view.id

        if (id == R.id.fec_top) {
            // Only the placement changes here. refreshView may then move selectedMode to a mode
            // the new placement supports, and the listener receives that adjusted value.
            placeMode = 3
            refreshView()
            if (null != operationListener) {
                // Runs after refreshView, so the listener always sees the final pair of values
                // after the fallback.
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
        } else if (id == R.id.fec_wall) {
            placeMode = 1
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
        } else if (id == R.id.fec_normal_layout) {
            // Mode clicks set the mode, rerun refreshView, report to the listener and then close
            // the popup. If the clicked mode is not in the current mask, the fallback in
            // refreshView replaces it before the report.
            selectedMode = -1
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            // Dismissing here means the highlight set by refreshView is only seen again if the
            // popup is shown a second time.
            dismiss()
        } else if (id == R.id.fec_180_layout) {
            selectedMode = 1
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        } else if (id == R.id.fec_360_layout) {
            selectedMode = 2
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        } else if (id == R.id.fec_4ptz_layout) {
            selectedMode = 0
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        } else if (id == R.id.fec_lat_layout) {
            selectedMode = 3
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        } else if (id == R.id.fec_horizontal_arc_layout) {
            selectedMode = 8
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        } else if (id == R.id.fec_vertical_arc_layout) {
            // Like the other mode clicks, 9 must match the value that refreshView maps to bit
            // 0x40.
            selectedMode = 9
            refreshView()
            if (null != operationListener) {
                operationListener!!.onFecModeCheck(placeMode, selectedMode)
            }
            dismiss()
        }

    }
}
