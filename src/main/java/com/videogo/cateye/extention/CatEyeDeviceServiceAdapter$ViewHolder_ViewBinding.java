/*
 * Sets the eight views of a service list row on the holder in the constructor, and later clears
 * them in unbind. The target field tracks the binding's state: it holds the holder while bound,
 * and becomes null once unbind has run.
 */
package com.videogo.cateye.extention;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

/**
 * Looks up each ViewHolder field of the cat-eye service list in the item view (what ButterKnife's
 * processor makes for the Kotlin holder). findRequiredViewAsType throws if an id is missing or has
 * another type, and names the field in the message.
 */
public class CatEyeDeviceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings were already
   * cleared.
   */
  public CatEyeDeviceServiceAdapter.ViewHolder target;

  @UiThread
  public CatEyeDeviceServiceAdapter$ViewHolder_ViewBinding(CatEyeDeviceServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in order, so if one throws, the fields above it are already set on the
    // holder.
    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.service_icon, "field 'serviceIcon'", ImageView.class);
    target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.service_status, "field 'serviceStatus'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceHint = Utils.findRequiredViewAsType(source, R.id.service_hint, "field 'serviceHint'", TextView.class);
    target.serviceSale = Utils.findRequiredViewAsType(source, R.id.service_sale, "field 'serviceSale'", TextView.class);
    target.openAll = Utils.findRequiredViewAsType(source, R.id.open_all, "field 'openAll'", TextView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.show_all, "field 'showAll'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CatEyeDeviceServiceAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder after this call.
    this.target = null;

    // Setting each field to null releases the holder's references to the row's views.
    target.serviceIcon = null;
    target.serviceStatus = null;
    target.serviceName = null;
    target.serviceHint = null;
    target.serviceSale = null;
    target.openAll = null;
    target.showAll = null;
    target.contentLayout = null;
  }
}
