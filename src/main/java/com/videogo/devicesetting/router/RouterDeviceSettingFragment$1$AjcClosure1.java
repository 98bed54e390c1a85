/*
 * Holds the listener, the clicked view and the join point so that the interceptor's hookOnClick
 * can call RouterDeviceSettingFragment$1.handleClick through run with those three values.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceSettingFragment$1$AjcClosure1 extends AroundClosure {
    public RouterDeviceSettingFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RouterDeviceSettingFragment$1.handleClick((RouterDeviceSettingFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
