/*
 * Wraps the next-button click as an AspectJ around closure: run unpacks the listener, view and
 * join point from state and calls VerifyCodeFragment$2.onClickBody.
 */
package com.videogo.user.verifycode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeFragment$2$AjcClosure1 extends AroundClosure {
    public VerifyCodeFragment$2$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        VerifyCodeFragment$2.onClickBody((VerifyCodeFragment$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
