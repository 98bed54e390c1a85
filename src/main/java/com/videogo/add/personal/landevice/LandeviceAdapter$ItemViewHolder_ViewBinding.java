/*
 * ButterKnife binding for LandeviceAdapter.ItemViewHolder: the constructor finds the cover image,
 * device name and IP text views under the given row view and stores them in the holder. unbind
 * clears them and the target, and it throws if called again.
 */
package com.videogo.add.personal.landevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class LandeviceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public LandeviceAdapter.ItemViewHolder target;

    @UiThread
    public LandeviceAdapter$ItemViewHolder_ViewBinding(LandeviceAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the row layout lacks the id or if the view there has a
        // different type.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.ipInfo = Utils.findRequiredViewAsType(source, R.id.ip_info, "field 'ipInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandeviceAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cover = null;
        target.deviceName = null;
        target.ipInfo = null;
    }
}
