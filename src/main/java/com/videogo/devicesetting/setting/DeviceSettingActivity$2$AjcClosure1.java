/*
 * Closure for the back button click. Its run ignores its argument and reads the stored state as
 * listener, view and join point, in the order DeviceSettingActivity$2.onClick builds it, then
 * calls handleBack.
 */
package com.videogo.devicesetting.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSettingActivity$2$AjcClosure1 extends AroundClosure {
    public DeviceSettingActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSettingActivity$2.handleBack((DeviceSettingActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
