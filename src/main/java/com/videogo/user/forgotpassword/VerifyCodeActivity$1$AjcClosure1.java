/*
 * Around closure whose state holds the click listener, the clicked view and the join point. When
 * the interceptor proceeds, run passes them in that order to VerifyCodeActivity$1.handleBackClick.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeActivity$1$AjcClosure1 extends AroundClosure {
    public VerifyCodeActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VerifyCodeActivity$1.handleBackClick((VerifyCodeActivity$1) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
