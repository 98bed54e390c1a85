/*
 * Carries out the back-button click once the interceptor proceeds. state holds the listener, the
 * clicked view and the join point in that order, which matches the array that
 * DoorLockUserMgtActivity$1.onClick builds.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserMgtActivity$1$AjcClosure1 extends AroundClosure {
    public DoorLockUserMgtActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockUserMgtActivity$1.onBackClickAdvice((DoorLockUserMgtActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
