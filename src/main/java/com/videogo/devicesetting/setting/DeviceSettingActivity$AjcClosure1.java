/*
 * Closure whose run ignores its argument and calls DeviceSettingActivity.performOnCreate with the
 * stored state. That state is read as activity, Bundle and join point from slots 0, 1 and 2, in
 * that order.
 */
package com.videogo.devicesetting.setting;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSettingActivity$AjcClosure1 extends AroundClosure {
    public DeviceSettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSettingActivity.performOnCreate((DeviceSettingActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
