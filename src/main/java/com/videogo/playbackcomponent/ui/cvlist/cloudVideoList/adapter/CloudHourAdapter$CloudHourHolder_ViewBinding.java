/*
 * Fills the hour label of a CloudHourHolder from its item view and clears it again on unbind. The
 * constructor must run first, and unbind succeeds only once per binding.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudHourAdapter$CloudHourHolder_ViewBinding implements Unbinder {
    public CloudHourAdapter.CloudHourHolder target;

    @UiThread
    public CloudHourAdapter$CloudHourHolder_ViewBinding(
            CloudHourAdapter.CloudHourHolder target, View source) {
        this.target = target;

        // Butterknife throws if the layout has no hour_of_day view or that view is not a TextView,
        // and the message names the field.
        target.mHourOfDay =
                Utils.findRequiredViewAsType(source, R.id.hour_of_day, "field 'mHourOfDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudHourAdapter.CloudHourHolder target = this.target;
        // A second unbind finds target already null and throws, so a holder's views are released
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHourOfDay = null;
    }
}
