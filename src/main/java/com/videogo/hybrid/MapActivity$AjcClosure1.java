/*
 * Closure that the interceptor runs to perform MapActivity's real creation: it unpacks the
 * activity, saved state and join point and calls performOnCreate.
 */
package com.videogo.hybrid;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapActivity$AjcClosure1 extends AroundClosure {
    public MapActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state =  this.state;
        MapActivity.performOnCreate((MapActivity) state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null;
    }
}
