/*
 * ButterKnife binding for the activity. It finds the checkbox, the first-time text and the tip row
 * in a root view and stores them in the activity's fields. It also gives the text and the row
 * click listeners that call onViewClicked. unbind reverses this once by clearing the fields and
 * listeners, and a second call throws. The activity's onCreate body creates it after
 * setContentView.
 */
package com.videogo.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AutoWifiPrepareStepOneActivity_ViewBinding implements Unbinder {
    public AutoWifiPrepareStepOneActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    public View firstTimeTextView;
    public View firstTimeTipView;

    @UiThread
    public AutoWifiPrepareStepOneActivity_ViewBinding(AutoWifiPrepareStepOneActivity target) {
        // Searches the whole window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoWifiPrepareStepOneActivity_ViewBinding(final AutoWifiPrepareStepOneActivity target, View source) {
        this.target = target;

        View view;
        target.mCkbFistTime = Utils.findRequiredViewAsType(source, R.id.ckb_fist_time, "field 'mCkbFistTime'", CheckBox.class);
        // findRequiredView throws when the ID is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_first_time, "field 'mTvFirstTime' and method 'onViewClicked'");
        target.mTvFirstTime = Utils.castView(view, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
        firstTimeTextView = view;
        // A debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a quick double tap toggles the checkbox only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked();
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.lly_first_time_tip, "field 'llyFirstTimeTip' and method 'onViewClicked'");
        target.llyFirstTimeTip = Utils.castView(view, R.id.lly_first_time_tip, "field 'llyFirstTimeTip'", LinearLayout.class);
        firstTimeTipView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked();
                    }
                }
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoWifiPrepareStepOneActivity target = this.target;
        // Clearing target right after this check makes any later unbind fail here instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCkbFistTime = null;
        target.mTvFirstTime = null;
        target.llyFirstTimeTip = null;

        // Removing the listeners drops the anonymous classes' references to the activity they
        // captured.
        firstTimeTextView.setOnClickListener(null);
        firstTimeTextView = null;
        firstTimeTipView.setOnClickListener(null);
        firstTimeTipView = null;
    }
}
