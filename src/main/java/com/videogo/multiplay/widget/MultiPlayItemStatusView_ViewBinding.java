/*
 * Wires MultiPlayItemStatusView's status widgets to the views found under source, and routes
 * clicks on ten of them to the target's onStatusClick$oblatix_multiplay_component_release. For
 * each field the constructor looks up the required id and casts it to the declared widget type.
 * For the clickable ones it also keeps the raw View in view through view10, so that unbind can
 * detach the listener later. unbind nulls every bound field on the target, then clears and drops
 * the ten listeners. It can succeed only once, and a second call throws.
 */
package com.videogo.multiplay.widget;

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

import com.videogo.mutilplay.R;

public final class MultiPlayItemStatusView_ViewBinding implements Unbinder {

  public MultiPlayItemStatusView target;

  /**
   * Holds the encrypt_ll view so unbind can remove its click listener. view2 to view10 play the
   * same role for the other clickable ids, in the order they are bound in the constructor.
   */
  public View view;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  public View view9;

  public View view10;

  @UiThread
  public MultiPlayItemStatusView_ViewBinding(MultiPlayItemStatusView target) {
    // Uses the status view itself as the lookup root, so every id below must be found within this
    // view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public MultiPlayItemStatusView_ViewBinding(final MultiPlayItemStatusView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException mentioning the quoted field if the id
    // is missing or the view is not of the given class, so a layout change that drops any of these
    // ids fails at bind time.
    target.bgView = Utils
        .findRequiredViewAsType(source, R.id.iv_status_view_bg, "field 'bgView'",
            ImageView.class);
    target.loadingLayout = Utils
        .findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'",
            LinearLayout.class);
    target.loadingView = Utils
        .findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'",
            ImageView.class);
    target.loadingText = Utils
        .findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'",
            TextView.class);
    // For a clickable id the view is first fetched as a plain View and then cast, so one reference
    // serves both the field and the listener. The description names both the field and the method,
    // and it appears in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.encrypt_ll,
        "field 'encryptView' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.encryptView = Utils
        .castView(view, R.id.encrypt_ll, "field 'encryptView'", LinearLayout.class);
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The shared handler receives the clicked view, which is how one method can serve all ten
        // clickable ids.
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    target.playRl = Utils
        .findRequiredViewAsType(source, R.id.rl_play, "field 'playRl'", RelativeLayout.class);
    view2 = Utils.findRequiredView(source, R.id.play_iv,
        "field 'playBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // play_iv is found once as view2 and cast to ImageView for playBtn. The listener is attached
    // to that same view2, not to the separately bound playRl container.
    target.playBtn = Utils.castView(view2, R.id.play_iv, "field 'playBtn'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.limit_layout,
        "field 'limitLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.limitLayout = Utils
        .castView(view3, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    target.limitTitle = Utils
        .findRequiredViewAsType(source, R.id.limit_title, "field 'limitTitle'", TextView.class);
    target.offlineLayout = Utils
        .findRequiredViewAsType(source, R.id.offline_layout, "field 'offlineLayout'",
            LinearLayout.class);
    target.simpleOfflineIv = Utils
        .findRequiredViewAsType(source, R.id.simple_offline_iv, "field 'simpleOfflineIv'",
            ImageView.class);
    view4 = Utils.findRequiredView(source, R.id.failure_layout,
        "field 'failureLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // failure_layout gets the listener, while refreshBtn and failedTv, bound next, are plain
    // fields with no listener of their own.
    target.failureLayout = Utils
        .castView(view4, R.id.failure_layout, "field 'failureLayout'", LinearLayout.class);
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    target.refreshBtn = Utils
        .findRequiredViewAsType(source, R.id.liveplay_refresh_btn, "field 'refreshBtn'",
            ImageView.class);
    target.failedTv = Utils
        .findRequiredViewAsType(source, R.id.liveplay_failed_tv, "field 'failedTv'",
            TextView.class);
    view5 = Utils.findRequiredView(source, R.id.power_save_layout,
        "field 'powerSaveLayout' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.powerSaveLayout = Utils
        .castView(view5, R.id.power_save_layout, "field 'powerSaveLayout'", LinearLayout.class);
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    target.powerSaveHint = Utils
        .findRequiredViewAsType(source, R.id.power_save_hint, "field 'powerSaveHint'",
            TextView.class);
    // standbyLayout, batteryImage and batteryStatus are bound for display only and get no
    // listener.
    target.standbyLayout = Utils
        .findRequiredViewAsType(source, R.id.standby_layout, "field 'standbyLayout'",
            LinearLayout.class);
    target.batteryImage = Utils
        .findRequiredViewAsType(source, R.id.battery_image, "field 'batteryImage'",
            ImageView.class);
    target.batteryStatus = Utils
        .findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'",
            TextView.class);
    view6 = Utils.findRequiredView(source, R.id.privacy_status,
        "field 'privacyStatus' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.privacyStatus = Utils
        .castView(view6, R.id.privacy_status, "field 'privacyStatus'", LinearLayout.class);
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    target.privacyHint = Utils
        .findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyHint'", TextView.class);
    target.privacyIv = Utils
        .findRequiredViewAsType(source, R.id.privacy_iv, "field 'privacyIv'", ImageView.class);
    view7 = Utils.findRequiredView(source, R.id.sleep_layout,
        "field 'sleepStatus' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.sleepStatus = Utils
        .castView(view7, R.id.sleep_layout, "field 'sleepStatus'", LinearLayout.class);
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    // The next five fields, from playConnectLimitLayout through shareFailureTv, are display-only
    // bindings with no click handling.
    target.playConnectLimitLayout = Utils
        .findRequiredViewAsType(source, R.id.play_connect_limit_layout,
            "field 'playConnectLimitLayout'", LinearLayout.class);
    target.lowBatteryModeLl = Utils
        .findRequiredViewAsType(source, R.id.low_battery_mode_ll, "field 'lowBatteryModeLl'",
            LinearLayout.class);
    target.shareFailureLayout = Utils
        .findRequiredViewAsType(source, R.id.share_failure_layout, "field 'shareFailureLayout'",
            LinearLayout.class);
    target.shareFailIv = Utils
        .findRequiredViewAsType(source, R.id.share_fail_iv, "field 'shareFailIv'", ImageView.class);
    target.shareFailureTv = Utils
        .findRequiredViewAsType(source, R.id.share_failure_tv, "field 'shareFailureTv'",
            TextView.class);
    view8 = Utils.findRequiredView(source, R.id.ll_black_list_small,
        "field 'blackListSmall' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // The small and big blacklist layouts (view8 and view9) both route to the same handler as the
    // other clickable views.
    target.blackListSmall = Utils
        .castView(view8, R.id.ll_black_list_small, "field 'blackListSmall'", LinearLayout.class);
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    view9 = Utils.findRequiredView(source, R.id.ll_black_list_big,
        "field 'blackListBig' and method 'onStatusClick$oblatix_multiplay_component_release'");
    target.blackListBig = Utils
        .castView(view9, R.id.ll_black_list_big, "field 'blackListBig'", LinearLayout.class);
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
    view10 = Utils.findRequiredView(source, R.id.connect_btn,
        "field 'connectBtn' and method 'onStatusClick$oblatix_multiplay_component_release'");
    // connect_btn is the only view here cast to Button; a different widget type under that id
    // makes castView throw.
    target.connectBtn = Utils
        .castView(view10, R.id.connect_btn, "field 'connectBtn'", Button.class);
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick$oblatix_multiplay_component_release(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing this.target, so the fields can still be
    // nulled afterwards. The null check makes a second unbind throw instead of silently doing
    // nothing.
    MultiPlayItemStatusView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments any code in the target that reads these fields sees null, so it must
    // not use them once unbind has run.
    target.bgView = null;
    target.loadingLayout = null;
    target.loadingView = null;
    target.loadingText = null;
    target.encryptView = null;
    target.playRl = null;
    target.playBtn = null;
    target.limitLayout = null;
    target.limitTitle = null;
    target.offlineLayout = null;
    target.simpleOfflineIv = null;
    target.failureLayout = null;
    target.refreshBtn = null;
    target.failedTv = null;
    target.powerSaveLayout = null;
    target.powerSaveHint = null;
    target.standbyLayout = null;
    target.batteryImage = null;
    target.batteryStatus = null;
    target.privacyStatus = null;
    target.privacyHint = null;
    target.privacyIv = null;
    target.sleepStatus = null;
    target.playConnectLimitLayout = null;
    target.lowBatteryModeLl = null;
    target.shareFailureLayout = null;
    target.shareFailIv = null;
    target.shareFailureTv = null;
    target.blackListSmall = null;
    target.blackListBig = null;
    target.connectBtn = null;

    // Removing each listener cuts the link from the view back to the target held by the anonymous
    // listener; the saved reference is then dropped. The order of the ten pairs does not matter.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
