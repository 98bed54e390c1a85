/*
 * Butter Knife binding for a group-list row holder. The constructor looks up the row's layout,
 * name text, check image and divider by id and stores them in the holder's fields. unbind clears
 * those fields and allows only one call, throwing on any later call.
 */
package com.videogo.devicesetting.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class CameraGroupActivity$DeviceGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set to null by the first unbind, which marks
     * the binding as cleared.
     */
    public CameraGroupActivity.DeviceGroupAdapter.ViewHolder holder;

    @UiThread
    public CameraGroupActivity$DeviceGroupAdapter$ViewHolder_ViewBinding(CameraGroupActivity.DeviceGroupAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
        // The quoted text names the field in that failure message.
        viewHolder.mDeviceGroupLayout = Utils.findRequiredViewAsType(view, R.id.device_group_layout, "field 'mDeviceGroupLayout'", ConstraintLayout.class);
        viewHolder.mDeviceGroupName = Utils.findRequiredViewAsType(view, R.id.device_group_name, "field 'mDeviceGroupName'", TextView.class);
        viewHolder.mCheck = Utils.findRequiredViewAsType(view, R.id.check, "field 'mCheck'", ImageView.class);
        // The divider only needs to be a plain View, so no class is checked for it.
        viewHolder.mLine = Utils.findRequiredView(view, R.id.line, "field 'mLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CameraGroupActivity.DeviceGroupAdapter.ViewHolder viewHolder = this.holder;
        // A second unbind throws, because the first one set holder to null.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // holder is set to null before the field nulls, so any later unbind hits the throw
            // above. Setting the fields to null drops the row's view references.
            this.holder = null;
            viewHolder.mDeviceGroupLayout = null;
            viewHolder.mDeviceGroupName = null;
            viewHolder.mCheck = null;
            viewHolder.mLine = null;
        }
    }
}
