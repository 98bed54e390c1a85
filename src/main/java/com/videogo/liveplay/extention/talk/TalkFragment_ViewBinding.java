/*
 * Binds the talk fragment's status button, wave image, hint text, retry text and close icon from
 * the inflated layout. Clicks on both retry and close go to the same operationClick handler, which
 * must tell them apart by the clicked view. unbind may run once. It clears the fragment's fields,
 * then removes both listeners through the views this object kept.
 */
package com.videogo.liveplay.extention.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

public final class TalkFragment_ViewBinding implements Unbinder {
  public TalkFragment target;

  public View retryView;

  public View closeView;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    target.talkBtn = Utils.findRequiredViewAsType(source, R.id.talk_status_btn, "field 'talkBtn'", ImageView.class);
    target.talkWave = Utils.findRequiredViewAsType(source, R.id.talk_sound_wave, "field 'talkWave'", ImageView.class);
    target.talkHint = Utils.findRequiredViewAsType(source, R.id.talk_status_hint, "field 'talkHint'", TextView.class);
    View view;
    // Each clickable view is fetched once and saved in retryView or closeView, because unbind
    // nulls talkRetry and talkClose before it detaches listeners.
    view = Utils.findRequiredView(source, R.id.talk_status_retry, "field 'talkRetry' and method 'operationClick'");
    target.talkRetry = Utils.castView(view, R.id.talk_status_retry, "field 'talkRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_close, "field 'talkClose' and method 'operationClick'");
    target.talkClose = Utils.castView(view, R.id.talk_close, "field 'talkClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.operationClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TalkFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talkBtn = null;
    target.talkWave = null;
    target.talkHint = null;
    target.talkRetry = null;
    target.talkClose = null;

    retryView.setOnClickListener(null);
    retryView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
