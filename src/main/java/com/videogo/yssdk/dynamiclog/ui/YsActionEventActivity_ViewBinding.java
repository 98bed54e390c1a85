/*
 * Binds the activity's title bar and scan button views to its fields and sends scan button clicks
 * to the activity's onViewClicked. The constructor looks up both views by id, and ButterKnife
 * throws if either is absent. unbind clears the activity fields and the click listener; it may run
 * only once per binding, because a second call throws.
 */
package com.videogo.yssdk.dynamiclog.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;
import com.videogo.yssdk.R;

public final class YsActionEventActivity_ViewBinding implements Unbinder {
    public YsActionEventActivity target;
    public View scanBtnView;

    @UiThread
    public YsActionEventActivity_ViewBinding(YsActionEventActivity ysActionEventActivity) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // window.
        this(ysActionEventActivity, ysActionEventActivity.getWindow().getDecorView());
    }

    @UiThread
    public YsActionEventActivity_ViewBinding(final YsActionEventActivity ysActionEventActivity, View view) {
        this.target = ysActionEventActivity;
        ysActionEventActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.scan_btn, "field 'scanBtn' and method 'onViewClicked'");
        ysActionEventActivity.scanBtn = findRequiredView;
        this.scanBtnView = findRequiredView;
        // ButterKnife's debouncing listener drops clicks that arrive right after one already
        // handled, so quick double taps reach onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                ysActionEventActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        YsActionEventActivity ysActionEventActivity = this.target;
        if (ysActionEventActivity != null) {
            this.target = null;
            ysActionEventActivity.titleBar = null;
            ysActionEventActivity.scanBtn = null;
            this.scanBtnView.setOnClickListener(null);
            this.scanBtnView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
