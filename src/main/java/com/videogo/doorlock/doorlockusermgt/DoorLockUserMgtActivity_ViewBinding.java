/*
 * Binds the activity's title bar, user list, loading bar and refresh text to its fields by view
 * id. findRequiredViewAsType fails when a view is missing or has the wrong type, and its message
 * includes the field name. unbind sets all four fields back to null and clears target, so a second
 * call throws IllegalStateException.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class DoorLockUserMgtActivity_ViewBinding implements Unbinder {
  public DoorLockUserMgtActivity target;

  @UiThread
  public DoorLockUserMgtActivity_ViewBinding(DoorLockUserMgtActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockUserMgtActivity_ViewBinding(DoorLockUserMgtActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mDoorLockUserList = Utils.findRequiredViewAsType(source, R.id.doorlock_user_list, "field 'mDoorLockUserList'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockUserMgtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mDoorLockUserList = null;
    target.mLoading = null;
    target.mRefresh = null;
  }
}
