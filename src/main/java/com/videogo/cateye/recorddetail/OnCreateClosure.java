/*
 * Closure handed to the device-info interceptor in onCreate; running it unpacks the activity,
 * saved state and join point and calls onCreateImpl, which does the real setup.
 */
package com.videogo.cateye.recorddetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BellCallDetailActivity target = (BellCallDetailActivity) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        target.onCreateImpl(savedInstanceState, joinPoint);
        return null;
    }
}
