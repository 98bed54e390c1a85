/*
 * Binds the camera settings page's device group layout and name label from a view tree, and nulls
 * them on unbind. A missing id or wrong view type fails during binding.
 */
package com.videogo.devicesetting.channel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class CameraSettingActivity_ViewBinding implements Unbinder {
  public CameraSettingActivity target;

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    // Uses the decor view as the source, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target, View source) {
    this.target = target;

    target.mDeviceGroupLayout = Utils.findRequiredViewAsType(source, R.id.device_group_layout, "field 'mDeviceGroupLayout'", LinearLayout.class);
    target.mDeviceGroupName = Utils.findRequiredViewAsType(source, R.id.device_group_tv, "field 'mDeviceGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceGroupLayout = null;
    target.mDeviceGroupName = null;
  }
}
