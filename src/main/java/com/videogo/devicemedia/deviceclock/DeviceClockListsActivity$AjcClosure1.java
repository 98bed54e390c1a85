/*
 * Carries the arguments of DeviceClockListsActivity.onCreate into the device info interceptor: run
 * unpacks the activity, the saved state bundle and the join point from state, and calls
 * performOnCreate with them.
 */
package com.videogo.devicemedia.deviceclock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// oncreate 被aop
public class DeviceClockListsActivity$AjcClosure1 extends AroundClosure {
    public DeviceClockListsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceClockListsActivity.performOnCreate((DeviceClockListsActivity)state[0],(Bundle)state[1], (JoinPoint) state[2]);
        return null;
    }
}
