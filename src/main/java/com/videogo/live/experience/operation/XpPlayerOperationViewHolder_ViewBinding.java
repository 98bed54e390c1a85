/*
 * Connects the view fields of an XpPlayerOperationViewHolder to children of a source view by
 * resource id and routes clicks from sixteen of them to the holder's operationClick. Each view
 * that gets a listener is also kept in a matching field here so that unbind can later detach it.
 * The other views are only assigned to holder fields. unbind nulls every holder field, removes the
 * listeners and drops the kept references, and it can succeed only once after construction.
 */
package com.videogo.live.experience.operation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.widget.ratioview.RatioRelativeLayout;

public final class XpPlayerOperationViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind, which makes a repeated unbind throw.
   */
  public XpPlayerOperationViewHolder target;

  /**
   * Views with listeners are held here rather than read back from the holder, because unbind nulls
   * the holder fields before it clears the listeners.
   */
  public View captureLayoutView;

  public View playBtnView;

  public View soundBtnView;

  public View fecView;

  public View alarmView;

  public View talkView;

  public View privacyView;

  public View captureView;

  public View recordView;

  public View playbackView;

  public View ptzView;

  public View microscopeView;

  public View deviceBuyView;

  public View horizontalBackBtnView;

  public View previewBackView;

  public View fullBtnView;

  @UiThread
  public XpPlayerOperationViewHolder_ViewBinding(final XpPlayerOperationViewHolder target,
      View source) {
    this.target = target;
    // Reused for each clickable view: it is found once, stored on the holder and in this binding,
    // then given a listener.
    View view;

    // Each lookup throws if the id is not under source, so every id below must exist in the
    // layout.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.playerTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'playerTitle'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'operationClick'");
    // castView checks that the found view is a FrameLayout. Plain View fields such as playBtn skip
    // this check and are stored as found.
    target.captureLayout = Utils.castView(view, R.id.capture_layout, "field 'captureLayout'", FrameLayout.class);
    captureLayoutView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches operationClick once. The clicked view is passed
    // through so operationClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as a final parameter, so this keeps calling the holder even after
        // unbind nulls this.target, until the listener itself is removed.
        target.operationClick(v);
      }
    });
    target.captureContent = Utils.findRequiredViewAsType(source, R.id.capture_content, "field 'captureContent'", ImageView.class);
    target.captureWatermark = Utils.findRequiredViewAsType(source, R.id.capture_watermark, "field 'captureWatermark'", ImageView.class);
    // Each clickable control from here on repeats the same pattern with its own id: a holder
    // field, a kept reference and a listener.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'operationClick'");
    target.playBtn = view;
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_btn, "field 'soundBtn' and method 'operationClick'");
    target.soundBtn = view;
    soundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fec_btn, "field 'fec' and method 'operationClick'");
    target.fec = view;
    fecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // message gets no click handler, so it is only assigned and needs no kept reference here.
    target.message = Utils.findRequiredView(source, R.id.message_btn, "field 'message'");
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'alarm' and method 'operationClick'");
    target.alarm = view;
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_btn, "field 'talk' and method 'operationClick'");
    target.talk = view;
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "field 'privacy' and method 'operationClick'");
    target.privacy = view;
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = Utils.findRequiredView(source, R.id.playback_btn, "field 'playback' and method 'operationClick'");
    target.playback = view;
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_btn, "field 'ptz' and method 'operationClick'");
    target.ptz = view;
    ptzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    target.passenger = Utils.findRequiredView(source, R.id.passenger_btn, "field 'passenger'");
    view = Utils.findRequiredView(source, R.id.microscope_btn, "field 'microscope' and method 'operationClick'");
    target.microscope = view;
    microscopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // The horizontal controls are assigned without listeners, so clicks on them are not routed to
    // operationClick by this binding.
    target.horizontalPlay = Utils.findRequiredView(source, R.id.horizontal_play_btn, "field 'horizontalPlay'");
    target.horizontalSound = Utils.findRequiredView(source, R.id.horizontal_sound_btn, "field 'horizontalSound'");
    target.horizontalFec = Utils.findRequiredView(source, R.id.horizontal_fec_btn, "field 'horizontalFec'");
    target.horizontalAlarm = Utils.findRequiredView(source, R.id.horizontal_alarm_btn, "field 'horizontalAlarm'");
    target.horizontalTalk = Utils.findRequiredView(source, R.id.horizontal_talk_btn, "field 'horizontalTalk'");
    target.horizontalPhoto = Utils.findRequiredView(source, R.id.horizontal_photo_btn, "field 'horizontalPhoto'");
    target.horizontalVideo = Utils.findRequiredView(source, R.id.horizontal_video_btn, "field 'horizontalVideo'");
    target.horizontalPtz = Utils.findRequiredView(source, R.id.horizontal_ptz_btn, "field 'horizontalPtz'");
    // The play_content id is also bound as rootView by XpPlayerItemViewHolder_ViewBinding. Here it
    // is looked up within this holder's own source view.
    target.content = Utils.findRequiredViewAsType(source, R.id.play_content, "field 'content'", RatioRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.device_buy, "field 'deviceBuy' and method 'operationClick'");
    target.deviceBuy = view;
    deviceBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_back_btn, "field 'horizontalBackBtn' and method 'operationClick'");
    target.horizontalBackBtn = view;
    horizontalBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_back, "field 'previewBack' and method 'operationClick'");
    target.previewBack = view;
    previewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
    // This is the last binding. If full_btn is missing, the throw happens after all earlier fields
    // and listeners have already been set.
    view = Utils.findRequiredView(source, R.id.full_btn, "field 'fullBtn' and method 'operationClick'");
    target.fullBtn = view;
    fullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    XpPlayerOperationViewHolder target = this.target;
    // A second unbind throws here, because this.target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 31 holder fields, including those without listeners, are nulled so that the holder keeps
    // no views after unbind.
    target.titleLayout = null;
    target.playerTitle = null;
    target.captureLayout = null;
    target.captureContent = null;
    target.captureWatermark = null;
    target.playBtn = null;
    target.soundBtn = null;
    target.fec = null;
    target.message = null;
    target.alarm = null;
    target.talk = null;
    target.privacy = null;
    target.capture = null;
    target.record = null;
    target.playback = null;
    target.ptz = null;
    target.passenger = null;
    target.microscope = null;
    target.horizontalPlay = null;
    target.horizontalSound = null;
    target.horizontalFec = null;
    target.horizontalAlarm = null;
    target.horizontalTalk = null;
    target.horizontalPhoto = null;
    target.horizontalVideo = null;
    target.horizontalPtz = null;
    target.content = null;
    target.deviceBuy = null;
    target.horizontalBackBtn = null;
    target.previewBack = null;
    target.fullBtn = null;

    // Listeners are removed through the kept references because the holder fields were just
    // nulled. This stops the doClick calls that still reach the captured target.
    captureLayoutView.setOnClickListener(null);
    captureLayoutView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    soundBtnView.setOnClickListener(null);
    soundBtnView = null;
    fecView.setOnClickListener(null);
    fecView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    playbackView.setOnClickListener(null);
    playbackView = null;
    ptzView.setOnClickListener(null);
    ptzView = null;
    microscopeView.setOnClickListener(null);
    microscopeView = null;
    deviceBuyView.setOnClickListener(null);
    deviceBuyView = null;
    horizontalBackBtnView.setOnClickListener(null);
    horizontalBackBtnView = null;
    previewBackView.setOnClickListener(null);
    previewBackView = null;
    // Each kept reference is nulled after its listener is cleared, so this binding also lets go of
    // the views.
    fullBtnView.setOnClickListener(null);
    fullBtnView = null;
  }
}
