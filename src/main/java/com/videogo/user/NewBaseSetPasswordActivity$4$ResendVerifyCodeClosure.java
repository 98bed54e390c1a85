/*
 * Around closure for the resend click: run casts the stored listener, view and join point back, in
 * the order onClick packed them, and calls NewBaseSetPasswordActivity$4.resendVerifyCode.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewBaseSetPasswordActivity$4$ResendVerifyCodeClosure extends AroundClosure {
    public NewBaseSetPasswordActivity$4$ResendVerifyCodeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewBaseSetPasswordActivity$4.resendVerifyCode((NewBaseSetPasswordActivity$4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
