/*
 * Looks up the date-header text view in an inflated section row and stores it in the holder;
 * unbind() detaches it again and may run only once per binding.
 */
package com.videogo.videolock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VLDoorRecordAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    public VLDoorRecordAdapter.SectionViewHolder target;

    @UiThread
    public VLDoorRecordAdapter$SectionViewHolder_ViewBinding(VLDoorRecordAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.doorReminderTime = Utils.findRequiredViewAsType(source, R.id.door_reminder_time, "field 'doorReminderTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VLDoorRecordAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a repeated unbind() throw at the check above.
        this.target = null;

        target.doorReminderTime = null;
    }
}
