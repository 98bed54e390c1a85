/*
 * Runs the title bar back tap when the interceptor proceeds: run ignores its argument, forwards
 * the stored listener, view and JoinPoint to handleBackClick and returns null.
 */
package com.videogo.add.babymachine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyMachineInfoBackClickClosure extends AroundClosure {
    public BabyMachineInfoBackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BabyMachineInfoBackClickListener.handleBackClick((BabyMachineInfoBackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
