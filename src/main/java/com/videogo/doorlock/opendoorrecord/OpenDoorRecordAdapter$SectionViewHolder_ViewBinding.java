/*
 * Binds and releases the single date text view of a section header holder: the constructor finds
 * it by id as a TextView and fails if it is absent, and unbind clears it and throws on any repeat
 * call.
 */
package com.videogo.doorlock.opendoorrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;

public class OpenDoorRecordAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  public OpenDoorRecordAdapter.SectionViewHolder target;

  @UiThread
  public OpenDoorRecordAdapter$SectionViewHolder_ViewBinding(
      OpenDoorRecordAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.doorReminderTime = Utils.findRequiredViewAsType(source, R.id.door_reminder_time, "field 'doorReminderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorRecordAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so a later unbind hits the
    // check above.
    this.target = null;

    target.doorReminderTime = null;
  }
}
