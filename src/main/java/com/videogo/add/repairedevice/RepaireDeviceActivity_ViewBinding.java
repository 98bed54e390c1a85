/*
 * Binds RepaireDeviceActivity to its layout. The constructor fills the title bar, status text,
 * animation image, timer text and finish button fields, and wires the finish button to
 * onViewClicked through a debouncing listener. A missing id or a wrong view type throws an
 * exception naming the field, so the layout must hold all five views. unbind clears the same
 * fields and the listener, and may run only once.
 */
package com.videogo.add.repairedevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;
import com.videogo.widget.TitleBar;

public class RepaireDeviceActivity_ViewBinding implements Unbinder {
    public RepaireDeviceActivity target;

    public View btnFinishView;

    @UiThread
    public RepaireDeviceActivity_ViewBinding(RepaireDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaireDeviceActivity_ViewBinding(final RepaireDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
        target.mImgAnimation = Utils.findRequiredViewAsType(source, R.id.imgAnimation, "field 'mImgAnimation'", ImageView.class);
        target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTvTimer'", TextView.class);
        // btnFinish is both a field and a click target. It is found once, cast to Button for
        // mTtnFinish, and kept in btnFinishView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btnFinish, "field 'mTtnFinish' and method 'onViewClicked'");
        target.mTtnFinish = Utils.castView(view, R.id.btnFinish, "field 'mTtnFinish'", Button.class);
        btnFinishView = view;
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
        RepaireDeviceActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTvStatus = null;
        target.mImgAnimation = null;
        target.mTvTimer = null;
        target.mTtnFinish = null;

        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
