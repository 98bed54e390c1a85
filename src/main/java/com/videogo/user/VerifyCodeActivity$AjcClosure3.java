/*
 * AspectJ around-closure for the activity's click handler: run casts its stored state back to
 * activity, View and join point and calls the static VerifyCodeActivity.onClick body.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeActivity$AjcClosure3 extends AroundClosure {
    public VerifyCodeActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        VerifyCodeActivity.onClick((VerifyCodeActivity) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
