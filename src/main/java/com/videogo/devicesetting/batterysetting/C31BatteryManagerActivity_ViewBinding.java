/*
 * Fills the battery page's three view fields from a view tree and clears them on unbind. Each
 * lookup uses findRequiredViewAsType, so a missing id or a wrong view type fails during binding
 * instead of leaving a null field.
 */
package com.videogo.devicesetting.batterysetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;
import com.videogo.widget.TitleBar;

public class C31BatteryManagerActivity_ViewBinding implements Unbinder {
    public C31BatteryManagerActivity target;

    @UiThread
    public C31BatteryManagerActivity_ViewBinding(C31BatteryManagerActivity target) {
        // Without an explicit source, views are found under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C31BatteryManagerActivity_ViewBinding(C31BatteryManagerActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mBatteryImg = Utils.findRequiredViewAsType(source, R.id.icon_battery, "field 'mBatteryImg'", ImageView.class);
        target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.text_battery, "field 'mBatteryTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        C31BatteryManagerActivity target = this.target;
        // Only the first unbind succeeds. Clearing target before the fields makes any later call
        // throw.
        if (target != null) {
            this.target = null;
            target.mTitleBar = null;
            target.mBatteryImg = null;
            target.mBatteryTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
