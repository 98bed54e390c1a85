/*
 * Carries a back-button click into the interceptor as a closure; running it unpacks the listener,
 * view and join point stored by BackButtonListener.onClick and calls onClickImpl.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackButtonListenerClosure extends AroundClosure {
    public BackButtonListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackButtonListener listener = (BackButtonListener) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        BackButtonListener.onClickImpl(listener, v, joinPoint);
        // Returns null because the wrapped onClick returns void.
        return null;
    }
}
