/*
 * Binds Wifi5gHelpActivity's title bar field to the view with id title_bar, and clears that field
 * again on unbind. The one-argument constructor searches the whole window.
 */
package com.videogo.add.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class Wifi5gHelpActivity_ViewBinding implements Unbinder {
    public Wifi5gHelpActivity target;

    @UiThread
    public Wifi5gHelpActivity_ViewBinding(Wifi5gHelpActivity target) {
        // Uses the decor view as the search root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Wifi5gHelpActivity_ViewBinding(Wifi5gHelpActivity target, View source) {
        this.target = target;
        // Throws if no TitleBar with this id is found, so a missing view fails at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Wifi5gHelpActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
    }
}
