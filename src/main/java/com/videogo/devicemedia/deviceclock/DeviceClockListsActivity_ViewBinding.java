/*
 * Binds DeviceClockListsActivity's six view fields to views in its layout, by id and expected
 * type, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, so setContentView must have run first. findRequiredViewAsType throws if a view is missing
 * or has another type, and its message names the field. unbind clears target before the fields, so
 * a second call throws IllegalStateException.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.devicemedia.R;
import com.videogo.widget.TitleBar;

public class DeviceClockListsActivity_ViewBinding implements Unbinder {
    public DeviceClockListsActivity target;

    @UiThread
    public DeviceClockListsActivity_ViewBinding(DeviceClockListsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceClockListsActivity_ViewBinding(DeviceClockListsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mAlarmClockListLayout = Utils.findRequiredViewAsType(source, R.id.alarm_clock_list, "field 'mAlarmClockListLayout'", LinearLayout.class);
        target.mBtnAddClock = Utils.findRequiredViewAsType(source, R.id.btn_add_clock, "field 'mBtnAddClock'", LinearLayout.class);
        target.mLvClock = Utils.findRequiredViewAsType(source, R.id.lv_clocks, "field 'mLvClock'", ListView.class);
        target.mEmptyAlarmClockListLayout = Utils.findRequiredViewAsType(source, R.id.empty_alarm_clock_list, "field 'mEmptyAlarmClockListLayout'", LinearLayout.class);
        target.mBtnAddClockEmpty = Utils.findRequiredViewAsType(source, R.id.btn_add_clock_empty, "field 'mBtnAddClockEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceClockListsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes unbind work only once; nulling the fields then drops the
        // activity's references to its views.
        this.target = null;

        target.mTitleBar = null;
        target.mAlarmClockListLayout = null;
        target.mBtnAddClock = null;
        target.mLvClock = null;
        target.mEmptyAlarmClockListLayout = null;
        target.mBtnAddClockEmpty = null;
    }
}
