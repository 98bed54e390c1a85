/*
 * Closure handed to YsDeviceInfoInterceptor.hookOnActivityCreate. run ignores its argument,
 * unpacks the activity, the saved state bundle and the join point from state in that order, calls
 * performCreate and returns null.
 */
package com.videogo.videoshare.myshare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivityCreateClosure extends AroundClosure {
    public MyShareActivityCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity target = (MyShareActivity) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity.performCreate(target, savedInstanceState, joinPoint);
        return null;
    }
}
