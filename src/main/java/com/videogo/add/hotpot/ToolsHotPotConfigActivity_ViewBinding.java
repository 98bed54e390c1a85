/*
 * Binds the configuration screen's containers, status text, timer and animation image by id, and
 * wires the finish and retry buttons to onViewClicked. The one-argument constructor searches the
 * activity's whole decor view. unbind releases every reference and listener, and it may run only
 * once.
 */
package com.videogo.add.hotpot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class ToolsHotPotConfigActivity_ViewBinding implements Unbinder {
    public ToolsHotPotConfigActivity target;
    /**
     * Both buttons are kept so that unbind can remove the click listeners set on them.
     */
    public View retryButton;
    public View finishButton;

    @UiThread
    public ToolsHotPotConfigActivity_ViewBinding(ToolsHotPotConfigActivity toolsHotPotConfigActivity) {
        this(toolsHotPotConfigActivity, toolsHotPotConfigActivity.getWindow().getDecorView());
    }

    @UiThread
    public ToolsHotPotConfigActivity_ViewBinding(final ToolsHotPotConfigActivity target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field or method, when the id is missing from the
        // layout. A layout change therefore fails at binding rather than later.
        target.containerLoading = Utils.findRequiredView(source, R.id.containerLoading, "field 'containerLoading'");
        target.containerSuccess = Utils.findRequiredView(source, R.id.containerSuccess, "field 'containerSuccess'");
        target.containerFailed = Utils.findRequiredView(source, R.id.containerFailed, "field 'containerFailed'");
        target.tvStatusFailed = Utils.findRequiredViewAsType(source, R.id.tvStatusFailed, "field 'tvStatusFailed'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.imgAnimation = Utils.findRequiredViewAsType(source, R.id.imgAnimation, "field 'imgAnimation'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
        finishButton = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btnRetry, "method 'onViewClicked'");
        retryButton = view2;
        // Both buttons call the same method, and onViewClicked tells them apart by view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolsHotPotConfigActivity toolsHotPotConfigActivity = this.target;
        if (toolsHotPotConfigActivity != null) {
            this.target = null;
            toolsHotPotConfigActivity.containerLoading = null;
            toolsHotPotConfigActivity.containerSuccess = null;
            toolsHotPotConfigActivity.containerFailed = null;
            toolsHotPotConfigActivity.tvStatusFailed = null;
            toolsHotPotConfigActivity.timer = null;
            toolsHotPotConfigActivity.imgAnimation = null;
            // Listeners are removed before the references are dropped, so the buttons no longer
            // point back to the activity.
            this.finishButton.setOnClickListener(null);
            this.finishButton = null;
            this.retryButton.setOnClickListener(null);
            this.retryButton = null;
            return;
        }
        // A second unbind finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
