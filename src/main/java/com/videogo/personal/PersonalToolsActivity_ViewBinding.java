/*
 * Binds PersonalToolsActivity's views: it fills titleBar and routes clicks on the LAN device view
 * to onViewClicked, keeping that view so unbind can detach the listener. unbind clears everything
 * and may run only once.
 */
package com.videogo.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.R;
import com.videogo.widget.TitleBar;

public class PersonalToolsActivity_ViewBinding implements Unbinder {
    public PersonalToolsActivity target;

    public View lanNetDeviceView;

    @UiThread
    public PersonalToolsActivity_ViewBinding(PersonalToolsActivity target) {
        // Without an explicit source view, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalToolsActivity_ViewBinding(final PersonalToolsActivity target, View source) {
        this.target = target;

        // The required lookups fail if the id is absent, and the description string names the
        // binding in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lan_net_device_view, "method 'onViewClicked'");
        lanNetDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalToolsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        lanNetDeviceView.setOnClickListener(null);
        lanNetDeviceView = null;
    }
}
