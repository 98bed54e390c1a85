/*
 * Links the permission activity's fields to views in its layout and routes clicks on the next
 * button and the not-now link to onViewClicked. The constructor looks each view up under the given
 * root, stores it in the target field and keeps the two clickable views. unbind later clears those
 * fields and listeners.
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

public class AutowifiOpenLocationPermissionActivity_ViewBinding implements Unbinder {
    public AutowifiOpenLocationPermissionActivity target;

    public View notNowView;

    public View nextButtonView;

    @UiThread
    public AutowifiOpenLocationPermissionActivity_ViewBinding(AutowifiOpenLocationPermissionActivity target) {
        // Uses the window's decor view as the root, so every view in the inflated layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutowifiOpenLocationPermissionActivity_ViewBinding(AutowifiOpenLocationPermissionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so the layout must contain not_now,
        // btnNext and icon_img.
        view = Utils.findRequiredView(source, R.id.not_now, "field 'mNotNow' and method 'onViewClicked'");
        target.mNotNow = Utils.castView(view, R.id.not_now, "field 'mNotNow'", TextView.class);
        notNowView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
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
        AutowifiOpenLocationPermissionActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the binding no longer holds the activity even though the fields
            // below are reset through the local copy.
            this.target = null;
            target.mNotNow = null;
            target.mBtnNext = null;
            target.mIconImg = null;
            // Removing the listeners drops the views' references back to the activity.
            this.notNowView.setOnClickListener(null);
            this.notNowView = null;
            this.nextButtonView.setOnClickListener(null);
            this.nextButtonView = null;
        }
    }
}
