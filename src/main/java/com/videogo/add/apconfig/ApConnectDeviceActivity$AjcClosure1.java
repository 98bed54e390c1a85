/*
 * Closure that holds the activity, saved bundle and join point. Its run casts them in that order
 * and calls ApConnectDeviceActivity.onCreateBody.
 */
package com.videogo.add.apconfig;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApConnectDeviceActivity$AjcClosure1 extends AroundClosure {
    public ApConnectDeviceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ApConnectDeviceActivity.onCreateBody((ApConnectDeviceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
