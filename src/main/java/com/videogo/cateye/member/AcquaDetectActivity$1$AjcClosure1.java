/*
 * Wraps a back-button click as an AspectJ around closure: run takes the listener, view and join
 * point stored at construction, in that order, and passes them to onBackClickImpl, returning null.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AcquaDetectActivity$1$AjcClosure1 extends AroundClosure {
    public AcquaDetectActivity$1$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AcquaDetectActivity$1.onBackClickImpl((AcquaDetectActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
