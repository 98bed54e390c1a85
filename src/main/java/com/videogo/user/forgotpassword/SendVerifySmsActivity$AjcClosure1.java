/*
 * Around-closure for the activity's onCreate: run ignores its own argument and unpacks the stored
 * activity, saved-state bundle and join point into performOnCreate, returning null.
 */
package com.videogo.user.forgotpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendVerifySmsActivity$AjcClosure1 extends AroundClosure {
    public SendVerifySmsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SendVerifySmsActivity.performOnCreate((SendVerifySmsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
