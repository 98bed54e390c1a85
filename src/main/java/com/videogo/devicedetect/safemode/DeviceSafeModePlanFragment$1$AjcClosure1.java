/*
 * Holds the retry listener, the clicked view and the join point in its state array. run casts them
 * back in that order, passes them to the listener's handleClick, and returns null because a click
 * has no result.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSafeModePlanFragment$1$AjcClosure1 extends AroundClosure {
    public DeviceSafeModePlanFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSafeModePlanFragment$1.handleClick((DeviceSafeModePlanFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
