/*
 * Lets the interceptor run the back-button click. run unpacks the listener, the clicked view and
 * the join point from state, in that order, and calls EmailBindActivity$1.onClickBody.
 */
package com.videogo.emailbind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindActivity$1$AjcClosure1 extends AroundClosure {
    public EmailBindActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailBindActivity$1.onClickBody((EmailBindActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
