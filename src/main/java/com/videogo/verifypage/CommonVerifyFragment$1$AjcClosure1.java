/*
 * An AspectJ around-closure that, when run by the click interceptor, unpacks its state array and
 * invokes the clear-code body of CommonVerifyFragment$1 with the listener, view and join point.
 */
package com.videogo.verifypage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonVerifyFragment$1$AjcClosure1 extends AroundClosure {
    public CommonVerifyFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonVerifyFragment$1.clearVerifyCode((CommonVerifyFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
