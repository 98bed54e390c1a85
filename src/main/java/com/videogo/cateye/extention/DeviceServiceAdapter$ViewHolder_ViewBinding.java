/*
 * Connects a DeviceServiceAdapter.ViewHolder to its row layout. The constructor looks up five
 * views in the inflated row and stores them in the holder's fields, and unbind() clears those
 * fields again.
 */
package com.videogo.cateye.extention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class DeviceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceServiceAdapter.ViewHolder target;

  @UiThread
  public DeviceServiceAdapter$ViewHolder_ViewBinding(DeviceServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // mismatch fails when the holder is built, not when a field is first used.
    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.service_icon, "field 'serviceIcon'", ImageView.class);
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.service_status, "field 'serviceStatus'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceHint = Utils.findRequiredViewAsType(source, R.id.service_hint, "field 'serviceHint'", TextView.class);
    target.serviceSale = Utils.findRequiredViewAsType(source, R.id.service_sale, "field 'serviceSale'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DeviceServiceAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceIcon = null;
    target.serviceStatus = null;
    target.serviceName = null;
    target.serviceHint = null;
    target.serviceSale = null;
  }
}
