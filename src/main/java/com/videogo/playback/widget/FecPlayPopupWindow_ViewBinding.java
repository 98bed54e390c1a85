/*
 * Connects FecPlayPopupWindow's fields to views in its inflated tree, routes clicks on the six
 * mode and placement buttons to its onClick, and undoes all of it on unbind. Each clickable view
 * is looked up, cast and stored on the window, and is also kept here so unbind can remove its
 * listener. Every lookup is required, so a layout lacking one of these ids fails during binding.
 * unbind may be called only once.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class FecPlayPopupWindow_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    public FecPlayPopupWindow target;
    /**
     * Raw clickable views, kept only so their listeners can be detached on unbind.
     */
    public View panorama180View;
    public View panorama360View;
    public View fisheyeView;
    public View ptz4View;
    public View ceilingView;
    public View wellView;

    @UiThread
    public FecPlayPopupWindow_ViewBinding(FecPlayPopupWindow target, View view) {
        this.target = target;
        // One lookup serves both the field and the listener; the description names both, so a
        // missing view reports every use of it.
        View view2 = Utils.findRequiredView(view, R.id.panorama_180_btn, "field 'mPanorama180Btn' and method 'onClick'");
        target.mPanorama180Btn = Utils.castView(view2, R.id.panorama_180_btn, "field 'mPanorama180Btn'", ViewGroup.class);
        this.panorama180View = view2;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs
        // on the main thread, then calls the window's onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each forwarder reaches the same onClick, which branches on the view id.
                target.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.panorama_360_btn, "field 'mPanorama360Btn' and method 'onClick'");
        target.mPanorama360Btn = Utils.castView(view3, R.id.panorama_360_btn, "field 'mPanorama360Btn'", ViewGroup.class);
        this.panorama360View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.fisheye_btn, "field 'mFisheyeBtn' and method 'onClick'");
        target.mFisheyeBtn = Utils.castView(view4, R.id.fisheye_btn, "field 'mFisheyeBtn'", ViewGroup.class);
        this.fisheyeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.ptz_4_btn, "field 'mPtz4Btn' and method 'onClick'");
        target.mPtz4Btn = Utils.castView(view5, R.id.ptz_4_btn, "field 'mPtz4Btn'", ViewGroup.class);
        this.ptz4View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.ceiling_btn, "field 'mCeilingBtn' and method 'onClick'");
        target.mCeilingBtn = Utils.castView(view6, R.id.ceiling_btn, "field 'mCeilingBtn'", ViewGroup.class);
        this.ceilingView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Icon and label views get fields but no listener.
        target.mCeilingImageView = Utils.findRequiredViewAsType(view, R.id.ceiling_btn_iv, "field 'mCeilingImageView'", ImageView.class);
        target.mCeilingTextView = Utils.findRequiredViewAsType(view, R.id.ceiling_btn_tv, "field 'mCeilingTextView'", TextView.class);
        View view7 = Utils.findRequiredView(view, R.id.well_btn, "field 'mWellBtn' and method 'onClick'");
        target.mWellBtn = Utils.castView(view7, R.id.well_btn, "field 'mWellBtn'", ViewGroup.class);
        this.wellView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mWellImageView = Utils.findRequiredViewAsType(view, R.id.well_btn_iv, "field 'mWellImageView'", ImageView.class);
        target.mWellTextView = Utils.findRequiredViewAsType(view, R.id.well_btn_tv, "field 'mWellTextView'", TextView.class);
        // These two containers are bound for the tip-window styling done in the window's
        // constructor.
        target.mFecPlayPopupLayout = Utils.findRequiredViewAsType(view, R.id.fec_play_popup_layout, "field 'mFecPlayPopupLayout'", ViewGroup.class);
        target.mFecPlaceLayout = Utils.findRequiredViewAsType(view, R.id.fec_place_layout, "field 'mFecPlaceLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FecPlayPopupWindow fecPlayPopupWindow = this.target;
        // Calling unbind twice throws here, since target was nulled on the first call.
        if (fecPlayPopupWindow == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After this the window's view fields are null, so anything that touches them, such as
            // applyFecMode, needs a new bind first.
            fecPlayPopupWindow.mPanorama180Btn = null;
            fecPlayPopupWindow.mPanorama360Btn = null;
            fecPlayPopupWindow.mFisheyeBtn = null;
            fecPlayPopupWindow.mPtz4Btn = null;
            fecPlayPopupWindow.mCeilingBtn = null;
            fecPlayPopupWindow.mCeilingImageView = null;
            fecPlayPopupWindow.mCeilingTextView = null;
            fecPlayPopupWindow.mWellBtn = null;
            fecPlayPopupWindow.mWellImageView = null;
            fecPlayPopupWindow.mWellTextView = null;
            fecPlayPopupWindow.mFecPlayPopupLayout = null;
            fecPlayPopupWindow.mFecPlaceLayout = null;
            // Removing the listeners stops clicks from reaching the detached window through its
            // old views.
            this.panorama180View.setOnClickListener(null);
            this.panorama180View = null;
            this.panorama360View.setOnClickListener(null);
            this.panorama360View = null;
            this.fisheyeView.setOnClickListener(null);
            this.fisheyeView = null;
            this.ptz4View.setOnClickListener(null);
            this.ptz4View = null;
            this.ceilingView.setOnClickListener(null);
            this.ceilingView = null;
            this.wellView.setOnClickListener(null);
            this.wellView = null;
        }
    }
}
