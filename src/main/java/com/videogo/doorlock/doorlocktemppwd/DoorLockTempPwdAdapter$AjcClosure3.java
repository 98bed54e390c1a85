/*
 * Around closure that replays DoorLockTempPwdAdapter.handleItemClick from its captured state
 * (adapter, clicked view, join point, in the order onClick packs them) and returns null because
 * that method is void.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockTempPwdAdapter$AjcClosure3 extends AroundClosure {
    public DoorLockTempPwdAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockTempPwdAdapter.handleItemClick((DoorLockTempPwdAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
