/*
 * Runs the deferred activity setup for the interceptor. run takes the activity, its saved-state
 * Bundle and the join point from the state array filled in onCreate and passes them to
 * onCreateBody.
 */
package com.videogo.emailbind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailAuthenticationSuccessActivity$AjcClosure1 extends AroundClosure {
    public EmailAuthenticationSuccessActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailAuthenticationSuccessActivity.onCreateBody((EmailAuthenticationSuccessActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
