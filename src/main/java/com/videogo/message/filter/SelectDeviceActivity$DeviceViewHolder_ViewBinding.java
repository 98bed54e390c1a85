/*
 * ButterKnife binding for a device row holder. The constructor finds the required camera_item view
 * and stores it in the holder's cameraItem field; ButterKnife's required lookup fails if that view
 * is absent or has another type. unbind clears that field.
 */
package com.videogo.message.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.message.R;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;

public class SelectDeviceActivity$DeviceViewHolder_ViewBinding implements Unbinder {
    public SelectDeviceActivity.DeviceViewHolder target;

    @UiThread
    public SelectDeviceActivity$DeviceViewHolder_ViewBinding(SelectDeviceActivity.DeviceViewHolder target, View source) {
        this.target = target;
        target.cameraItem = Utils.findRequiredViewAsType(source, R.id.camera_item, "field 'cameraItem'", EZMultipleSelectItem.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeviceActivity.DeviceViewHolder target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cameraItem = null;
    }
}
