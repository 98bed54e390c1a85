/*
 * AspectJ closure that YsDeviceInfoInterceptor runs for SetNewPasswordActivity.onCreate. run
 * ignores its argument and calls onCreateBody with the activity, bundle and join point held in
 * state.
 */
package com.videogo.user.forgotpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetNewPasswordActivity$AjcClosure1 extends AroundClosure {
    public SetNewPasswordActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetNewPasswordActivity.onCreateBody((SetNewPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
