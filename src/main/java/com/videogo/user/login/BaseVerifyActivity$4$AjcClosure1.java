/*
 * AspectJ around-closure: its run unpacks the stored listener, view and join point and passes them
 * to BaseVerifyActivity$4.handleBackClick, then returns null.
 */
package com.videogo.user.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$4$AjcClosure1 extends AroundClosure {
    public BaseVerifyActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseVerifyActivity$4.handleBackClick((BaseVerifyActivity$4)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
