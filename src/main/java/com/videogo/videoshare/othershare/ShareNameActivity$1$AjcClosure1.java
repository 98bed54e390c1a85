/*
 * Closure passed to the user action interceptor for the title bar back listener; running it
 * unpacks the listener, view and join point from its state, performs the back action and returns
 * null.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareNameActivity$1$AjcClosure1 extends AroundClosure {
    public ShareNameActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ShareNameActivity$1.handleBackClick_aroundBody2((ShareNameActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
