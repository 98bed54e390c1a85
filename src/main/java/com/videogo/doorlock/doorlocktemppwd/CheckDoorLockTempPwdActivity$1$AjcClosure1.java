/*
 * AspectJ around-closure that, when the interceptor proceeds, unpacks the listener, clicked view
 * and join point held in its state array and runs the real back-button click body.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckDoorLockTempPwdActivity$1$AjcClosure1 extends AroundClosure {
    public CheckDoorLockTempPwdActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = new Object[] {this.state[0], this.state[1], this.state[2]};
        CheckDoorLockTempPwdActivity$1.onClickBody((CheckDoorLockTempPwdActivity$1) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
