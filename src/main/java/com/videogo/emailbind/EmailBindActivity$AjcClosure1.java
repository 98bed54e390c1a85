/*
 * Carries the deferred setup of EmailBindActivity. run reads the activity, its saved-state Bundle
 * and the join point from state and calls onCreateBody when the interceptor triggers it from
 * onCreate.
 */
package com.videogo.emailbind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindActivity$AjcClosure1 extends AroundClosure {
    public EmailBindActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailBindActivity.onCreateBody((EmailBindActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
