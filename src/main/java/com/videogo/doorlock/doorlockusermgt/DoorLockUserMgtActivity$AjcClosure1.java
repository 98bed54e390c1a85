/*
 * Carries out the activity's creation once YsDeviceInfoInterceptor proceeds. state holds the
 * activity, the saved-state bundle and the join point, and they are passed on to performOnCreate.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockUserMgtActivity$AjcClosure1 extends AroundClosure {
    public DoorLockUserMgtActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockUserMgtActivity.performOnCreate((DoorLockUserMgtActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
