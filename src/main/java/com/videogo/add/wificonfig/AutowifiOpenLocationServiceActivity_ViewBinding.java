/*
 * Links the service activity's fields to views in its layout, including the top tip text. It
 * routes clicks on the next button and the not-now link to onViewClicked. The constructor fills
 * each target field from the root view and keeps the two clickable views. unbind clears the fields
 * and removes those listeners exactly once.
 */
package com.videogo.add.wificonfig;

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

public class AutowifiOpenLocationServiceActivity_ViewBinding implements Unbinder {
    public AutowifiOpenLocationServiceActivity target;

    public View notNowView;

    public View nextButtonView;

    @UiThread
    public AutowifiOpenLocationServiceActivity_ViewBinding(AutowifiOpenLocationServiceActivity target) {
        // The decor view is the root for every lookup, so the whole inflated layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutowifiOpenLocationServiceActivity_ViewBinding(AutowifiOpenLocationServiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is absent, so the layout must hold not_now, topTip,
        // btnNext and icon_img.
        view = Utils.findRequiredView(source, R.id.not_now, "field 'mNotNow' and method 'onViewClicked'");
        target.mNotNow = Utils.castView(view, R.id.not_now, "field 'mNotNow'", TextView.class);
        notNowView = view;
        // Debouncing filters quick repeat taps, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // topTip only gets a field and no click listener, so unbind needs no listener cleanup for
        // it.
        target.mTopTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'mTopTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'mIconImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutowifiOpenLocationServiceActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on null
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The local copy lets the target's fields be cleared after the binding drops its own
            // reference.
            this.target = null;
            target.mNotNow = null;
            target.mTopTip = null;
            target.mBtnNext = null;
            target.mIconImg = null;
            // Clearing the listeners stops the views from reaching back to the activity after
            // unbinding.
            this.notNowView.setOnClickListener(null);
            this.notNowView = null;
            this.nextButtonView.setOnClickListener(null);
            this.nextButtonView = null;
        }
    }
}
