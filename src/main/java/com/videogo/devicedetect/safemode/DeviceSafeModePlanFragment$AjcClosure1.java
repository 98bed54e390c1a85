/*
 * Holds the fragment, the clicked view and the join point; run passes them in that order to the
 * fragment's static handleClick and returns null.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceSafeModePlanFragment$AjcClosure1 extends AroundClosure {
    public DeviceSafeModePlanFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceSafeModePlanFragment.handleClick((DeviceSafeModePlanFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
