/*
 * Carries onCreate as an AspectJ around closure: run takes the activity, the saved bundle and the
 * join point from state slots 0 to 2 and calls onCreateBody.
 */
package com.videogo.emailbind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailBindAuthenticationActivity$AjcClosure1 extends AroundClosure {
    public EmailBindAuthenticationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EmailBindAuthenticationActivity.onCreateBody((EmailBindAuthenticationActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
