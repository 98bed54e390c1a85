/*
 * Around-closure for the activity's onClick: run ignores its own argument and unpacks the stored
 * activity, clicked view and join point into handleClick, returning null.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendVerifySmsActivity$AjcClosure3 extends AroundClosure {
    public SendVerifySmsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SendVerifySmsActivity.handleClick((SendVerifySmsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
