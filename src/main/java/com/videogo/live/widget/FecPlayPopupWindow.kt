/*
 * A popup menu for choosing a fisheye correction mode and a place mode, which reports every change
 * through a listener. The init block inflates and binds the layout, hides buttons according to the
 * constructor flags, marks the current selections and measures the content once. onClick updates
 * one of the two mode fields, then updateViews logs a statistics event, refreshes the place images
 * and calls onFecModeChangedListener with both modes. Correction-mode clicks also dismiss the
 * popup, while place-mode clicks leave it open. The listener only hears about clicks that happen
 * after it is assigned.
 */
package com.videogo.live.widget

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.live.R
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

class FecPlayPopupWindow(
    private val mActivity: Activity,
    private val mHorizontalPanoramic: Boolean,
    supportWall: Boolean,
    mSupport4Ptz: Boolean,
    private var mFecCorrectMode: Int,
    private var mFecPlaceMode: Int
) : PopupWindow(), View.OnClickListener {
    private val mLayout: View
    private val mScreenWidth: Int
    private val mScreenHeight: Int
    /**
     * Both content sizes are set once in init from an unconstrained measure, so show can position
     * the popup before it is ever displayed.
     */
    private val mContentHeight: Int
    private val mContentWidth: Int

    @BindView(2131427863)
    lateinit var mFecPlayPopupLayout: ViewGroup

    @BindView(2131427862)
    lateinit var mFecPlaceLayout: ViewGroup

    /**
     * 鱼眼
     */
    @BindView(2131427871)
    lateinit var mFishEyeBtn: ViewGroup

    /**
     * 四分屏
     */
    @BindView(2131428507)
    lateinit var mPtz4Btn: ViewGroup

    /**
     * 180°全景模式
     */
    @BindView(2131428403)
    lateinit var mPanorama180Btn: ViewGroup

    /**
     * 360°全景模式
     */
    @BindView(2131428404)
    lateinit var mPanorama360Btn: ViewGroup

    @BindView(2131427592)
    lateinit var mCeilingImageView: ImageView

    /**
     * 吸顶
     */
    @BindView(2131427591)
    lateinit var ceilingBtn: ViewGroup

    @BindView(2131429040)
    lateinit var mWellImageView: ImageView

    @BindView(2131429039)
    lateinit var mWellBtn: ViewGroup
    var onFecModeChangedListener: OnFecModeChangedListener? = null

    /**
     * Logs one statistics event chosen from the place and correction modes, syncs the place images
     * and then notifies the listener. Example: place 3 with correction 2 logs the top-360 event,
     * while place 1 with correction 8 logs the wall-fisheye event, because outside place 3 only
     * correction 2 is told apart.
     */
    private fun updateViews() {
        if (mFecPlaceMode == 3) {
            when (mFecCorrectMode) {
                1 -> HikStat.onEvent(
                    mActivity,
                    HikAction.ACTION_PBACK_panorama_top_180
                )
                2 -> HikStat.onEvent(mActivity, HikAction.ACTION_PBACK_panorama_top_360)
                else -> HikStat.onEvent(mActivity, HikAction.ACTION_PBACK_panorama_top_fisheye)
            }
        } else {
            if (mFecCorrectMode == 2) {
                HikStat.onEvent(mActivity, HikAction.ACTION_PBACK_panorama_wall_360)
            } else {
                HikStat.onEvent(mActivity, HikAction.ACTION_PBACK_panorama_wall_fisheye)
            }
        }
        // Place modes other than 1 and 3 leave the views unchanged.
        when (mFecPlaceMode) {
            1 -> {
                mCeilingImageView.setSelected(false)
                mWellImageView.setSelected(true)
                mPanorama180Btn.setVisibility(View.GONE)
            }
            3 -> {
                mCeilingImageView.setSelected(true)
                mWellImageView.setSelected(false)
                mPanorama180Btn.setVisibility(View.VISIBLE)
            }
            else -> {
            }
        }
        if (onFecModeChangedListener != null) {
            onFecModeChangedListener!!.onChanged(mFecPlaceMode, mFecCorrectMode)
        }
    }

    /**
     * 切换矫正模式或安装方式
     */
    @OnClick(2131427871, 2131428403, 2131428404, 2131428507, 2131427591, 2131429039)
    override fun onClick(v: View) {
        val id = v.id
        // Fisheye is stored as 8 on horizontal panoramic devices and as -1 otherwise; the else
        // branch of init selects the fisheye button for either value.
        if (id == R.id.fisheye_btn) {
            mFecCorrectMode =
                if (mHorizontalPanoramic) 8 else -1
            updateViews()
            dismiss()
        } else {
            if (id == R.id.panorama_180_btn) {
                mFecCorrectMode = 1
                updateViews()
                dismiss()
            } else {
                if (id == R.id.panorama_360_btn) {
                    // Horizontal panoramic devices store 360 as 3 and others store it as 2; init
                    // selects the 360 button for both.
                    mFecCorrectMode =
                        if (!mHorizontalPanoramic) 2 else 3
                    updateViews()
                    dismiss()
                } else {
                    if (id == R.id.ptz_4_btn) {
                        mFecCorrectMode = 0
                        updateViews()
                        dismiss()
                    } else {
                        // Place-mode clicks keep the popup open so that a correction mode can
                        // still be picked.
                        if (id == R.id.ceiling_btn) {
                            mFecPlaceMode = 3
                            updateViews()
                        } else {
                            if (id == R.id.well_btn) {
                                // Correction 1 is the value the 180 button sets, and place 1 hides
                                // that button. Switching to place 1 therefore moves a 180
                                // selection over to 360 (value 2) before the listener is notified.
                                if (mFecCorrectMode == 1) {
                                    mPanorama180Btn.setSelected(false)
                                    mPanorama360Btn.setSelected(true)
                                    mFecCorrectMode = 2
                                }
                                mFecPlaceMode = 1
                                updateViews()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions the popup from the anchor's window coordinates and the content size measured in
     * init.
     */
    fun show(anchor: View) {
        val fatherLocation = IntArray(2)
        //获取锚点在屏幕中的位置
        anchor.getLocationInWindow(fatherLocation)
        // Example: with a screen 1080 wide and content 400 wide, px is 340, which centres the
        // popup; in portrait, 400 is below 648, so px becomes the anchor's left edge.
        var px = (mScreenWidth - mContentWidth) / 2
        if (mContentWidth < mScreenWidth * 3 / 5 && mActivity.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            px = fatherLocation[0]
        }
        val py = fatherLocation[1]
        // If the space below the anchor is smaller than the content height, the popup goes above
        // the anchor with its bottom at the anchor's top. Otherwise it goes 10dp below the anchor.
        val bottomLimit: Int = mScreenHeight - py - anchor.getHeight()
        if (bottomLimit < mContentHeight) {
            showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                px,
                fatherLocation[1] - mContentHeight
            )
        } else {
            showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                px,
                fatherLocation[1] + anchor.getHeight() + CommonUtils.dip2px(mActivity, 10f)
            )
        }
    }

    /**
     * Receives the place mode first, then the correction mode.
     */
    interface OnFecModeChangedListener {
        fun onChanged(fecPlaceMode: Int, fecCorrectMode: Int)
    }

    /**
     * ButterKnife.bind has to run before any lateinit view is touched, or accessing those views
     * throws.
     */
    init {
        mLayout = LayoutInflater.from(mActivity).inflate(R.layout.live_widget_fec_popup_layout, null, true)
        mScreenWidth = mActivity.getResources().getDisplayMetrics().widthPixels
        mScreenHeight = mActivity.getResources().getDisplayMetrics().heightPixels
        ButterKnife.bind(this, mLayout)

        // Horizontal panoramic devices hide the place section, the 180 button and the four-split
        // button, and they use a different background.
        if (mHorizontalPanoramic) {
            mFecPlayPopupLayout.setBackgroundResource(R.drawable.live_pop_up_menu_bg_3_2x)
            mFecPlaceLayout.setVisibility(View.GONE)
            mPanorama180Btn.setVisibility(View.GONE)
            mPtz4Btn.setVisibility(View.GONE)
        }
        if (!supportWall) {
            mWellBtn.setVisibility(View.GONE)
        }
        if (!mSupport4Ptz) {
            mPtz4Btn.setVisibility(View.GONE)
        }
        // Any correction value other than 0 to 3, including 8 and -1, selects the fisheye button.
        when (mFecCorrectMode) {
            1 -> mPanorama180Btn.setSelected(true)
            2, 3 -> mPanorama360Btn.setSelected(true)
            0 -> mPtz4Btn.setSelected(true)
            else -> mFishEyeBtn.setSelected(true)
        }

        if (mFecPlaceMode == 3) {
            mCeilingImageView.setSelected(true)
            mWellImageView.setSelected(false)
        } else if (mFecPlaceMode == 1) {
            mWellImageView.setSelected(true)
            mCeilingImageView.setSelected(false)
            mPanorama180Btn.setVisibility(View.GONE) //壁装模式无180模式
        }
        setContentView(mLayout)
        // -2 is WRAP_CONTENT, so the window takes the size of its content.
        setWidth(-2)
        setHeight(-2)
        setFocusable(true)
        setOutsideTouchable(true)
        setBackgroundDrawable(BitmapDrawable(mActivity.getResources(), null as Bitmap?))
        // measure(0, 0) passes UNSPECIFIED specs, so the measured values are the layout's natural
        // wrap size that show relies on.
        mLayout.measure(0, 0)
        mContentHeight = mLayout.getMeasuredHeight()
        mContentWidth = mLayout.getMeasuredWidth()
    }
}
