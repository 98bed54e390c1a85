/*
 * Wraps the click body as an AspectJ around-closure: run takes the listener, view and join point
 * from the saved state array and passes them to ActivateFragment$1.handleClick.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击激活时
 */
public class ActivateFragment$1$AjcClosure1 extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] arg = state;
        ActivateFragment$1.handleClick((ActivateFragment$1) arg[0], (View) arg[1], (JoinPoint) arg[2]);
        return null;
    }

    public ActivateFragment$1$AjcClosure1(Object[] state) {
        super(state);
    }
}
