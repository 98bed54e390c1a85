/*
 * Carries one ValidTimeAdapter.onClick call through an around-advice closure: run unpacks adapter,
 * clicked view and join point from the state array in that order, calls onClickImpl, and returns
 * null because the handler is void.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValidTimeAdapter$AjcClosure3 extends AroundClosure {
    public ValidTimeAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ValidTimeAdapter adapter = (ValidTimeAdapter)state[0];
        View v = (View)state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ValidTimeAdapter.onClickImpl(adapter, v, joinPoint);
        return null;
    }
}
