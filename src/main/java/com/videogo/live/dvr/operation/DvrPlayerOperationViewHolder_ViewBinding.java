/*
 * Binds a DvrPlayerOperationViewHolder to the views inside a root view and routes their clicks
 * back to it, in the Butter Knife style. The constructor looks up each view by resource id, stores
 * it in the holder's matching field, and gives most of the buttons and panels a debouncing
 * listener that calls operationClick. unbind reverses all of this: it nulls the holder's fields,
 * then detaches each listener through the View references this class keeps. The binding is
 * one-shot: one constructor call, at most one successful unbind, and a second unbind throws.
 */
package com.videogo.live.dvr.operation;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.live.widget.MultiCameraPlayLayout;
import com.videogo.widget.FairWidthLayout;

/**
 * Owns the link between one holder and its view tree. It is used through the Unbinder interface,
 * so callers only see unbind.
 */
public final class DvrPlayerOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving views and clicks. It stays non-null from construction until unbind, and
   * null afterwards marks the bindings as cleared.
   */
  public DvrPlayerOperationViewHolder target;

  /**
   * These fields hold the same views as the clickable holder fields. They are kept here so unbind
   * can still remove the listeners after it has nulled the holder's fields.
   */
  public View talkView;
  public View captureView;
  public View recordView;
  public View modeView;
  public View fullView;
  public View moreView;
  public View zeroChanelTvView;
  public View horizontalTalkView;
  public View horizontalCaptureView;
  public View horizontalRecordView;
  public View horizontalModeView;
  public View horizontalPlayView;
  public View horizontalSoundView;
  public View horizontalPlaybackView;
  public View nvrSettingView;
  public View captureLayoutView;
  public View talkHangUpBtnView;
  public View talkCaptureView;
  public View talkRecordView;
  public View backBtnView;
  public View halfTalkCloseBtnView;

  /**
   * Every id looked up here must exist in source. findRequiredView throws instead of returning
   * null, and the quoted description names the field or method for the error. Any missing or
   * mistyped view stops binding partway, leaving earlier holder fields set and later ones
   * untouched.
   */
  @UiThread
  public DvrPlayerOperationViewHolder_ViewBinding(final DvrPlayerOperationViewHolder target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It receives the untyped View before any
    // cast, and that is the object the listener is attached to.
    View view;
    // findRequiredViewAsType combines the lookup with a checked cast. A layout whose multi_layout
    // is not a MultiCameraPlayLayout fails here at bind time, not later at first use.
    target.multiCameraPlayLayout = Utils.findRequiredViewAsType(source, R.id.multi_layout, "field 'multiCameraPlayLayout'", MultiCameraPlayLayout.class);
    view = Utils.findRequiredView(source, R.id.talk_btn, "field 'talk' and method 'operationClick'");
    target.talk = view;
    talkView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. A fast double tap on this or any other debounced view therefore
    // reaches operationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one entry point. The holder must tell them apart by the
        // id of v, so a new button needs both a listener here and a case in operationClick.
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture_btn, "field 'capture' and method 'operationClick'");
    target.capture = view;
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_btn, "field 'record' and method 'operationClick'");
    target.record = view;
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_btn, "field 'mode' and method 'operationClick'");
    // The holder types mode as Button, so the found view is cast before storing. The listener
    // still goes on the same object through the uncast reference.
    target.mode = Utils.castView(view, R.id.mode_btn, "field 'mode'", Button.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_btn, "field 'full' and method 'operationClick'");
    target.full = view;
    fullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'more' and method 'operationClick'");
    target.more = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // pageInfo is display-only: it is bound but gets no listener and has no entry in the listener
    // fields or in unbind's listener cleanup.
    target.pageInfo = Utils.findRequiredViewAsType(source, R.id.page_info, "field 'pageInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zero_channel_tv, "field 'zeroChanelTv' and method 'operationClick'");
    // zeroChanelTv is both typed, as a TextView, and clickable, so it follows the find, cast, then
    // listen sequence.
    target.zeroChanelTv = Utils.castView(view, R.id.zero_channel_tv, "field 'zeroChanelTv'", TextView.class);
    zeroChanelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The horizontal_* controls mirror the vertical ones (talk, capture, record, mode) and add
    // play, sound and playback. Each pair is a separate view with its own listener, though both
    // reach operationClick.
    view = Utils.findRequiredView(source, R.id.horizontal_talk_btn, "field 'horizontalTalk' and method 'operationClick'");
    target.horizontalTalk = view;
    horizontalTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_capture_btn, "field 'horizontalCapture' and method 'operationClick'");
    target.horizontalCapture = view;
    horizontalCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_record_btn, "field 'horizontalRecord' and method 'operationClick'");
    target.horizontalRecord = view;
    horizontalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_mode_btn, "field 'horizontalMode' and method 'operationClick'");
    target.horizontalMode = Utils.castView(view, R.id.horizontal_mode_btn, "field 'horizontalMode'", Button.class);
    horizontalModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_play_btn, "field 'horizontalPlay' and method 'operationClick'");
    target.horizontalPlay = view;
    horizontalPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_sound_btn, "field 'horizontalSound' and method 'operationClick'");
    target.horizontalSound = view;
    horizontalSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_playback_btn, "field 'horizontalPlayback' and method 'operationClick'");
    target.horizontalPlayback = view;
    horizontalPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // Container layouts and status views from here on get no listeners. The holder is expected to
    // switch visibility between verticalPlayLayout and horizontalPlayLayout itself, since nothing
    // here does.
    target.verticalPlayLayout = Utils.findRequiredViewAsType(source, R.id.vertical_operate_layout, "field 'verticalPlayLayout'", FairWidthLayout.class);
    target.horizontalPlayLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_operate_layout, "field 'horizontalPlayLayout'", RelativeLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.play_operate_layout, "field 'operateLayout'", RelativeLayout.class);
    target.talkingStatus = Utils.findRequiredViewAsType(source, R.id.talking_ly, "field 'talkingStatus'", LinearLayout.class);
    target.talkAnim = Utils.findRequiredViewAsType(source, R.id.talk_anim, "field 'talkAnim'", ImageView.class);
    target.talkStatusHint = Utils.findRequiredViewAsType(source, R.id.talk_status_hint, "field 'talkStatusHint'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_ly, "field 'flowLayout'", LinearLayout.class);
    // playSpeed and playFlow are TextViews for text shown inside flowLayout. Their content is set
    // elsewhere by the holder.
    target.playSpeed = Utils.findRequiredViewAsType(source, R.id.play_rate_tv, "field 'playSpeed'", TextView.class);
    target.playFlow = Utils.findRequiredViewAsType(source, R.id.play_flow_tv, "field 'playFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nvr_setting, "field 'nvrSetting' and method 'operationClick'");
    target.nvrSetting = Utils.castView(view, R.id.nvr_setting, "field 'nvrSetting'", ImageView.class);
    nvrSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // captureLayout is a FrameLayout treated as a clickable target. A tap anywhere on the capture
    // preview, including over captureContent and captureWatermark, reaches operationClick unless a
    // child consumes it.
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    captureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
    target.talkOperateLayout = Utils.findRequiredViewAsType(source, R.id.talk_operate_layout, "field 'talkOperateLayout'", LinearLayout.class);
    target.halfTalkLayout = Utils.findRequiredViewAsType(source, R.id.half_talk_layout, "field 'halfTalkLayout'", LinearLayout.class);
    target.halfTalkStatusBtn = Utils.findRequiredViewAsType(source, R.id.half_talk_status_btn, "field 'halfTalkStatusBtn'", TextView.class);
    // The talk_* buttons form the in-talk toolbar inside talkOperateLayout. The hang-up button is
    // stored only as a plain View, so the holder cannot assume any subclass for it.
    view = Utils.findRequiredView(source, R.id.talk_hang_up_btn, "field 'talkHangUpBtn' and method 'operationClick'");
    target.talkHangUpBtn = view;
    talkHangUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_capture_btn, "field 'talkCapture' and method 'operationClick'");
    target.talkCapture = view;
    talkCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_record_btn, "field 'talkRecord' and method 'operationClick'");
    target.talkRecord = view;
    talkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // backBtn and halfTalkCloseBtn are the last clickable views. Both are cast to ImageView before
    // storing, and both get the same shared operationClick path.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'operationClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.half_talk_close_btn, "field 'halfTalkCloseBtn' and method 'operationClick'");
    target.halfTalkCloseBtn = Utils.castView(view, R.id.half_talk_close_btn, "field 'halfTalkCloseBtn'", ImageView.class);
    halfTalkCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  /**
   * Releases the holder's view references and detaches every click listener so the listeners no
   * longer keep the holder reachable. After this the holder must not touch any bound field, as all
   * of them are null.
   */
  @Override
  public void unbind() {
    DvrPlayerOperationViewHolder target = this.target;
    // A second unbind, or one on an already cleared binding, fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the per-field work, so if a later step throws, the binding is still
    // marked as cleared.
    this.target = null;

    // Nulling covers every holder field assigned in the constructor, including display-only views
    // such as pageInfo and playFlow. A field added to binding must also be added here, or the
    // holder keeps a stale view.
    target.multiCameraPlayLayout = null;
    target.talk = null;
    target.capture = null;
    target.record = null;
    target.mode = null;
    target.full = null;
    target.more = null;
    target.pageInfo = null;
    target.zeroChanelTv = null;
    target.horizontalTalk = null;
    target.horizontalCapture = null;
    target.horizontalRecord = null;
    target.horizontalMode = null;
    target.horizontalPlay = null;
    target.horizontalSound = null;
    target.horizontalPlayback = null;
    target.verticalPlayLayout = null;
    target.horizontalPlayLayout = null;
    target.operateLayout = null;
    target.talkingStatus = null;
    target.talkAnim = null;
    target.talkStatusHint = null;
    target.flowLayout = null;
    target.playSpeed = null;
    target.playFlow = null;
    target.nvrSetting = null;
    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;
    target.talkOperateLayout = null;
    target.halfTalkLayout = null;
    target.halfTalkStatusBtn = null;
    target.talkHangUpBtn = null;
    target.talkCapture = null;
    target.talkRecord = null;
    target.backBtn = null;
    target.halfTalkCloseBtn = null;

    // Listeners are removed through this class's own View fields because the holder's fields are
    // already null. Each removal breaks the path from the view to the anonymous listener to the
    // holder, and the field is then cleared as well.
    talkView.setOnClickListener(null);
    talkView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    fullView.setOnClickListener(null);
    fullView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    zeroChanelTvView.setOnClickListener(null);
    zeroChanelTvView = null;
    horizontalTalkView.setOnClickListener(null);
    horizontalTalkView = null;
    horizontalCaptureView.setOnClickListener(null);
    horizontalCaptureView = null;
    horizontalRecordView.setOnClickListener(null);
    horizontalRecordView = null;
    horizontalModeView.setOnClickListener(null);
    horizontalModeView = null;
    horizontalPlayView.setOnClickListener(null);
    horizontalPlayView = null;
    horizontalSoundView.setOnClickListener(null);
    horizontalSoundView = null;
    horizontalPlaybackView.setOnClickListener(null);
    horizontalPlaybackView = null;
    nvrSettingView.setOnClickListener(null);
    nvrSettingView = null;
    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
    talkHangUpBtnView.setOnClickListener(null);
    talkHangUpBtnView = null;
    talkCaptureView.setOnClickListener(null);
    talkCaptureView = null;
    talkRecordView.setOnClickListener(null);
    talkRecordView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    // The clickable views are each detached exactly once, matching the order in which the
    // constructor attached them.
    halfTalkCloseBtnView.setOnClickListener(null);
    halfTalkCloseBtnView = null;
  }
}
