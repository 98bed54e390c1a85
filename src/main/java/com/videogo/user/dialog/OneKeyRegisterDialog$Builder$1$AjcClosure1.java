/*
 * Carries one intercepted positive-button click so that the interceptor aspect can run the real
 * handler later.
 */
package com.videogo.user.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyRegisterDialog$Builder$1$AjcClosure1 extends AroundClosure {
    public OneKeyRegisterDialog$Builder$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objs) {
        // state holds the listener, the view and the join point, in the order that the listener's
        // onClick packs them.
        OneKeyRegisterDialog$Builder$1.handleClick((OneKeyRegisterDialog$Builder$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
