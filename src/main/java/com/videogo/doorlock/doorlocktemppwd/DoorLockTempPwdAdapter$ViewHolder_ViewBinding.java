/*
 * Binds and releases the child views of one DoorLockTempPwdAdapter.ViewHolder. The constructor
 * looks up each row child by id in the source view and stores it in the holder's fields. unbind
 * clears those fields so the holder no longer refers to the views.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.SwipeMenuLayout;

public class DoorLockTempPwdAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DoorLockTempPwdAdapter.ViewHolder target;

    @UiThread
    public DoorLockTempPwdAdapter$ViewHolder_ViewBinding(DoorLockTempPwdAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each findRequiredViewAsType throws, naming the field, if the id is absent or the view
        // has the wrong type, so the row layout must contain all seven ids.
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipemenu_layout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
        target.tempPwd = Utils.findRequiredViewAsType(source, R.id.temp_pwd, "field 'tempPwd'", RelativeLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        // The divider is bound as a plain View, so no type check applies.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @CallSuper
    public void unbind() {
        DoorLockTempPwdAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.swipeMenuLayout = null;
        target.tempPwd = null;
        target.username = null;
        target.time = null;
        target.num = null;
        target.line = null;
        target.delete = null;
    }
}
