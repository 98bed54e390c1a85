/*
 * Lets the device-info interceptor resume activity creation: run unpacks the activity, saved-state
 * Bundle and join point kept in state, calls setUpActivity and returns null.
 */
package com.videogo.emailbind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindSmsVerifyActivity$AjcClosure1 extends AroundClosure {
    public EmailBindSmsVerifyActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
                Object[] state = this.state;
                EmailBindSmsVerifyActivity.setUpActivity((EmailBindSmsVerifyActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
                return null;
            }
}
