/*
 * Holds the activity, the saved-state bundle and the join point, and hands them to performOnCreate
 * when the device-info interceptor runs this closure. It returns null because onCreate returns
 * nothing.
 */
package com.videogo.devicemedia.babycare;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceBabyCareActivity$AjcClosure1 extends AroundClosure {
    public DeviceBabyCareActivity$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        DeviceBabyCareActivity.performOnCreate((DeviceBabyCareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
