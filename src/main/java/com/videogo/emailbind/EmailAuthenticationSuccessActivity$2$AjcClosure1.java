/*
 * Runs the complete-button click for the interceptor. run takes the listener, the clicked view and
 * the join point from state, in that order, and passes them to
 * EmailAuthenticationSuccessActivity$2.onClickBody.
 */
package com.videogo.emailbind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailAuthenticationSuccessActivity$2$AjcClosure1 extends AroundClosure {
    public EmailAuthenticationSuccessActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailAuthenticationSuccessActivity$2.onClickBody((EmailAuthenticationSuccessActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
