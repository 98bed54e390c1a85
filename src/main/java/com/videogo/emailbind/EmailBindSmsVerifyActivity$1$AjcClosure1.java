/*
 * Lets the click interceptor resume a back-button click: run ignores its argument, unpacks the
 * listener, view and join point kept in state, calls handleBackClick and returns null.
 */
package com.videogo.emailbind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindSmsVerifyActivity$1$AjcClosure1 extends AroundClosure {
    public EmailBindSmsVerifyActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
                Object[] state = this.state;
                EmailBindSmsVerifyActivity$1.handleBackClick((EmailBindSmsVerifyActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
}
