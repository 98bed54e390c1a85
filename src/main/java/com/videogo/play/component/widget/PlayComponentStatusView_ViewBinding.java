/*
 * Connects the child views of an inflated PlayComponentStatusView to its fields and click handler,
 * using ButterKnife's runtime helpers. The two-argument constructor must run on the UI thread with
 * a source view that already contains every listed id. Each lookup throws if an id is absent or
 * has the wrong class, so adding or renaming a view in the layout requires a matching edit here.
 * Binding happens once in the constructor and is undone once by unbind; the instance cannot be
 * reused after that.
 */
package com.videogo.play.component.widget;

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

import com.videogo.play.component.R;

/**
 * ButterKnife binding for PlayComponentStatusView. It fills the view fields of the target and
 * sends clicks from thirteen views to onStatusClick$oblatix_play_component_release. Each clickable
 * view is also kept in a field here so unbind can detach its listener.
 */
public final class PlayComponentStatusView_ViewBinding implements Unbinder {
  /**
   * The bound view: non-null between construction and unbind, then set to null by unbind so a
   * second unbind call can be detected.
   */
  public PlayComponentStatusView target;

  /**
   * Holds the encrypt_iv view as found, so unbind can still remove its listener after
   * target.encryptView has been cleared.
   */
  public View encryptIvView;

  /**
   * Same role for play_iv, the view behind target.playBtn.
   */
  public View playIvView;

  /**
   * For offline_help; like every View field in this class, it is written once in the constructor
   * and nulled in unbind.
   */
  public View offlineHelpView;

  public View offlineNoticeView;

  public View failRetryView;

  public View failureHelpView;

  public View stopBtnView;

  public View continueBtnView;

  public View restartBtnView;

  /**
   * privacy_status is bound as a LinearLayout, so the whole layout takes the click rather than a
   * button.
   */
  public View privacyStatusView;

  public View deviceWakeUpView;

  public View playConnectLimitBtnView;

  public View limitBtnView;

  /**
   * Uses the target itself as the lookup root, which works once the custom view has inflated its
   * own children.
   */
  @UiThread
  public PlayComponentStatusView_ViewBinding(PlayComponentStatusView target) {
    this(target, target);
  }

  @UiThread
  public PlayComponentStatusView_ViewBinding(final PlayComponentStatusView target, View source) {
    // target is stored before any lookup; if a lookup throws, the constructor fails and no binding
    // object exists to unbind.
    this.target = target;

    // Reused for each clickable view, so the same instance can be cast into the target field and
    // also stored in this class.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted description appears only in
    // the exception message when the id is missing or the class differs.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.ViewIds.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.ViewIds.loading_view, "field 'loadingView'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.ViewIds.loading_text, "field 'loadingText'", TextView.class);
    // Clickable views use findRequiredView and castView separately because the uncast View is also
    // needed for the listener and the stored field.
    view = Utils.findRequiredView(source, R.ViewIds.encrypt_iv, "field 'encryptView' and method 'onStatusClick$oblatix_play_component_release'");
    target.encryptView = Utils.castView(view, R.ViewIds.encrypt_iv, "field 'encryptView'", ImageView.class);
    encryptIvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable step has
    // run on the main thread. That flag is shared by all such listeners, so a quick second tap on
    // this or any other bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clickable views share this one handler and pass the view that was clicked, which is
        // the only thing distinguishing them.
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.play_iv, "field 'playBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.playBtn = Utils.castView(view, R.ViewIds.play_iv, "field 'playBtn'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    // Display-only views get no listener and are not kept in this class; unbind only nulls their
    // target field.
    target.limitLayout = Utils.findRequiredViewAsType(source, R.ViewIds.limit_layout, "field 'limitLayout'", LinearLayout.class);
    target.limitTitle = Utils.findRequiredViewAsType(source, R.ViewIds.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils.findRequiredViewAsType(source, R.ViewIds.offline_layout, "field 'offlineLayout'", LinearLayout.class);
    target.offlineTime = Utils.findRequiredViewAsType(source, R.ViewIds.offline_time, "field 'offlineTime'", TextView.class);
    // castView throws if offline_help is not a Button in the layout, even though the view was
    // found.
    view = Utils.findRequiredView(source, R.ViewIds.offline_help, "field 'offlineHelp' and method 'onStatusClick$oblatix_play_component_release'");
    target.offlineHelp = Utils.castView(view, R.ViewIds.offline_help, "field 'offlineHelp'", Button.class);
    offlineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.offline_notice, "field 'offlineNotice' and method 'onStatusClick$oblatix_play_component_release'");
    target.offlineNotice = Utils.castView(view, R.ViewIds.offline_notice, "field 'offlineNotice'", Button.class);
    offlineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    target.failureLayout = Utils.findRequiredViewAsType(source, R.ViewIds.failure_layout, "field 'failureLayout'", LinearLayout.class);
    // fail_retry is an ImageView, not a Button; changing its type in the layout means changing the
    // class here too.
    view = Utils.findRequiredView(source, R.ViewIds.fail_retry, "field 'failureRetry' and method 'onStatusClick$oblatix_play_component_release'");
    target.failureRetry = Utils.castView(view, R.ViewIds.fail_retry, "field 'failureRetry'", ImageView.class);
    failRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    target.failure = Utils.findRequiredViewAsType(source, R.ViewIds.failure_tv, "field 'failure'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.failure_help, "field 'failureHelp' and method 'onStatusClick$oblatix_play_component_release'");
    target.failureHelp = Utils.castView(view, R.ViewIds.failure_help, "field 'failureHelp'", Button.class);
    failureHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    // power_save_layout is bound as a RelativeLayout; its hint and three buttons follow.
    target.powerSaveLayout = Utils.findRequiredViewAsType(source, R.ViewIds.power_save_layout, "field 'powerSaveLayout'", RelativeLayout.class);
    target.powerSaveHint = Utils.findRequiredViewAsType(source, R.ViewIds.power_save_hint, "field 'powerSaveHint'", TextView.class);
    // stop_btn, continue_btn and restart_btn feed powerSaveStop, powerSaveContinue and
    // powerSaveRestart, and all three reach the same handler as every other click.
    view = Utils.findRequiredView(source, R.ViewIds.stop_btn, "field 'powerSaveStop' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveStop = Utils.castView(view, R.ViewIds.stop_btn, "field 'powerSaveStop'", Button.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.continue_btn, "field 'powerSaveContinue' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveContinue = Utils.castView(view, R.ViewIds.continue_btn, "field 'powerSaveContinue'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.restart_btn, "field 'powerSaveRestart' and method 'onStatusClick$oblatix_play_component_release'");
    target.powerSaveRestart = Utils.castView(view, R.ViewIds.restart_btn, "field 'powerSaveRestart'", Button.class);
    restartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    target.standbyLayout = Utils.findRequiredViewAsType(source, R.ViewIds.standby_layout, "field 'standbyLayout'", LinearLayout.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.ViewIds.battery_image, "field 'batteryImage'", ImageView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.ViewIds.battery_status, "field 'batteryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.privacy_status, "field 'privacyStatus' and method 'onStatusClick$oblatix_play_component_release'");
    target.privacyStatus = Utils.castView(view, R.ViewIds.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    privacyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    target.privacyHint = Utils.findRequiredViewAsType(source, R.ViewIds.privacy_tv, "field 'privacyHint'", TextView.class);
    // sleepStatus is filled from the sleep_layout id; here, as with privacyHint and privacy_tv,
    // the field name and id differ.
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.ViewIds.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.device_wake_up, "field 'deviceWakeUp' and method 'onStatusClick$oblatix_play_component_release'");
    target.deviceWakeUp = Utils.castView(view, R.ViewIds.device_wake_up, "field 'deviceWakeUp'", Button.class);
    deviceWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    // The play connection limit block has its own layout, button and text, separate from
    // limit_layout, limit_title and limit_btn.
    target.playConnectLimitLayout = Utils.findRequiredViewAsType(source, R.ViewIds.play_connect_limit_layout, "field 'playConnectLimitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.play_connect_limit_btn, "field 'playConnectLimitBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.playConnectLimitBtn = Utils.castView(view, R.ViewIds.play_connect_limit_btn, "field 'playConnectLimitBtn'", Button.class);
    playConnectLimitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
    target.playConnectLimit = Utils.findRequiredViewAsType(source, R.ViewIds.play_connect_limit_tv, "field 'playConnectLimit'", TextView.class);
    // Last binding; if any earlier lookup threw, none of the later fields is set.
    view = Utils.findRequiredView(source, R.ViewIds.limit_btn, "field 'limitBtn' and method 'onStatusClick$oblatix_play_component_release'");
    target.limitBtn = Utils.castView(view, R.ViewIds.limit_btn, "field 'limitBtn'", Button.class);
    limitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatusClick$oblatix_play_component_release(clickedView);
      }
    });
  }

  /**
   * Works only once; after it returns, every view field of the target reads null.
   */
  @Override
  public void unbind() {
    PlayComponentStatusView target = this.target;
    // A second call finds target null and throws, rather than failing later on a null View field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another unbind call fails fast.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to the constructor must
    // be added to this list too.
    target.loadingLayout = null;
    target.loadingView = null;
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

    // Listeners are removed through the fields kept in this class because the target's own fields
    // are already null. Each anonymous listener holds target, so detaching it stops clicks from
    // reaching onStatusClick after unbind.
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
  }
}
