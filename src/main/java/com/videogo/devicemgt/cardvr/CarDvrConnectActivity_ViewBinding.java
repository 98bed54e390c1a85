/*
 * Binds CarDvrConnectActivity's views by resource id into its public fields, and wires three
 * buttons to its retry, switch network and connect complete handlers; unbind reverses this. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails when its id is absent. unbind may be called only once for each binding.
 */
package com.videogo.devicemgt.cardvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingView;

public class CarDvrConnectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public CarDvrConnectActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  public View retryBtnView;

  public View switchNetworkBtnView;

  public View connectCompleteBtnView;

  @UiThread
  public CarDvrConnectActivity_ViewBinding(CarDvrConnectActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDvrConnectActivity_ViewBinding(final CarDvrConnectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so a layout change fails at bind time rather than as a later
    // null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.connectingLayout = Utils.findRequiredViewAsType(source, R.id.connecting_layout, "field 'connectingLayout'", LinearLayout.class);
    target.connectingView = Utils.findRequiredViewAsType(source, R.id.connecting_view, "field 'connectingView'", LoadingView.class);
    target.connectingText = Utils.findRequiredViewAsType(source, R.id.connecting_text, "field 'connectingText'", TextView.class);
    target.connectFailLayout = Utils.findRequiredViewAsType(source, R.id.connect_fail_layout, "field 'connectFailLayout'", LinearLayout.class);
    target.connectLayout = Utils.findRequiredViewAsType(source, R.id.connect_layout, "field 'connectLayout'", LinearLayout.class);
    target.connect1Tv = Utils.findRequiredViewAsType(source, R.id.connect_1_tv, "field 'connect1Tv'", TextView.class);
    target.connect2Tv = Utils.findRequiredViewAsType(source, R.id.connect_2_tv, "field 'connect2Tv'", TextView.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name_tv, "field 'wifiNameTv'", TextView.class);
    target.carDvrWifiNameTv = Utils.findRequiredViewAsType(source, R.id.car_dvr_wifi_name_tv, "field 'carDvrWifiNameTv'", TextView.class);
    target.wifiPwdTv = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_tv, "field 'wifiPwdTv'", TextView.class);
    target.carDvrWifiPwdTv = Utils.findRequiredViewAsType(source, R.id.car_dvr_wifi_pwd_tv, "field 'carDvrWifiPwdTv'", TextView.class);
    target.currentWifiLayout = Utils.findRequiredViewAsType(source, R.id.current_wifi_layout, "field 'currentWifiLayout'", LinearLayout.class);
    target.currentWifiTv = Utils.findRequiredViewAsType(source, R.id.current_wifi_tv, "field 'currentWifiTv'", TextView.class);
    target.phoneWifiNameTv = Utils.findRequiredViewAsType(source, R.id.phone_wifi_name_tv, "field 'phoneWifiNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryBtnClick'");
    retryBtnView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a fast double
    // tap normally calls onRetryBtnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_network_btn, "method 'onSwitchNetworkBtnClick'");
    switchNetworkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchNetworkBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_complete_btn, "method 'onConnectCompleteBtnClick'");
    connectCompleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectCompleteBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDvrConnectActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.connectingLayout = null;
    target.connectingView = null;
    target.connectingText = null;
    target.connectFailLayout = null;
    target.connectLayout = null;
    target.connect1Tv = null;
    target.connect2Tv = null;
    target.wifiNameTv = null;
    target.carDvrWifiNameTv = null;
    target.wifiPwdTv = null;
    target.carDvrWifiPwdTv = null;
    target.currentWifiLayout = null;
    target.currentWifiTv = null;
    target.phoneWifiNameTv = null;

    // Removing the listeners drops the anonymous classes, which still hold the activity through
    // the captured target.
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
    switchNetworkBtnView.setOnClickListener(null);
    switchNetworkBtnView = null;
    connectCompleteBtnView.setOnClickListener(null);
    connectCompleteBtnView = null;
  }
}
