/*
 * AspectJ around-closure for the activity's onCreate: it stores the activity, the saved Bundle and
 * the join point, and run passes them to the static VerifyCodeActivity.onCreate body.
 */
package com.videogo.user;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeActivity$AjcClosure1 extends AroundClosure {
    public VerifyCodeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        VerifyCodeActivity.onCreate((VerifyCodeActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
