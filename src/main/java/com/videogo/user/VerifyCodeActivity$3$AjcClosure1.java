/*
 * AspectJ around-closure for the back-button click: it holds the listener, the clicked View and
 * the join point, and run passes them to the static VerifyCodeActivity$3.onClick body.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeActivity$3$AjcClosure1 extends AroundClosure {
    public VerifyCodeActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        VerifyCodeActivity$3.onClick((VerifyCodeActivity$3) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
