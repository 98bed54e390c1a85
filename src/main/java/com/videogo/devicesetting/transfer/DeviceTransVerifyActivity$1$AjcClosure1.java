/*
 * Bridges the interceptor back to the back-button click: run takes the listener, view and join
 * point from the closure state, in that order, and passes them to onBackClickBody.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceTransVerifyActivity$1$AjcClosure1 extends AroundClosure {
    public DeviceTransVerifyActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceTransVerifyActivity$1.onBackClickBody((DeviceTransVerifyActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
