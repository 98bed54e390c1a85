/*
 * Carries the resend-button click as an AspectJ around closure: run takes the listener, view and
 * join point from state slots 0 to 2 and calls onResendClick.
 */
package com.videogo.emailbind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindAuthenticationActivity$2$AjcClosure1 extends AroundClosure {
    public EmailBindAuthenticationActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailBindAuthenticationActivity$2.onResendClick((EmailBindAuthenticationActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
