/*
 * Binds a row holder's picture and name views from the row view, and clears them again on unbind.
 */
package com.videogo.add.hotpot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class DeviceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public DeviceAdapter.ItemViewHolder target;

    @UiThread
    public DeviceAdapter$ItemViewHolder_ViewBinding(DeviceAdapter.ItemViewHolder itemViewHolder, View view) {
        this.target = itemViewHolder;
        // findRequiredViewAsType throws, naming the field, when the row layout lacks the id or the
        // view there has another type.
        itemViewHolder.myContent = Utils.findRequiredViewAsType(view, R.id.myContent, "field 'myContent'", ImageView.class);
        itemViewHolder.deviceName = Utils.findRequiredViewAsType(view, R.id.deviceName, "field 'deviceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceAdapter.ItemViewHolder itemViewHolder = this.target;
        if (itemViewHolder != null) {
            this.target = null;
            itemViewHolder.myContent = null;
            itemViewHolder.deviceName = null;
            return;
        }
        // Reached only when target is already null, so a second unbind throws instead of passing
        // silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
