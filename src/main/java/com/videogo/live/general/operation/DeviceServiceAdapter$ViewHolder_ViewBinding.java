package com.videogo.live.general.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.live.R;

/**
 * Looks up each field of the live page's service row holder in the row view (what ButterKnife's
 * processor makes for the Kotlin holder). findRequiredViewAsType throws if an id is missing or has
 * another type, and names the field in the message.
 */
public class DeviceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceServiceAdapter.ViewHolder target;

  @UiThread
  public DeviceServiceAdapter$ViewHolder_ViewBinding(DeviceServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.live_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.live_service_icon, "field 'serviceIcon'", ImageView.class);
    target.openAll = Utils.findRequiredViewAsType(source, R.id.live_more_service, "field 'openAll'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.live_service_name, "field 'serviceName'", TextView.class);
    target.serviceHint = Utils.findRequiredViewAsType(source, R.id.live_service_hint, "field 'serviceHint'", TextView.class);
    target.serviceSale = Utils.findRequiredViewAsType(source, R.id.live_service_sale, "field 'serviceSale'", TextView.class);
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.live_service_status, "field 'serviceStatus'", TextView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.live_show_all_service, "field 'showAll'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DeviceServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.serviceIcon = null;
    target.openAll = null;
    target.serviceName = null;
    target.serviceHint = null;
    target.serviceSale = null;
    target.serviceStatus = null;
    target.showAll = null;
  }
}
