/*
 * Closure handed to the user-action interceptor for the forgot-password link; running it unpacks
 * the listener, view and join point and calls SmsVerifyClickListener.onClickImpl.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmsVerifyClickListenerClosure extends AroundClosure {
    public SmsVerifyClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SmsVerifyClickListener listener = (SmsVerifyClickListener) state[0];
        View v = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SmsVerifyClickListener.onClickImpl(listener, v, joinPoint);
        return null;
    }
}
