/*
 * Binds the duplex talk fragment's controls from the inflated layout: close and channel-change
 * buttons, wave images, status row, retry text and a volume seek bar with its progress label.
 * Clicks on close, channel change and retry all go to the fragment's operationClick. The three
 * clicked views are also kept on this object. unbind, allowed once, nulls every fragment field it
 * set and then detaches the three listeners through those saved views.
 */
package com.videogo.liveplay.extention.talk.duplextalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class DuplexTalkFragment_ViewBinding implements Unbinder {
  public DuplexTalkFragment target;

  /**
   * closeView, changeChannelView and retryView hold the clickable views so their listeners can
   * still be removed after the fragment's typed fields are set to null.
   */
  public View closeView;

  public View changeChannelView;

  public View retryView;

  @UiThread
  public DuplexTalkFragment_ViewBinding(final DuplexTalkFragment target, View source) {
    this.target = target;

    View view;
    // Throws here, with the quoted field and method names in the message, if talk_close is missing
    // or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.talk_close, "field 'talkClose' and method 'operationClick'");
    target.talkClose = Utils.castView(view, R.id.talk_close, "field 'talkClose'", ImageView.class);
    closeView = view;
    // All three listeners forward to the same operationClick, so the handler can only distinguish
    // close, channel change and retry by the clicked view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_talk_channel, "field 'changeTalkChannelTv' and method 'operationClick'");
    target.changeTalkChannelTv = Utils.castView(view, R.id.tv_change_talk_channel, "field 'changeTalkChannelTv'", TextView.class);
    changeChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    // The wave, status and volume views below are bound as fields only, with no listeners attached
    // here.
    target.talkWaveLl = Utils.findRequiredViewAsType(source, R.id.ll_wave, "field 'talkWaveLl'", LinearLayout.class);
    target.talkWave1 = Utils.findRequiredViewAsType(source, R.id.talk_sound_wave_1, "field 'talkWave1'", ImageView.class);
    target.talkWave2 = Utils.findRequiredViewAsType(source, R.id.talk_sound_wave_2, "field 'talkWave2'", ImageView.class);
    target.talkStatusLl = Utils.findRequiredViewAsType(source, R.id.ll_talk_status, "field 'talkStatusLl'", LinearLayout.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'statusIv'", ImageView.class);
    target.talkStatusHint = Utils.findRequiredViewAsType(source, R.id.talk_status_hint, "field 'talkStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.talk_status_retry, "field 'talkStatusRetry' and method 'operationClick'");
    target.talkStatusRetry = Utils.castView(view, R.id.talk_status_retry, "field 'talkStatusRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    // The seek bar gets no change listener in this class, so any volume handling must be wired up
    // by the fragment itself.
    target.talkVolumeSeekLl = Utils.findRequiredViewAsType(source, R.id.ll_volume_seek, "field 'talkVolumeSeekLl'", LinearLayout.class);
    target.talkVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'talkVolumeSeekBar'", SeekBar.class);
    target.talkVolumeProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_volume_progress, "field 'talkVolumeProgressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DuplexTalkFragment target = this.target;
    // target is cleared before the fields, so a repeated call throws here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talkClose = null;
    target.changeTalkChannelTv = null;
    target.talkWaveLl = null;
    target.talkWave1 = null;
    target.talkWave2 = null;
    target.talkStatusLl = null;
    target.statusIv = null;
    target.talkStatusHint = null;
    target.talkStatusRetry = null;
    target.talkVolumeSeekLl = null;
    target.talkVolumeSeekBar = null;
    target.talkVolumeProgressTv = null;

    // Each listener captures target, so leaving one attached would keep the fragment reachable
    // from its view after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    changeChannelView.setOnClickListener(null);
    changeChannelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
