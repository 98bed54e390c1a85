/*
 * Closure given to the click interceptor for the More button. run ignores its argument, takes the
 * listener, view and join point from the state array in that order, and calls handleMoreClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$3MoreClickClosure extends AroundClosure {
    public MyShareActivity$3MoreClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$3 target = (MyShareActivity$3) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$3.handleMoreClick(target, v, joinPoint);
        return null;
    }
}
