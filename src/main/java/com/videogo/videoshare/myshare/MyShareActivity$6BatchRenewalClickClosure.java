/*
 * Closure for the batch renewal popup item. run ignores its argument, unpacks the listener, view
 * and join point from state in that order, and calls handleBatchRenewalClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$6BatchRenewalClickClosure extends AroundClosure {
    public MyShareActivity$6BatchRenewalClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$6 target = (MyShareActivity$6) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$6.handleBatchRenewalClick(target, v, joinPoint);
        return null;
    }
}
