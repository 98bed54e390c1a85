/*
 * AspectJ around-closure that carries the activity's create step to the device-info interceptor
 * and replays it through run.
 */
package com.videogo.videoshare.othershare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealPlaySharePasswordActivity$AjcClosure1 extends AroundClosure { 
    public RealPlaySharePasswordActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow onCreate's packing order: activity, saved bundle, join point.
        RealPlaySharePasswordActivity.performOnCreate((RealPlaySharePasswordActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
