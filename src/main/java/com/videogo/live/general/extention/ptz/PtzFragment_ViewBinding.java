/*
 * Binds PtzFragment's views from an inflated layout and sends the clicks of four buttons to its
 * onClick method. The constructor looks up each view by id, stores it in the fragment's field and
 * keeps its own reference to each clickable view. unbind must then be called once, later, to null
 * those fields and detach the listeners.
 */
package com.videogo.live.general.extention.ptz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class PtzFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here is how a second unbind is detected.
   */
  public PtzFragment target;

  /**
   * Kept here as well as in the fragment, so unbind can still remove the listener after it has
   * nulled target.recordBtn.
   */
  public View recordBtnView;

  public View captureBtnView;

  public View collectBtnView;

  public View cruiseBtnView;

  @UiThread
  public PtzFragment_ViewBinding(final PtzFragment target, View source) {
    this.target = target;

    View view;
    target.mVDHLayout = Utils.findRequiredViewAsType(source, R.id.quickly_vdhl_ly, "field 'mVDHLayout'", LinearLayout.class);
    target.quicklyOpLy = Utils.findRequiredViewAsType(source, R.id.quickly_op_ly, "field 'quicklyOpLy'", LinearLayout.class);
    target.mResetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'mResetTv'", TextView.class);
    target.mDetectorLinkTv = Utils.findRequiredViewAsType(source, R.id.detector_linkage_tv, "field 'mDetectorLinkTv'", TextView.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = view;
    recordBtnView = view;
    // The debouncing listener ignores a repeat click that comes before its posted re-enable step
    // has run, so a fast double tap reaches onClick once. All four buttons share target.onClick,
    // which tells them apart only by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_btn, "field 'captureBtn' and method 'onClick'");
    target.captureBtn = view;
    captureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cruise_btn, "field 'cruiseBtn' and method 'onClick'");
    target.cruiseBtn = view;
    cruiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PtzFragment target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVDHLayout = null;
    target.quicklyOpLy = null;
    target.mResetTv = null;
    target.mDetectorLinkTv = null;
    target.operateLayout = null;
    target.recordBtn = null;
    target.captureBtn = null;
    target.collectBtn = null;
    target.cruiseBtn = null;

    // Removing each listener drops the hold its anonymous class has on the captured fragment, so a
    // view that outlives the fragment no longer keeps it reachable.
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    cruiseBtnView.setOnClickListener(null);
    cruiseBtnView = null;
  }
}
