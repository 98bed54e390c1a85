/*
 * Connects AddDoorLockAuthenticationActivity's annotated fields and click handlers to its layout.
 * Each field is looked up by id in the source view and cast to its declared type. The complete and
 * retry buttons get debounced listeners that call the matching activity methods. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.videogo.doorlock.authentication;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.TitleBar;

public class AddDoorLockAuthenticationActivity_ViewBinding implements Unbinder {
    private AddDoorLockAuthenticationActivity target;

    /**
     * These button views are kept only so unbind can remove their click listeners.
     */
    private View view2131427600;
    private View view2131428316;

    @UiThread
    public AddDoorLockAuthenticationActivity_ViewBinding(AddDoorLockAuthenticationActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before binding, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDoorLockAuthenticationActivity_ViewBinding(final AddDoorLockAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.doorlockAuthentacationLy = Utils.findRequiredViewAsType(source, R.id.doorlock_authentacation_ly, "field 'doorlockAuthentacationLy'", LinearLayout.class);
        target.doorlockAuthentacationTv = Utils.findRequiredViewAsType(source, R.id.doorlock_authentacation_tv, "field 'doorlockAuthentacationTv'", TextView.class);
        target.failedTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'failedTips'", TextView.class);
        target.doorlockAuthentacationSuccessLy = Utils.findRequiredViewAsType(source, R.id.doorlock_authentacation_success_ly, "field 'doorlockAuthentacationSuccessLy'", LinearLayout.class);
        target.doorlockAuthentacationFailLy = Utils.findRequiredViewAsType(source, R.id.doorlock_authentacation_fail_ly, "field 'doorlockAuthentacationFailLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onCompleteBtnClick'");
        view2131427600 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onCompleteBtnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryBtnClick'");
        view2131428316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDoorLockAuthenticationActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.doorlockAuthentacationLy = null;
        target.doorlockAuthentacationTv = null;
        target.failedTips = null;
        target.doorlockAuthentacationSuccessLy = null;
        target.doorlockAuthentacationFailLy = null;

        // Listeners are detached so the buttons no longer hold references to the activity.
        view2131427600.setOnClickListener(null);
        view2131427600 = null;
        view2131428316.setOnClickListener(null);
        view2131428316 = null;
    }
}
