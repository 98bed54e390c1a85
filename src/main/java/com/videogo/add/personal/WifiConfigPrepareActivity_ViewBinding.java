/*
 * View binder for the Wi‑Fi config preparation screen. The constructor looks up the title bar into
 * the activity's field and wires the Next button to onViewClicked through a debouncing listener.
 * unbind clears these references, and it can do so only once. Build the binder after the layout is
 * set, because a missing required view makes the lookup throw.
 */
package com.videogo.add.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class WifiConfigPrepareActivity_ViewBinding implements Unbinder {
    public WifiConfigPrepareActivity target;
    public View btnNextView;

    @UiThread
    public WifiConfigPrepareActivity_ViewBinding(WifiConfigPrepareActivity wifiConfigPrepareActivity) {
        // When only the activity is given, views are searched from its window's decor view.
        this(wifiConfigPrepareActivity, wifiConfigPrepareActivity.getWindow().getDecorView());
    }

    @UiThread
    public WifiConfigPrepareActivity_ViewBinding(final WifiConfigPrepareActivity wifiConfigPrepareActivity, View view) {
        this.target = wifiConfigPrepareActivity;
        wifiConfigPrepareActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btnNext, "method 'onViewClicked'");
        this.btnNextView = findRequiredView;
        // The debouncing listener ignores a click that arrives too soon after an earlier one.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                wifiConfigPrepareActivity.onViewClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WifiConfigPrepareActivity wifiConfigPrepareActivity = this.target;
        // target also serves as the bound flag: a second unbind finds it null and throws
        // IllegalStateException.
        if (wifiConfigPrepareActivity != null) {
            this.target = null;
            wifiConfigPrepareActivity.titleBar = null;
            // Removing the listener stops the button from keeping a reference to the activity
            // after unbinding.
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
