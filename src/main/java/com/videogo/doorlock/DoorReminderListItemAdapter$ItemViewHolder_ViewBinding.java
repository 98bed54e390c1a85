/*
 * Fills the six view fields of a door reminder row's ItemViewHolder and clears them again on
 * unbind. The constructor looks up each view by id in the source view.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type, so a layout
 * change that drops or retypes an id breaks row creation. A binding can be unbound only once.
 */
package com.videogo.doorlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.widget.ExImageView;

public class DoorReminderListItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder whose fields this binding fills; it is null after unbind.
	 */
	public DoorReminderListItemAdapter.ItemViewHolder target;

	@UiThread
	public DoorReminderListItemAdapter$ItemViewHolder_ViewBinding(DoorReminderListItemAdapter.ItemViewHolder target, View source) {
		this.target = target;

		target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ExImageView.class);
		target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
		target.openDoorLockTv = Utils.findRequiredViewAsType(source, R.id.open_door_lock_tv, "field 'openDoorLockTv'", TextView.class);
		target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'openTimeTv'", TextView.class);
		target.doorReminderItem = Utils.findRequiredViewAsType(source, R.id.door_reminder_item, "field 'doorReminderItem'", LinearLayout.class);
		target.itemArrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'itemArrow'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DoorReminderListItemAdapter.ItemViewHolder target = this.target;
		// A second unbind finds target already null and throws, so the holder's fields are cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.userHeadIv = null;
		target.userNameTv = null;
		target.openDoorLockTv = null;
		target.openTimeTv = null;
		target.doorReminderItem = null;
		target.itemArrow = null;
	}
}
