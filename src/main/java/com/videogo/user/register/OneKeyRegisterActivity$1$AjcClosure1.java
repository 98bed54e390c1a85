/*
 * AspectJ around-closure that, when the user-action interceptor proceeds, unpacks the listener,
 * view and join point from its state array and calls OneKeyRegisterActivity$1.doOnClick.
 */
package com.videogo.user.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyRegisterActivity$1$AjcClosure1 extends AroundClosure {
    public OneKeyRegisterActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OneKeyRegisterActivity$1.doOnClick((OneKeyRegisterActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
