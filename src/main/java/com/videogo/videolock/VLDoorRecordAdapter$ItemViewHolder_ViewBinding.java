/*
 * Binds a door-record row holder to its views by looking each one up by id in the inflated row and
 * storing it in the holder's fields; unbind() later nulls those fields. The constructor does every
 * lookup at once, so the row layout must contain every id or construction fails. Each binding can
 * be unbound only once; a second unbind() throws.
 */
package com.videogo.videolock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.widget.ExImageView;

public class VLDoorRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public VLDoorRecordAdapter.ItemViewHolder target;

    @UiThread
    public VLDoorRecordAdapter$ItemViewHolder_ViewBinding(VLDoorRecordAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ExImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.openDoorLockTv = Utils.findRequiredViewAsType(source, R.id.open_door_lock_tv, "field 'openDoorLockTv'", TextView.class);
        target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'openTimeTv'", TextView.class);
        target.doorReminderItem = Utils.findRequiredViewAsType(source, R.id.door_reminder_item, "field 'doorReminderItem'", LinearLayout.class);
        target.msgInfoLly = Utils.findRequiredViewAsType(source, R.id.msg_info_lly, "field 'msgInfoLly'", LinearLayout.class);
        target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
        target.splitMiddle = Utils.findRequiredView(source, R.id.split_middle, "field 'splitMiddle'");
        target.slipBottom = Utils.findRequiredView(source, R.id.slip_bottom, "field 'slipBottom'");
    }

    @CallSuper
    @Override
    public void unbind() {
        VLDoorRecordAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind() hit the null check
        // above and throw.
        this.target = null;

        target.userHeadIv = null;
        target.userNameTv = null;
        target.openDoorLockTv = null;
        target.openTimeTv = null;
        target.doorReminderItem = null;
        target.msgInfoLly = null;
        target.splitTop = null;
        target.splitMiddle = null;
        target.slipBottom = null;
    }
}
