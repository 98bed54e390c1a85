/*
 * Binds the views of AutoWifiNetConfigActivity's layout to the activity's fields and sends clicks
 * on six of them to the activity's single onViewClicked handler. The constructor looks up each id
 * under a source view and assigns the result to the activity. For each clickable view it also
 * keeps a copy in this object's own field. unbind reverses this by clearing the activity's fields
 * and detaching every listener it attached, and it may run only once.
 */
package com.videogo.add.wificonfig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class AutoWifiNetConfigActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  public AutoWifiNetConfigActivity activity;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  public View checkWifiBtnView;

  public View wifiWeakTipView;

  public View changeWifiView;

  public View nextBtnView;

  public View pwdStatusBtnView;

  public View testManualView;

  @UiThread
  public AutoWifiNetConfigActivity_ViewBinding(AutoWifiNetConfigActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AutoWifiNetConfigActivity_ViewBinding(final AutoWifiNetConfigActivity activity, View source) {
    this.activity = activity;

    // A required lookup throws an exception naming the field if the id is missing under source.
    // The typed variants also throw if the view is of another class.
    activity.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_wifi_btn, "field 'mCheckWifiBtn' and method 'onViewClicked'");
    // mCheckWifiBtn receives the plain View with no cast, unlike the other clickable fields.
    activity.mCheckWifiBtn = view;
    checkWifiBtnView = view;
    // All six clickable views share onViewClicked, so the handler must tell them apart by the view
    // it is given. The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_weak_tip, "field 'mWifiWeakTip' and method 'onViewClicked'");
    activity.mWifiWeakTip = Utils.castView(view, R.id.wifi_weak_tip, "field 'mWifiWeakTip'", TextView.class);
    wifiWeakTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeWifi, "field 'changeWifi' and method 'onViewClicked'");
    activity.changeWifi = Utils.castView(view, R.id.changeWifi, "field 'changeWifi'", TextView.class);
    changeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    activity.tvSSID = Utils.findRequiredViewAsType(source, R.id.tvSSID, "field 'tvSSID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    activity.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_status_btn, "field 'pwdStatusBtn' and method 'onViewClicked'");
    activity.pwdStatusBtn = Utils.castView(view, R.id.pwd_status_btn, "field 'pwdStatusBtn'", Button.class);
    pwdStatusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mWifi5gTipTv = Utils.findRequiredViewAsType(source, R.id.wifi_5g_tip, "field 'mWifi5gTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_manual, "field 'test_manual' and method 'onViewClicked'");
    activity.test_manual = Utils.castView(view, R.id.test_manual, "field 'test_manual'", Button.class);
    testManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mImg5Gtip = Utils.findRequiredViewAsType(source, R.id.img5Gtip, "field 'mImg5Gtip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoWifiNetConfigActivity activity = this.activity;
    // A second call finds activity null and throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared first, so any later unbind call is rejected by the check above.
    this.activity = null;

    activity.tips = null;
    activity.mCheckWifiBtn = null;
    activity.mWifiWeakTip = null;
    activity.changeWifi = null;
    activity.edtPassword = null;
    activity.tvSSID = null;
    activity.btnNext = null;
    activity.pwdStatusBtn = null;
    activity.mWifi5gTipTv = null;
    activity.test_manual = null;
    activity.mImg5Gtip = null;

    // Each removed listener is an anonymous callback holding the activity, so once listeners are
    // removed the views no longer reach it.
    checkWifiBtnView.setOnClickListener(null);
    checkWifiBtnView = null;
    wifiWeakTipView.setOnClickListener(null);
    wifiWeakTipView = null;
    changeWifiView.setOnClickListener(null);
    changeWifiView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    pwdStatusBtnView.setOnClickListener(null);
    pwdStatusBtnView = null;
    testManualView.setOnClickListener(null);
    testManualView = null;
  }
}
