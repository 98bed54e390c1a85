/*
 * An around closure for clicks: run unpacks the activity, the clicked view and the join point
 * stored at construction and calls runOnClick, always returning null.
 */
package com.videogo.devicesetting.wificonfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceOtherWifiListActivity$AjcClosure3 extends AroundClosure {
    public DeviceOtherWifiListActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DeviceOtherWifiListActivity.runOnClick((DeviceOtherWifiListActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
