/*
 * Closure that YsDeviceInfoInterceptor runs for onCreate; it unpacks the activity, saved Bundle
 * and join point and calls CaptureActivity.doOnCreate, where setup happens.
 */
package com.videogo.add.scan;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureActivity$AjcClosure1 extends AroundClosure {
    public CaptureActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureActivity.doOnCreate((CaptureActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
