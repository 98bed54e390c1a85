/*
 * Fills the six view fields of an item row holder from an inflated row, and clears them again on
 * unbind. The constructor looks up each view by id and type, so a row layout that lacks one of
 * these ids, or holds a different view class, fails at construction. unbind nulls the fields and
 * refuses a second call.
 */
package com.videogo.doorlock.opendoorrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.ExImageView;

public class OpenDoorRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public OpenDoorRecordAdapter.ItemViewHolder target;

  @UiThread
  public OpenDoorRecordAdapter$ItemViewHolder_ViewBinding(OpenDoorRecordAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing or of the wrong
    // type.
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
    OpenDoorRecordAdapter.ItemViewHolder target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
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
