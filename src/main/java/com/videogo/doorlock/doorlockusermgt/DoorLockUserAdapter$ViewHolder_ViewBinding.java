/*
 * Binds the eight views of one door lock user list row to DoorLockUserAdapter.ViewHolder fields,
 * and clears them again. The avatar and the text views are cast to their types, while line, view2
 * and line2 stay plain View. unbind drops the holder reference before nulling the fields, so a
 * second call throws.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.ExImageView;

public class DoorLockUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DoorLockUserAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor. A row layout missing any of
   * these ids fails here.
   */
  @UiThread
  public DoorLockUserAdapter$ViewHolder_ViewBinding(DoorLockUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ExImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mainuser = Utils.findRequiredViewAsType(source, R.id.mainuser, "field 'mainuser'", TextView.class);
    target.openDoorWay = Utils.findRequiredViewAsType(source, R.id.open_door_way, "field 'openDoorWay'", TextView.class);
    target.expiredenable = Utils.findRequiredViewAsType(source, R.id.expiredenable, "field 'expiredenable'", TextView.class);
    // These three views are looked up without a type because the adapter only changes their
    // visibility.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockUserAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and it is reported instead of repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.username = null;
    target.mainuser = null;
    target.openDoorWay = null;
    target.expiredenable = null;
    target.line = null;
    target.view2 = null;
    target.line2 = null;
  }
}
