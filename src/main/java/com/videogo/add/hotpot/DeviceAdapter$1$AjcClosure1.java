/*
 * Closure whose run unpacks the row listener, clicked view and join point from its state and calls
 * DeviceAdapter$1.dispatchItemClick; the run argument is ignored.
 */
package com.videogo.add.hotpot;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceAdapter$1$AjcClosure1 extends AroundClosure {
    public DeviceAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceAdapter$1.dispatchItemClick((DeviceAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
