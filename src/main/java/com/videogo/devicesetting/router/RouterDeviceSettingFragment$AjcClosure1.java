/*
 * Holds the fragment, the clicked view and the join point so that the interceptor's hookOnClick
 * can call RouterDeviceSettingFragment.handleClick through run with those three values.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterDeviceSettingFragment$AjcClosure1 extends AroundClosure {
    public RouterDeviceSettingFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RouterDeviceSettingFragment.handleClick((RouterDeviceSettingFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
