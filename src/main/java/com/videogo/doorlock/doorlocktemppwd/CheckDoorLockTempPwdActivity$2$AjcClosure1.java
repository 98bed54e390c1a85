/*
 * AspectJ around-closure that unpacks the delete-button listener, clicked view and join point from
 * its state array and runs that listener's real click body.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckDoorLockTempPwdActivity$2$AjcClosure1 extends AroundClosure {
    public CheckDoorLockTempPwdActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = new Object[] {this.state[0], this.state[1], this.state[2]};
        CheckDoorLockTempPwdActivity$2.onClickBody((CheckDoorLockTempPwdActivity$2) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
