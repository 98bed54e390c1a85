/*
 * Binds the offline tips activity's title bar, help text and tip text to its fields, and routes
 * clicks on the help view to its onClick through a debounced listener. unbind reverses this by
 * clearing the fields and detaching the listener, and it may run only once.
 */
package com.videogo.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class DeviceOfflineTipsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    public DeviceOfflineTipsActivity target;

    @UiThread
    public DeviceOfflineTipsActivity_ViewBinding(DeviceOfflineTipsActivity target) {
        // Views are looked up under the window's decor view, so the layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceOfflineTipsActivity_ViewBinding(final DeviceOfflineTipsActivity target, View source) {
        this.target = target;

        // The required lookup throws if the view is missing or of the wrong type, and names the
        // field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onClick'");
        target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
        helpView = view;
        // The debouncing listener drops a click that arrives right after one it has already
        // handled, so onClick is not run twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    }

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    public View helpView;

    @Override
    @CallSuper
    public void unbind() {
        DeviceOfflineTipsActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitleBar = null;
        target.mHelp = null;
        target.tip2 = null;

        // Detaching the listener drops the anonymous class's reference to the target.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
