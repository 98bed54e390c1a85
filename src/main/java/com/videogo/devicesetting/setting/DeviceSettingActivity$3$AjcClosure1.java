/*
 * Closure for a settings-screen click. Its run ignores its argument and reads the stored state as
 * listener, view and join point, in the order DeviceSettingActivity$3.onClick builds it, then
 * calls handleClick.
 */
package com.videogo.devicesetting.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSettingActivity$3$AjcClosure1 extends AroundClosure {
    public DeviceSettingActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSettingActivity$3.handleClick((DeviceSettingActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
