/*
 * Closure that unpacks the listener, the clicked view and the join point from its state array and
 * runs the back-button handler when the interceptor proceeds.
 */
package com.videogo.add.babymachine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyMachineSetNameActivity$1$AjcClosure1 extends AroundClosure {
    public BabyMachineSetNameActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BabyMachineSetNameActivity$1.handleBackClick((BabyMachineSetNameActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
