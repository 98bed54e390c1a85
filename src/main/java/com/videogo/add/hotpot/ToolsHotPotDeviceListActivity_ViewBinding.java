/*
 * Binds the list activity's recycler view and empty view by id, and clears them on unbind.
 */
package com.videogo.add.hotpot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class ToolsHotPotDeviceListActivity_ViewBinding implements Unbinder {
  public ToolsHotPotDeviceListActivity target;

  @UiThread
  public ToolsHotPotDeviceListActivity_ViewBinding(ToolsHotPotDeviceListActivity target) {
    // With no root given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsHotPotDeviceListActivity_ViewBinding(ToolsHotPotDeviceListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A missing id makes ButterKnife fail with an error naming the field.
    target.mEmpertyView = Utils.findRequiredView(source, R.id.no_device_view, "field 'mEmpertyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsHotPotDeviceListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpertyView = null;
  }
}
