/*
 * AspectJ around-closure that unpacks the activity, saved state and join point from its state
 * array and runs the activity's real onCreate body.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckDoorLockTempPwdActivity$AjcClosure1 extends AroundClosure {
    public CheckDoorLockTempPwdActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = new Object[] {this.state[0], this.state[1], this.state[2]};
        CheckDoorLockTempPwdActivity.onCreateBody((CheckDoorLockTempPwdActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
