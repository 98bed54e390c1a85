/*
 * ButterKnife binding for VerifyCodeActivity. The constructors look up the title bar in the given
 * root, which defaults to the window's decor view, and assign it to mTitleBar. unbind clears that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;

public class VerifyCodeActivity_ViewBinding implements Unbinder {

    public VerifyCodeActivity target;

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the view is missing or is not a TitleBar, so the layout
        // must contain this id.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
    }
}
