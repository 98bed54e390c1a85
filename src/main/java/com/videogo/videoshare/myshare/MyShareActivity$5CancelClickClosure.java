/*
 * Closure for the cancel button click. run ignores its argument, reads the listener, view and join
 * point from state in the order onClick stored them, and calls handleCancelClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$5CancelClickClosure extends AroundClosure {
    public MyShareActivity$5CancelClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$5 target = (MyShareActivity$5) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$5.handleCancelClick(target, v, joinPoint);
        return null;
    }
}
