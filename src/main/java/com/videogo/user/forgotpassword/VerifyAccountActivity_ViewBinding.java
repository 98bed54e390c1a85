/*
 * Butter Knife binding for the account screen. The constructor finds the title bar, account field,
 * Next button and clear icon under a root view and stores them in the activity's fields. It also
 * routes clicks on Next and the clear icon to the activity's onClick through debouncing listeners.
 * unbind reverses all of this and may run only once; a second call throws IllegalStateException.
 */
package com.videogo.user.forgotpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    public VerifyAccountActivity target;

    public View nextView;
    public View clearAccountView;

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has another type; the string
        // names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
        // Kept so unbind can detach this listener later.
        nextView = view;
        // The debouncing listener drops rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_account, "field 'mClearAccount' and method 'onClick'");
        target.mClearAccount = Utils.castView(view, R.id.clear_account, "field 'mClearAccount'", ImageView.class);
        clearAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mAccountEt = null;
        target.mNext = null;
        target.mClearAccount = null;

        // Detaching the listeners removes their references to the activity.
        nextView.setOnClickListener(null);
        nextView = null;
        clearAccountView.setOnClickListener(null);
        clearAccountView = null;
    }
}
