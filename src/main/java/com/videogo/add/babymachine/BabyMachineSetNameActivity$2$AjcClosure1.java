/*
 * Closure that unpacks the listener, the clicked view and the join point from its state array and
 * runs the confirm handler when the interceptor proceeds.
 */
package com.videogo.add.babymachine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyMachineSetNameActivity$2$AjcClosure1 extends AroundClosure {
    public BabyMachineSetNameActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BabyMachineSetNameActivity$2.handleConfirmClick((BabyMachineSetNameActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
