/*
 * Closure given to the click interceptor for the battery icon listener; running it unpacks the
 * listener, clicked view and join point from its state and calls handleBatteryClick.
 */
package com.videogo.doorlock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockDetailActivity$5$AjcClosure1 extends AroundClosure {
    public DoorLockDetailActivity$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        DoorLockDetailActivity$5.handleBatteryClick((DoorLockDetailActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
