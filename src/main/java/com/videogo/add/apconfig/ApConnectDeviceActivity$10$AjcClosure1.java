/*
 * Closure that holds the receiver, context, intent and join point for the around aspect. Its run
 * casts the state in that order, calls ApConnectDeviceActivity$10.handleWifiChange and returns
 * null.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApConnectDeviceActivity$10$AjcClosure1 extends AroundClosure {
    public ApConnectDeviceActivity$10$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ApConnectDeviceActivity$10.handleWifiChange((ApConnectDeviceActivity$10) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
