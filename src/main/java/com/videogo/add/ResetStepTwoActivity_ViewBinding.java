/*
 * ButterKnife binding that finds the four annotated views of ResetStepTwoActivity in a source view
 * and assigns them to its fields. It wires the label and help text to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and listeners; a second call throws IllegalStateException because
 * target is already null.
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

public class ResetStepTwoActivity_ViewBinding implements Unbinder {
    public ResetStepTwoActivity target;
    public View tvLightBlueSureView;
    public View helpView;

    @UiThread
    public ResetStepTwoActivity_ViewBinding(ResetStepTwoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ResetStepTwoActivity_ViewBinding(final ResetStepTwoActivity activity, View source) {
        this.target = activity;
        // The description string names the field and method in the error raised when a required
        // view is missing.
        activity.mCkbLightBlueSure = Utils.findRequiredViewAsType(source, R.id.ckb_light_blue_sure, "field 'mCkbLightBlueSure'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.tv_light_blue_sure, "field 'mTvLightBlueSure' and method 'onViewClicked'");
        activity.mTvLightBlueSure = Utils.castView(view, R.id.tv_light_blue_sure, "field 'mTvLightBlueSure'", TextView.class);
        // The raw view is kept so that unbind can remove its click listener.
        this.tvLightBlueSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.llyLightBlueSure = Utils.findRequiredViewAsType(source, R.id.lly_light_blue_sure, "field 'llyLightBlueSure'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'onViewClicked'");
        activity.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", TextView.class);
        this.helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetStepTwoActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call fail the null check above.
            this.target = null;
            activity.mCkbLightBlueSure = null;
            activity.mTvLightBlueSure = null;
            activity.llyLightBlueSure = null;
            activity.mHelp = null;
            this.tvLightBlueSureView.setOnClickListener(null);
            this.tvLightBlueSureView = null;
            this.helpView.setOnClickListener(null);
            this.helpView = null;
        }
    }
}
