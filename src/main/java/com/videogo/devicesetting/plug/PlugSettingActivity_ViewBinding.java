/*
 * Wires a PlugSettingActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. For eight of those views it also installs a debounced click
 * listener that forwards to a matching handler method on the activity. Those eight views are kept
 * in this object's fields so that unbind can detach the listeners. unbind must be called at most
 * once, after construction; it clears the activity's view fields and the listeners, then drops the
 * activity reference.
 */
package com.videogo.devicesetting.plug;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class PlugSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  public PlugSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other seven View fields below follow
   * the same pattern.
   */
  public View versionLayoutView;

  public View plugInfoLayoutView;

  public View timingLayoutView;

  public View delayedLayoutView;

  public View indicatorLightButtonView;

  public View deviceDeleteView;

  public View deviceFunctionLayoutView;

  public View deviceGroupLayoutView;

  /**
   * Binds against the window's decor view, so every id must already be in the activity's content
   * hierarchy, which means setContentView has to have run first.
   */
  @UiThread
  public PlugSettingActivity_ViewBinding(PlugSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id makes Utils throw an IllegalStateException naming
   * the field, and castView or findRequiredViewAsType fails if the view is not of the expected
   * class, so layout edits must keep these ids and types in step.
   */
  @UiThread
  public PlugSettingActivity_ViewBinding(final PlugSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // For clickable views the raw View is fetched once, cast into the activity field, kept for
    // unbind and given a listener; the description string names both the field and the handler so
    // error messages point at both.
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'mVersionLayout' and method 'onVersionLayoutClick'");
    target.mVersionLayout = Utils.castView(view, R.id.version_layout, "field 'mVersionLayout'", ViewGroup.class);
    versionLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // one is handled, so a fast double tap reaches onVersionLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionLayoutClick();
      }
    });
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionView'", TextView.class);
    // These three are bound as plain View, so any widget type works for these ids.
    target.mVersionNewestView = Utils.findRequiredView(source, R.id.version_newest, "field 'mVersionNewestView'");
    target.mVersionNoticeView = Utils.findRequiredView(source, R.id.version_notice, "field 'mVersionNoticeView'");
    target.mVersionArrowView = Utils.findRequiredView(source, R.id.version_arrow, "field 'mVersionArrowView'");
    view = Utils.findRequiredView(source, R.id.plug_info_layout, "field 'plugInfoLayout' and method 'onPlugInfoLayoutClick'");
    target.plugInfoLayout = Utils.castView(view, R.id.plug_info_layout, "field 'plugInfoLayout'", LinearLayout.class);
    plugInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlugInfoLayoutClick();
      }
    });
    target.plugImage = Utils.findRequiredViewAsType(source, R.id.plug_image, "field 'plugImage'", ImageView.class);
    target.plugName = Utils.findRequiredViewAsType(source, R.id.plug_name, "field 'plugName'", TextView.class);
    target.plugSn = Utils.findRequiredViewAsType(source, R.id.plug_sn, "field 'plugSn'", TextView.class);
    target.indicatorLightLayout = Utils.findRequiredViewAsType(source, R.id.indicator_light_layout, "field 'indicatorLightLayout'", LinearLayout.class);
    target.offlinePrompt = Utils.findRequiredViewAsType(source, R.id.offline_prompt, "field 'offlinePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timing_layout, "field 'timingLayout' and method 'onTimingLayoutClick'");
    target.timingLayout = Utils.castView(view, R.id.timing_layout, "field 'timingLayout'", LinearLayout.class);
    timingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimingLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delayed_layout, "field 'delayedLayout' and method 'onDelayedLayoutClick'");
    target.delayedLayout = Utils.castView(view, R.id.delayed_layout, "field 'delayedLayout'", LinearLayout.class);
    delayedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelayedLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_light_button, "field 'indicatorLightButton' and method 'onIndicatorLightButtonClick'");
    target.indicatorLightButton = Utils.castView(view, R.id.indicator_light_button, "field 'indicatorLightButton'", Button.class);
    indicatorLightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndicatorLightButtonClick();
      }
    });
    target.indicatorLightTv = Utils.findRequiredViewAsType(source, R.id.indicator_light_tv, "field 'indicatorLightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_delete, "field 'deviceDelete' and method 'onDeviceDeleteClick'");
    target.deviceDelete = Utils.castView(view, R.id.device_delete, "field 'deviceDelete'", TextView.class);
    deviceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_function_layout, "field 'mDeviceFunctionLayout' and method 'onDeviceFunctionLayoutClick'");
    target.mDeviceFunctionLayout = Utils.castView(view, R.id.device_function_layout, "field 'mDeviceFunctionLayout'", LinearLayout.class);
    deviceFunctionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceFunctionLayoutClick();
      }
    });
    target.deviceGroupName = Utils.findRequiredViewAsType(source, R.id.device_group_name, "field 'deviceGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_group_layout, "field 'deviceGroupLayout' and method 'onDeviceGroupLayoutClick'");
    target.deviceGroupLayout = Utils.castView(view, R.id.device_group_layout, "field 'deviceGroupLayout'", LinearLayout.class);
    deviceGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceGroupLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlugSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mVersionLayout = null;
    target.mVersionView = null;
    target.mVersionNewestView = null;
    target.mVersionNoticeView = null;
    target.mVersionArrowView = null;
    target.plugInfoLayout = null;
    target.plugImage = null;
    target.plugName = null;
    target.plugSn = null;
    target.indicatorLightLayout = null;
    target.offlinePrompt = null;
    target.timingLayout = null;
    target.delayedLayout = null;
    target.indicatorLightButton = null;
    target.indicatorLightTv = null;
    target.deviceDelete = null;
    target.mDeviceFunctionLayout = null;
    target.deviceGroupName = null;
    target.deviceGroupLayout = null;

    // Listeners are removed from the views themselves so those views stop forwarding clicks to the
    // activity once unbound.
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
    plugInfoLayoutView.setOnClickListener(null);
    plugInfoLayoutView = null;
    timingLayoutView.setOnClickListener(null);
    timingLayoutView = null;
    delayedLayoutView.setOnClickListener(null);
    delayedLayoutView = null;
    indicatorLightButtonView.setOnClickListener(null);
    indicatorLightButtonView = null;
    deviceDeleteView.setOnClickListener(null);
    deviceDeleteView = null;
    deviceFunctionLayoutView.setOnClickListener(null);
    deviceFunctionLayoutView = null;
    deviceGroupLayoutView.setOnClickListener(null);
    deviceGroupLayoutView = null;
  }
}
