/*
 * Popup menu for picking a correction mode and a mounting placement during playback; it keeps both
 * as ints and reports each change. The constructor inflates and binds the layout, hides the
 * buttons that its flags rule out, marks the current choices as selected and measures the content
 * once so show can place it. A click goes through onClick, which wraps onClickBody in an AspectJ
 * closure and hands it to a user-action interceptor. onClickBody updates mCorrectMode or
 * mPlaceMode and calls applyFecMode, which logs a stat event, refreshes the icons and notifies the
 * listener. Mode buttons dismiss the popup after applying, while placement buttons leave it open.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FecPlayPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once by the static initializer; onClick
     * reads it, so it must be set before any click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    @BindView(R.id.ceiling_btn_iv)
    public ImageView mCeilingImageView;
    @BindView(R.id.well_btn_iv)
    public ImageView mWellImageView;
    @BindView(R.id.well_btn_tv)
    public TextView mWellTextView;
    @BindView(R.id.ceiling_btn_tv)
    public TextView mCeilingTextView;
    public Context mContext;
    /**
     * Correction mode code: 1 selects 180, 2 or 3 selects 360, 0 selects the four-way button, and
     * any other value (onClickBody uses -1 and 8) selects fisheye.
     */
    public int mCorrectMode;
    /**
     * Placement code: 3 for ceiling and 1 for well; any other value leaves both placement icons as
     * they are.
     */
    public int mPlaceMode;
    /**
     * When true, the 360 and fisheye buttons produce 3 and 8 instead of 2 and -1.
     */
    public boolean mWindowTypeTip;
    public int mScreenWidth;
    public int mScreenHeight;
    public ViewGroup mRootView;
    public OnFecModeChangedListener mOnFecModeChangedListener;
    /**
     * Measured once in the constructor with unspecified size; show uses the result to center the
     * popup and to flip it above the anchor.
     */
    public int mPopupWidth;
    public int mPopupHeight;
    @BindView(R.id.panorama_180_btn)
    public ViewGroup mPanorama180Btn;
    @BindView(R.id.panorama_360_btn)
    public ViewGroup mPanorama360Btn;
    @BindView(R.id.fisheye_btn)
    public ViewGroup mFisheyeBtn;
    @BindView(R.id.ptz_4_btn)
    public ViewGroup mPtz4Btn;
    @BindView(R.id.ceiling_btn)
    public ViewGroup mCeilingBtn;
    @BindView(R.id.well_btn)
    public ViewGroup mWellBtn;
    @BindView(R.id.fec_play_popup_layout)
    public ViewGroup mFecPlayPopupLayout;
    @BindView(R.id.fec_place_layout)
    public ViewGroup mFecPlaceLayout;

    static {
        initJoinPoints();
    }

    public FecPlayPopupWindow(Context context, boolean windowTypeTip, boolean deviceTypeWell, boolean panoModePtz4, int windowTypeFec, int bottomViewStatus) {
        this.mContext = context;
        this.mWindowTypeTip = windowTypeTip;
        this.mCorrectMode = windowTypeFec;
        this.mPlaceMode = bottomViewStatus;
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Inflated with no parent; ButterKnife then fills the @BindView fields and click listeners
        // from this tree, so every field is set before the checks below.
        this.mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fec_play_popup_items, null, true);
        ButterKnife.bind(this, this.mRootView);
        // Tip windows get their own background and hide the placement row and the 180 and four-way
        // buttons.
        if (windowTypeTip) {
            this.mFecPlayPopupLayout.setBackgroundResource(R.drawable.pop_up_menu_bg_3_2x);
            this.mFecPlaceLayout.setVisibility(View.GONE);
            this.mPanorama180Btn.setVisibility(View.GONE);
            this.mPtz4Btn.setVisibility(View.GONE);
        }
        if (!deviceTypeWell) {
            this.mWellBtn.setVisibility(View.GONE);
        }
        // Hides add up: mPtz4Btn can be hidden either by the tip flag or by a false panoModePtz4.
        if (!panoModePtz4) {
            this.mPtz4Btn.setVisibility(View.GONE);
        }
        // Marks the button for the starting mode; for example, -1 or 8 fall through to default and
        // select fisheye.
        switch (this.mCorrectMode) {
            case 0: {
                this.mPtz4Btn.setSelected(true);
                break;
            }
            case 1: {
                this.mPanorama180Btn.setSelected(true);
                break;
            }
            case 2: 
            case 3: {
                this.mPanorama360Btn.setSelected(true);
                break;
            }
            default: {
                this.mFisheyeBtn.setSelected(true);
            }
        }
        // Placement 1 (well) also hides the 180 button, the same as applyFecMode does; for
        // example, bottomViewStatus 1 selects the well icon and hides 180.
        if (this.mCeilingImageView != null && this.mWellImageView != null) {
            if (this.mPlaceMode == 3) {
                this.mCeilingImageView.setSelected(true);
                this.mWellImageView.setSelected(false);
            } else if (this.mPlaceMode == 1) {
                this.mWellImageView.setSelected(true);
                this.mCeilingImageView.setSelected(false);
                this.mPanorama180Btn.setVisibility(View.GONE);
            }
        }
        this.setContentView(this.mRootView);
        this.setWidth(-2);
        this.setHeight(-2);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background is set together with the two flags above so that touches outside
        // can dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        // measure(0, 0) passes unspecified specs, which gives the natural content size that show
        // uses.
        this.mRootView.measure(0, 0);
        this.mPopupHeight = this.mRootView.getMeasuredHeight();
        this.mPopupWidth = this.mRootView.getMeasuredWidth();
    }

    /**
     * Runs the click logic for the bound view id and is reached only through the closure built in
     * onClick; ids not listed here do nothing.
     */
    public static final void onClickBody(FecPlayPopupWindow fecPlayPopupWindow, View view, JoinPoint joinPoint) {
        int n = view.getId();
        if (n == R.id.panorama_180_btn) {
            fecPlayPopupWindow.mCorrectMode = 1;
            fecPlayPopupWindow.applyFecMode();
            fecPlayPopupWindow.dismiss();
        } else if (n == R.id.panorama_360_btn) {
            fecPlayPopupWindow.mCorrectMode = fecPlayPopupWindow.mWindowTypeTip ? 3 : 2;
            fecPlayPopupWindow.applyFecMode();
            fecPlayPopupWindow.dismiss();
        } else if (n == R.id.fisheye_btn) {
            fecPlayPopupWindow.mCorrectMode = fecPlayPopupWindow.mWindowTypeTip ? 8 : -1;
            fecPlayPopupWindow.applyFecMode();
            fecPlayPopupWindow.dismiss();
        } else if (n == R.id.ptz_4_btn) {
            fecPlayPopupWindow.mCorrectMode = 0;
            fecPlayPopupWindow.applyFecMode();
            fecPlayPopupWindow.dismiss();
        } else if (n == R.id.ceiling_btn) {
            fecPlayPopupWindow.mPlaceMode = 3;
            fecPlayPopupWindow.applyFecMode();
        } else if (n == R.id.well_btn) {
            // Well hides the 180 button, so a current 180 mode (1) is switched to 360 (2), with
            // the selection moved, before applying.
            if (fecPlayPopupWindow.mCorrectMode == 1) {
                fecPlayPopupWindow.mPanorama180Btn.setSelected(false);
                fecPlayPopupWindow.mPanorama360Btn.setSelected(true);
                fecPlayPopupWindow.mCorrectMode = 2;
            }
            fecPlayPopupWindow.mPlaceMode = 1;
            fecPlayPopupWindow.applyFecMode();
        }
    }

    public static void initJoinPoints() {
        // Describes onClick(View v) returning void as a method-execution join point for the
        // advice.
        Factory factory = new Factory("FecPlayPopupWindow.java", FecPlayPopupWindow.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.FecPlayPopupWindow", "android.view.View", "v", "", "void"), 166);
    }

    /**
     * Logs a stat event for the current pair, syncs the placement icons and the 180 button, then
     * notifies the listener. For ceiling, any mode other than 1, 2 or 3 is logged as fisheye. For
     * other placements, only 2 or 3 is logged as 360.
     */
    public final void applyFecMode() {
        if (this.mPlaceMode == 3) {
            switch (this.mCorrectMode) {
                case 1: {
                    HikStat.onEvent(this.mContext, HikAction.ACTION_PBACK_panorama_top_180);
                    break;
                }
                case 2:
                case 3: {
                    HikStat.onEvent(this.mContext, HikAction.ACTION_PBACK_panorama_top_360);
                    break;
                }
                default: {
                    HikStat.onEvent(this.mContext, HikAction.ACTION_PBACK_panorama_top_fisheye);
                    break;
                }
            }
        } else if (this.mCorrectMode == 2 || this.mCorrectMode == 3) {
            HikStat.onEvent(this.mContext, HikAction.ACTION_PBACK_panorama_wall_360);
        } else {
            HikStat.onEvent(this.mContext, HikAction.ACTION_PBACK_panorama_wall_fisheye);
        }
        switch (this.mPlaceMode) {
            case 1: {
                this.mCeilingImageView.setSelected(false);
                this.mWellImageView.setSelected(true);
                this.mPanorama180Btn.setVisibility(View.GONE);
                break;
            }
            case 3: {
                this.mCeilingImageView.setSelected(true);
                this.mWellImageView.setSelected(false);
                // Ceiling brings back the 180 button that well hides.
                this.mPanorama180Btn.setVisibility(View.VISIBLE);
            }
        }
        if (this.mOnFecModeChangedListener != null) {
            this.mOnFecModeChangedListener.onChanged(this.mPlaceMode, this.mCorrectMode);
        }
    }

    @Override
    @OnClick({R.id.fisheye_btn, R.id.panorama_180_btn, R.id.panorama_360_btn, R.id.ptz_4_btn, R.id.ceiling_btn, R.id.well_btn})
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The click body runs only if the interceptor's hook runs the closure; the closure
            // carries this window, the view and the join point.
            YsUserActionInterceptor.aspectOf().hookOnClick(new FecPlayPopupWindow$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, is passed on unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Only one listener is kept: a new call replaces it, and null stops notifications.
     */
    public void setOnFecModeChangedListener(OnFecModeChangedListener onChanged) {
        this.mOnFecModeChangedListener = onChanged;
    }

    /**
     * In portrait the popup is centered horizontally and placed under the anchor with a 10 dp gap,
     * or above it when the space below is smaller than the popup. Example: screen 1080x1920, popup
     * 600x400 and an anchor at y 1500 with height 100 give x 240 and 320 px of space below, so the
     * popup is shown at y 1100.
     */
    public void show(View view) {
        if (this.mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int x = (this.mScreenWidth - this.mPopupWidth) / 2;
            int spaceBelow = this.mScreenHeight - location[1] - view.getHeight();
            if (spaceBelow < this.mPopupHeight) {
                this.showAtLocation(view, Gravity.NO_GRAVITY, x, location[1] - this.mPopupHeight);
            } else {
                this.showAtLocation(view, Gravity.NO_GRAVITY, x, location[1] + view.getHeight() + CommonUtils.dip2px(this.mContext, 10.0f));
            }
        } else {
            // In landscape the popup is centered in the window.
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave a method that declares none; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Receives the placement, then the mode, after each applyFecMode call, including when only the
     * placement changed.
     */
    public interface OnFecModeChangedListener {
        void onChanged(int placeMode, int correctMode);
    }

}
