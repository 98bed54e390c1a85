/*
 * An around closure for the activity's creation: run unpacks the activity, bundle and join point
 * stored at construction and calls runOnCreate, always returning null.
 */
package com.videogo.devicesetting.wificonfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceOtherWifiListActivity$AjcClosure1 extends AroundClosure {
    public DeviceOtherWifiListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DeviceOtherWifiListActivity.runOnCreate((DeviceOtherWifiListActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
