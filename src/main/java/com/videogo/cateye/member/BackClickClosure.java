/*
 * Carries a back-button click's state to BackClickListener.onClickAdvice; run ignores its argument
 * and casts state slots 0, 1 and 2 to listener, view and join point.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] salta) {
        Object[] state = this.state;
        BackClickListener.onClickAdvice((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
