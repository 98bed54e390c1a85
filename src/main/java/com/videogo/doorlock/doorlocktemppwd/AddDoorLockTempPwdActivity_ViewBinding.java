/*
 * Binds the nine view fields of an AddDoorLockTempPwdActivity to views found by id, and later
 * clears them, following Butter Knife's Unbinder contract. The constructor does every lookup at
 * once, and each lookup fails if the id is absent or the view has another type. unbind may then be
 * called only once; afterwards every bound field on the activity is null.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;

public class AddDoorLockTempPwdActivity_ViewBinding implements Unbinder {
  public AddDoorLockTempPwdActivity target;

  @UiThread
  public AddDoorLockTempPwdActivity_ViewBinding(AddDoorLockTempPwdActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // activity has set its content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDoorLockTempPwdActivity_ViewBinding(AddDoorLockTempPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or not of the given class; the quoted
    // field name only appears in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'mUserLayout'", GroupLayout.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserNameTv'", TextView.class);
    target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'mStartTimeLayout'", LinearLayout.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'mEndTimeLayout'", LinearLayout.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTimeTv'", TextView.class);
    target.mUseNumLayout = Utils.findRequiredViewAsType(source, R.id.use_num_layout, "field 'mUseNumLayout'", GroupLayout.class);
    target.mUseNumTv = Utils.findRequiredViewAsType(source, R.id.use_num, "field 'mUseNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDoorLockTempPwdActivity target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mUserLayout = null;
    target.mUserNameTv = null;
    target.mStartTimeLayout = null;
    target.mStartTimeTv = null;
    target.mEndTimeLayout = null;
    target.mEndTimeTv = null;
    target.mUseNumLayout = null;
    target.mUseNumTv = null;
  }
}
