/*
 * AspectJ around-closure for the back-button click. When the aspect proceeds, run takes the
 * listener, view and join point from the state array by index, in the order onClick builds it, and
 * calls runOnClick.
 */
package com.videogo.add.apconfig;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApReconnectActivity$1$AjcClosure1 extends AroundClosure {
    public ApReconnectActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = (Object[]) this.state;
        ApReconnectActivity$1.runOnClick((ApReconnectActivity$1) objs[0], (View) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
