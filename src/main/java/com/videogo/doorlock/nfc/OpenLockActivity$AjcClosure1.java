/*
 * The closure that YsDeviceInfoInterceptor runs to continue OpenLockActivity.onCreate. run ignores
 * its arguments, takes the activity, bundle and join point from state in the order onCreate packed
 * them, and calls onCreateBody.
 */
package com.videogo.doorlock.nfc;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenLockActivity$AjcClosure1 extends AroundClosure {
    public OpenLockActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OpenLockActivity.onCreateBody((OpenLockActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
