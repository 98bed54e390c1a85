package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries listener, view and join point in that order. run ignores its args and calls
 * handleSelectAllClick.
 */
public class MyShareActivity$2ClickClosure extends AroundClosure {
    public MyShareActivity$2ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$2 target = (MyShareActivity$2) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$2.handleSelectAllClick(target, v, joinPoint);
        return null;
    }
}
