/*
 * Closure for the share devices popup item. run ignores its argument, unpacks the listener, view
 * and join point from state in that order, and calls handleShareDevicesClick.
 */
package com.videogo.videoshare.myshare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShareActivity$7ShareDevicesClickClosure extends AroundClosure {
    public MyShareActivity$7ShareDevicesClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyShareActivity$7 target = (MyShareActivity$7) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        MyShareActivity$7.handleShareDevicesClick(target, v, joinPoint);
        return null;
    }
}
