/*
 * Connects a PlayItemStatusView to its status widgets and releases them again. The constructor
 * resolves each required id under source into one of the target's thirty-seven view fields.
 * Fourteen of those views are also kept in this class and given a debouncing click listener that
 * hands the tapped view to target.onStatusClick$oblatix_liveplay_release. unbind clears all
 * thirty-seven target fields, then detaches the fourteen listeners and drops the retained views. A
 * binding is single use: a second unbind call throws.
 */
package com.videogo.live.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.live.R;
import com.videogo.widget.ImageViewCircle;

import org.json.JSONException;

public final class PlayItemStatusView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind starts; unbind reads it as the only record of whether
   * the binding is still live.
   */
  public PlayItemStatusView target;

  /**
   * Each of the fourteen View fields mirrors a clickable target field. This lets unbind strip
   * listeners from the exact objects it wired without depending on the target's fields, which it
   * has already nulled by then.
   */
  public View encryptIvView;

  public View playIvView;

  public View offlineHelpView;

  public View offlineNoticeView;

  public View failRetryView;

  public View failureHelpView;

  public View stopBtnView;

  public View continueBtnView;

  public View restartBtnView;

  public View privacyStatusView;

  public View deviceWakeUpView;

  public View playConnectLimitBtnView;

  public View limitBtnView;

  public View btRetryView;

  /**
   * Uses the status view itself as the search root, so every id below must lie inside its own
   * hierarchy. It has to run after that hierarchy is inflated, or the first lookup throws.
   */
  @UiThread
  public PlayItemStatusView_ViewBinding(PlayItemStatusView target) {
    this(target, target);
  }

  /**
   * Any missing id or class mismatch throws IllegalStateException at that step, with the quoted
   * field name from the description string in the message. Fields bound before the failure stay
   * set, and nothing here undoes them.
   */
  @UiThread
  public PlayItemStatusView_ViewBinding(final PlayItemStatusView target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one only assign the target field; these views get no listener and
    // therefore no retained View here.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    // For clickable ids the view is found once and then cast separately, so the same object lands
    // in the target field, in the retained field and under the listener.
    view = Utils.findRequiredView(source, R.id.encrypt_iv, "field 'encryptView' and method 'onStatusClick$oblatix_liveplay_release'");
    target.encryptView = Utils.castView(view, R.id.encrypt_iv, "field 'encryptView'", ImageView.class);
    encryptIvView = view;
    // Each clickable view here calls the same onStatusClick$oblatix_liveplay_release with itself as
    // v. A new clickable view therefore needs its id handled there as well as bound here. The
    // debouncing listener drops a repeat tap that lands before its reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_liveplay_release'");
    // Setting a click listener also makes an ImageView clickable, so no clickable attribute is
    // needed in the layout for this or for bt_retry.
    target.playBtn = Utils.castView(view, R.id.play_iv, "field 'playBtn'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    target.limitTitle = Utils.findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils.findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'", LinearLayout.class);
    target.offlineTime = Utils.findRequiredViewAsType(source, R.id.offline_time, "field 'offlineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_help, "field 'offlineHelp' and method 'onStatusClick$oblatix_liveplay_release'");
    target.offlineHelp = Utils.castView(view, R.id.offline_help, "field 'offlineHelp'", Button.class);
    offlineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_notice, "field 'offlineNotice' and method 'onStatusClick$oblatix_liveplay_release'");
    target.offlineNotice = Utils.castView(view, R.id.offline_notice, "field 'offlineNotice'", Button.class);
    offlineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    // Each lookup is independent of the others, so the order here only decides which missing id is
    // reported first.
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fail_retry, "field 'failureRetry' and method 'onStatusClick$oblatix_liveplay_release'");
    target.failureRetry = Utils.castView(view, R.id.fail_retry, "field 'failureRetry'", ImageView.class);
    failRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure_tv, "field 'failure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.failure_help, "field 'failureHelp' and method 'onStatusClick$oblatix_liveplay_release'");
    target.failureHelp = Utils.castView(view, R.id.failure_help, "field 'failureHelp'", Button.class);
    failureHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.powerSaveLayout = Utils.findRequiredViewAsType(source, R.id.power_save_layout, "field 'powerSaveLayout'", RelativeLayout.class);
    target.powerSaveHint = Utils.findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'", TextView.class);
    // The stop, continue and restart buttons bound from here on reach the same handler, with
    // nothing but the View passed in to tell them apart.
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'powerSaveStop' and method 'onStatusClick$oblatix_liveplay_release'");
    target.powerSaveStop = Utils.castView(view, R.id.stop_btn, "field 'powerSaveStop'", Button.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'powerSaveContinue' and method 'onStatusClick$oblatix_liveplay_release'");
    target.powerSaveContinue = Utils.castView(view, R.id.continue_btn, "field 'powerSaveContinue'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart_btn, "field 'powerSaveRestart' and method 'onStatusClick$oblatix_liveplay_release'");
    target.powerSaveRestart = Utils.castView(view, R.id.restart_btn, "field 'powerSaveRestart'", Button.class);
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.standbyLayout = Utils.findRequiredViewAsType(source, R.id.standby_layout, "field 'standbyLayout'", LinearLayout.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.battery_image, "field 'batteryImage'", ImageView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    // The listener goes on a LinearLayout, not a button, so a tap anywhere in that container that
    // its children don't consume reaches the handler.
    view = Utils.findRequiredView(source, R.id.privacy_status, "field 'privacyStatus' and method 'onStatusClick$oblatix_liveplay_release'");
    target.privacyStatus = Utils.castView(view, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    privacyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.privacyHint = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyHint'", TextView.class);
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_wake_up, "field 'deviceWakeUp' and method 'onStatusClick$oblatix_liveplay_release'");
    target.deviceWakeUp = Utils.castView(view, R.id.device_wake_up, "field 'deviceWakeUp'", Button.class);
    deviceWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn' and method 'onStatusClick$oblatix_liveplay_release'");
    target.playConnectLimitBtn = Utils.castView(view, R.id.play_connect_limit_btn, "field 'playConnectLimitBtn'", Button.class);
    playConnectLimitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.playConnectLimit = Utils.findRequiredViewAsType(source, R.id.play_connect_limit_tv, "field 'playConnectLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_liveplay_release'");
    target.limitBtn = Utils.castView(view, R.id.limit_btn, "field 'limitBtn'", Button.class);
    limitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_retry, "field 'bt_retry' and method 'onStatusClick$oblatix_liveplay_release'");
    target.bt_retry = Utils.castView(view, R.id.bt_retry, "field 'bt_retry'", ImageView.class);
    btRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClick$oblatix_liveplay_release(v);
      }
    });
    target.tv_load_fail = Utils.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tv_load_fail'", TextView.class);
    target.ll_listening = Utils.findRequiredViewAsType(source, R.id.ll_listening, "field 'll_listening'", LinearLayout.class);
    // The type check here is against ImageViewCircle, so a plain ImageView at this id in the
    // layout makes this lookup throw.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageViewCircle.class);
    target.tv_listening = Utils.findRequiredViewAsType(source, R.id.tv_listening, "field 'tv_listening'", TextView.class);
    // ll_click_continue gets no listener in this class, so it is not among the fourteen views that
    // unbind detaches.
    target.ll_click_continue = Utils.findRequiredViewAsType(source, R.id.ll_click_continue, "field 'll_click_continue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target before clearing means a repeat call hits the
    // check and throws instead of working on the views a second time.
    PlayItemStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the target is cleared here, including the fourteen
    // clickable ones, so reading any of them afterwards yields null.
    target.loadingLayout = null;
    target.loadingText = null;
    target.encryptView = null;
    target.playBtn = null;
    target.limitLayout = null;
    target.limitTitle = null;
    target.offlineLayout = null;
    target.offlineTime = null;
    target.offlineHelp = null;
    target.offlineNotice = null;
    target.failureLayout = null;
    target.failureRetry = null;
    target.failure = null;
    target.failureHelp = null;
    target.powerSaveLayout = null;
    target.powerSaveHint = null;
    target.powerSaveStop = null;
    target.powerSaveContinue = null;
    target.powerSaveRestart = null;
    target.standbyLayout = null;
    target.batteryImage = null;
    target.batteryStatus = null;
    target.privacyStatus = null;
    target.privacyHint = null;
    target.sleepStatus = null;
    target.deviceWakeUp = null;
    target.playConnectLimitLayout = null;
    target.playConnectLimitBtn = null;
    target.playConnectLimit = null;
    target.limitBtn = null;
    target.ll_load_fail = null;
    target.bt_retry = null;
    target.tv_load_fail = null;
    target.ll_listening = null;
    target.iv_head = null;
    target.tv_listening = null;
    target.ll_click_continue = null;

    // Clearing each listener breaks the link from the view back to target held by the anonymous
    // listener, which captured target when it was created. A new clickable view needs its own pair
    // of lines here, or its listener keeps calling into the released target.
    encryptIvView.setOnClickListener(null);
    encryptIvView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    offlineHelpView.setOnClickListener(null);
    offlineHelpView = null;
    offlineNoticeView.setOnClickListener(null);
    offlineNoticeView = null;
    failRetryView.setOnClickListener(null);
    failRetryView = null;
    failureHelpView.setOnClickListener(null);
    failureHelpView = null;
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
    privacyStatusView.setOnClickListener(null);
    privacyStatusView = null;
    deviceWakeUpView.setOnClickListener(null);
    deviceWakeUpView = null;
    playConnectLimitBtnView.setOnClickListener(null);
    playConnectLimitBtnView = null;
    limitBtnView.setOnClickListener(null);
    limitBtnView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
  }
}
