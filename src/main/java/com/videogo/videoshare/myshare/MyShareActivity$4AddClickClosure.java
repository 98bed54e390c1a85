/*
 * Closure handed to the click interceptor for the add-share button. run ignores its parameter,
 * unpacks the listener, view and join point from state in that order, and calls handleAddClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$4AddClickClosure extends AroundClosure {
    public MyShareActivity$4AddClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$4 target = (MyShareActivity$4) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$4.handleAddClick(target, v, joinPoint);
        return null;
    }
}
