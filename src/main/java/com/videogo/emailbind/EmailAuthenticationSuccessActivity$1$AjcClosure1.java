/*
 * Runs the title-bar click for the interceptor. run casts the state array filled in
 * EmailAuthenticationSuccessActivity$1.onClick back to the listener, the view and the join point,
 * in that order, and calls onClickBody.
 */
package com.videogo.emailbind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailAuthenticationSuccessActivity$1$AjcClosure1 extends AroundClosure {
    public EmailAuthenticationSuccessActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailAuthenticationSuccessActivity$1.onClickBody((EmailAuthenticationSuccessActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
