/*
 * Around-closure for the copy-popup click: run ignores its own argument and unpacks the stored
 * listener, view and join point into SendVerifySmsActivity$4.copyToClipboard, returning null.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendVerifySmsActivity$4$AjcClosure1 extends AroundClosure {
    public SendVerifySmsActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SendVerifySmsActivity$4.copyToClipboard((SendVerifySmsActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
