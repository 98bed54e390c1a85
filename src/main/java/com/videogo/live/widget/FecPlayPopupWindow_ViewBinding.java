/*
 * Connects a FecPlayPopupWindow to the views inside a given source view and later releases them.
 * The constructor looks up each required id under source and stores the typed view in the target's
 * fields. For the six button containers it also keeps the raw View here and installs a debouncing
 * click listener that forwards the tapped view to target.onClick. unbind reverses this: it clears
 * the target's fields, then removes the six listeners and drops the retained views. The target
 * reference doubles as the bound flag, so unbind can run only once per binding.
 */
package com.videogo.live.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class FecPlayPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here means the binding is
   * already released, which unbind uses to reject a second call.
   */
  public FecPlayPopupWindow target;

  /**
   * These six View fields hold the same objects as the target's button fields, kept here so unbind
   * can still reach them to remove listeners after the target's fields are nulled.
   */
  public View panorama180BtnView;

  public View panorama360BtnView;

  public View fishEyeBtnView;

  public View ptz4BtnView;

  public View wellBtnView;

  public View ceilingBtnView;

  /**
   * Must run on the UI thread with source already inflated. Every lookup is required, so an id
   * absent from source, or a view that is not a ViewGroup or ImageView as asked, raises
   * IllegalStateException naming the field from the description string. Fields assigned before the
   * failure stay set.
   */
  @UiThread
  public FecPlayPopupWindow_ViewBinding(final FecPlayPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.panorama_180_btn, "field 'mPanorama180Btn' and method 'onClick'");
    target.mPanorama180Btn = Utils.castView(view, R.id.panorama_180_btn, "field 'mPanorama180Btn'", ViewGroup.class);
    panorama180BtnView = view;
    // The anonymous listener captures target, so a click after unbind would still reach it; that
    // is why unbind clears each listener explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panorama_360_btn, "field 'mPanorama360Btn' and method 'onClick'");
    target.mPanorama360Btn = Utils.castView(view, R.id.panorama_360_btn, "field 'mPanorama360Btn'", ViewGroup.class);
    panorama360BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fisheye_btn, "field 'mFishEyeBtn' and method 'onClick'");
    target.mFishEyeBtn = Utils.castView(view, R.id.fisheye_btn, "field 'mFishEyeBtn'", ViewGroup.class);
    fishEyeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_4_btn, "field 'mPtz4Btn' and method 'onClick'");
    target.mPtz4Btn = Utils.castView(view, R.id.ptz_4_btn, "field 'mPtz4Btn'", ViewGroup.class);
    ptz4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.well_btn, "field 'mWellBtn' and method 'onClick'");
    target.mWellBtn = Utils.castView(view, R.id.well_btn, "field 'mWellBtn'", ViewGroup.class);
    wellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no listener, so they are stored only on the target and need no retained
    // View here.
    target.mCeilingImageView = Utils.findRequiredViewAsType(source, R.id.ceiling_btn_iv, "field 'mCeilingImageView'", ImageView.class);
    target.mWellImageView = Utils.findRequiredViewAsType(source, R.id.well_btn_iv, "field 'mWellImageView'", ImageView.class);
    target.mFecPlayPopupLayout = Utils.findRequiredViewAsType(source, R.id.fec_play_popup_layout, "field 'mFecPlayPopupLayout'", ViewGroup.class);
    target.mFecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'mFecPlaceLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ceiling_btn, "field 'ceilingBtn' and method 'onClick'");
    target.ceilingBtn = Utils.castView(view, R.id.ceiling_btn, "field 'ceilingBtn'", ViewGroup.class);
    ceilingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before the clearing steps means a second call
    // fails at the check instead of touching the views again.
    FecPlayPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanorama180Btn = null;
    target.mPanorama360Btn = null;
    target.mFishEyeBtn = null;
    target.mPtz4Btn = null;
    target.mWellBtn = null;
    target.mCeilingImageView = null;
    target.mWellImageView = null;
    target.mFecPlayPopupLayout = null;
    target.mFecPlaceLayout = null;
    target.ceilingBtn = null;

    // setOnClickListener(null) leaves each view clickable, but taps no longer reach the released
    // popup.
    panorama180BtnView.setOnClickListener(null);
    panorama180BtnView = null;
    panorama360BtnView.setOnClickListener(null);
    panorama360BtnView = null;
    fishEyeBtnView.setOnClickListener(null);
    fishEyeBtnView = null;
    ptz4BtnView.setOnClickListener(null);
    ptz4BtnView = null;
    wellBtnView.setOnClickListener(null);
    wellBtnView = null;
    ceilingBtnView.setOnClickListener(null);
    ceilingBtnView = null;
  }
}
