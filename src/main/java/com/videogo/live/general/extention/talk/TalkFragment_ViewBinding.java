/*
 * Binds TalkFragment's views from an inflated layout and sends the clicks of five buttons to its
 * operationClick method. The constructor fills ten fields from required ids. It stores the five
 * clickable views in this binding as well, so unbind can still reach them after clearing the
 * fragment's fields. unbind must be called exactly once: it nulls the target, the fields and every
 * listener.
 */
package com.videogo.live.general.extention.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;

public final class TalkFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. A second unbind throws because of it.
   */
  public TalkFragment target;

  /**
   * The five view fields mirror the fragment's button fields. They exist only so unbind can remove
   * the listeners.
   */
  public View closeBtnView;

  public View hangUpView;

  public View recordBtnView;

  public View captureBtnView;

  public View modeBtnView;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    View view;
    target.talkHalfLayout = Utils.findRequiredViewAsType(source, R.id.talk_half_layout, "field 'talkHalfLayout'", RelativeLayout.class);
    target.talkHalfHint = Utils.findRequiredViewAsType(source, R.id.talk_half_press_hint, "field 'talkHalfHint'", LinearLayout.class);
    target.talkHalfStatus = Utils.findRequiredViewAsType(source, R.id.talk_half_status, "field 'talkHalfStatus'", ImageView.class);
    target.talkStatus = Utils.findRequiredViewAsType(source, R.id.talk_status, "field 'talkStatus'", ImageView.class);
    // control_btn is bound without a click listener, so unbind has nothing to detach for it.
    target.talkControlBtn = Utils.findRequiredView(source, R.id.control_btn, "field 'talkControlBtn'");
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'operationClick'");
    target.closeBtn = view;
    closeBtnView = view;
    // All five buttons share operationClick, so the fragment tells close, hang up, record, capture
    // and mode apart by the view passed in. The debouncing wrapper lets only the first of two
    // rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hang_up, "field 'hangUp' and method 'operationClick'");
    target.hangUp = view;
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_record_btn, "field 'recordBtn' and method 'operationClick'");
    target.recordBtn = view;
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_capture_btn, "field 'captureBtn' and method 'operationClick'");
    target.captureBtn = view;
    captureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_mode_btn, "field 'modeBtn' and method 'operationClick'");
    target.modeBtn = view;
    modeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TalkFragment target = this.target;
    // unbind is single use. A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talkHalfLayout = null;
    target.talkHalfHint = null;
    target.talkHalfStatus = null;
    target.talkStatus = null;
    target.talkControlBtn = null;
    target.closeBtn = null;
    target.hangUp = null;
    target.recordBtn = null;
    target.captureBtn = null;
    target.modeBtn = null;

    // Setting each listener to null releases the fragment captured by the anonymous listener, so a
    // view kept alive elsewhere does not keep the fragment alive too.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    modeBtnView.setOnClickListener(null);
    modeBtnView = null;
  }
}
