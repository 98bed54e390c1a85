/*
 * Connects the door lock settings screen's views to fields on DoorLockSettingActivity and sends
 * clicks on fifteen of them to the activity's handler methods, following ButterKnife's Unbinder
 * contract. The constructor finds each view by resource id under a root view and casts it to its
 * widget type before assigning it to the activity. For each clickable view it also keeps the view
 * in a field here and attaches a debouncing listener that calls the matching handler. unbind
 * undoes this: it clears every activity field, then detaches each listener through the stored
 * views. Bind once, then unbind once; a second unbind throws.
 */
package com.videogo.doorlock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

/**
 * Holds the bound activity plus one View per clickable widget, so listeners can still be removed
 * after the activity's own fields are cleared.
 */
public class DoorLockSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and also uses it as the flag that detects a
   * repeated unbind.
   */
  public DoorLockSettingActivity target;

  /**
   * The fifteen fields from here down each store a view that got a click listener in the
   * constructor; unbind needs them because it has already nulled the activity fields that point to
   * the same views.
   */
  public View doorlockInfoLayoutView;

  public View bindCameraLayoutView;

  public View bindCameraTipView;

  public View versionLayoutView;

  public View deviceDeleteView;

  public View deviceTransLayoutView;

  public View deviceFunctionLayoutView;

  public View bellSoundsButtonView;

  public View wifiLayoutView;

  public View defenceModeLayoutView;

  public View associatedAlarmHostLayoutView;

  public View deviceGroupLayoutView;

  public View moreSettingLayoutView;

  public View alertModeLayoutView;

  public View offlineNotifyButtonView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window. The activity's content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public DoorLockSettingActivity_ViewBinding(DoorLockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in the order the statements appear. If any lookup or cast fails partway, the fields and
   * listeners set before that point stay in place.
   */
  @UiThread
  public DoorLockSettingActivity_ViewBinding(final DoorLockSettingActivity target, View source) {
    this.target = target;

    // One scratch variable, reused for each view that is both a field and a click source.
    View view;
    // findRequiredViewAsType finds and casts in one call; if the id is missing or the type doesn't
    // match, ButterKnife throws and its message uses the quoted description.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Clickable views use two steps, findRequiredView then castView, so the error text can name
    // both the field and the handler method that rely on the view.
    view = Utils.findRequiredView(source, R.id.doorlock_info_layout, "field 'doorlockInfoLayout' and method 'onDoorLockInfoLayoutClick'");
    target.doorlockInfoLayout = Utils.castView(view, R.id.doorlock_info_layout, "field 'doorlockInfoLayout'", LinearLayout.class);
    doorlockInfoLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so the listener keeps a
        // reference to the activity even after unbind clears the field; that is why unbind also
        // removes every listener.
        target.onDoorLockInfoLayoutClick();
      }
    });
    // From here to signalIntensityTv the views are display-only: they get a field on the activity
    // but no click handler.
    target.doorlockImage = Utils.findRequiredViewAsType(source, R.id.doorlock_image, "field 'doorlockImage'", ImageView.class);
    target.doorlockName = Utils.findRequiredViewAsType(source, R.id.doorlock_name, "field 'doorlockName'", TextView.class);
    target.doorlockSn = Utils.findRequiredViewAsType(source, R.id.doorlock_sn, "field 'doorlockSn'", TextView.class);
    target.batteryRemainingLayout = Utils.findRequiredViewAsType(source, R.id.battery_remaining_layout, "field 'batteryRemainingLayout'", LinearLayout.class);
    target.batteryRemainingTv = Utils.findRequiredViewAsType(source, R.id.battery_remaining_tv, "field 'batteryRemainingTv'", TextView.class);
    target.signalIntensityLayout = Utils.findRequiredViewAsType(source, R.id.signal_intensity_layout, "field 'signalIntensityLayout'", LinearLayout.class);
    target.signalIntensityTv = Utils.findRequiredViewAsType(source, R.id.signal_intensity_tv, "field 'signalIntensityTv'", TextView.class);
    // Each handler name quoted in a description must match the activity method called below, or
    // the error message points the reader to the wrong method.
    view = Utils.findRequiredView(source, R.id.bind_camera_layout, "field 'mBindCameraLayout' and method 'onBindCameraLayoutClick'");
    target.mBindCameraLayout = Utils.castView(view, R.id.bind_camera_layout, "field 'mBindCameraLayout'", LinearLayout.class);
    bindCameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindCameraLayoutClick();
      }
    });
    // The progress bar sits beside the bind-camera row but gets no listener; only the row and the
    // tip below it respond to clicks.
    target.mBindCameraPb = Utils.findRequiredViewAsType(source, R.id.bind_camera_progress, "field 'mBindCameraPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bind_camera_tip, "field 'mBindCameraTip' and method 'onBindCameraTipClick'");
    target.mBindCameraTip = Utils.castView(view, R.id.bind_camera_tip, "field 'mBindCameraTip'", TextView.class);
    bindCameraTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindCameraTipClick();
      }
    });
    // Bound as a plain View with no cast, so this id can be any widget type in the layout.
    target.mBindCameraNew = Utils.findRequiredView(source, R.id.bind_camera_new, "field 'mBindCameraNew'");
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionLayout' and method 'onVersionLayoutClick'");
    target.versionLayout = Utils.castView(view, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVersionLayoutClick();
      }
    });
    // The version text, the newest-version text and the two images are fields only; clicks on the
    // version area go to versionLayout above.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.versionNewest = Utils.findRequiredViewAsType(source, R.id.version_newest, "field 'versionNewest'", TextView.class);
    target.versionNotice = Utils.findRequiredViewAsType(source, R.id.version_notice, "field 'versionNotice'", ImageView.class);
    target.versionArrow = Utils.findRequiredViewAsType(source, R.id.version_arrow, "field 'versionArrow'", ImageView.class);
    // offlinePrompt is display-only; deviceDelete, bound next, is the click target in this area.
    target.offlinePrompt = Utils.findRequiredViewAsType(source, R.id.offline_prompt, "field 'offlinePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_delete, "field 'deviceDelete' and method 'onDeviceDeleteClick'");
    target.deviceDelete = Utils.castView(view, R.id.device_delete, "field 'deviceDelete'", TextView.class);
    deviceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceDeleteClick();
      }
    });
    // The handler is called by this exact spelling; renaming the activity method means changing
    // both this call and the description string.
    view = Utils.findRequiredView(source, R.id.wifi_layout, "field 'mWifiLayout' and method 'onwifiLayoutClick'");
    target.mWifiLayout = Utils.castView(view, R.id.wifi_layout, "field 'mWifiLayout'", LinearLayout.class);
    wifiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onwifiLayoutClick();
      }
    });
    target.mWifiState = Utils.findRequiredViewAsType(source, R.id.wifi_state, "field 'mWifiState'", TextView.class);
    target.mWifiNextImg = Utils.findRequiredViewAsType(source, R.id.wifi_next_img, "field 'mWifiNextImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.device_trans_layout, "field 'mDeviceTransLayout' and method 'onDeviceTransLayoutClick'");
    target.mDeviceTransLayout = Utils.castView(view, R.id.device_trans_layout, "field 'mDeviceTransLayout'", LinearLayout.class);
    deviceTransLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceTransLayoutClick();
      }
    });
    // The parent layout gets only a field; clicks go to mDeviceTransLayout bound just above.
    target.mDeviceTransParentLayout = Utils.findRequiredViewAsType(source, R.id.device_trans_parent_layout, "field 'mDeviceTransParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_setting_layout, "field 'mMoreSettingLayout' and method 'onMoreSettingLayoutClick'");
    target.mMoreSettingLayout = Utils.castView(view, R.id.more_setting_layout, "field 'mMoreSettingLayout'", LinearLayout.class);
    moreSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreSettingLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_function_layout, "field 'mDeviceFunctionLayout' and method 'onDeviceFunctionLayoutClick'");
    target.mDeviceFunctionLayout = Utils.castView(view, R.id.device_function_layout, "field 'mDeviceFunctionLayout'", LinearLayout.class);
    deviceFunctionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceFunctionLayoutClick();
      }
    });
    // The bell sounds layout only holds a field; the button inside it, bound next, is the one
    // wired to a handler.
    target.mBellSoundsLayout = Utils.findRequiredViewAsType(source, R.id.bell_sounds_layout, "field 'mBellSoundsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bell_sounds_button, "field 'mBellSoundsButton' and method 'onBellSoundsButtonClick'");
    target.mBellSoundsButton = Utils.castView(view, R.id.bell_sounds_button, "field 'mBellSoundsButton'", Button.class);
    bellSoundsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBellSoundsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.associated_alarm_host_layout, "field 'mAssociatedAlarmHostLayout' and method 'onAssociatedAlarmHostLayoutClick'");
    target.mAssociatedAlarmHostLayout = Utils.castView(view, R.id.associated_alarm_host_layout, "field 'mAssociatedAlarmHostLayout'", LinearLayout.class);
    associatedAlarmHostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssociatedAlarmHostLayoutClick();
      }
    });
    // deviceGroupName is a text field only; taps on the group row reach the handler through
    // deviceGroupLayout.
    target.deviceGroupName = Utils.findRequiredViewAsType(source, R.id.device_group_name, "field 'deviceGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_group_layout, "field 'deviceGroupLayout' and method 'onDeviceGroupLayoutClick'");
    target.deviceGroupLayout = Utils.castView(view, R.id.device_group_layout, "field 'deviceGroupLayout'", LinearLayout.class);
    deviceGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeviceGroupLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.defence_mode_layout, "field 'mDefenceModeLayout' and method 'onDefenceModeLayoutClick'");
    target.mDefenceModeLayout = Utils.castView(view, R.id.defence_mode_layout, "field 'mDefenceModeLayout'", LinearLayout.class);
    defenceModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefenceModeLayoutClick();
      }
    });
    // Display-only state text for the defence mode row bound just above.
    target.mDefenceModeState = Utils.findRequiredViewAsType(source, R.id.defence_mode_state, "field 'mDefenceModeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_mode_layout, "field 'mAlertModeLayout' and method 'onAlertModeLayoutClick'");
    target.mAlertModeLayout = Utils.castView(view, R.id.alert_mode_layout, "field 'mAlertModeLayout'", LinearLayout.class);
    alertModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlertModeLayoutClick();
      }
    });
    // Like the bell sounds pair, the layout is a field only and the button inside it carries the
    // handler.
    target.mOfflineNotifyLayout = Utils.findRequiredViewAsType(source, R.id.offline_notify_layout, "field 'mOfflineNotifyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.offline_notify_button, "field 'mOfflineNotifyButton' and method 'onOfflineNotifyButtonClick'");
    target.mOfflineNotifyButton = Utils.castView(view, R.id.offline_notify_button, "field 'mOfflineNotifyButton'", Button.class);
    offlineNotifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOfflineNotifyButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockSettingActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding is marked unbound right away.
    this.target = null;

    // Every view field the constructor set on the activity is reset to null; code in the activity
    // that reads these fields after unbind gets null.
    target.titleBar = null;
    target.doorlockInfoLayout = null;
    target.doorlockImage = null;
    target.doorlockName = null;
    target.doorlockSn = null;
    target.batteryRemainingLayout = null;
    target.batteryRemainingTv = null;
    target.signalIntensityLayout = null;
    target.signalIntensityTv = null;
    target.mBindCameraLayout = null;
    target.mBindCameraPb = null;
    target.mBindCameraTip = null;
    target.mBindCameraNew = null;
    target.versionLayout = null;
    target.version = null;
    target.versionNewest = null;
    target.versionNotice = null;
    target.versionArrow = null;
    target.offlinePrompt = null;
    target.deviceDelete = null;
    target.mWifiLayout = null;
    target.mWifiState = null;
    target.mWifiNextImg = null;
    target.mDeviceTransLayout = null;
    target.mDeviceTransParentLayout = null;
    target.mMoreSettingLayout = null;
    target.mDeviceFunctionLayout = null;
    target.mBellSoundsLayout = null;
    target.mBellSoundsButton = null;
    target.mAssociatedAlarmHostLayout = null;
    target.deviceGroupName = null;
    target.deviceGroupLayout = null;
    target.mDefenceModeLayout = null;
    target.mDefenceModeState = null;
    target.mAlertModeLayout = null;
    target.mOfflineNotifyLayout = null;
    target.mOfflineNotifyButton = null;

    // Listeners are removed only through the stored views, because the anonymous listeners hold
    // the activity and the activity's own fields are already null. Each stored view is non-null
    // here only if the constructor finished.
    doorlockInfoLayoutView.setOnClickListener(null);
    doorlockInfoLayoutView = null;
    bindCameraLayoutView.setOnClickListener(null);
    bindCameraLayoutView = null;
    bindCameraTipView.setOnClickListener(null);
    bindCameraTipView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    deviceDeleteView.setOnClickListener(null);
    deviceDeleteView = null;
    wifiLayoutView.setOnClickListener(null);
    wifiLayoutView = null;
    deviceTransLayoutView.setOnClickListener(null);
    deviceTransLayoutView = null;
    moreSettingLayoutView.setOnClickListener(null);
    moreSettingLayoutView = null;
    deviceFunctionLayoutView.setOnClickListener(null);
    deviceFunctionLayoutView = null;
    bellSoundsButtonView.setOnClickListener(null);
    bellSoundsButtonView = null;
    associatedAlarmHostLayoutView.setOnClickListener(null);
    associatedAlarmHostLayoutView = null;
    deviceGroupLayoutView.setOnClickListener(null);
    deviceGroupLayoutView = null;
    defenceModeLayoutView.setOnClickListener(null);
    defenceModeLayoutView = null;
    alertModeLayoutView.setOnClickListener(null);
    alertModeLayoutView = null;
    // Last of the fifteen; after this the binding holds no references to the activity or its
    // views.
    offlineNotifyButtonView.setOnClickListener(null);
    offlineNotifyButtonView = null;
  }
}
