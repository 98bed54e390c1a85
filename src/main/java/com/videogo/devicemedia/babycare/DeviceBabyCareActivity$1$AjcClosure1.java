/*
 * Holds the owning listener, the clicked view and its join point, and hands them to
 * handleBackClick when the user-action interceptor runs this closure. It returns null because the
 * click handler returns nothing.
 */
package com.videogo.devicemedia.babycare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceBabyCareActivity$1$AjcClosure1 extends AroundClosure {
    public DeviceBabyCareActivity$1$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        DeviceBabyCareActivity$1.handleBackClick((DeviceBabyCareActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
