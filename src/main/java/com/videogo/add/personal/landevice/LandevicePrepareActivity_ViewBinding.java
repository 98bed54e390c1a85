/*
 * Binds LandevicePrepareActivity to its layout. The constructor looks up title_bar into titleBar
 * and gives btnNext a debouncing click listener that calls onViewClicked. It keeps btnNext so
 * unbind can detach that listener later. The required-view lookups throw an exception naming the
 * field or method if the id is missing from the layout.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class LandevicePrepareActivity_ViewBinding implements Unbinder {
    public LandevicePrepareActivity target;

    public View btnNextView;

    @UiThread
    public LandevicePrepareActivity_ViewBinding(LandevicePrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandevicePrepareActivity_ViewBinding(final LandevicePrepareActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LandevicePrepareActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of touching
        // fields that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
