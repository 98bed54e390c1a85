/*
 * AroundClosure for the device-info interceptor's onCreate hook: its state holds the activity, the
 * saved Bundle and the JoinPoint, and run hands them to DoorLockUserDetailActivity.onCreateAdvice
 * and returns null.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserDetailActivity$AjcClosure1 extends AroundClosure
{
    public DoorLockUserDetailActivity$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        DoorLockUserDetailActivity.onCreateAdvice((DoorLockUserDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
