/*
 * Closure passed to the click interceptor. run ignores its argument and unpacks the state array
 * built in MyShareActivity$1.onClick, in the order listener, view, join point, then calls
 * handleBackClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$1ClickClosure extends AroundClosure {
    public MyShareActivity$1ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$1 target = (MyShareActivity$1) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$1.handleBackClick(target, v, joinPoint);
        return null;
    }
}
