/*
 * ButterKnife binding for LandeviceActivateActivity. The constructor finds the password field and
 * the activate button in the given view tree and stores them in the activity's fields. It also
 * attaches a debouncing click listener that calls the activity's onClick. unbind reverses this by
 * clearing the fields and removing the listener, and it may be called only once.
 */
package com.videogo.add.personal.landevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class LandeviceActivateActivity_ViewBinding implements Unbinder {
    public LandeviceActivateActivity target;
    public View activateButtonView;

    @UiThread
    public LandeviceActivateActivity_ViewBinding(LandeviceActivateActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandeviceActivateActivity_ViewBinding(final LandeviceActivateActivity target, View source) {
        this.target = target;

        View view;
        target.mPasswordETV = Utils.findRequiredViewAsType(source, R.id.passwordETV, "field 'mPasswordETV'", EditText.class);
        // A required lookup throws if the id is missing from the layout, and castView throws if
        // the view is not a Button.
        view = Utils.findRequiredView(source, R.id.activateBtn, "field 'mActivateBtn' and method 'onClick'");
        target.mActivateBtn = Utils.castView(view, R.id.activateBtn, "field 'mActivateBtn'", Button.class);
        // Kept so that unbind can remove the click listener later.
        activateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LandeviceActivateActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPasswordETV = null;
        target.mActivateBtn = null;
        this.activateButtonView.setOnClickListener((View.OnClickListener) null);
        this.activateButtonView = null;
    }
}
