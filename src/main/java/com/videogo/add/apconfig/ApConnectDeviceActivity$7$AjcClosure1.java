/*
 * Closure that holds the listener, view and join point. Its run casts them in that order and calls
 * ApConnectDeviceActivity$7.handlePlayerClick.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApConnectDeviceActivity$7$AjcClosure1 extends AroundClosure {
    public ApConnectDeviceActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ApConnectDeviceActivity$7.handlePlayerClick((ApConnectDeviceActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
