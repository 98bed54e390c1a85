/*
 * ButterKnife binding for the rename screen. The constructor finds title_bar and name_text in the
 * given view, or in the window's decor view, and stores them in the activity's fields. unbind
 * clears those fields and the target reference.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class ModifyDoorLockUserNameActivity_ViewBinding implements Unbinder {

    public ModifyDoorLockUserNameActivity target;

    @UiThread
    public ModifyDoorLockUserNameActivity_ViewBinding(ModifyDoorLockUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyDoorLockUserNameActivity_ViewBinding(ModifyDoorLockUserNameActivity target, View source) {
        this.target = target;


        // The quoted field names appear in ButterKnife's error if a required view is missing.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyDoorLockUserNameActivity target = this.target;
        // Because the first call sets target to null, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.titleBar = null;
        target.nameText = null;
    }
}
