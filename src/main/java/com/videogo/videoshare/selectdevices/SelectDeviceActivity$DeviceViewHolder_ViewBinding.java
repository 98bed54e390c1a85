/*
 * Binds a device row's views to DeviceViewHolder fields by resource id. Clicks on the camera item,
 * the share period row and the share permission row go to the holder's onClick, each through a
 * debouncing listener. The three clicked views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the holder's bound fields and may run only once per binding.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;
import com.videogo.widget.ezviz.list.EZListItem;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;

public class SelectDeviceActivity$DeviceViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is null after unbind, which is how a second unbind is detected.
     */
    public SelectDeviceActivity.DeviceViewHolder target;
    public View view2131427552;
    public View view2131428486;
    public View view2131428487;

    @UiThread
    public SelectDeviceActivity$DeviceViewHolder_ViewBinding(final SelectDeviceActivity.DeviceViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the row layout lacks this id, so the layout must contain
        // every id bound here. The description string only feeds that error message.
        View view = Utils.findRequiredView(source, R.id.camera_item, "field 'cameraItem' and method 'onClick'");
        // castView checks that the found view is an EZMultipleSelectItem before it is stored on
        // the holder.
        target.cameraItem = Utils.castView(view, R.id.camera_item, "field 'cameraItem'", EZMultipleSelectItem.class);
        this.view2131427552 = view;
        // A debouncing listener drops rapid repeat clicks before they reach the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checked layout is bound for show and hide only, so it gets no listener and no stored
        // view field.
        target.checkedLayout = Utils.findRequiredViewAsType(source, R.id.checked_layout, "field 'checkedLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.share_period, "field 'sharePeriod' and method 'onClick'");
        target.sharePeriod = Utils.castView(view, R.id.share_period, "field 'sharePeriod'", EZListItem.class);
        this.view2131428486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_permission, "field 'sharePermission' and method 'onClick'");
        target.sharePermission = Utils.castView(view, R.id.share_permission, "field 'sharePermission'", EZListItem.class);
        this.view2131428487 = view;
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
        SelectDeviceActivity.DeviceViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws instead of touching views
        // that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cameraItem = null;
            target.checkedLayout = null;
            target.sharePeriod = null;
            target.sharePermission = null;
            // Each stored view loses its listener and is then dropped, so the row views no longer
            // point back at the holder.
            this.view2131427552.setOnClickListener(null);
            this.view2131427552 = null;
            this.view2131428486.setOnClickListener(null);
            this.view2131428486 = null;
            this.view2131428487.setOnClickListener(null);
            this.view2131428487 = null;
        }
    }
}
