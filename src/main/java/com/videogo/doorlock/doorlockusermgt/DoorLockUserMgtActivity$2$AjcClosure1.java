/*
 * Carries out the refresh click once the interceptor proceeds. state holds the listener, the
 * clicked view and the join point in that order, as DoorLockUserMgtActivity$2.onClick builds them.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserMgtActivity$2$AjcClosure1 extends AroundClosure {
    public DoorLockUserMgtActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockUserMgtActivity$2.onRefreshClickAdvice((DoorLockUserMgtActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
