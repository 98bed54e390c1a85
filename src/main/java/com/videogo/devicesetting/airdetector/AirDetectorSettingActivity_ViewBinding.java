/*
 * Binds the air detector settings screen's views to fields of AirDetectorSettingActivity and sends
 * their clicks to the activity's single onClick method. The constructor looks up each view by id
 * under a root view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the raw View in a field of this class and attaches a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it clears the target's fields, detaches every
 * listener and drops the kept views. unbind may run only once, after the constructor.
 */
package com.videogo.devicesetting.airdetector;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;

public class AirDetectorSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public AirDetectorSettingActivity target;

  /**
   * Each of these View fields holds one clickable view, so unbind can later remove its listener.
   * They are assigned only in the constructor.
   */
  public View deviceGroupLayoutView;

  public View noDisturbButtonView;

  public View temperatureThresholdLayoutView;

  public View humidityThresholdLayoutView;

  public View screenLightButtonView;

  public View indicatorLightButtonView;

  public View deviceAlarmSoundButtonView;

  public View wifiLayoutView;

  public View versionLayoutView;

  public View deviceDeleteView;

  public View temperatureRefreshView;

  public View humidityRefreshView;

  public View deviceTransLayoutView;

  public View deviceInfoLayoutView;

  public View deviceFunctionLayoutView;

  @UiThread
  public AirDetectorSettingActivity_ViewBinding(AirDetectorSettingActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirDetectorSettingActivity_ViewBinding(final AirDetectorSettingActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view in turn, before it is cast and stored.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step. The quoted text only
    // names the field in the exception thrown when the id is absent or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'mDeviceImage'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceTypeSn = Utils.findRequiredViewAsType(source, R.id.device_type_sn, "field 'mDeviceTypeSn'", TextView.class);
    target.mDeviceGroupName = Utils.findRequiredViewAsType(source, R.id.device_group_name, "field 'mDeviceGroupName'", TextView.class);
    // Clickable views are looked up in two steps, findRequiredView then castView. This keeps the
    // uncast View, which is saved below and given the click listener, while the cast result goes
    // to the activity field.
    view = Utils.findRequiredView(source, R.id.device_group_layout, "field 'mDeviceGroupLayout' and method 'onClick'");
    target.mDeviceGroupLayout = Utils.castView(view, R.id.device_group_layout, "field 'mDeviceGroupLayout'", LinearLayout.class);
    deviceGroupLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // finished being dispatched. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same target.onClick, so the activity must tell
        // them apart by the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_disturb_button, "field 'mNoDisturbButton' and method 'onClick'");
    target.mNoDisturbButton = Utils.castView(view, R.id.no_disturb_button, "field 'mNoDisturbButton'", Button.class);
    noDisturbButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display state or are shown and hidden get no listener and so are not kept in
    // this class.
    target.mNoDisturbLayout = Utils.findRequiredViewAsType(source, R.id.no_disturb_layout, "field 'mNoDisturbLayout'", LinearLayout.class);
    target.mNoDisturbTip = Utils.findRequiredViewAsType(source, R.id.no_disturb_tip, "field 'mNoDisturbTip'", TextView.class);
    target.mNoDisturbParentLayout = Utils.findRequiredViewAsType(source, R.id.no_disturb_parent_layout, "field 'mNoDisturbParentLayout'", LinearLayout.class);
    target.mTemperatureHumidityGroupLayout = Utils.findRequiredViewAsType(source, R.id.temperature_humidity_group_layout, "field 'mTemperatureHumidityGroupLayout'", GroupLayout.class);
    target.mTemperatureThresholdState = Utils.findRequiredViewAsType(source, R.id.temperature_threshold_state, "field 'mTemperatureThresholdState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.temperature_threshold_layout, "field 'mTemperatureThresholdLayout' and method 'onClick'");
    target.mTemperatureThresholdLayout = Utils.castView(view, R.id.temperature_threshold_layout, "field 'mTemperatureThresholdLayout'", RelativeLayout.class);
    temperatureThresholdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHumidityThresholdState = Utils.findRequiredViewAsType(source, R.id.humidity_threshold_state, "field 'mHumidityThresholdState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.humidity_threshold_layout, "field 'mHumidityThresholdLayout' and method 'onClick'");
    target.mHumidityThresholdLayout = Utils.castView(view, R.id.humidity_threshold_layout, "field 'mHumidityThresholdLayout'", RelativeLayout.class);
    humidityThresholdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_light_button, "field 'mScreenLightButton' and method 'onClick'");
    target.mScreenLightButton = Utils.castView(view, R.id.screen_light_button, "field 'mScreenLightButton'", Button.class);
    screenLightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScreenLightLayout = Utils.findRequiredViewAsType(source, R.id.screen_light_layout, "field 'mScreenLightLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.indicator_light_button, "field 'mIndicatorLightButton' and method 'onClick'");
    target.mIndicatorLightButton = Utils.castView(view, R.id.indicator_light_button, "field 'mIndicatorLightButton'", Button.class);
    indicatorLightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIndicatorLightLayout = Utils.findRequiredViewAsType(source, R.id.indicator_light_layout, "field 'mIndicatorLightLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.device_alarm_sound_button, "field 'mDeviceAlarmSoundButton' and method 'onClick'");
    target.mDeviceAlarmSoundButton = Utils.castView(view, R.id.device_alarm_sound_button, "field 'mDeviceAlarmSoundButton'", Button.class);
    deviceAlarmSoundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeviceAlarmSoundLayout = Utils.findRequiredViewAsType(source, R.id.device_alarm_sound_layout, "field 'mDeviceAlarmSoundLayout'", RelativeLayout.class);
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'mWifiName'", TextView.class);
    target.mWifiState = Utils.findRequiredViewAsType(source, R.id.wifi_state, "field 'mWifiState'", TextView.class);
    target.mWifiNextImg = Utils.findRequiredViewAsType(source, R.id.wifi_next_img, "field 'mWifiNextImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wifi_layout, "field 'mWifiLayout' and method 'onClick'");
    target.mWifiLayout = Utils.castView(view, R.id.wifi_layout, "field 'mWifiLayout'", LinearLayout.class);
    wifiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mVersionNewest = Utils.findRequiredViewAsType(source, R.id.version_newest, "field 'mVersionNewest'", TextView.class);
    target.mVersionNotice = Utils.findRequiredViewAsType(source, R.id.version_notice, "field 'mVersionNotice'", ImageView.class);
    target.mVersionArrow = Utils.findRequiredViewAsType(source, R.id.version_arrow, "field 'mVersionArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'mVersionLayout' and method 'onClick'");
    target.mVersionLayout = Utils.castView(view, R.id.version_layout, "field 'mVersionLayout'", LinearLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOfflinePrompt = Utils.findRequiredViewAsType(source, R.id.offline_prompt, "field 'mOfflinePrompt'", TextView.class);
    // The field name mVeviceDelete is used as it stands. This clickable row is bound as a
    // TextView.
    view = Utils.findRequiredView(source, R.id.device_delete, "field 'mVeviceDelete' and method 'onClick'");
    target.mVeviceDelete = Utils.castView(view, R.id.device_delete, "field 'mVeviceDelete'", TextView.class);
    deviceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Temperature and humidity each get a progress bar and a clickable refresh icon; both icons
    // forward to the same onClick.
    target.temperatureProgress = Utils.findRequiredViewAsType(source, R.id.temperature_progress, "field 'temperatureProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.temperature_refresh, "field 'temperatureRefresh' and method 'onClick'");
    target.temperatureRefresh = Utils.castView(view, R.id.temperature_refresh, "field 'temperatureRefresh'", ImageView.class);
    temperatureRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.humidityProgress = Utils.findRequiredViewAsType(source, R.id.humidity_progress, "field 'humidityProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.humidity_refresh, "field 'humidityRefresh' and method 'onClick'");
    target.humidityRefresh = Utils.castView(view, R.id.humidity_refresh, "field 'humidityRefresh'", ImageView.class);
    humidityRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_trans_layout, "field 'mDeviceTransLayout' and method 'onClick'");
    target.mDeviceTransLayout = Utils.castView(view, R.id.device_trans_layout, "field 'mDeviceTransLayout'", LinearLayout.class);
    deviceTransLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeviceTransParentLayout = Utils.findRequiredViewAsType(source, R.id.device_trans_parent_layout, "field 'mDeviceTransParentLayout'", LinearLayout.class);
    // device_info_layout and device_function_layout are bound only for their clicks. No activity
    // field receives them, which is why unbind clears only their listener.
    view = Utils.findRequiredView(source, R.id.device_info_layout, "method 'onClick'");
    deviceInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_function_layout, "method 'onClick'");
    deviceFunctionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared at once, so a repeated call fails on
    // the null check and never reaches the clearing below.
    AirDetectorSettingActivity target = this.target;
    // A second unbind, or one after the target was otherwise cleared, throws IllegalStateException
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is nulled. Activity code that touches these fields
    // after unbind gets null, so such code must check first.
    target.mTitleBar = null;
    target.mDeviceImage = null;
    target.mDeviceName = null;
    target.mDeviceTypeSn = null;
    target.mDeviceGroupName = null;
    target.mDeviceGroupLayout = null;
    target.mNoDisturbButton = null;
    target.mNoDisturbLayout = null;
    target.mNoDisturbTip = null;
    target.mNoDisturbParentLayout = null;
    target.mTemperatureHumidityGroupLayout = null;
    target.mTemperatureThresholdState = null;
    target.mTemperatureThresholdLayout = null;
    target.mHumidityThresholdState = null;
    target.mHumidityThresholdLayout = null;
    target.mScreenLightButton = null;
    target.mScreenLightLayout = null;
    target.mIndicatorLightButton = null;
    target.mIndicatorLightLayout = null;
    target.mDeviceAlarmSoundButton = null;
    target.mDeviceAlarmSoundLayout = null;
    target.mWifiName = null;
    target.mWifiState = null;
    target.mWifiNextImg = null;
    target.mWifiLayout = null;
    target.mVersion = null;
    target.mVersionNewest = null;
    target.mVersionNotice = null;
    target.mVersionArrow = null;
    target.mVersionLayout = null;
    target.mOfflinePrompt = null;
    target.mVeviceDelete = null;
    target.temperatureProgress = null;
    target.temperatureRefresh = null;
    target.humidityProgress = null;
    target.humidityRefresh = null;
    target.mDeviceTransLayout = null;
    target.mDeviceTransParentLayout = null;

    // The listener is removed before the reference is dropped. Each anonymous listener holds the
    // activity, so leaving it on a view would keep the activity reachable through that view.
    deviceGroupLayoutView.setOnClickListener(null);
    deviceGroupLayoutView = null;
    noDisturbButtonView.setOnClickListener(null);
    noDisturbButtonView = null;
    temperatureThresholdLayoutView.setOnClickListener(null);
    temperatureThresholdLayoutView = null;
    humidityThresholdLayoutView.setOnClickListener(null);
    humidityThresholdLayoutView = null;
    screenLightButtonView.setOnClickListener(null);
    screenLightButtonView = null;
    indicatorLightButtonView.setOnClickListener(null);
    indicatorLightButtonView = null;
    deviceAlarmSoundButtonView.setOnClickListener(null);
    deviceAlarmSoundButtonView = null;
    wifiLayoutView.setOnClickListener(null);
    wifiLayoutView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    deviceDeleteView.setOnClickListener(null);
    deviceDeleteView = null;
    temperatureRefreshView.setOnClickListener(null);
    temperatureRefreshView = null;
    humidityRefreshView.setOnClickListener(null);
    humidityRefreshView = null;
    deviceTransLayoutView.setOnClickListener(null);
    deviceTransLayoutView = null;
    // These two views had no activity field to clear, so detaching the listener and dropping the
    // kept view is all that is needed.
    deviceInfoLayoutView.setOnClickListener(null);
    deviceInfoLayoutView = null;
    deviceFunctionLayoutView.setOnClickListener(null);
    deviceFunctionLayoutView = null;
  }
}
