/*
 * Binds CameraGroupActivity's title bar and group recycler view to its fields by view id, and
 * fails fast if either view is missing or has the wrong type; unbind clears them again.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class CameraGroupActivity_ViewBinding implements Unbinder {
  public CameraGroupActivity target;

  @UiThread
  public CameraGroupActivity_ViewBinding(CameraGroupActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraGroupActivity_ViewBinding(CameraGroupActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mDeviceGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_group_recycler_view, "field 'mDeviceGroupRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first, so a second unbind call throws.
    this.target = null;

    target.mTitleBar = null;
    target.mDeviceGroupRecyclerView = null;
  }
}
