/*
 * Fills the single date-label field of a section header's SectionViewHolder and clears it on
 * unbind. It follows the same one-time unbind rule as the row binding.
 */
package com.videogo.doorlock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoorReminderListItemAdapter$SectionViewHolder_ViewBinding implements Unbinder {
	public DoorReminderListItemAdapter.SectionViewHolder target;

	@UiThread
	public DoorReminderListItemAdapter$SectionViewHolder_ViewBinding(DoorReminderListItemAdapter.SectionViewHolder target, View source) {
		this.target = target;

		target.doorReminderTime = Utils.findRequiredViewAsType(source, R.id.door_reminder_time, "field 'doorReminderTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DoorReminderListItemAdapter.SectionViewHolder target = this.target;
		// Throws if unbind runs twice, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.doorReminderTime = null;
	}
}
