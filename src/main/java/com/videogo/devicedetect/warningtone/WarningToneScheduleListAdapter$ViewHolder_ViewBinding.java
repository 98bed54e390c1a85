/*
 * Fills a row ViewHolder's four view fields from an inflated row by id, and clears them again on
 * unbind.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;

public class WarningToneScheduleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public WarningToneScheduleListAdapter.ViewHolder target;

    @UiThread
    public WarningToneScheduleListAdapter$ViewHolder_ViewBinding(WarningToneScheduleListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a row layout missing any of these four views cannot be bound.
        target.defenceScheduleLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_layout, "field 'defenceScheduleLayout'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.weekday = Utils.findRequiredViewAsType(source, R.id.weekday, "field 'weekday'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarningToneScheduleListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes a second unbind hit the check above and throw instead of
        // silently repeating.
        this.target = null;
        target.defenceScheduleLayout = null;
        target.time = null;
        target.weekday = null;
        target.delete = null;
    }
}
