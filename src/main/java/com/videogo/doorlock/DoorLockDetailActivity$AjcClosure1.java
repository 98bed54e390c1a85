/*
 * Closure given to the device-info interceptor's hookOnActivityCreate; running it unpacks the
 * activity, saved state bundle and join point and calls performOnCreate, which does the real
 * onCreate work.
 */
package com.videogo.doorlock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockDetailActivity$AjcClosure1 extends AroundClosure {
    public DoorLockDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockDetailActivity.performOnCreate((DoorLockDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
