/*
 * Binds the temporary-password activity's fields to views in its layout and clears those fields
 * again. The constructor fills each view field from the activity's window or a given root view.
 * unbind nulls them all and can be called only once per binding.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class DoorLockTempPwdActivity_ViewBinding implements Unbinder {
  public DoorLockTempPwdActivity target;

  @UiThread
  public DoorLockTempPwdActivity_ViewBinding(DoorLockTempPwdActivity target) {
    // The default root is the window's decor view, so the layout must already be set, as
    // performOnCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockTempPwdActivity_ViewBinding(DoorLockTempPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // any of these six views fails right here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", ConstraintLayout.class);
    target.mTemporaryPwdList = Utils.findRequiredViewAsType(source, R.id.temporary_pwd_list, "field 'mTemporaryPwdList'", ListView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockTempPwdActivity target = this.target;
    // A second unbind is an error, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the activity no longer keeps references to views after
    // unbinding.
    target.mTitleBar = null;
    target.mRefresh = null;
    target.mEmpty = null;
    target.mTemporaryPwdList = null;
    target.line2 = null;
    target.line = null;
  }
}
